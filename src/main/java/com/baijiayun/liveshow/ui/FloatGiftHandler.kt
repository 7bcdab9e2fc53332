/*
 * Reacts to reward config updates by adding a floating gift animation to the activity, but only
 * for configs flagged as float.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel

class FloatGiftHandler(private val routerViewModel: LiveShowRouterViewModel,
                       private val activity: LiveShowActivity)
    : (LPLiveRewardConfigModel?) -> Unit {

    override operator fun invoke(config: LPLiveRewardConfigModel?) {
        // Only an explicit false blocks it, so a null setting still lets the gift through.
        if (routerViewModel.showSpecialEffects == false) return
        config?.let {
            if (it.isFloat) activity.addGiftAnim(it.sendUserName, it.imgUrl)
        }
    }
}
