package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel

import kotlin.jvm.internal.Lambda

/**
 * Factory that builds a new LiveShowRouterViewModel each time it is invoked.
 */
internal object LiveShowActivityEnterRoom1 : Lambda<LiveShowRouterViewModel>(0), Function0<LiveShowRouterViewModel> {
    override fun invoke(): LiveShowRouterViewModel = LiveShowRouterViewModel()
}
