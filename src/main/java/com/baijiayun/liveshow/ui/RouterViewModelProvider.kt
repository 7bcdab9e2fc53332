/*
 * Exposes the router view model constructor as a plain function value, so it can be passed
 * wherever a factory lambda is accepted.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel

/**
 * Factory that builds a new LiveShowRouterViewModel each time it is invoked.
 */
internal object RouterViewModelProvider : () -> LiveShowRouterViewModel {
    override fun invoke(): LiveShowRouterViewModel = LiveShowRouterViewModel()
}
