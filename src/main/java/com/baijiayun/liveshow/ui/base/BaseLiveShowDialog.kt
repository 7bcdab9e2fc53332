/*
 * Builds a confirm-style dialog from one shared layout: a toolbar with a title and close icon, a
 * content area the subclass fills, and a confirm button that passes the dialog and the subclass's
 * generateBackValue() result to the stored callback. Subclasses supply the content, title, window
 * settings and return value, and they can override the open styling hooks. The view binding is set
 * in onCreate, bound again in onStart and cleared in onStop, so members that touch views work only
 * while the dialog is started.
 */
package com.baijiayun.liveshow.ui.base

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
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseDialog
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowDialogLayoutBinding

abstract class BaseLiveShowDialog<T>(context: Context, private var action: ((Dialog, T) -> Unit)? = null) :
    BaseDialog(context, R.style.BJYBaseUIDialogFragmentStyle) {

    /**
     * Its returned View is not used here, so an implementation must add its own view to parent,
     * which is the content container.
     */
    abstract fun contentView(parent: ViewGroup) : View

    /**
     * Called once in onCreate after the dim settings, so values written here override the 0.5 dim
     * amount.
     */
    abstract fun setWindowParams(windowParams:WindowManager.LayoutParams)

    abstract fun title() : String

    /**
     * Evaluated on every confirm click, so it should read the current state of the content view.
     */
    abstract fun generateBackValue(): T

    private var _binding : BjyShowDialogLayoutBinding? = null

    /**
     * Throws outside the span from onCreate or onStart to onStop, since _binding is set in onCreate,
     * set again in onStart and cleared in onStop.
     */
    private val binding : BjyShowDialogLayoutBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating with a null parent leaves out the root's XML layout params, and setContentView
        // then gives the root the dialog's default params.
        _binding = BjyShowDialogLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.bjy_show_dialog_layout,null))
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
        // The click does not dismiss the dialog; the callback gets the dialog so it can dismiss
        // it. With no action set, the click does nothing.
        binding.confirmBt.setOnClickListener { action?.invoke(this,generateBackValue()) }
        contentView(binding.contentContainer)
        // The dim flag is added to the existing flags, and the attributes are assigned back,
        // because changes to the params object take effect only when they are reassigned.
        window?.apply {
            val windowParams = attributes
            windowParams.apply {
                dimAmount = 0.5f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                setWindowParams(this)
            }
            attributes = windowParams
        }
    }

    override fun onStart() {
        super.onStart()
        // onCreate runs only for the first show, so a dialog shown again binds the content view
        // it kept.
        if (_binding == null) _binding = BjyShowDialogLayoutBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onStop() {
        super.onStop()
        _binding = null
    }

    open fun layoutBackground() : Drawable {
        return DrawableBuilder()
            .solidColor(ContextCompat.getColor(context, R.color.bjy_show_window_bg_dark_color))
            .cornerRadius(12.getDp).build()
    }

    open fun toolBarBackground() : Drawable {
        // Only the top corners are rounded, so the toolbar lines up with the 12dp corners of the
        // content background below it.
        return DrawableBuilder()
            .solidColor(Color.parseColor("#1AB0BEC5"))
            .cornerRadii(12.getDp, 12.getDp, 0, 0).build()
    }

    open fun titleTextColor() : Int {
        return ContextCompat.getColor(context, R.color.live_white)
    }

    open fun confirmButtonBg(): Drawable {
        return DrawableBuilder()
            .cornerRadius(4.getDp)
            .gradient(true)
            .gradientColors(
                ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_start_color),
                ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_end_color)
            )
            .linearGradient().angle(270).build()
    }

    open fun confirmButtonTextColor(): Int {
        return ContextCompat.getColor(context, R.color.live_white)
    }

    open fun confirmButtonText(): String {
        return "确定"
    }

    /**
     * Throws if called before the first show or after onStop, since binding is null then; onCreate
     * also resets the text to confirmButtonText().
     */
    fun setConfirmButtonText(text : String) {
        binding.confirmBt.text = text
    }

    /**
     * The click listener reads action at click time, so a callback set after the dialog is shown
     * still takes effect.
     */
    fun setConfirmCallback(callBack: (Dialog, T) -> Unit) {
        action = callBack
    }

}
