/*
 * Shows a card's link in a WebView inside a dialog that switches between a full-width 532 dp panel
 * at the bottom and full screen. As in the picture dialog, the card goes into the arguments in
 * newInstance and is read back in onCreate. The isFullMode flag holds the current mode. The scale
 * button swaps its icon and calls setFullMode, which rebuilds the window parameters from that flag
 * and applies them to the live dialog window.
 */
package com.baijiayun.liveshow.ui.card

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowCardWebviewPreviewDialogBinding

class LiveShowCardWebViewPreviewDialog : BaseDialogFragment2<BjyShowCardWebviewPreviewDialogBinding>() {

    companion object {
        fun newInstance(cardModel: LPLiveCardModel) =
            LiveShowCardWebViewPreviewDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("cardModel", cardModel)
                }
            }
    }

    /**
     * Starts false, so the dialog first opens as the 532 dp bottom panel.
     */
    private var isFullMode = false
    private lateinit var cardModel: LPLiveCardModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardModel = arguments?.getSerializable("cardModel") as LPLiveCardModel
        setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            cardNameTv.text = cardModel.name
            cardCloseIv.setOnClickListener {
                dismiss()
            }
            cardScaleIv.setOnClickListener {
                // The icon is chosen from the mode being left, before setFullMode flips the flag.
                if (isFullMode) {
                    cardScaleIv.setImageResource(R.drawable.bjy_show_ic_scale_to_half)
                } else {
                    cardScaleIv.setImageResource(R.drawable.bjy_show_ic_scale_to_full)
                }
                setFullMode(!isFullMode)
            }
            // With a WebViewClient set, links followed inside the page load in this WebView
            // instead of being handed to another app.
            cardPreviewWebview.webViewClient = BJWebViewImpl.BJWebViewClient()
            cardPreviewWebview.loadUrl(cardModel.link)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BjyShowCardWebviewPreviewDialogBinding {
        return BjyShowCardWebviewPreviewDialogBinding.bind(inflater.inflate(R.layout.bjy_show_card_webview_preview_dialog, container))
    }

    override fun generateWindowParams(): WindowManager.LayoutParams? {
        return super.generateWindowParams()?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            if (isFullMode) {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            } else {
                // The width stays MATCH_PARENT in both modes; only the height and gravity change.
                height = getDp(532)
                gravity = Gravity.BOTTOM
            }

        }
    }

    private fun setFullMode(isFullMode: Boolean) {
        // The flag must be stored first because generateWindowParams reads it; if the dialog or
        // its window is null, only the flag changes.
        this.isFullMode = isFullMode
        dialog?.window?.attributes = generateWindowParams()
    }


}
