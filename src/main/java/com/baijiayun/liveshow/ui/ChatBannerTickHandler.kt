/*
 * Advances the chat banner pager by one page per tick. The ticks come from the activity's
 * three-second interval after ChatBannerTickFilter lets them through.
 */
package com.baijiayun.liveshow.ui

import androidx.viewpager2.widget.ViewPager2

internal class ChatBannerTickHandler(
    private val activity: LiveShowActivity
) : (Long?) -> Unit {
    override fun invoke(tick: Long?) {
        // Moves one page ahead, animated, on each tick; the page-change callback handles the
        // wrap-around.
        activity.findViewById<ViewPager2>(R.id.viewPager)
            .setCurrentItem(activity.findViewById<ViewPager2>(R.id.viewPager).currentItem + 1, true)
    }
}
