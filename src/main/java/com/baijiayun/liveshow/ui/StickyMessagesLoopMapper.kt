/*
 * Pads the pinned-message list for a looping banner by putting a copy of each end next to the
 * other end.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.imodels.IMessageModel

internal object StickyMessagesLoopMapper : (MutableList<IMessageModel?>) -> List<IMessageModel?> {
    /**
     * Changes the list in place: [A, B, C] becomes [C, A, B, C, A]. An empty list throws here.
     */
    override fun invoke(messages: MutableList<IMessageModel?>): List<IMessageModel?> {

        val first = messages[0]
        val last = messages[messages.size - 1]
        // The last element is read before anything is inserted at index 0. Traced for a
        // single-element list: first and last are both A, so [A] becomes [A, A, A].
        messages.add(0, last)
        messages.add(first)
        return messages
    }
}
