/*
 * Shows the error screen for a live room and turns the user's retry tap into a request to the
 * router view model. The error model is taken from the activity scope, so it is shared with other
 * fragments of that activity, and it is bound to the layout together with this fragment and the
 * router's checkUnique flag. Whether the suggestion text appears depends on the room being
 * initialized, the partner config having a custom exception message, and the model's
 * shouldShowTechContact flag.
 */
package com.baijiayun.liveshow.ui.error

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveshow.ui.LiveShowActivity
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowBaseFragment
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadErrorBinding
import com.baijiayun.liveuibase.error.ErrorFragmentModel
import com.baijiayun.liveuibase.error.ErrorType

class ErrorPadFragment : LiveShowBaseFragment() {
    private lateinit var errorModel: ErrorFragmentModel

    /**
     * 初始化
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun init(view: View) {
        super.init(view)
        activity?.let {
            // Scoped to the activity, so the factory builds a new ErrorFragmentModel only when the
            // activity holds none yet.
            errorModel = ViewModelProvider(
                    it,
                    BaseViewModelFactory { ErrorFragmentModel() })
                    .get(ErrorFragmentModel::class.java)
            val binding = DataBindingUtil.bind<BjyShowFragmentPadErrorBinding>(view)
            binding?.lifecycleOwner = this
            binding?.checkUnique = liveShowRouterViewModel.checkUnique
            binding?.errorModel = errorModel
            binding?.errorFragment = this

            // The partner message is shown only when all three conditions hold. If the room is not
            // initialized, neither branch runs and the layout's own visibility for the suggestion
            // stays as it is.
            if (liveShowRouterViewModel.isLiveRoomInitialized()
                    && !liveShowRouterViewModel.liveRoom.partnerConfig?.customerDefaultExceptionMessage.isNullOrEmpty()) {
                        if (errorModel.shouldShowTechContact)
                            binding?.fragmentErrorSuggestion?.run {
                                visibility = View.VISIBLE
                                text = liveShowRouterViewModel.liveRoom.partnerConfig?.customerDefaultExceptionMessage ?: ""
                            } else
                                binding?.fragmentErrorSuggestion?.visibility = View.GONE
            } else if (liveShowRouterViewModel.isLiveRoomInitialized()) {
                binding?.fragmentErrorSuggestion?.visibility = View.GONE
            }
            // Consumes every touch so that it does not reach views underneath the error screen.
            view.setOnTouchListener { _, _ -> true }
        }
    }

    fun showTechSupport(): Boolean = LiveShowActivity.showTechSupport

    /**
     * 返回布局id
     */
    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_pad_error
    }

    fun onBack() {
        activity?.finish()
    }

    /**
     * errorModel is assigned only in init while an activity is attached, so calling this before
     * then throws UninitializedPropertyAccessException.
     */
    fun retry() {
        // Reconnect and re-enter post the pair false to !isReConnect(), conflict puts checkUnique
        // first instead, finish closes the activity, and any other handling type just dismisses
        // the error.
        when (errorModel.handlerWay) {
            ErrorType.ERROR_HANDLE_RECONNECT, ErrorType.ERROR_HANDLE_REENTER -> {
                liveShowRouterViewModel.actionReEnterRoom.value = false to !liveShowRouterViewModel.isReConnect()
            }
            ErrorType.ERROR_HANDLE_CONFLICT -> {
                liveShowRouterViewModel.actionReEnterRoom.value = liveShowRouterViewModel.checkUnique to !liveShowRouterViewModel.isReConnect()
            }
            ErrorType.ERROR_HANDLE_FINISH -> {
                activity?.finish()
            }
            else -> liveShowRouterViewModel.actionDismissError.value = Unit
        }
    }
}
