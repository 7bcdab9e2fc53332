/*
 * Observes the router's classEnd event and may lock the clear-screen drag. ClassStartedHandler is
 * the code shown here that turns drag back on.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout

internal class ClassEndHandler(
    private val viewModel: LiveShowRouterViewModel,
    private val activity: LiveShowActivity
) : (Unit) -> Unit {
    override fun invoke(end: Unit) {
        // Turns drag off while warming-up video is enabled; this observer never turns it back on.
        if (viewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()) {
            activity.findViewById<ClearScreenLayout>(R.id.clearScreenContainer).enableDrag(false)
        }
    }
}
