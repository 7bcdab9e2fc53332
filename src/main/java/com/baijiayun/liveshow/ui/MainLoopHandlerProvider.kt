/*
 * Supplies a Handler bound to the main thread's Looper as a no-argument factory, and creates a
 * fresh handler on each invocation.
 */
package com.baijiayun.liveshow.ui

import android.os.Handler
import android.os.Looper

import androidx.core.os.HandlerCompat

internal object MainLoopHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        // Messages on this async handler are not held back by layout sync barriers.
        return HandlerCompat.createAsync(Looper.getMainLooper())
    }
}
