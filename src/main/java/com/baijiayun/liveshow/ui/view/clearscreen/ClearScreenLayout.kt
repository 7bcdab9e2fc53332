/*
 * Slides every child right together through translationX: out to the frame's width when cleared,
 * back to 0 when restored. With dragging enabled, onInterceptTouchEvent claims a gesture once it
 * moves past the touch slop and more sideways than vertically. onTouchEvent then moves the
 * children with the finger and settles them on release through slideTo. slideTo animates and tells
 * the listener only when isCleared flips.
 */
package com.baijiayun.liveshow.ui.view.clearscreen

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.children
import kotlin.math.abs

/**
 * 清屏容器：开启拖动后，横向右滑把全部子view（可清除的一层）移出屏幕，左滑移回；
 * 也可通过 clearScreen / restoreScreen 直接清屏、恢复
 */
class ClearScreenLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var dragEnable = false
    private var isDragging = false
    private var downX = 0f
    private var downY = 0f
    private var onClearScreenListener: ((Boolean) -> Unit)? = null

    /** 当前是否处于清屏状态 */
    var isCleared = false
        private set

    fun enableDrag(enable: Boolean) {
        dragEnable = enable
    }

    /** 清屏状态变化时回调，参数为是否已清屏 */
    fun setOnClearScreenListener(listener: ((Boolean) -> Unit)?) {
        onClearScreenListener = listener
    }

    fun clearScreen() = slideTo(true)

    fun restoreScreen() = slideTo(false)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!dragEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                isDragging = abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)
            }
        }
        return isDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragEnable) return false
        // The offset starts from the current state and is clamped to 0..width. With width 1000,
        // cleared, a finger 300 px to the left gives 700. That is under the 750 needed to stay
        // cleared, so release restores.
        val offset = ((if (isCleared) width.toFloat() else 0f) + event.x - downX).coerceIn(0f, width.toFloat())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> children.forEach { it.translationX = offset }
            // 拖过四分之一宽度即切换状态，否则回弹
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                slideTo(if (isCleared) offset > width * 0.75f else offset > width * 0.25f)
        }
        // Returning true keeps the rest of the gesture coming here.
        return true
    }

    private fun slideTo(cleared: Boolean) {
        // Animates even when the state is unchanged, which is how a short drag springs back.
        children.forEach { it.animate().translationX(if (cleared) width.toFloat() else 0f).setDuration(200).start() }
        if (cleared != isCleared) {
            isCleared = cleared
            onClearScreenListener?.invoke(cleared)
        }
    }
}
