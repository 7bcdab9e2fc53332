/*
 * Dialog that asks for a custom reward amount and hands it back as a Float. Its EditText accepts
 * input only through MoneyValueFilter. A text watcher moves the prefix view's end margin with the
 * measured width of the typed text, so the prefix follows the digits. generateBackValue supplies
 * the result, and onStop detaches the watcher and drops both view references.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.BaseLiveShowDialog
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyValueFilter

/**
 * Description:自定义打赏金额
 */
class CustomCashDialog(context: Context, action: (Dialog, Float) -> Unit) :
        BaseLiveShowDialog<Float>(context, action) {
    private var editText: EditText? = null
    private var prefixView: TextView? = null
    /**
     * Fallback margin for empty text. contentView replaces it with twice the width of a "0" in the
     * field's paint.
     */
    private var defaultMarginEnd: Int = getDp(100)
    private val customWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            prefixView?.run {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                val textWidth = when {
                    TextUtils.isEmpty(s) -> defaultMarginEnd
                    else -> editText?.paint?.measureText(s.toString())?.toInt()
                }
                // Uses the measured text width, or the fallback when nothing is measured, and then
                // adds a 30dp gap.
                layoutParams.marginEnd = textWidth ?: defaultMarginEnd
                layoutParams.marginEnd += getDp(30)
                setLayoutParams(layoutParams)
            }
        }
    }


    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.apply {
            width = getDp(240)
            height = getDp(320)
        }
    }

    override fun title(): String {
        return "自定义金额"
    }

    override fun contentView(parent: ViewGroup): View {
        return LayoutInflater.from(context)
                .inflate(R.layout.bjy_show_dialog_custom_cash, parent, true).apply {
                    editText = findViewById(R.id.input_cash_iv)
                    editText?.apply {
                        setRawInputType(InputType.TYPE_CLASS_NUMBER)
                        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        // Replaces the whole filter array, so MoneyValueFilter is the only filter
                        // on the field.
                        filters = arrayOf<InputFilter>(MoneyValueFilter())
                        addTextChangedListener(customWatcher)
                        defaultMarginEnd = paint.measureText("0").toInt() * 2
                    }
                    // The "0" hint shows only while the field lacks focus.
                    editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            editText?.setHint("")
                        } else {
                            editText?.setHint("0")
                        }
                    }

                    prefixView = findViewById(R.id.cash_prefix)
                    prefixView?.run {
                        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.marginEnd = defaultMarginEnd
                        setLayoutParams(layoutParams)
                    }
                }
    }

    override fun generateBackValue(): Float {
        // Empty or unparsable text yields 0f, and "12.5" yields 12.5f.
        return editText?.text?.toString()?.toFloatOrNull() ?: 0f
    }

    override fun onStop() {
        // Releases the views here. The watcher reaches both fields only through safe calls, so it
        // tolerates them being null.
        editText?.removeTextChangedListener(customWatcher)
        editText = null
        prefixView = null
        super.onStop()
    }

}
