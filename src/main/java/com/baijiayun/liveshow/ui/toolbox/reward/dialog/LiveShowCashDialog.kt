/*
 * Supplies a dark, rounded dialog with a titled toolbar, a close icon, a confirm button and a body
 * that subclasses fill in. onCreate inflates the shared layout and asks the overridable hooks for
 * backgrounds, title, colors and button text. It then hands the content container to contentView
 * and lets setWindowParams adjust the window after a half-strength dim has been set. Pressing
 * confirm passes generateBackValue and the dialog to the stored callback, which comes from the
 * constructor or setConfirmCallback.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.base.BaseDialog
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowDialogLayoutBinding

abstract class LiveShowCashDialog<T>(context: Context, private var action: ((Dialog, T) -> Unit)? = null) : BaseDialog(context, R.style.BJYBaseUIDialogFragmentStyle) {

    private var _binding: BjyShowDialogLayoutBinding? = null
    private val binding: BjyShowDialogLayoutBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BjyShowDialogLayoutBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.bjy_show_dialog_layout, null)
        )
        setContentView(binding.root)
        binding.dialogContentRoot.background = layoutBackground()

        binding.toolbar.background = toolBarBackground()
        binding.toolbarTitleTv.text = title()
        binding.toolbarTitleTv.setTextColor(titleTextColor())
        binding.toolbarCloseIv.setOnClickListener {
            dismiss()
        }

        binding.confirmBt.text = confirmButtonText()
        binding.confirmBt.setTextColor(confirmButtonTextColor())
        binding.confirmBt.background = confirmButtonBg()
        binding.confirmBt.setOnClickListener {
            // The dialog stays open after confirm; the callback receives the dialog so it can
            // dismiss it. With no callback set, the safe call skips everything, so
            // generateBackValue is not evaluated either.
            action?.invoke(this, generateBackValue())
        }

        // The returned view is ignored here, so the content appears only if the subclass attaches
        // it to parent itself.
        contentView(binding.contentContainer)

        window?.let {
            val windowParams = it.attributes
            windowParams.dimAmount = 0.5f
            windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND

            // Runs after the dim settings, so a subclass can change them, and before the
            // attributes are written back to the window.
            setWindowParams(windowParams)
            it.attributes = windowParams
        }
    }

    override fun onStop() {
        super.onStop()
        _binding = null
    }

    /*
    setwindow参数*/
    abstract fun setWindowParams(windowParams: WindowManager.LayoutParams)

    open fun layoutBackground(): Drawable {
        return DrawableBuilder()
                .solidColor(ContextCompat.getColor(context, R.color.bjy_base_show_window_bg_dark_color))
                .cornerRadius(12.dp)
                .build()
    }

    open fun toolBarBackground(): Drawable {
        return DrawableBuilder()
                .solidColor(Color.parseColor("#1AB0BEC5"))
                .cornerRadii(12.dp, 12.dp, 0, 0)
                .build()
    }

    /*
dialog标题*/
    abstract fun title(): String

    open fun titleTextColor(): Int {
        return ContextCompat.getColor(context, R.color.live_white)
    }

    open fun confirmButtonBg(): Drawable {
        return DrawableBuilder()
                .cornerRadius(4.dp)
                .gradient(true)
                .gradientColors(ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_start_color), ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_end_color))
                .linearGradient().angle(270)
                .build()
    }

    open fun confirmButtonTextColor(): Int {
        return ContextCompat.getColor(context, R.color.live_white)
    }

    open fun confirmButtonText(): String {
        return "确定"
    }

    fun setConfirmButtonText(text: String) {
        binding.confirmBt.text = text
    }

    fun setConfirmCallback(callBack: (Dialog, T) -> Unit) {
        // Replaces any callback given to the constructor. The click listener reads action at click
        // time, so the next confirm uses the new one.
        action = callBack
    }

    /*
dialog 内容部分*/
    abstract fun contentView(parent: ViewGroup): View

    /*
获取返回值*/
    abstract fun generateBackValue(): T
}
