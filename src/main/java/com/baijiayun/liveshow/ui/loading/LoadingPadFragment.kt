/*
 * Shows the loading screen while a live room launches and listens for launch events. Each step
 * animates the progress bar toward the share of steps done, an error is posted to the router's
 * error action, and a successful launch with a room asks the router to navigate to the main
 * screen. init must run before onLaunchSteps, because it assigns progressBar.
 */
package com.baijiayun.liveshow.ui.loading

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.LPLaunchListener
import com.baijiayun.liveshow.ui.LiveShowActivity
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowBaseFragment
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentLoadingPadBinding

class LoadingPadFragment : LiveShowBaseFragment() {

    private var animator: ObjectAnimator? = null
    private lateinit var progressBar: ProgressBar

    companion object {
        fun newInstance() = LoadingPadFragment()
    }

    val launchListener: LPLaunchListener = object : LPLaunchListener {
        override fun onLaunchError(error: LPError?) {
            liveShowRouterViewModel.actionShowError.value = error
        }

        override fun onLaunchSteps(currentStep: Int, totalSteps: Int) {
            val start: Int = progressBar.progress
            // Integer percentage, for example step 2 of 5 gives 200 / 5 = 40. A totalSteps of 0
            // would throw ArithmeticException.
            val end: Int = currentStep * 100 / totalSteps

            // A running animation is cancelled first, so the new one starts from the bar's current
            // progress and two animations never drive the bar at once.
            animator?.run {
                if (isRunning)
                    cancel()
            }
            animator = ObjectAnimator.ofInt(progressBar, "progress", start, end)
            animator?.run {
                duration = 400L
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }

            if (currentStep == 2) {
                // A missing config defaults to 1, so the tech-support row is shown only when the
                // value is exactly 0. requireView throws if the view is already gone.
                val hideSupportMessage = liveShowRouterViewModel.liveRoom.partnerConfig?.hideBJYSupportMessage ?: 1
                requireView().findViewById<LinearLayout>(R.id.tv_fragment_loading_tech_support)?.visibility = if (hideSupportMessage == 0) View.VISIBLE else View.GONE
            }

        }

        override fun onLaunchSuccess(liveRoom: LiveRoom?) {
            // Navigation is requested only for a non-null room, and a null room leaves the loading
            // screen in place.
            liveRoom?.let {
                liveShowRouterViewModel.actionNavigateToMain.value = true
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(view: View) {
        super.init(view)
        BjyShowFragmentLoadingPadBinding.bind(view).run {
            lifecycleOwner=this@LoadingPadFragment
            loadingFragment=this@LoadingPadFragment
        }
        progressBar = view.findViewById(R.id.fragment_loading_pb)
        // Swallows every touch so that views behind the loading screen cannot be used.
        view.setOnTouchListener { _, _ -> true }
        requireView().findViewById<ImageView>(R.id.fragment_loading_back).setOnClickListener { activity?.finish() }
    }

    fun showTechSupport(): Boolean = LiveShowActivity.showTechSupport

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_loading_pad
    }
}
