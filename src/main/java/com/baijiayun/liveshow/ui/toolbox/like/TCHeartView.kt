/*
 * An image view for one floating heart. setColor tints with SRC_IN, so the drawable keeps its
 * shape and alpha but takes the given color.
 */
package com.baijiayun.liveshow.ui.toolbox.like

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView

/**
 * 单个上浮的爱心
 */
class TCHeartView(context: Context) : AppCompatImageView(context) {

    fun setDrawable(drawable: Drawable?) {
        setImageDrawable(drawable)
    }

    fun setColor(color: Int) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
