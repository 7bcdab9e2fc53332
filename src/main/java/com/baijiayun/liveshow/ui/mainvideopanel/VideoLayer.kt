/*
 * Tiles at most four child views into halves and quarters of its own area. With one child, the
 * child fills the layer, and two children sit side by side. With three, the first takes the left
 * half at full height and the other two stack in the right half, while four form a two-by-two
 * grid. onMeasure offers each child its cell as an upper bound, and onLayout then places it at the
 * full cell size whatever it measured. Any other child count is only logged, so no child is
 * measured or placed.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.baijiayun.bjyutils.log.LPLogger

class VideoLayer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layer takes the spec sizes whatever their mode, so its own size never depends on its
     * children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val selfWidth = MeasureSpec.getSize(widthMeasureSpec)
        val selfHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(selfWidth, selfHeight)
        when (childCount) {
            1 -> {//1个
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST)
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.AT_MOST)
                getChildAt(0).measure(childWidthMeasureSpec, childHeightMeasureSpec)
            }
            2 -> {//2个
                // The halving is integer division, so a width of 1081 gives each child at most
                // 540, and onLayout later places them at 0–540 and 540–1080.
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(selfWidth / 2, MeasureSpec.AT_MOST)
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(childWidthMeasureSpec, childHeightMeasureSpec)
                }
            }
            3 -> {//3个
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(selfWidth / 2, MeasureSpec.AT_MOST)
                // Child 0 keeps the full height because it is the tall left column. Children 1 and
                // 2 get half height for the stacked right cells.
                val childHeightMeasureSpecLeft = MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.AT_MOST)
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight / 2, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    if (i == 0)
                        getChildAt(i).measure(childWidthMeasureSpec, childHeightMeasureSpecLeft)
                    else
                        getChildAt(i).measure(childWidthMeasureSpec, childHeightMeasureSpec)
                }
            }
            4 -> {//4个
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(selfWidth / 2, MeasureSpec.AT_MOST)
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight / 2, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(childWidthMeasureSpec, childHeightMeasureSpec)
                }
            }
            else -> {//0个或5个及以上
                // This case is only logged as an error, but the layer has already set its own size
                // above.
                LPLogger.e("ChildCount at most 4")
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are placed in this layer's own coordinates, so its offset in the parent is not
        // added.
        val width = right - left
        // The cells come from the layer's bounds alone; the children's measured sizes are never
        // read here.
        val height = bottom - top
        when (childCount) {
            1 -> {//1个
                getChildAt(0).layout(0, 0, width, height)
            }
            2 -> {//2个
                for (i in 0 until childCount) {
                    val childLeft = width / 2 * (i % 2)//i=0时偏移0  i=1时偏移width/2
                    val childRight = childLeft + width / 2
                    getChildAt(i).layout(childLeft, 0, childRight, height)
                }
            }
            3 -> {//3个
                for (i in 0 until childCount) {
                    if (i == 0)
                        getChildAt(i).layout(0, 0, width / 2, height)
                    else {
                        val childLeft = width / 2
                        val childRight = childLeft + width / 2
                        // i/2 puts child 1 at the top and child 2 below it. With height 800, their
                        // tops are 0 and 400.
                        val childTop = height / 2 * (i / 2)
                        val childBottom = childTop + height / 2
                        getChildAt(i).layout(childLeft, childTop, childRight, childBottom)
                    }
                }
            }
            4 -> {//4个
                for (i in 0 until childCount) {
                    // i%2 picks the column and i/2 the row, so children 0 to 3 fill top-left,
                    // top-right, bottom-left and bottom-right. In a 1000 by 800 layer, child 3
                    // spans (500, 400) to (1000, 800).
                    val childLeft = width / 2 * (i % 2)
                    val childRight = childLeft + width / 2
                    val childTop = height / 2 * (i / 2)
                    val childBottom = childTop + height / 2
                    getChildAt(i).layout(childLeft, childTop, childRight, childBottom)
                }
            }
            else -> {//0个或5个及以上
                // This is the same count check as in onMeasure. With a count outside one to four,
                // children keep their last laid-out bounds, or zero size if they were never laid
                // out.
                LPLogger.e("ChildCount at most 4")
            }
        }
    }


}
