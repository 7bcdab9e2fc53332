package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.error.ErrorPadFragment

import kotlin.jvm.internal.Lambda

/**
 * Builds a new ErrorPadFragment on every call and keeps no state.
 */
internal object LiveShowActivityErrorFragment2 : Lambda<ErrorPadFragment>(0), Function0<ErrorPadFragment>{
    override fun invoke(): ErrorPadFragment {
        return ErrorPadFragment()
    }
}
