/*
 * Handles phone-bind dialog results: success stores the phone and token on the activity's router
 * view model and clicks the gift menu icon again, while failure shows a retry toast.
 */
package com.baijiayun.liveshow.ui

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.PhoneBindDialog

class LiveShowActivityPhoneBindCallback(
    private val activity: LiveShowActivity,
    private val viewModel: LiveShowRouterViewModel
) : PhoneBindDialog.BindPhoneCallback {
    override fun bindSucceed(phone: String, token: String) {
        activity.liveShowRouterViewModel.userPhoneNumber = phone
        activity.liveShowRouterViewModel.token = token
        // Runs after the phone and token are stored, so the repeated gift menu click sees the
        // bound values.
        activity.findViewById<AppCompatImageView>(R.id.gift_menu_iv).performClick()
    }

    override fun bindFailed(errMessage: String) {
        viewModel.showToast("绑定失败，请重试")
    }
}
