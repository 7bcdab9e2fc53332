package com.baijiayun.liveshow.ui

import androidx.viewpager2.widget.ViewPager2

import kotlin.jvm.internal.Lambda

internal class LiveShowActivityInitChatBanner4(
    private val activity: LiveShowActivity
) : Lambda<Unit>(1), Function1<@ParameterName(name = "it") Long?, Unit> {
    override fun invoke(it: Long?) {
        // Moves one page ahead, animated, on each tick; the page-change callback handles the
        // wrap-around.
        activity.findViewById<ViewPager2>(R.id.viewPager)
            .setCurrentItem(activity.findViewById<ViewPager2>(R.id.viewPager).currentItem + 1, true)
    }
}
