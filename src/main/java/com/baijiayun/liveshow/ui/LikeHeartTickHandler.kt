/*
 * Consumes the 200 ms ticker that observeActions starts when the like count rises, draining
 * LiveShowActivity.waitingShowLike one heart per tick. Clearing disposableOfLikeHeart lets the
 * next rise start a new ticker.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.toolbox.like.TCHeartLayout

internal class LikeHeartTickHandler(
    private val activity: LiveShowActivity
) : (Long?) -> Unit {
    override fun invoke(tick: Long?) {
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
