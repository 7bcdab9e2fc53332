/*
 * Observes the class-started flag and updates the start-class button and the clear-screen drag
 * lock. The activity seeds the flag from the room before attaching this observer, so it runs at
 * once with the entry state and again on every change. This handler only ever enables drag;
 * disabling it is left to initViews and ClassEndHandler.
 */
package com.baijiayun.liveshow.ui

import android.widget.Button

import androidx.core.view.isVisible

import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout
import com.baijiayun.liveuibase.utils.enableStartClass

internal class ClassStartedHandler(
    private val viewModel: LiveShowRouterViewModel,
    private val activity: LiveShowActivity
) : (Boolean?) -> Unit {
    override fun invoke(started: Boolean?) {
        if (viewModel.liveRoom.enableStartClass()) {
            // Shown when the value is false or null and hidden when true, but only if the room
            // allows starting class.
            activity.findViewById<Button>(R.id.btnStartClass).isVisible = started?.not() ?: true
        }
        // Drag comes back only if clear-screen dragging is allowed; before class a warm-up video keeps the touches.
        if (activity.isClearScreenDragEnable && (started == true || !viewModel.liveRoom.speakQueueVM.enableWarmingUpVideo())) {
            activity.findViewById<ClearScreenLayout>(R.id.clearScreenContainer).enableDrag(true)
        }
    }
}
