package com.baijiayun.liveshow.ui

import kotlin.jvm.internal.Lambda

internal object LiveShowActivityObserveActions4 : Lambda<Unit>(1), Function1<@ParameterName(name = "it") Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        // Null leaves the shared static flag as it is; only true or false overwrite it.
        it?.run {
            LiveShowActivity.showTechSupport = this
        }
    }
}
