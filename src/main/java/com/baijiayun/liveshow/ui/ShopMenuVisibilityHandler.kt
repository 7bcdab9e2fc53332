/*
 * Shows or hides the shop menu icon for student users as the product flag changes. The icon is
 * left untouched for every other user type.
 */
package com.baijiayun.liveshow.ui

import android.view.View

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.opensource.svgaplayer.SVGAImageView


class ShopMenuVisibilityHandler(private val routerViewModel: LiveShowRouterViewModel,
                                private val activity: LiveShowActivity) : (Boolean?) -> Unit {
    override fun invoke(hasProducts: Boolean?) {
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
            activity.findViewById<SVGAImageView>(R.id.shop_menu_iv).visibility =
                    if (hasProducts == false) View.GONE else View.VISIBLE
        }
    }

}
