/*
 * Base for dialogs that share one layout with a title and a close button. Subclasses supply title
 * and fill the body in initContent. onViewCreated sets the title, runs initContent, then wires the
 * close button, and onDismiss forwards to the single listener set through setOnDismissListener.
 */
package com.baijiayun.liveshow.ui.toolbox.more

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R

abstract class LiveShowCommonDialogFragment : BaseDialogFragment() {
    protected override fun getLayoutId(): Int {
        return R.layout.bjy_show_common_layout_fragment
    }

    protected override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        contentBackgroundColor(resources.getColor(R.color.base_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // title is read here, after the view exists, so subclasses must have it ready by this
        // point.
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        initContent()
        requireView().findViewById<AppCompatImageView>(R.id.close_iv)
            .setOnClickListener{
                // Allowing state loss avoids the exception a normal dismiss throws after the
                // host's state has been saved.
                dismissAllowingStateLoss()
            }
    }

    abstract fun initContent()
    abstract val title: String
    /**
     * Holds one listener; a later setOnDismissListener call replaces the earlier one.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (null != dismissListener) dismissListener!!.onDismiss(dialog)
    }

    protected override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // The window takes the full screen height; without a context the height falls back to 0.
        windowParams.height = context?.let { DisplayUtils.getScreenHeightPixels(it) }
            ?: 0
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

    /**
     * 设置关闭监听器
     *
     * @param listener 关闭时的监听器
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }
}
