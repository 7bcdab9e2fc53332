/*
 * Supplies a new default ErrorFragmentModel each time it is invoked.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveuibase.error.ErrorFragmentModel


object ErrorModelProvider : () -> ErrorFragmentModel {
    override fun invoke(): ErrorFragmentModel = ErrorFragmentModel()
}
