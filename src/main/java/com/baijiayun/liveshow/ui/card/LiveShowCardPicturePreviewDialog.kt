/*
 * Shows one card's name, description and image in a centred dialog with a single action button
 * whose job depends on the card's type. The card is put into the arguments by newInstance and read
 * back in onCreate, so onViewCreated can bind it. The shared RouterViewModel is fetched from the
 * host activity in onAttach. For type "0" the button saves the image to the gallery through an Rx
 * subscription. For any other type it closes this dialog and raises a flag on the router, so an
 * observer of that flag can open the link preview.
 */
package com.baijiayun.liveshow.ui.card

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.utils.LiveBaseUtils
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowCardPicturePreviewDialogBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.disposables.Disposable

class LiveShowCardPicturePreviewDialog : BaseDialogFragment2<BjyShowCardPicturePreviewDialogBinding>() {


    private lateinit var cardModel: LPLiveCardModel
    private var disposableOfSavePicture: Disposable? = null
    private lateinit var routerViewModel: RouterViewModel

    companion object {
        fun newInstance(cardModel: LPLiveCardModel) =
            LiveShowCardPicturePreviewDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("cardModel", cardModel)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog not built through newInstance has no card under this key, and the non-null cast
        // then throws.
        cardModel = arguments?.getSerializable("cardModel") as LPLiveCardModel
        setCanceledOnTouchOutside(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoping the view model to the activity lets this dialog share one RouterViewModel with
        // the other screens of that activity, which is how the link action below reaches the web
        // preview.
        routerViewModel = ViewModelProvider(activity!!, BaseViewModelFactory {
            RouterViewModel()
        }).get(RouterViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            cardNameTv.text = cardModel.name
            cardDescribeTv.text = cardModel.desc
            Glide.with(cardPreviewIv).load(cardModel.img).into(cardPreviewIv)
            cardCloseIv.setOnClickListener {
                dismiss()
            }
        }
        // Only the exact string "0" selects saving; any other value, null included, falls through
        // to the link preview.
        if (cardModel.type == "0") {
            //图片保存逻辑
            binding.cardActionTv.text = getString(R.string.bjy_show_card_save_picture)
            binding.cardActionTv.setOnClickListener {
                // The subscription is disposed once the save emits, on a new tap and when the view
                // goes, so at most one live save is held and none outlives the dialog.
                RxUtils.dispose(disposableOfSavePicture)
                // The image URL is handed over as stored on the card, and activity may already be
                // null if the tap comes after detaching.
                disposableOfSavePicture = LiveBaseUtils.savePictureToGallery(activity, cardModel.img).subscribe {
                    RxUtils.dispose(disposableOfSavePicture)
                }
            }
        } else {
            //链接预览逻辑
            binding.cardActionTv.text = getString(R.string.bjy_show_card_open_url)
            binding.cardActionTv.setOnClickListener {
                // This dialog is dismissed before the router flag is set, so the web preview
                // opened in response does not appear on top of it.
                dismiss()
                routerViewModel.showCardWebViewPreviewDialog.value = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposableOfSavePicture)
    }

    override fun generateWindowParams(): WindowManager.LayoutParams? {
        // If the base class returns null, no custom window settings apply; otherwise the window is
        // 300 by 372 dp, centred, with the content behind dimmed to half.
        return super.generateWindowParams()?.run {
            dimAmount = 0.5f
            width = getDp(300)
            height = getDp(372)
            gravity = Gravity.CENTER
            this
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BjyShowCardPicturePreviewDialogBinding {
        return BjyShowCardPicturePreviewDialogBinding.bind(inflater.inflate(R.layout.bjy_show_card_picture_preview_dialog, container))

    }
}
