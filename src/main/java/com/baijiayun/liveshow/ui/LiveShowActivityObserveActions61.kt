package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.toolbox.like.TCHeartLayout

import kotlin.jvm.internal.Lambda

internal class LiveShowActivityObserveActions61(
    private val activity: LiveShowActivity
) : Lambda<Unit>(1), Function1<@ParameterName(name = "it") Long?, Unit> {
    override fun invoke(it: Long?) {
        // Shows one heart per tick until the count runs out, then stops the ticker and clears its
        // reference.
        if (activity.waitingShowLike > 0) {
            activity.findViewById<TCHeartLayout>(R.id.heartLayout).addFavor(activity.likeButtonEndMargin)
            activity.waitingShowLike -= 1
        } else {
            activity.disposableOfLikeHeart?.dispose()
            activity.disposableOfLikeHeart = null
        }
    }
}
