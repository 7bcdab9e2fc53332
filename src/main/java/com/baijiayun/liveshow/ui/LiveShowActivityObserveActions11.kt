package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout

import kotlin.jvm.internal.Lambda

internal class LiveShowActivityObserveActions11(
    private val viewModel: LiveShowRouterViewModel,
    private val activity: LiveShowActivity
) : Lambda<Unit>(1), Function1<@ParameterName(name = "it") Unit, Unit> {
    override fun invoke(it: Unit) {
        // Turns drag off while warming-up video is enabled; this observer never turns it back on.
        if (viewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()) {
            activity.findViewById<ClearScreenLayout>(R.id.clearScreenContainer).enableDrag(false)
        }
    }
}
