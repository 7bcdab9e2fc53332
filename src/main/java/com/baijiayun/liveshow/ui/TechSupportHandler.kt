/*
 * Copies a nullable switch into the class-level showTechSupport flag of LiveShowActivity.
 */
package com.baijiayun.liveshow.ui

internal object TechSupportHandler : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        // Null leaves the shared static flag as it is; only true or false overwrite it.
        show?.run {
            LiveShowActivity.showTechSupport = this
        }
    }
}
