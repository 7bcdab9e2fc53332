package com.baijiayun.liveshow.ui

import androidx.viewpager2.widget.ViewPager2

import com.baijiayun.livecore.models.imodels.IMessageModel

import kotlin.jvm.internal.Lambda

internal class LiveShowActivityInitChatBanner7(
    private val activity: LiveShowActivity
) : Lambda<Unit>(1), Function1<@ParameterName(name = "it") List<IMessageModel?>?, Unit> {
    override fun invoke(it: List<IMessageModel?>?) {
        activity.chatBannerAdapter?.setData(it!!.filterNotNull())

        // Index 1 is the first real message, because index 0 copies the last one.
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, true)
    }
}
