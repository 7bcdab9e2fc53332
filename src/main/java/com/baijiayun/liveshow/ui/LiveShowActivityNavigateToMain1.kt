package com.baijiayun.liveshow.ui

class LiveShowActivityNavigateToMain1(
    private val activity: LiveShowActivity
) : LiveShowSDKWithUI.LPRoomExitCallback {
    /**
     * Exit and cancel both close the activity.
     */
    override fun exit() {
        activity.finish()
    }

    override fun cancel() {
        activity.finish()
    }
}
