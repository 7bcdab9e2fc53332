package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.chat.ChatViewModel

import kotlin.jvm.internal.Lambda

internal class LiveShowActivityInitChatBanner1(
    private val activity: LiveShowActivity
) : Lambda<ChatViewModel>(0), Function0<ChatViewModel> {
    /**
     * Builds the chat view model on top of the activity's router view model.
     */
    override fun invoke(): ChatViewModel {
        return ChatViewModel(activity.liveShowRouterViewModel)
    }
}
