/*
 * Lays out reward amounts as a grid of EditText cells in a RelativeLayout, where a custom model
 * becomes an editable amount field. addMoneyItems counts rows and sets margins, or shrinks cells,
 * from the current measured size. Each cell is then chained to its left neighbour or to the cell
 * one column above with relative rules. Preset cells act as toggle buttons: a tap selects the
 * cell, clears the previous one and reports its value and index to ItemSelectedListener. The
 * custom field reports its parsed text with index moneyList.size - 1 from notifyKeyBoardOpen until
 * notifyKeyBoardClose. lastSelectedPosition links both paths.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.liveshow.ui.R

class MoneyRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {


    /**
     * Default cell size; initChildMargin overwrites these fields when the grid does not fit, and
     * the smaller size then carries over to later calls.
     */
    private var childWidth = 80.dp
    private var childHeight = 64.dp
    /**
     * Child index of the selected cell, or -1 when none; the custom field is recorded as
     * childCount - 1.
     */
    private var lastSelectedPosition = -1
    /**
     * Horizontal gap first, vertical gap second, both in pixels, as computed by initChildMargin.
     */
    private var marginPair = Pair(0, 0)
    private var itemSelectedListener: ItemSelectedListener? = null
    /**
     * Holds the most recently built custom cell; it stays null when no model is custom.
     */
    private var customEditText: EditText? = null
    private val moneyList = arrayListOf<MoneyModel>()

    private val customWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty text reports 0f; typing "12.5" reports 12.5f with the index of the last model.
            itemSelectedListener?.itemSelected(
                if (TextUtils.isEmpty(s)) 0f else s.toString().toFloat(), moneyList.size - 1)

        }
    }

    /**
     * Clears the selected preset unless the selection is already the last child. It marks the
     * custom field selected and reports its current amount at once, then attaches the watcher so
     * later edits report too.
     */
    fun notifyKeyBoardOpen() {
        if (lastSelectedPosition != -1 && lastSelectedPosition != childCount - 1) {
            getChildAt(lastSelectedPosition).isSelected = false
        }
        customEditText?.isSelected=true
        lastSelectedPosition = childCount - 1
        customEditText?.let {
            it.requestFocus()
            itemSelectedListener?.itemSelected(if (it.text.isEmpty()) 0f else it.text.toString().toFloat(), moneyList.size - 1)
            it.addTextChangedListener(customWatcher)
        }

    }

    /**
     * Detaching the watcher stops edits from being reported; the keyboard is hidden only if the
     * field still has focus.
     */
    fun notifyKeyBoardClose() {
        customEditText?.run {
            removeTextChangedListener(customWatcher)
            if (hasFocus()) {
                clearEditFocus(this)
            }
        }
    }

    fun setItemSelectedListener(listener: ItemSelectedListener) {
        itemSelectedListener = listener
    }

    /**
     * Needs this view to be measured already, because initChildMargin divides its measured size;
     * with a width of 0 every cell gets width 0. column must be above 0.
     */
    fun addMoneyItems(lists: List<MoneyModel>, column: Int) {
        moneyList.clear()
        moneyList.addAll(lists)
        removeAllViews()
        lastSelectedPosition = -1
        val rows = getRows(lists.size, column)
        initChildMargin(column, rows)
        var row = 0
        lists.forEachIndexed { index, money ->
            if (index % column == 0) {
                row++
            }
            val editText = if (money.isCustom) getCustomEditText(money, index) else getClickEditText(money, index)
            // A generated id lets later cells refer to this one in their END_OF, BELOW and ALIGN
            // rules.
            editText.id = View.generateViewId()
            // layoutItem compares this tag with the previous child's tag to tell whether a new row
            // starts.
            editText.tag = row
            editText.gravity = Gravity.CENTER
            layoutItem(editText, index, column)
        }
    }


    private fun layoutItem(editText: EditText, position: Int, column: Int) {
        val layoutParams = LayoutParams(childWidth, childHeight)
        if (position > 0) {
            val preChild = getChildAt(position - 1)
            //前面是否有同一行的布局，有则在前一个布局的后面添加按钮,否则在前一行第一个布局处下面添加
            if (preChild.tag == editText.tag) {
                layoutParams.marginStart = marginPair.first
                layoutParams.addRule(END_OF, preChild.id)
                layoutParams.addRule(ALIGN_TOP, preChild.id)
            } else {
                val preRowChild = getChildAt(position - column)
                layoutParams.topMargin = marginPair.second
                layoutParams.addRule(BELOW, preRowChild.id)
                layoutParams.addRule(ALIGN_START, preRowChild.id)
            }
        } else {
            // Only the first cell takes both margins from the parent's top-start. Later rows copy
            // its start edge through ALIGN_START and add only the top gap.
            layoutParams.marginStart = marginPair.first
            layoutParams.topMargin = marginPair.second
            layoutParams.addRule(ALIGN_PARENT_TOP)
            layoutParams.addRule(ALIGN_PARENT_START)
        }
        addView(editText, layoutParams)

    }

    /**
     * Example: width 1000px, 4 columns of 200px gives 800 < 1000, so the gap is 200 / 5 = 40. At
     * width 700, cells shrink to 175 with no gap. Height works the same per row.
     */
    private fun initChildMargin(column: Int, row: Int) {
        val containerWidth = measuredWidth
        val containerHeight = measuredHeight
        val allChildWidth = column * childWidth
        val allChildHeight = row * childHeight
        var marginWidth = 0
        var marginHeight = 0
        if (allChildWidth >= containerWidth) {
            this.childWidth = containerWidth / column
        } else {
            // Dividing by column + 1 spaces the gaps evenly, with one before each cell and one
            // after the last.
            marginWidth = (containerWidth - allChildWidth) / (column + 1)
        }
        if (allChildHeight >= containerHeight) {
            childHeight = containerHeight / row
        } else {
            marginHeight = (containerHeight - allChildHeight) / (row + 1)
        }
        marginPair = Pair(marginWidth, marginHeight)
    }

    private fun getClickEditText(moneyModel: MoneyModel, position: Int): EditText {
        // Not focusable and with TYPE_NULL input, so the cell takes taps like a button and never
        // opens a keyboard.
        return EditText(context).apply {
            background = getSelectBackground()
            setText(moneyModel.description)
            setTextColor(ContextCompat.getColor(context, R.color.live_white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setEditAvailable(this, false)
            setOnClickListener {
                // Tapping the cell that is already selected does nothing, so the listener is not
                // told twice.
                if (it.isSelected) {
                    return@setOnClickListener
                }
                // Moving from the custom field to a preset drops its focus and hides the keyboard
                // first.
                if (customEditText!!.hasFocus()) {
                    clearEditFocus(customEditText!!)
                }
                it.isSelected = true
                // The previous selection may be the custom field, which is cleared the same way.
                if (lastSelectedPosition != -1) {
                    getChildAt(lastSelectedPosition).isSelected = false
                }
                lastSelectedPosition = position
                itemSelectedListener?.itemSelected(moneyModel.value, position)
            }
        }
    }

    private fun getSelectBackground(): StateListDrawable {
        // The normal state draws a stroke around a fill, while the selected state has a plain fill
        // with no stroke; both have 6dp corners.
        return StateListDrawableBuilder()
            .normal(DrawableBuilder()
                .solidColor(Color.parseColor("#0DB0BEC5"))
                .strokeColor(Color.parseColor("#26B0BEC5"))
                .strokeWidth(1.dp)
                .cornerRadius(6.dp)
                .build())
            .selected(DrawableBuilder()
                .solidColor(Color.parseColor("#FFFE2C55"))
                .cornerRadius(6.dp)
                .build())
            .build()
    }

    private fun getCustomEditText(moneyModel: MoneyModel, position: Int): EditText {
        // Each custom model replaces customEditText, so only the last one built is tracked by the
        // keyboard and focus methods.
        customEditText = EditText(context).apply {
            background = getSelectBackground()
            hint = "自定义"
            setHintTextColor(Color.parseColor("#66FFFFFF"))
            setTextColor(ContextCompat.getColor(context, R.color.live_white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setEditAvailable(this, true)
            setOnClickListener(null)
            filters = arrayOf<InputFilter>(MoneyValueFilter())
        }
        return customEditText!!
    }

    private fun getRows(size: Int, column: Int): Int {
        // Ceiling division: 7 items in 3 columns gives 2 + 1 = 3 rows, and 6 items gives exactly
        // 2.
        return if (size % column == 0) size / column else size / column + 1
    }

    private fun setEditAvailable(et: EditText, isAvailable: Boolean) {
        et.apply {
            isFocusable = isAvailable
            isFocusableInTouchMode = isAvailable
            if (isAvailable) {
                // The raw input type asks the keyboard for digits with a decimal point.
                inputType = EditorInfo.TYPE_NUMBER_FLAG_DECIMAL
                setRawInputType(EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_FLAG_DECIMAL)
            } else {
                inputType = EditorInfo.TYPE_NULL
            }
        }
    }

    private fun clearEditFocus(v: View) {
        v.clearFocus()
        if (v is EditText) {
            // Only an EditText has a keyboard to hide, so any other view just loses focus.
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
        }

    }

    override fun hasFocus(): Boolean {
        // Reports focus of the custom field only, not of the preset cells or of this layout
        // itself.
        return customEditText?.hasFocus() ?: false
    }

    interface ItemSelectedListener {
        fun itemSelected(money: Float, position: Int)
    }

    /**
     * value is what a preset tap reports, and isCustom turns the model into the editable field
     * instead of a fixed cell.
     */
    data class MoneyModel(val description: String, val value: Float, val isCustom: Boolean = false)

}
