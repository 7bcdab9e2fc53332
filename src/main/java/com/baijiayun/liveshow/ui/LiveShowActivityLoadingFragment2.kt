package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.loading.LoadingPadFragment

import kotlin.jvm.internal.Lambda

internal object LiveShowActivityLoadingFragment2 : Lambda<LoadingPadFragment>(0), Function0<LoadingPadFragment>{
    /**
     * Returns a new LoadingPadFragment from newInstance on every call.
     */
    override fun invoke(): LoadingPadFragment {
        return LoadingPadFragment.newInstance()
    }
}
