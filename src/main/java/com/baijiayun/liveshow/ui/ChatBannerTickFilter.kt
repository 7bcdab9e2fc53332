/*
 * Gates the three-second banner ticker on the activity's stopChatBanner flag, which is read fresh
 * on every tick.
 */
package com.baijiayun.liveshow.ui

internal class ChatBannerTickFilter(
    private val activity: LiveShowActivity
) : (Long) -> Boolean {
    /**
     * Lets a tick through only while the banner is not stopped; the value is ignored.
     */
    override fun invoke(tick: Long): Boolean {
        return activity.stopChatBanner.not()
    }
}
