/*
 * A small modal that cannot be cancelled and shows a spinning progress bar above a tip text, built
 * in code rather than inflated from a layout. The init block calls constructLayout, which creates
 * a ConstraintLayout, pins the bar to the top and hangs the text below it, and then gives the
 * window a rounded white background with a grey border and a fixed 120×100 dp size. Because tvTip
 * is assigned during construction, setTips can be called at any time after the dialog object
 * exists. The default tip is replaced only through setTips.
 */
package com.baijiayun.liveshow.ui.wxapi

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.liveshow.ui.R

class LoadingDialog(context: Context) : Dialog(context) {

    /**
     * Assigned in constructLayout from init, before any caller can reach setTips.
     */
    private lateinit var tvTip: TextView

    init {
        // The back key does not close it, so code must dismiss it.
        this.setCancelable(false)
        constructLayout()
    }

    private fun constructLayout() {
        val container = ConstraintLayout(context)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleInverse)
        progressBar.isIndeterminate = true
        progressBar.indeterminateTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.live_blue)
        )
        val progressBarLp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        progressBarLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        progressBarLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        progressBarLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        progressBar.layoutParams = progressBarLp
        // Gives the bar a runtime id so that the tip's topToBottom constraint can refer to it.
        progressBar.id = View.generateViewId()
        container.addView(progressBar)

        tvTip = TextView(context)
        tvTip.text = "正在调起支付客户端..."
        tvTip.textSize = 15f
        val tvTipLp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        tvTipLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        tvTipLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        tvTipLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // With both a top and a bottom constraint, the text is centred in the space between the
        // bar's bottom and the dialog's bottom.
        tvTipLp.topToBottom = progressBar.id
        tvTip.layoutParams = tvTipLp
        // These padding values are raw pixels and are not converted from dp.
        tvTip.setPadding(10, 0, 10, 0)
        container.addView(tvTip)

        setContentView(container)

        window?.let {
            it.setBackgroundDrawable(
                DrawableBuilder()
                    .solidColor(ContextCompat.getColor(it.context, R.color.live_white))
                    .strokeWidth(1.dp)
                    .strokeColor(ContextCompat.getColor(it.context, R.color.base_progress_gray))
                    .cornerRadius(20)
                    .build()
            )
            val windowParams = it.attributes
            windowParams.width = 120.dp
            windowParams.height = 100.dp
            // Assigning the attributes back applies the changed width and height to the window.
            it.attributes = windowParams
        }
    }

    fun setTips(tips: String) {
        tvTip.text = tips
    }
}
