/*
 * Pushes pinned messages into the activity's chat banner adapter and then moves the pager to the
 * first real page.
 */
package com.baijiayun.liveshow.ui

import androidx.viewpager2.widget.ViewPager2

import com.baijiayun.livecore.models.imodels.IMessageModel

internal class StickyMessagesHandler(
    private val activity: LiveShowActivity
) : (List<IMessageModel?>?) -> Unit {
    override fun invoke(messages: List<IMessageModel?>?) {
        // Null entries are dropped before setData. If the adapter is still null, no data is set,
        // but the pager below is still moved.
        activity.chatBannerAdapter?.setData(messages!!.filterNotNull())

        // Index 1 is the first real message, because index 0 copies the last one.
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, true)
    }
}
