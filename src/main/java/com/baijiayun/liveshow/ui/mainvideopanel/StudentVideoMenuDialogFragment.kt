/*
 * Shows a bottom menu for one student's video tile, built from the router view model and that
 * student's media model. Once the view exists, it fills in the user name and wires the buttons.
 * Every button, and the container itself, ends by dismissing the dialog. Only the close button
 * acts on the room, through the speak queue, before the dialog is dismissed.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel

class StudentVideoMenuDialogFragment(
        private val routerViewModel: LiveShowRouterViewModel,
        private val mediaModel: IMediaModel
) : BaseDialogFragment() {

    override fun getLayoutId(): Int =R.layout.bjy_show_student_video_menu_fragment

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

        hideTitleBar()
        // The dialog's content background is made transparent, so the menu's look comes from the
        // layout alone.
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.base_transparent))
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        // Full screen width and bottom gravity make the menu a sheet along the bottom edge, with
        // its own enter and exit animation style.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In a mix-stream class the publish button and its divider line are hidden together, so no
        // divider is left standing alone.
        if (routerViewModel.liveRoom.speakQueueVM.isMixStreamClass) {
            requireView().findViewById<Button>(R.id.student_video_menu_publish_button).visibility=View.GONE
            requireView().findViewById<View>(R.id.student_video_menu_divider_line_3).visibility=View.GONE
        }
        requireView().findViewById<TextView>(R.id.student_video_menu_user_name_tv).text=mediaModel.user.name
        // Publish does nothing but close the menu.
        requireView().findViewById<Button>(R.id.student_video_menu_publish_button).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.student_video_menu_close_button).setOnClickListener {
            // Calls controlRemoteUser for this user with both flags false before the menu closes.
            routerViewModel.liveRoom.speakQueueVM.controlRemoteUser(mediaModel.user.userId, false, false)
            dismissAllowingStateLoss()
        }

        requireView().findViewById<Button>(R.id.student_video_menu_cancel_button).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<ConstraintLayout>(R.id.student_video_menu_container).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
