package com.baijiayun.liveshow.ui

import com.baijiayun.liveuibase.error.ErrorFragmentModel

import kotlin.jvm.functions.Function0

object ErrorModelProvider : Function0<ErrorFragmentModel> {
    /**
     * Each call returns a new default model, not a shared one.
     */
    override fun invoke(): ErrorFragmentModel = ErrorFragmentModel()
}
