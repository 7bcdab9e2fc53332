/*
 * Fades the top of the chat list. onDraw opens an offscreen layer before the items are drawn.
 * onDrawOver then paints a vertical transparent-to-black gradient over the first itemHeight pixels
 * with DST_IN, keeping item pixels only as far as the gradient is opaque, and restores the layer.
 * The two callbacks share layerId, so they must run in that order on the same canvas. Each item
 * also gets 8dp of bottom spacing.
 */
package com.baijiayun.liveshow.ui.chat

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Xfermode
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.kt.dp

class ChatItemDecoration(private val itemHeight: Float, val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    /**
     * Alpha rises from 0 at y=0 to full at itemHeight, so the topmost pixels of the list are
     * hidden and the fade ends one item height down.
     */
    private val linearGradient = LinearGradient(0f, 0f, 0f, itemHeight, intArrayOf(Color.TRANSPARENT, Color.BLACK), null, Shader.TileMode.CLAMP)
    private var layerId = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        paint.xfermode = xfermode
        paint.shader = linearGradient
        //绘制矩形  就绘制的内容为dst,这里是画的方形渐变
        canvas.drawRect(0f, 0f, parent.right.toFloat(), itemHeight, paint)
        paint.xfermode = null
        // Restoring to the saved count composites the masked layer back onto the canvas.
        canvas.restoreToCount(layerId)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // The layer must be opened before the items draw, so they render into it and can be masked
        // afterwards.
        layerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = 8.dp
    }
}
