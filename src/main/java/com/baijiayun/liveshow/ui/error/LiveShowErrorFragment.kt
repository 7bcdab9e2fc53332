/*
 * Shows a full-screen error page for the live show room and turns the user's choice into the next
 * step. On init it takes the activity-scoped ErrorFragmentModel and fills the bound layout from
 * the title, handling mode and contact flag held there. The handling mode sets the retry button's
 * label in init. In retry, the same mode decides whether to finish the activity, post a re-enter
 * request or post a dismiss request to routerViewModel.
 */
package com.baijiayun.liveshow.ui.error

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadErrorBinding
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.error.ErrorFragmentModel
import com.baijiayun.liveuibase.error.ErrorType

class LiveShowErrorFragment : BasePadFragment() {

    private lateinit var errorModel: ErrorFragmentModel

    @SuppressLint("ClickableViewAccessibility")
    override fun init(view: View) {
        super.init(view)
        activity?.let {
            // Scoped to the activity rather than the fragment, so this is the same model instance
            // that other code in that activity writes the error into.
            errorModel = ViewModelProvider(it, BaseViewModelFactory { ErrorFragmentModel() }).get(ErrorFragmentModel::class.java)
            DataBindingUtil.bind<BjyShowFragmentPadErrorBinding>(view)?.apply {
                lifecycleOwner = this@LiveShowErrorFragment
                errorModel = this@LiveShowErrorFragment.errorModel
                // When the live room is not yet initialized, the suggestion line keeps its layout
                // default, since partnerConfig is read from the room.
                if (routerViewModel.isLiveRoomInitialized()) {
                    val config = routerViewModel.liveRoom.partnerConfig
                    if (TextUtils.isEmpty(config?.customerDefaultExceptionMessage).not() && this@LiveShowErrorFragment.errorModel.shouldShowTechContact) {
                        fragmentErrorSuggestion.visibility = View.VISIBLE
                        fragmentErrorSuggestion.text = routerViewModel.liveRoom.partnerConfig?.customerDefaultExceptionMessage ?: ""
                    } else {
                        fragmentErrorSuggestion.visibility = View.GONE
                    }
                }
                fragmentErrorTitle.text = this@LiveShowErrorFragment.errorModel.title
                when(this@LiveShowErrorFragment.errorModel.handlerWay) {
                    ErrorType.ERROR_HANDLE_FINISH -> {
                        fragmentErrorRetry.text = this@LiveShowErrorFragment.getString(R.string.base_live_i_know)
                    }
                    ErrorType.ERROR_HANDLE_CONFLICT -> {
                        // Replaces the title set just above, so a conflict always shows this fixed
                        // text instead of the model's title.
                        fragmentErrorTitle.text = this@LiveShowErrorFragment.getString(R.string.live_show_teacher_in)
                        fragmentErrorRetry.text = this@LiveShowErrorFragment.getString(R.string.base_live_retry)
                    }
                    else -> {
                        fragmentErrorRetry.text = this@LiveShowErrorFragment.getString(R.string.bjy_base_retry)
                    }
                }
            }

            // Returning true consumes every touch on the root, so touches do not reach views lying
            // under the error page.
            view.setOnTouchListener { _, _ ->
                true
            }
        }
    }

    fun showTechSupport() = LiveSDK.SHOW_LIVE_SHOW_TECH_SUPPORT

    override fun getLayoutId() = R.layout.bjy_show_fragment_pad_error


    fun onBack() {
        activity?.finish()
    }

    fun retry() {
        when(errorModel.handlerWay) {
            ErrorType.ERROR_HANDLE_FINISH -> {
                activity?.finish()
            }
            ErrorType.ERROR_HANDLE_CONFLICT,
            ErrorType.ERROR_HANDLE_RECONNECT,
            ErrorType.ERROR_HANDLE_REENTER -> {
                // The first value is always false. The second is true when the router is not
                // reconnecting, so a non-reconnect failure posts false to true.
                routerViewModel.actionReEnterRoom.value = false to !routerViewModel.isReConnect()
            }
            else -> {
                routerViewModel.actionDismissError.value = Unit
            }
        }
    }
}
