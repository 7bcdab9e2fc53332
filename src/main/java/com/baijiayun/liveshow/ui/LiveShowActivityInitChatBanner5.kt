package com.baijiayun.liveshow.ui

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.baijiayun.livecore.models.imodels.IMessageModel

import kotlin.jvm.internal.Lambda

internal class LiveShowActivityInitChatBanner5(
    private val activity: LiveShowActivity
) : Lambda<Boolean>(1), Function1<@ParameterName(name = "it") List<IMessageModel?>,Boolean> {
    /**
     * An empty list hides the banner; one message stops auto-scroll and swiping. Returns true only
     * for a non-empty list.
     */
    override fun invoke(it: List<IMessageModel?>): Boolean {
        activity.findViewById<ViewPager2>(R.id.viewPager).isVisible = it.isNotEmpty()
        activity.stopChatBanner = it.size <= 1
        activity.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = it.size > 1
        return it.isNotEmpty()
    }
}
