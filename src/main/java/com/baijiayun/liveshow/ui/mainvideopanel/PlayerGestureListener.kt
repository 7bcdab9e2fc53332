/*
 * Turns touch gestures on the player into callbacks for one listener, which is set through
 * setPlayerListener: horizontal drags past the touch slop, and confirmed single taps. With no
 * listener set, nothing is reported.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

class PlayerGestureListener(val context: Context) : GestureDetector.SimpleOnGestureListener() {

    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    private var playerListener: PlayerListener? = null

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // The offset is measured from the gesture's down point, not per step. A drag from x=100 to
        // x=160 reports 60, and a leftward drag gives a negative value.
        val diffX=e2.x-e1.x
        if (abs(diffX) > touchSlop) {
            playerListener?.onScrollX(diffX.toInt())
        }
        return true

    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        playerListener?.onSingleTapConfirmed()
        return super.onSingleTapUp(e)
    }

    fun setPlayerListener(playerStateListener: PlayerListener?) {
        playerListener = playerStateListener
    }

    interface PlayerListener {
        fun onScrollX(distance: Int)
        fun onSingleTapConfirmed()
    }
}
