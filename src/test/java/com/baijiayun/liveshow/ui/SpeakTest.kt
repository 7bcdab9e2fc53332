/*
 * Drives LiveShowActivity through the speak flow under Robolectric: a student applying from the
 * menu, answers from the teacher, invitations, the teacher's application badge and a teacher
 * closing a student's tile. Each test builds its room with room(), which grants camera and
 * microphone and writes RoomSeed fields before enter(). It then pushes events onto the
 * speakQueueVM observables and checks views, the apply list and the recorder. Clicks go through
 * click() so that the main looper is drained before any assertion, and dialog fragments are looked
 * up by their tag.
 */
package com.baijiayun.liveshow.ui

import android.Manifest
import android.view.View
import android.widget.TextView
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.RoomSeed
import com.baijiayun.livecore.models.LPMediaControlModel
import com.baijiayun.livecore.models.LPMediaModel
import com.baijiayun.livecore.models.LPSpeakInviteModel
import com.baijiayun.liveshow.ui.mainvideopanel.VideoContainer
import com.baijiayun.liveshow.ui.mainvideopanel.VideoLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SpeakTest : RoomTest() {

    /**
     * Another student with userId "2", which differs from the current user's id; used for answers
     * and invites meant for someone else, and as the user whose tile the teacher closes.
     */
    private val student = LPUserModel("2", "小红", LPConstants.LPUserType.Student)

    /**
     * Defaults to a student; the badge and tile tests pass Teacher. Permissions are granted first
     * so accepting an answer or an invite can publish at once. The class is marked started and
     * student speaking is enabled before enter(), so the apply button is usable when the room
     * opens.
     */
    private fun room(type: LPConstants.LPUserType = LPConstants.LPUserType.Student): LiveShowActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        RoomSeed.userType = type
        RoomSeed.classStarted = true
        RoomSeed.partnerConfig.enableSellLiveStudentSpeak = true
        return enter()
    }

    /**
     * performClick returns whether a listener ran; also { idle() } drains the main looper so
     * dialogs and posted work settle, and the Boolean comes back unchanged.
     */
    private fun LiveShowActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * Null both when no fragment has the tag and when its view isn't created yet, so callers use
     * !! to fail on either at once.
     */
    private fun LiveShowActivity.dialogView(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.view

    /**
     * True when any entry in the room's apply list has the current user's id, which shows the
     * application actually reached the room rather than only changing the button.
     */
    private fun LiveShowActivity.applied() = room.speakQueueVM.applyList.any { it.user.userId == room.currentUser.userId }

    // The apply button opens the menu, the choice reaches the room, the answer starts publishing
    @Test
    fun studentAppliesAndIsAccepted() {
        val activity = room()
        activity.click(R.id.speak_apply_iv)
        // The menu button is clicked directly, not through click(), so idle() follows by hand
        // before the list is checked.
        activity.dialogView("StudentSpeakMenuDialogFragment")!!.findViewById<View>(R.id.speak_menu_video_button).performClick()
        idle()
        assertTrue(activity.applied())
        assertTrue(activity.findViewById<View>(R.id.speak_apply_iv).isSelected)
        // An answer for the current user with all three flags true; the test expects it to show
        // the speaking message and publish with video attached.
        activity.room.speakQueueVM.observableOfSpeakResponse.push(LPMediaControlModel(activity.room.currentUser, true, true, true))
        assertEquals("正在连麦…", activity.findViewById<TextView>(R.id.speakMessage).text)
        assertTrue(activity.room.recorder.isPublishing)
        assertTrue(activity.room.recorder.isVideoAttached)
        // a tap stops speaking and clears the bar
        activity.click(R.id.speak_apply_iv)
        assertFalse(activity.room.recorder.isPublishing)
        assertFalse(activity.findViewById<View>(R.id.speakMessage).isShown)
    }

    // audio only; a refusal resets the button; a cancel tap withdraws; answers for others are ignored
    @Test
    fun refusalCancelAndOthersAnswers() {
        val activity = room()
        activity.click(R.id.speak_apply_iv)
        activity.dialogView("StudentSpeakMenuDialogFragment")!!.findViewById<View>(R.id.speak_menu_audio_button).performClick()
        idle()
        assertFalse(activity.liveShowRouterViewModel.isVideoOn)
        // An acceptance addressed to the other student: the button must stay selected as a pending
        // application and the recorder must not start.
        activity.room.speakQueueVM.observableOfSpeakResponse.push(LPMediaControlModel(student, true, true, true))
        assertTrue(activity.findViewById<View>(R.id.speak_apply_iv).isSelected)
        assertFalse(activity.room.recorder.isPublishing)
        // All three flags false for the current user is read as a refusal: the message bar shows
        // the refusal text and the button is deselected.
        activity.room.speakQueueVM.observableOfSpeakResponse.push(LPMediaControlModel(activity.room.currentUser, false, false, false))
        assertEquals("老师拒绝了你的连麦申请", activity.findViewById<TextView>(R.id.speakMessage).text)
        assertFalse(activity.findViewById<View>(R.id.speak_apply_iv).isSelected)
        // apply again, then tap the button while waiting: the application is withdrawn
        activity.click(R.id.speak_apply_iv)
        activity.dialogView("StudentSpeakMenuDialogFragment")!!.findViewById<View>(R.id.speak_menu_audio_button).performClick()
        idle()
        assertTrue(activity.applied())
        // Tapping while the application is still pending withdraws it, removing the user's entry
        // from the apply list.
        activity.click(R.id.speak_apply_iv)
        assertFalse(activity.applied())
        assertFalse(activity.findViewById<View>(R.id.speak_apply_iv).isSelected)
    }

    // The teacher's badge counts applications, "99+" above 99, hidden at 0, never below 0
    @Test
    fun teacherBadgeCountsApplications() {
        val activity = room(LPConstants.LPUserType.Teacher)
        val badge = activity.findViewById<TextView>(R.id.speak_apply_number_tv)
        val queue = activity.room.speakQueueVM
        // A deny arriving before any application must not take the count below zero, so the badge
        // stays hidden.
        queue.observableOfSpeakApplyDeny.push(LPMediaModel(student, true, true))
        assertFalse(badge.isShown)
        queue.observableOfSpeakApply.push(LPMediaModel(student, true, true))
        queue.observableOfSpeakApply.push(LPMediaModel(LPUserModel("3", "小刚", LPConstants.LPUserType.Student), true, true))
        assertTrue(badge.isShown)
        // Two applications from different user ids give a count of 2.
        assertEquals("2", badge.text)
        queue.observableOfSpeakApplyDeny.push(LPMediaModel(student, true, true))
        // The deny removes the first student's entry, leaving 1.
        assertEquals("1", badge.text)
        (4..103).forEach { queue.observableOfSpeakApply.push(LPMediaModel(LPUserModel("$it", "u$it", LPConstants.LPUserType.Student), true, true)) }
        // The range 4..103 added 100 more applicants to the 1 remaining, 101 in total, which is
        // above 99 and so shows the capped text.
        assertEquals("99+", badge.text)
    }

    // An invite shows a dialog; accepting answers the room and publishes
    @Test
    fun studentAcceptsInvitation() {
        val activity = room()
        // An invite whose user id is the current user's and whose second value is 1 opens a dialog
        // and sets isSpeakInvited.
        activity.room.speakQueueVM.observableOfSpeakInvite.push(LPSpeakInviteModel(activity.room.currentUser.userId, 1))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(activity.room.speakQueueVM.isSpeakInvited)
        // button1 is the dialog's positive button; accepting clears the invited flag, starts
        // publishing and selects the apply button.
        dialog.findViewById<View>(android.R.id.button1).performClick()
        idle()
        assertFalse(activity.room.speakQueueVM.isSpeakInvited)
        assertTrue(activity.room.recorder.isPublishing)
        assertTrue(activity.findViewById<View>(R.id.speak_apply_iv).isSelected)
    }

    // invites for others are ignored; a withdrawn invite hides the dialog; declining answers the room
    @Test
    fun invitationWithdrawnDeclinedOrForOthers() {
        val activity = room()
        val queue = activity.room.speakQueueVM
        queue.observableOfSpeakInvite.push(LPSpeakInviteModel(student.userId, 1))
        // An invite for another user id opens no dialog at all, so the latest dialog is still
        // null.
        assertNull(ShadowDialog.getLatestDialog())
        queue.observableOfSpeakInvite.push(LPSpeakInviteModel(activity.room.currentUser.userId, 1))
        val first = ShadowDialog.getLatestDialog()
        // The same user with 0 as the second value withdraws the invite and closes the dialog
        // already on screen.
        queue.observableOfSpeakInvite.push(LPSpeakInviteModel(activity.room.currentUser.userId, 0))
        assertFalse(first.isShowing)
        queue.observableOfSpeakInvite.push(LPSpeakInviteModel(activity.room.currentUser.userId, 1))
        val second = ShadowDialog.getLatestDialog()
        // button2 is the negative button; declining closes the dialog and clears the flag without
        // publishing.
        second.findViewById<View>(android.R.id.button2).performClick()
        idle()
        assertFalse(second.isShowing)
        assertFalse(queue.isSpeakInvited)
        assertFalse(activity.room.recorder.isPublishing)
    }

    // The teacher taps a student's tile and closes the student's audio and video
    @Test
    fun teacherClosesStudentVideo() {
        // Added before enter() so the student is in the online list when the room is built.
        RoomSeed.onlineUsers.add(student)
        val activity = room(LPConstants.LPUserType.Teacher)
        activity.room.speakQueueVM.observableOfMediaPublish.push(LPMediaModel(student, true, true))
        val layer = activity.findViewById<VideoLayer>(R.id.videoLayer)
        // Tiles are matched by the user id on each VideoContainer's media model; first() throws if
        // no tile for "2" was added by the publish.
        val tile = (0 until layer.childCount).map { layer.getChildAt(it) as VideoContainer }.first { it.mediaModel?.user?.userId == "2" }
        tile.performClick()
        idle()
        val menu = activity.dialogView("StudentVideoMenuDialogFragment")!!
        assertEquals("小红", menu.findViewById<TextView>(R.id.student_video_menu_user_name_tv).text)
        menu.findViewById<View>(R.id.student_video_menu_close_button).performClick()
        idle()
        // Closing removes the student both from activeUserList and from the tiles in the video
        // layer.
        assertTrue(activity.room.speakQueueVM.activeUserList.none { it.user.userId == "2" })
        assertTrue((0 until layer.childCount).none { (layer.getChildAt(it) as VideoContainer).mediaModel?.user?.userId == "2" })
    }
}
