package com.baijiayun.liveshow.ui

import kotlin.jvm.internal.Lambda

internal class LiveShowActivityInitChatBanner3(
    private val activity: LiveShowActivity
) : Lambda<Boolean>(1), Function1<@ParameterName(name = "it") Long, Boolean> {
    /**
     * Lets a tick through only while the banner is not stopped; the value is ignored.
     */
    override fun invoke(it: Long): Boolean {
        return activity.stopChatBanner.not()
    }
}
