/*
 * Passed to the host's exit and conflict listeners, which decide the outcome by calling exit or
 * cancel.
 */
package com.baijiayun.liveshow.ui

class FinishRoomExitCallback(
    private val activity: LiveShowActivity
) : LiveShowSDKWithUI.LPRoomExitCallback {
    /**
     * Exit closes the activity; cancel keeps the user in the room.
     */
    override fun exit() {
        activity.finish()
    }

    override fun cancel() {
    }
}
