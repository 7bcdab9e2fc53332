/*
 * Lays out one fixed-size TextView per string in a grid of `column` items per row, with every cell
 * placed through ConstraintLayout constraints between children. Callers chain the setters, then
 * `setData`, then `build()`. Setters only store values, so each must run before `build()` to take
 * effect. `resetLayout` rebuilds all children in list order, so child index equals item position.
 * Both the LEFT and RIGHT layout paths and the click handler rely on that, because they look up
 * neighbours with `getChildAt`. `selectedPosition` is the only selection state and is shared by
 * `generateTextView` and its click listeners.
 */
package com.baijiayun.liveshow.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveshow.ui.R

/**
 * 用ConstraintLayout(CL)实现的格子布局，Gride(格子)搞清楚item在那一行，在那一列
 * 然后用CL辅助布局即可。第一（或者最后）一行的顶部间距和底部间距未提供
 */

class GirdConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * LEFT chains each row from the parent's start edge. RIGHT pins each row's last item to the
     * parent's end, or under the previous row's last item, and chains the others leftward from it.
     */
    enum class RowGravity {
        LEFT, RIGHT
    }

    /**
     * Stays null until `setData`; while null, `resetLayout` creates no children.
     */
    private var itemContentList: List<String>? = null
    /**
     * Child index of the selected item; -1 means nothing is selected.
     */
    private var selectedPosition = -1
    /**
     * Items per row; the layout paths use it as a divisor and modulus on item positions.
     */
    private var column = 3
    private var rowGravity: RowGravity = RowGravity.LEFT
    /**
     * Pixel gap between neighbouring items in a row, applied as start or end margin.
     */
    private var columnInterval = 20.getDp()
    /**
     * Pixel gap between rows, applied as top margin.
     */
    private var rowInterval = 20.getDp()
    private var itemBg: DrawableBuilder? = null
    private var itemContentColor: ColorStateList? = null
    private var itemTextSize = 12.getDp()
    private var itemWidth = 80.getDp()
    private var itemHeight = 28.getDp()
    private var actionListener: ((Int) -> Unit)? = null

    init {
        init(context, attrs)
    }

    /**
     * Reads each size from the styled attributes, falling back to the same defaults as the field
     * initializers; dimensions come back as pixels and are truncated to Int.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GirdConstraintLayout)
        itemWidth = array.getDimension(R.styleable.GirdConstraintLayout_item_width, 80.getDp() * 1f).toInt()
        itemHeight = array.getDimension(R.styleable.GirdConstraintLayout_item_height, 28.getDp() * 1f).toInt()
        itemTextSize = array.getDimension(R.styleable.GirdConstraintLayout_item_text_size, 12.getDp() * 1f).toInt()
        // The text color comes from the theme, not from an attribute, so XML cannot override it.
        itemContentColor = ThemeDataUtil.getColorCheckWhite2MainText(context)
        column = array.getInt(R.styleable.GirdConstraintLayout_column, 3)
        columnInterval = array.getDimension(R.styleable.GirdConstraintLayout_column_margin, 20.getDp() * 1f).toInt()
        rowInterval = array.getDimension(R.styleable.GirdConstraintLayout_row_margin, 20.getDp() * 1f).toInt()

        // A `row_gravity` of 0 maps to LEFT and every other value maps to RIGHT.
        rowGravity = when (array.getInt(R.styleable.GirdConstraintLayout_row_gravity, 0)) {
            0 -> RowGravity.LEFT
            else -> RowGravity.RIGHT
        }

        array.recycle()

        // The list is still null at this point, so this call builds nothing; the grid appears only
        // after `setData` and `build()`.
        resetLayout()
    }

    /**
     * Replaces the items with one TextView per item, in list order. Child index must equal item
     * position, because the constraint baselines and the click handler look views up with
     * getChildAt(position).
     */
    private fun resetLayout() {
        itemContentList?.also {
            // Clears old children so that new child indices restart at 0 and match item positions.
            removeAllViews()
            for (index in 0 until it.count()) {
                if (rowGravity == RowGravity.LEFT) {
                    rowLeftLayout(index)
                } else {
                    rowRightLayout(index, it.count())
                }
            }

            requestLayout()
        }
    }

    /**
     * With column 3, position 4 is mid-row (4 % 3 = 1), so it sits right of child 3 with the same
     * top and bottom. Position 3 starts a row and goes below child 0.
     */
    private fun rowLeftLayout(position: Int) {
        val layoutParams = LayoutParams(itemWidth, itemHeight)
        val tv = generateTextView(position)

        val isBeginningOfLine = position % column == 0

        if (isBeginningOfLine) {
            // 一行只能有column个数量，所以整除开头的byId可以用的计算的方式取得
            if (position == 0) {
                // 不是为了取到头View的id,而是为了布局的约束
                layoutParams.topToTop = LayoutParams.PARENT_ID
                // The first item is pinned to the parent's top-start corner.
                layoutParams.startToStart = LayoutParams.PARENT_ID
            } else {
                // The start of the previous row is exactly `column` positions back, e.g. position
                // 6 goes under child 3 when column is 3.
                val baseline = getChildAt(position - column).id

                layoutParams.also {
                    it.startToStart = LayoutParams.PARENT_ID
                    it.topToBottom = baseline
                    it.topMargin = rowInterval
                }
            }
        } else {
            // 这个实现的关键点，这里实际上是取的上一个Item的ID
            // 因为一个Row最终是一个约束的整体，只需要估计好Row Item和Row Item的顺序关系就好
            val baseline = getChildAt(position - 1).id
            layoutParams.also {
                it.startToEnd = baseline
                it.topToTop = baseline
                it.bottomToBottom = baseline
                it.setMarginStart(columnInterval)
            }
        }

        tv.layoutParams = layoutParams
        addView(tv, layoutParams)
    }


    /**
     * Only the item that ends a row gets constraints when it is added. The earlier items of that
     * row are added bare and are chained to it afterwards by `recursionRowRightLayout`, so a row
     * is complete only once its last item exists.
     */
    private fun rowRightLayout(position: Int, itemSize: Int) {
        val layoutParams = LayoutParams(itemWidth, itemHeight)
        val tv = generateTextView(position)

        // A row ends at every multiple-of-column boundary and also at the final item. For example,
        // with 8 items and column 3, the row ends are 2, 5 and 7.
        val isEndOfLine = if (itemSize < column) {
            position == itemSize - 1
        } else {
            position == itemSize - 1 || (position % column == column - 1)
        }

        if (isEndOfLine) {
            // 一行只能有column个数量，所以整除结尾的byId可以用的计算的方式取得
            if (position - column >= 0) {
                // A full row anchors to the end item one row up. A short last row anchors to the
                // previous row's end: with position 7 and column 3, (7+1)%3=2, so the anchor is
                // 7-2=5.
                val baseline = if ((position + 1) % column == 0) {
                    position - column
                } else {
                    position - (position + 1) % column
                }

                val previousBaseline = getChildAt(baseline).id

                layoutParams.also {
                    it.topToBottom = previousBaseline
                    it.endToEnd = previousBaseline
                    it.topMargin = rowInterval
                }
            } else {
                layoutParams.also {
                    it.topToTop = ConstraintSet.PARENT_ID
                    it.endToEnd = ConstraintSet.PARENT_ID
                }
            }

            tv.layoutParams = layoutParams
            addView(tv, layoutParams)

            // 需要约束的是这一行的起点，不然左边的Item不知道约束哪里才好
            var recusionBaseline = position - position % column
            if (recusionBaseline < 0) recusionBaseline = 0

            recursionRowRightLayout(position - 1, recusionBaseline)
        } else {
            // This item stays unconstrained until its row's end item is added.
            tv.layoutParams = layoutParams
            addView(tv, layoutParams)
        }

    }


    /**
     * Walks from `fromPosition` down to `lastPosition` inclusive. Each child is hooked to the
     * start of the child one index to its right and shares that child's top and bottom. For
     * example, (6, 6) links child 6 to child 7 and stops.
     */
    private fun recursionRowRightLayout(fromPosition: Int, lastPosition: Int) {
        if (fromPosition < lastPosition) return

        val previousBaseline = getChildAt(fromPosition + 1).id

        val currentTv = getChildAt(fromPosition)
        val currentLayoutParams = currentTv.layoutParams as LayoutParams
        currentLayoutParams.also {
            it.endToStart = previousBaseline
            it.topToTop = previousBaseline
            it.bottomToBottom = previousBaseline
            it.setMarginEnd(columnInterval)
        }

        // Assigning the params back makes the view apply the changed constraints.
        currentTv.layoutParams = currentLayoutParams

        recursionRowRightLayout(fromPosition - 1, lastPosition)
    }

    private fun generateTextView(position: Int): TextView {
        val tv = TextView(context)
        // 作为索引的ID，要被动态布局使用，需要动态声明
        tv.id = View.generateViewId()
        tv.gravity = Gravity.CENTER
        itemContentColor?.also {
            tv.setTextColor(it)
        }
        itemBg?.also {
            tv.background = it.build()
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
        // The text is the list entry at the same index as the child.
        tv.text = itemContentList?.get(position)

        if (selectedPosition == position) {
            tv.isSelected = true
        }

        // A click on the already-selected item does nothing. Otherwise the old child is deselected
        // by its index, the new one is marked, and the listener gets the 0-based position.
        tv.setOnClickListener {
            if (selectedPosition == position) return@setOnClickListener

            if (selectedPosition != -1) {
                getChildAt(selectedPosition).isSelected = false
            }

            getChildAt(position).isSelected = true
            selectedPosition = position
            actionListener?.invoke(position)
        }

        return tv
    }


    fun enableAll(enable: Boolean) {
        for (index in 0 until childCount) {
            enableItem(index, enable)
        }
    }

    fun enableItem(position: Int, enable: Boolean) {
        // Children are assumed to be the TextViews made by `generateTextView`. Re-enabling
        // restores `itemContentColor`, which replaces the disabled color.
        with(getChildAt(position) as TextView) {
            isEnabled = enable
            if (enable) {
                setTextColor(itemContentColor)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.bjy_show_setting_button_disabled_color))
            }
        }
    }

    /**
     * Read only while views are created, so it must be called before `build()`.
     */
    fun initSelected(selectedPosition: Int): GirdConstraintLayout {
        this.selectedPosition = selectedPosition
        return this
    }

    fun interval(row: Int, column: Int): GirdConstraintLayout {
        rowInterval = row
        columnInterval = column
        return this
    }

    fun rowGravity(rowGravity: RowGravity): GirdConstraintLayout {
        this.rowGravity = rowGravity
        return this
    }

    /**
     * `build()` is called on this builder once per generated item.
     */
    fun itemBackground(selectDrawableBuilder: DrawableBuilder): GirdConstraintLayout {
        itemBg = selectDrawableBuilder
        return this
    }

    fun itemContentColorStateList(selectColorStateList: ColorStateList): GirdConstraintLayout {
        itemContentColor = selectColorStateList
        return this
    }

    /**
     * Unlike the other setters this returns nothing, so call it as its own statement before
     * `build()`.
     */
    fun itemSize(width: Int, height: Int) {
        itemWidth = width
        itemHeight = height
    }

    fun setData(list: List<String>): GirdConstraintLayout {
        itemContentList = list
        return this
    }


    /**
     * Recreates every child from the current settings; any selection made by clicking is kept only
     * through `selectedPosition`.
     */
    fun build() = resetLayout()

    /**
     * position从0开始计算
     */
    fun setItemSelectedListener(action: (position: Int) -> Unit) {
        actionListener = action
    }
}
