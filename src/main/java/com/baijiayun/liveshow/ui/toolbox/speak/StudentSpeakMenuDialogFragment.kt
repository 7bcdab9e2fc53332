/*
 * Shows a full-width, bottom-anchored menu with a transparent background that lets a student
 * choose how to ask to speak. The video and audio buttons both write the router view model's
 * isVideoOn and isAudioOn flags, set speakStatus to 1 and then dismiss. The flags are assigned
 * before speakStatus, so anything reacting to the status change already sees them. The cancel
 * button and the root container dismiss without touching the view model.
 */
package com.baijiayun.liveshow.ui.toolbox.speak

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel

class StudentSpeakMenuDialogFragment(private val routerViewModel: LiveShowRouterViewModel) : BaseDialogFragment() {
    override fun getLayoutId(): Int = R.layout.bjy_show_speak_menu
    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        // Transparent so only the layout's own drawn areas are visible over the screen behind.
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.base_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside onViewCreated the view already exists, so the non-null assertion holds here.
        getView()!!.findViewById<Button>(R.id.speak_menu_cancel_button).setOnClickListener {
            // Allowing state loss avoids an exception if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
        // A tap on the root container, outside the buttons, acts as a close gesture.
        getView()!!.findViewById<ConstraintLayout>(R.id.speak_menu_container).setOnClickListener {
            dismissAllowingStateLoss()
        }
        getView()!!.findViewById<Button>(R.id.speak_menu_video_button).setOnClickListener {
            routerViewModel.isVideoOn = true
            routerViewModel.isAudioOn = true
            // 1: apply to speak
            routerViewModel.speakStatus.value = 1
            dismissAllowingStateLoss()
        }
        getView()!!.findViewById<Button>(R.id.speak_menu_audio_button).setOnClickListener {
            routerViewModel.isVideoOn = false
            routerViewModel.isAudioOn = true
            // Same status 1 as the video button; only isVideoOn differs.
            routerViewModel.speakStatus.value = 1
            dismissAllowingStateLoss()
        }
    }

    /**
     * Stretches the window to full width, pins it to the bottom edge and gives it a custom enter
     * and exit animation.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

}
