/*
 * Supplies loading fragments as a plain no-argument function, so it can be passed anywhere a () ->
 * LoadingPadFragment factory is expected.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.loading.LoadingPadFragment

internal object LoadingFragmentProvider : () -> LoadingPadFragment {
    /**
     * Returns a new LoadingPadFragment from newInstance on every call.
     */
    override fun invoke(): LoadingPadFragment {
        return LoadingPadFragment.newInstance()
    }
}
