/*
 * Factory function handed to the view-model provider. It reads the activity's router view model,
 * so it must run after enterRoom has set that field.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.chat.ChatViewModel

internal class ChatViewModelProvider(
    private val activity: LiveShowActivity
) : () -> ChatViewModel {
    /**
     * Builds the chat view model on top of the activity's router view model.
     */
    override fun invoke(): ChatViewModel {
        return ChatViewModel(activity.liveShowRouterViewModel)
    }
}
