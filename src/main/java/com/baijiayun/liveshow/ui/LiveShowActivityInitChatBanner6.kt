package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.imodels.IMessageModel

import kotlin.jvm.internal.Lambda

internal object LiveShowActivityInitChatBanner6 : Lambda<List<IMessageModel?>>(1),
    Function1<@ParameterName(name = "it") MutableList<IMessageModel?>, List<IMessageModel?>> {
    /**
     * Changes the list in place: [A, B, C] becomes [C, A, B, C, A]. An empty list throws here.
     */
    override fun invoke(it: MutableList<IMessageModel?>): List<IMessageModel?> {

        val list = it
        val first = it[0]
        val last = it[it.size - 1]
        list.add(0, last)
        list.add(first)
        return list
    }
}
