/*
 * Shows one indicator per page of a paged horizontal RecyclerView and moves the selection as
 * `PageScrollHelper` reports page changes. `attachToRecyclerView` must run first; it stores the
 * RecyclerView and helper, builds the indicators and registers the page listener. The adapter
 * observer is only exposed through `getAdapterDataObserver`; the caller must register it so that
 * data changes rebuild the indicators when the page count changes.
 */
package com.baijiayun.liveshow.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class PageIndicator : CustomerIndicator {

    private var mRecyclerView: RecyclerView? = null
    private var mScrollHelper: PageScrollHelper? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun attachToRecyclerView(recyclerView: RecyclerView, scrollHelper: PageScrollHelper) {
        mRecyclerView = recyclerView
        mScrollHelper = scrollHelper

        // Resets the inherited last-selected index before building the indicators anew.
        mLastPosition = -1
        createIndicators()
        scrollHelper.setOnPageChangeListener(mInternalOnPageChangeListener)
    }

    private fun createIndicators() {
        createIndicators(getPageCount(), getPageIndex())
    }

    /**
     * Ceiling division of item count by page size: 10 items at 4 per page gives 2 + 1 = 3. It
     * yields 0 when no `HorizontalPageLayoutManager` is attached.
     */
    private fun getPageCount(): Int {
        val lm = mRecyclerView?.layoutManager
        val size = mRecyclerView?.adapter?.itemCount ?: 0
        val onePageSize = (lm as? HorizontalPageLayoutManager)?.getOnePageSize() ?: return 0

        return size / onePageSize + if (size % onePageSize == 0) 0 else 1
    }

    /**
     * Falls back to page 0 before a scroll helper is attached.
     */
    private fun getPageIndex() = mScrollHelper?.getPageIndex() ?: 0

    private val mInternalOnPageChangeListener = object : PageScrollHelper.onPageChangeListener {
        override fun onPageChange(index: Int) {
            animatePageSelected(index)
        }
    }

    private val mAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {

        // All range callbacks funnel here, so any adapter change recomputes the page count.
        override fun onChanged() {
            super.onChanged()
            val rv = mRecyclerView ?: return
            val pageCount = getPageCount()
            // The rebuild is skipped when the page count equals this view's child count.
            if (pageCount == getChildCount()) {
                return
            }
            // Keeps the current page as the selection while the old index is still below the new
            // count; otherwise it clears it to -1.
            mLastPosition = if (mLastPosition < pageCount) getPageIndex() else -1
            // Reset the indicators
            createIndicators()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            onChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            onChanged()
        }
    }


    /**
     * Register this on the RecyclerView's adapter; nothing in this class registers it.
     */
    fun getAdapterDataObserver(): RecyclerView.AdapterDataObserver {
        return mAdapterDataObserver
    }
}
