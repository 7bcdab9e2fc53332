/*
 * Snaps a horizontal RecyclerView to whole pages. It takes the scroll extent as the page width and
 * offset ÷ width, rounded, as the page index. setUpRecycleView must run first. It installs a fling
 * listener that moves one page from where the drag began. It also installs a scroll listener that
 * records that start page, snaps an unaligned stop, and reports the page once the list rests
 * aligned on a new one.
 */
package com.baijiayun.liveshow.ui.view

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * 让RecyclerView按整页滑动，停下时通知当前页码
 */
class PageScrollHelper {

    private var mRecyclerView: RecyclerView? = null
    private var mOnPageChangeListener: onPageChangeListener? = null
    private var startPage = 0
    private var lastPage = 0

    fun setUpRecycleView(recycleView: RecyclerView) {
        mRecyclerView = recycleView
        recycleView.onFlingListener = object : RecyclerView.OnFlingListener() {
            // Only the sign of velocityX matters. A true result consumes the fling; false, when
            // already on the target page, leaves RecyclerView's own fling.
            override fun onFling(velocityX: Int, velocityY: Int) =
                scrollToPage(if (velocityX > 0) startPage + 1 else startPage - 1)
        }
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startPage = getPageIndex()
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 未对齐整页时（松手但没有fling）吸附到最近的一页
                    if (recyclerView.computeHorizontalScrollOffset() != getPageIndex() * pageWidth()) {
                        // The snap ends in another idle state, which then takes the reporting
                        // branch.
                        scrollToPage(getPageIndex())
                    } else if (getPageIndex() != lastPage) {
                        lastPage = getPageIndex()
                        mOnPageChangeListener?.onPageChange(lastPage)
                    }
                }
            }
        })
    }

    fun setOnPageChangeListener(listener: onPageChangeListener) {
        mOnPageChangeListener = listener
    }

    fun getPageIndex(): Int {
        val pageWidth = pageWidth()
        // Offset 1400 at width 1000 rounds to page 1; 1600 rounds to page 2.
        return if (pageWidth == 0) 0 else (mRecyclerView!!.computeHorizontalScrollOffset().toFloat() / pageWidth).roundToInt()
    }

    private fun pageWidth() = mRecyclerView?.computeHorizontalScrollExtent() ?: 0

    /**
     * 返回是否发起了滚动
     */
    private fun scrollToPage(page: Int): Boolean {
        val rv = mRecyclerView ?: return false
        // Range 3000 over width 1000 gives 3 pages, so targets clamp to 0..2.
        val pageCount = if (pageWidth() == 0) 0 else rv.computeHorizontalScrollRange() / pageWidth()
        val dx = page.coerceIn(0, maxOf(0, pageCount - 1)) * pageWidth() - rv.computeHorizontalScrollOffset()
        if (dx == 0) return false
        rv.smoothScrollBy(dx, 0)
        return true
    }

    interface onPageChangeListener {
        fun onPageChange(index: Int)
    }
}
