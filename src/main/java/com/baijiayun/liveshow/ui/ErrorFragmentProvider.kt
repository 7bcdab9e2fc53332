/*
 * Acts as the lazy initializer for the activity's errorFragment, so that one instance is created
 * on first use and then reused.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.error.ErrorPadFragment

/**
 * Builds a new ErrorPadFragment on every call and keeps no state.
 */
internal object ErrorFragmentProvider : () -> ErrorPadFragment {
    override fun invoke(): ErrorPadFragment {
        return ErrorPadFragment()
    }
}
