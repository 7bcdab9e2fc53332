/*
 * Places RecyclerView items in pages of rows × columns cells, pages side by side, each filled row
 * by row, scrolled by one horizontal pixel offset. offsetX is the only scroll state.
 * onLayoutChildren and scrollHorizontallyBy clamp it, then call fill, which lays out only the
 * cells overlapping the one-page viewport. The compute methods report one page as the extent and
 * all pages as the range, the figures PageScrollHelper divides by to snap.
 */
package com.baijiayun.liveshow.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向分页的网格布局：每页 rows 行 columns 列，按页从左到右排列
 */
class HorizontalPageLayoutManager(private val rows: Int, private val columns: Int) : RecyclerView.LayoutManager(), IPageJudge {

    private var offsetX = 0

    fun getOnePageSize() = rows * columns

    private fun pageWidth() = width - paddingLeft - paddingRight

    /**
     * Integer division: 1080 px over 4 columns gives 270 per cell, and any remainder is left blank
     * at a page's right.
     */
    private fun itemWidth() = pageWidth() / columns

    private fun itemHeight() = (height - paddingTop - paddingBottom) / rows

    /**
     * Ceiling division: 9 items in a 2 × 4 grid give (9 + 7) / 8 = 2 pages.
     */
    private fun pageCount() = (itemCount + getOnePageSize() - 1) / getOnePageSize()

    private fun maxOffset() = maxOf(0, (pageCount() - 1) * pageWidth())

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = true

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        // 高度不固定时按首个item的高度乘以行数
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY || state.itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        val width = View.MeasureSpec.getSize(widthSpec)
        // Height is sampled from item 0, measured at one column's width and unbounded height. That
        // height times rows goes through chooseSize against the spec. The sample is recycled
        // straight away so fill can reuse it.
        val view = recycler.getViewForPosition(0)
        view.measure(View.MeasureSpec.makeMeasureSpec((width - paddingLeft - paddingRight) / columns, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        recycler.recycleView(view)
        setMeasuredDimension(width, chooseSize(heightSpec, view.measuredHeight * rows + paddingTop + paddingBottom, 0))
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.isPreLayout) return
        // Removing items can leave the offset past the new last page.
        offsetX = offsetX.coerceIn(0, maxOffset())
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Returning only the consumed part stops RecyclerView at the ends. At offset 1000 with
        // maxOffset 1080, dx 200 consumes 80.
        val newOffset = (offsetX + dx).coerceIn(0, maxOffset())
        val consumed = newOffset - offsetX
        offsetX = newOffset
        fill(recycler)
        return consumed
    }

    /**
     * 只摆放与当前可见区域相交的item（最多两页）
     */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val pageWidth = pageWidth()
        if (pageWidth <= 0 || itemCount == 0) return
        // First item of the page under the left edge: page width 1000, offset 1500 and 8 per page
        // give page 1, item 8.
        val first = offsetX / pageWidth * getOnePageSize()
        for (position in first until minOf(itemCount, first + 2 * getOnePageSize())) {
            val index = position % getOnePageSize()
            // Example: 2 × 4 grid, page width 1000, cell 250, no padding, offset 500. Position 13
            // is page 1, index 5, column 1, so left = 1000 + 250 − 500 = 750.
            val left = paddingLeft + position / getOnePageSize() * pageWidth + index % columns * itemWidth() - offsetX
            if (left + itemWidth() <= paddingLeft || left >= paddingLeft + pageWidth) continue
            val top = paddingTop + index / columns * itemHeight()
            val view = recycler.getViewForPosition(position)
            addView(view)
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(itemHeight(), View.MeasureSpec.EXACTLY))
            layoutDecorated(view, left, top, left + itemWidth(), top + itemHeight())
        }
        // Views not fetched again above are still in scrap. The list is copied because recycling
        // removes entries from it.
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State) = offsetX

    override fun computeHorizontalScrollExtent(state: RecyclerView.State) = pageWidth()

    override fun computeHorizontalScrollRange(state: RecyclerView.State) = pageCount() * pageWidth()

    override fun isLastRow(position: Int) = position % getOnePageSize() / columns == rows - 1

    override fun isLastColumn(position: Int) = position % columns == columns - 1

    override fun isLastPage(position: Int) = getPageIndex(position) == pageCount() - 1

    override fun getPageIndex(position: Int) = position / getOnePageSize()
}
