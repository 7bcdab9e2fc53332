package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel


class GiftUrlHandler(private val routerViewModel: LiveShowRouterViewModel,
                     private val activity: LiveShowActivity)
    : (LPLiveRewardConfigModel?) -> Unit {

    override fun invoke(config: LPLiveRewardConfigModel?) {
        // Only an explicit false turns gifts off; a null setting still lets them show. A gift that
        // shows nothing ends its queue slot at once, so the next one can start.
        if (routerViewModel.showSpecialEffects == false) return activity.liveShowRoomViewModel.giftAnimationEnd()
        config?.let {
            val giftUrl = it.giftUrl
            if (!giftUrl.isNullOrBlank()) {
                // The SVGA animation needs an "svga" URL and enough memory; otherwise the code
                // falls through to the static image.
                if (giftUrl.endsWith("svga") && activity.hasEnoughMemory()) {
                    activity.showSVGAGift(giftUrl, it.imgUrl)
                    return
                }
            }
            val imgUrl = it.imgUrl
            if (!imgUrl.isNullOrBlank()) {
                activity.showStaticGift(imgUrl)
            } else {
                activity.liveShowRoomViewModel.giftAnimationEnd()
            }
        }
    }
}
