/*
 * Draws a centered horizontal row of 6dp round dots, one per page, with 3dp on each side and one
 * dot white. createIndicators rebuilds the row and records the highlighted index.
 * animatePageSelected then only swaps two backgrounds, so createIndicators must have run for its
 * indexes to match children.
 */
package com.baijiayun.liveshow.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.baijiayun.bjyutils.kt.getDp

/**
 * 页码指示器，每页一个圆点，选中页的圆点高亮
 */
open class CustomerIndicator : LinearLayout {

    /**
     * -1 means nothing is highlighted yet. getChildAt gives null for an index with no child, and
     * the ?. calls skip it.
     */
    protected var mLastPosition = -1

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun createIndicators(count: Int, currentPosition: Int) {
        removeAllViews()
        for (i in 0 until count) {
            addView(View(context).apply { background = dot(i == currentPosition) },
                LayoutParams(getDp(6), getDp(6)).apply { setMargins(getDp(3), 0, getDp(3), 0) })
        }
        mLastPosition = currentPosition
    }

    fun animatePageSelected(position: Int) {
        if (position == mLastPosition) return
        getChildAt(mLastPosition)?.background = dot(false)
        getChildAt(position)?.background = dot(true)
        mLastPosition = position
    }

    private fun dot(selected: Boolean) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        // Unselected dots are a translucent white rather than hidden, so every page stays marked.
        setColor(if (selected) Color.WHITE else Color.parseColor("#66FFFFFF"))
    }
}
