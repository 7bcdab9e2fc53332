/*
 * Makes the chat banner pager loop. onPageSelected records each selected index on the activity.
 * When scrolling settles, the idle branch reads that index and jumps without animation from a copy
 * slot at either end to its real counterpart. Both methods share
 * LiveShowActivity.chatBannerPosition, so the selection must already be stored when the idle state
 * arrives.
 */
package com.baijiayun.liveshow.ui

import androidx.viewpager2.widget.ViewPager2

class ChatBannerPageCallback(private val activity: LiveShowActivity) :
    ViewPager2.OnPageChangeCallback() {
    // 首尾两项为复制项，停在首尾时无动画跳到对应的真实项，实现循环滚动
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Does nothing while the adapter is still null, that is, before initChatBanner has
            // run.
            activity.chatBannerAdapter?.let {
                // The last item copies the first real one, so jump to index 1.
                if (activity.chatBannerPosition == it.itemCount - 1) {
                    activity.findViewById<ViewPager2>(R.id.viewPager)
                        .setCurrentItem(1, false)
                } else if (activity.chatBannerPosition == 0) {
                    // Index 0 copies the last real item; with 5 items this jumps to 3.
                    activity.findViewById<ViewPager2>(R.id.viewPager)
                        .setCurrentItem(it.itemCount - 2, false)
                }
            }

        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Stored so the idle check above knows where scrolling stopped.
        activity.chatBannerPosition = position
    }
}
