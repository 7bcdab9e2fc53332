/*
 * Decides whether a new list of pinned messages should go on to the chat banner, and adjusts the
 * banner pager and the activity's stopChatBanner flag before it answers.
 */
package com.baijiayun.liveshow.ui

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.baijiayun.livecore.models.imodels.IMessageModel

internal class StickyMessagesFilter(
    private val activity: LiveShowActivity
) : (List<IMessageModel?>) -> Boolean {
    /**
     * An empty list hides the banner; one message stops auto-scroll and swiping. Returns true only
     * for a non-empty list.
     */
    override fun invoke(messages: List<IMessageModel?>): Boolean {
        activity.findViewById<ViewPager2>(R.id.viewPager).isVisible = messages.isNotEmpty()
        // Sizes 0 and 1 both set the flag, because [] and [A] have nothing to rotate. [A, B]
        // clears the flag and also enables swiping.
        activity.stopChatBanner = messages.size <= 1
        activity.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = messages.size > 1
        return messages.isNotEmpty()
    }
}
