/*
 * Covers the stage of LiveShowActivity and the room information around it: who appears on stage
 * and in what order, when the recorder publishes, the warm-up video controls, slides, the header's
 * presenter and audience count, the user list, the announcement, the sticky-message banner and
 * clearing the screen. Every test writes RoomSeed fields, then calls enter() from RoomTest, then
 * pushes events onto the room's observables and reads views or view models. Some tests switch to a
 * test-driven clock with useClock() so that tick() can move past delays and timers. Tests that
 * enter a second room call RoomSeed.reset() first, so settings from the first room don't leak into
 * it. The helpers below find tiles and dialogs, replay a drag gesture, and force a layout pass on
 * lists so that their rows can be read.
 */
package com.baijiayun.liveshow.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livebase.context.LPConstants.LPUserType
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.RoomSeed
import com.baijiayun.livecore.models.LPMediaControlModel
import com.baijiayun.livecore.models.LPMediaModel
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPUserInModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel
import com.baijiayun.liveshow.ui.chat.ChatBannerAdapter
import com.baijiayun.liveshow.ui.mainvideopanel.VideoContainer
import com.baijiayun.liveshow.ui.mainvideopanel.VideoLayer
import com.baijiayun.liveshow.ui.ppt.LiveShowPPTFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.baijiayun.liveuibase.R as BaseR

/** The stage (video, publishing, warm-up video, slides) and the room information around it. */
class StageTest : RoomTest() {

    /**
     * Camera and microphone are granted at the application level; tests that need publishing call
     * this before enter().
     */
    private fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * Every child of the video layer is cast to VideoContainer in child order, which is the order
     * the name-order test checks.
     */
    private fun LiveShowActivity.tiles() = findViewById<VideoLayer>(R.id.videoLayer).let { layer -> List(layer.childCount) { layer.getChildAt(it) as VideoContainer } }

    private fun LiveShowActivity.shown(id: Int) = findViewById<View>(id).isShown

    /**
     * The cast is nullable so a dismissed dialog reads as null instead of throwing.
     */
    private fun LiveShowActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun student(id: String, name: String) = LPUserModel(id, name, LPUserType.Student)

    /**
     * Replays one touch gesture that shares a single down time. The finger goes down at x 10,
     * moves to half the target and then to the target, and lifts there, always at y 100. idle()
     * then lets any release animation run. For a 1000 px wide view and a factor of 0.8, the moves
     * go to 400 and 800.
     */
    private fun View.drag(toX: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to toX / 2, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)
            .forEach { (action, x) -> dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0)) }
        idle()
    }

    /**
     * Measures the list at exactly 800 by 600 and lays it out so that view holders exist for the
     * visible rows. rowText needs those holders, which is why every click on a row is followed by
     * relayout().
     */
    private fun RecyclerView.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 800, 600)
    }

    /**
     * The !! throws when the row has no holder, for example when it isn't laid out yet.
     */
    private fun RecyclerView.rowText(position: Int, id: Int) = findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)

    @Test
    fun j09WatchesThePresenterAndShowsThePlaceholderWhenTheStageEmpties() {
        useClock()
        RoomSeed.classStarted = true
        val activity = enter()
        assertEquals(1, activity.tiles().size)
        // playingStreams maps a user id to what plays for it; the presenter's stream "1" plays
        // video.
        assertEquals("video", activity.room.player.playingStreams["1"])
        assertFalse(activity.shown(R.id.placeHolderContainer))
        // the presenter leaves the stage: the tiles go and the placeholder comes up
        activity.room.speakQueueVM.observableOfPresenterChange.push("")
        tick(500)
        assertEquals(0, activity.tiles().size)
        assertTrue(activity.shown(R.id.placeHolderContainer))
        assertEquals("主播暂时离开，请稍候", activity.findViewById<TextView>(R.id.tvTip).text)
    }

    @Test
    fun j09SpeakersAreOrderedTeacherSelfOthersAndMixedStreamPlaysAlone() {
        grant()
        RoomSeed.classStarted = true
        val activity = enter("小明")
        val queue = activity.room.speakQueueVM
        queue.observableOfMediaPublish.push(LPMediaModel(student("2", "小红"), true, true))
        // Turns on the current user's media so that a tile for the current user joins the stage.
        queue.observableOfMediaControl.push(LPMediaControlModel(activity.room.currentUser, false, true, true))
        val names = activity.tiles().map { it.findUserName() }
        // The student published before the current user did, yet the current user's tile comes
        // second: the order is teacher, then self, then others, not the order the events arrived
        // in.
        assertEquals(listOf("主讲", "小明(我)", "小红"), names)
        // audio only: the tile stays, sound plays
        queue.observableOfMediaPublish.push(LPMediaModel(student("2", "小红"), false, true))
        assertEquals("audio", activity.room.player.playingStreams["2"])
        // Audio only still counts as a tile, so three remain.
        assertEquals(3, activity.tiles().size)

        // The first room's settings are cleared before mixMode is set for a second room.
        RoomSeed.reset()
        RoomSeed.classStarted = true
        RoomSeed.mixMode = true
        val mixed = enter()
        assertEquals(1, mixed.tiles().size)
        // In mix mode a single tile plays stream "-1", and a later publish by a student adds no
        // tile.
        assertEquals("video", mixed.room.player.playingStreams["-1"])
        mixed.room.speakQueueVM.observableOfMediaPublish.push(LPMediaModel(student("2", "小红"), true, true))
        assertEquals(1, mixed.tiles().size)
    }

    /**
     * The label is the first visible TextView among the tile's direct children; nested views are
     * not searched, and the result is null if none is visible.
     */
    private fun VideoContainer.findUserName(): String? =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown }?.text?.toString()

    @Test
    fun j10TeacherPublishesAtClassStartAndPausesWithTheActivity() {
        grant()
        RoomSeed.userType = LPUserType.Teacher
        val activity = enter()
        // For a teacher who already has both permissions, starting the class publishes with video
        // and audio and gives one tile.
        activity.findViewById<View>(R.id.btnStartClass).performClick()
        idle()
        val recorder = activity.room.recorder
        assertTrue(recorder.isPublishing && recorder.isVideoAttached && recorder.isAudioAttached)
        assertEquals(1, activity.tiles().size)
        // Pausing the activity stops publishing; resuming and idling starts it again.
        controller.pause()
        assertFalse(recorder.isPublishing)
        controller.resume()
        idle()
        assertTrue(recorder.isPublishing)
    }

    @Test
    fun j10StudentTurnedOnByTheTeacherPublishesUntilTheServerDenies() {
        grant()
        RoomSeed.classStarted = true
        val activity = enter()
        val queue = activity.room.speakQueueVM
        // the teacher turns on my microphone only
        queue.observableOfMediaControl.push(LPMediaControlModel(activity.room.currentUser, false, false, true))
        val recorder = activity.room.recorder
        assertTrue(recorder.isPublishing && recorder.isAudioAttached)
        assertFalse(recorder.isVideoAttached)
        // Two tiles: the presenter and the current user.
        assertEquals(2, activity.tiles().size)
        // speakStatus reads 2 while the microphone is on here, and 0 after the deny.
        assertEquals(2, activity.liveShowRouterViewModel.speakStatus.value)
        // The server's deny for the current user stops publishing, shows the toast, removes the
        // user's own tile and resets speakStatus.
        queue.observableOfMediaDeny.push(LPMediaModel(activity.room.currentUser, false, true))
        assertFalse(recorder.isPublishing)
        assertEquals("发言已被服务器关闭", ShadowToast.getTextOfLatestToast())
        assertEquals(1, activity.tiles().size)
        assertEquals(0, activity.liveShowRouterViewModel.speakStatus.value)
    }

    @Test
    fun j10DeniedCameraAndMicGiveAToastAndPublishNothing() {
        RoomSeed.userType = LPUserType.Teacher
        val activity = enter()
        activity.findViewById<View>(R.id.btnStartClass).performClick()
        idle()
        // Permissions are not granted, so each request is answered with a denial in turn. single()
        // fails if the two requests are ever pending together, and idle() lets the second request
        // appear.
        repeat(2) {
            val ask = activity.supportFragmentManager.fragments.filterIsInstance<AppPermissions.RequestFragment>().single()
            ask.onRequestPermissionsResult(1, arrayOf(""), intArrayOf(PackageManager.PERMISSION_DENIED))
            idle()
        }
        assertEquals("没有摄像头和麦克风权限", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.room.recorder.isPublishing)
    }

    @Test
    fun j11WarmUpVideoSeeksPausesAndZoomsToFullScreen() {
        useClock()
        RoomSeed.warmingUpVideo = true
        val activity = enter()
        val tile = activity.tiles().single()
        val seek = tile.findViewById<SeekBar>(BaseR.id.cover_player_controller_seek_bar)
        // The seek bar's max is the warm-up video's length in seconds, here 60.
        assertEquals(60, seek.max)
        // A user change to 30 seeks the stream of user "1" to 30.
        shadowOf(seek).onSeekBarChangeListener.onProgressChanged(seek, 30, true)
        assertEquals(30, activity.room.player.getCurrentPositionOfRtmpStream("1"))
        // Tapping the play state pauses playback and shows the pause icon.
        tile.findViewById<View>(BaseR.id.cover_player_controller_image_view_play_state).performClick()
        assertTrue(tile.findViewById<View>(BaseR.id.cover_player_controller_pause_iv).isShown)
        val zoom = tile.findViewById<View>(BaseR.id.cover_player_controller_image_view_play_zoom)
        zoom.performClick()
        // The first zoom tap goes full screen, hiding the clear-screen layer and the back
        // controls; the second tap brings them back.
        assertFalse(activity.shown(R.id.clearScreenContainer) || activity.shown(R.id.back_iv) || activity.shown(R.id.back_background_view))
        zoom.performClick()
        assertTrue(activity.shown(R.id.clearScreenContainer) && activity.shown(R.id.back_iv))
        // another stream getting ready leaves the warm-up video's timer on the warm-up video
        activity.room.speakQueueVM.observableOfMediaPublish.push(LPMediaModel(student("2", "小红"), true, true))
        tick(500)
        // After 500 ms the timer still shows the 30 seconds set above, formatted as 00:30; it is
        // not reset by the student's stream.
        assertEquals("00:30", tile.findViewById<TextView>(BaseR.id.cover_player_controller_text_view_curr_time).text)
    }

    @Test
    fun j12SlidesGoIntoThePptContainerInPptMode() {
        RoomSeed.liveShowType = 2
        val activity = enter()
        // With this liveShowType set before entering, the slides fragment goes into pptContainer
        // and the router holds slide view data.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.pptContainer) is LiveShowPPTFragment)
        assertNotNull(activity.liveShowRouterViewModel.pptViewData.value)
    }

    @Test
    fun j13HeaderShowsThePresenterAndTheAudienceCount() {
        useClock()
        RoomSeed.onlineUsers.add(student("2", "小红"))
        val activity = enter()
        val count = activity.findViewById<TextView>(R.id.tvUserCount)
        val presenter = activity.findViewById<TextView>(R.id.tvPresenterName)
        // With one extra student seeded, the count starts at 3; a new user makes it 4.
        assertEquals("3人", count.text)
        val online = activity.room.onlineUserVM
        online.observableOfUserIn.push(LPUserInModel(student("3", "小刚")))
        assertEquals("4人", count.text)
        // The teacher leaving blanks the presenter name and lowers the count to 3; the teacher
        // coming back restores the name.
        online.observableOfUserOut.push(activity.room.teacherUser)
        assertEquals("主播不在直播间", presenter.text)
        assertEquals("3人", count.text)
        online.observableOfUserIn.push(LPUserInModel(activity.room.teacherUser))
        assertEquals("老师", presenter.text)
        // a changed list recounts at most once a second
        online.observableOfOnlineUser.push(emptyList<LPUserModel>())
        // The text is cleared so the checks can see whether the pushed list caused a rewrite: it
        // has not after 999 ms, and it has after 1000 ms, showing 4 again.
        count.text = ""
        tick(999)
        assertEquals("", count.text)
        tick(1)
        assertEquals("4人", count.text)
    }

    @Test
    fun j14UserListOpensFromTheCountAndTheTeacherInvitesAStudent() {
        RoomSeed.userType = LPUserType.Teacher
        RoomSeed.classStarted = true
        RoomSeed.onlineUsers.add(student("2", "小红"))
        val activity = enter()
        activity.findViewById<View>(R.id.tvUserCount).performClick()
        idle()
        val list = activity.dialog("LiveShowUserFragment")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.relayout()
        // Two rows, the teacher and the seeded student; the teacher's own row at 0 offers no
        // invite action.
        assertEquals(2, list.adapter!!.itemCount)
        assertFalse(list.rowText(0, R.id.speak_invite_tv).isShown)
        val invite = list.rowText(1, R.id.speak_invite_tv)
        assertEquals("邀请发言", invite.text)
        // Inviting adds "2" to invitingUserIds and switches the row to its cancel text; a second
        // tap removes the id and switches the text back.
        invite.performClick()
        idle(); list.relayout()
        assertTrue("2" in activity.liveShowRouterViewModel.invitingUserIds)
        assertEquals("取消邀请", list.rowText(1, R.id.speak_invite_tv).text)
        list.rowText(1, R.id.speak_invite_tv).performClick()
        idle(); list.relayout()
        assertTrue(activity.liveShowRouterViewModel.invitingUserIds.isEmpty())
        assertEquals("邀请发言", list.rowText(1, R.id.speak_invite_tv).text)
    }

    @Test
    fun j14ForceSpeakEndSpeakAndLoadMore() {
        RoomSeed.userType = LPUserType.Teacher
        RoomSeed.classStarted = true
        // Set before entering; with this value the row action puts the student on stage directly
        // instead of inviting, and a second tap ends their speaking.
        RoomSeed.partnerConfig.inviteSpeakType = 1
        // Twenty students with ids "2" to "21", which with the teacher gives 21 rows.
        repeat(20) { RoomSeed.onlineUsers.add(student("${it + 2}", "学生$it")) }
        val activity = enter()
        activity.findViewById<View>(R.id.tvUserCount).performClick()
        idle()
        val list = activity.dialog("LiveShowUserFragment")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.relayout()
        assertEquals("上麦", list.rowText(1, R.id.speak_invite_tv).text)
        list.rowText(1, R.id.speak_invite_tv).performClick()
        idle(); list.relayout()
        assertTrue(activity.room.onlineUserVM.isActiveUser(student("2", "")))
        assertEquals("结束发言", list.rowText(1, R.id.speak_invite_tv).text)
        list.rowText(1, R.id.speak_invite_tv).performClick()
        idle()
        assertFalse(activity.room.onlineUserVM.isActiveUser(student("2", "")))
        // scrolling to the end shows a loading row until the next page arrives
        list.relayout()
        // Scrolling far past the end asks for the next page and appends one loading row, 21 + 1.
        list.scrollBy(0, 10_000)
        assertEquals(21 + 1, list.adapter!!.itemCount)
        idle()
        // Once idle, the loading row is gone and the list is back to 21 rows.
        assertEquals(21, list.adapter!!.itemCount)
    }

    @Test
    fun j15AnnouncementShowsInTheHeaderAndOpensInADialog() {
        RoomSeed.announcement = "今晚八点上新"
        val activity = enter()
        val content = activity.findViewById<TextView>(R.id.tvAnnouncementContent)
        assertTrue(activity.shown(R.id.headerAnnouncementContainer))
        // An announcement seeded before entering shows in the header straight away.
        assertEquals("今晚八点上新", content.text.toString())
        content.performClick()
        idle()
        val dialog = activity.dialog("AnnDialog")!!
        assertEquals("今晚八点上新", dialog.requireView().findViewById<TextView>(R.id.tv_announcement_content).text.toString())
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        // Confirming dismisses the dialog, so the tag no longer finds it.
        assertNull(activity.dialog("AnnDialog"))
    }

    @Test
    fun j15ChangedAnnouncementUpdatesAndALinkIsUnderlined() {
        val activity = enter()
        // The header starts hidden here; a changed announcement pushed later shows it again.
        activity.findViewById<View>(R.id.ic_announcement).performClick()
        assertFalse(activity.shown(R.id.headerAnnouncementContainer))
        activity.room.observableOfAnnouncementChange.push(LPResRoomNoticeModel("新品预告", "https://example.com"))
        assertTrue(activity.shown(R.id.headerAnnouncementContainer))
        activity.findViewById<View>(R.id.ivArrow).performClick()
        idle()
        val text = activity.dialog("AnnDialog")!!.requireView().findViewById<TextView>(R.id.tv_announcement_content).text as Spanned
        // The link in the content gets exactly one UnderlineSpan in the dialog.
        assertEquals(1, text.getSpans(0, text.length, UnderlineSpan::class.java).size)
        activity.dialog("AnnDialog")!!.dismissAllowingStateLoss()
        // closeIv hides the header and the icon shows it again, while the announcement is still
        // set.
        activity.findViewById<View>(R.id.closeIv).performClick()
        assertFalse(activity.shown(R.id.headerAnnouncementContainer))
        activity.findViewById<View>(R.id.ic_announcement).performClick()
        assertTrue(activity.shown(R.id.headerAnnouncementContainer))
        // An empty announcement with no link hides the header.
        activity.room.observableOfAnnouncementChange.push(LPResRoomNoticeModel("", null))
        assertFalse(activity.shown(R.id.headerAnnouncementContainer))
    }

    @Test
    fun j16BannerIsLoopPaddedWrapsAroundAndStopsForOneOrNone() {
        useClock()
        val from = LPUserModel("1", "老师", LPUserType.Teacher)
        // Three sticky messages from the teacher fill the banner.
        RoomSeed.stickyMessages.addAll(listOf("A", "B", "C").map { LPMessageModel(from, it) })
        val activity = enter()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val adapter = pager.adapter as ChatBannerAdapter
        // A holder is created and bound for each position through the pager's inner RecyclerView,
        // so the text of every position can be read, including positions not on screen.
        val texts = List(adapter.itemCount) {
            adapter.createViewHolder(pager.getChildAt(0) as RecyclerView, 0).also { h -> adapter.bindViewHolder(h, it) }.binding.contentTv.text.toString()
        }
        // Three messages are padded to five: the last message copied in front and the first copied
        // at the end, so C A B C A, and the pager starts on index 1, the real A.
        assertEquals(listOf("C", "A", "B", "C", "A"), texts)
        assertTrue(pager.isShown)
        assertEquals(1, pager.currentItem)
        tick(3000)
        // Every 3000 ms the banner advances one position.
        assertEquals(2, pager.currentItem)
        // the copies at either end jump to the real item
        tick(6000)
        // From index 2, two more steps reach 3 and then 4, the copy of A, which jumps to the real
        // A at 1.
        assertEquals(1, pager.currentItem)
        pager.setCurrentItem(0, true)
        idle()
        // Going to 0, the copy of C, lands on the real C at 3.
        assertEquals(3, pager.currentItem)

        val sticky = activity.room.chatVM.observableOfStickyInfo
        sticky.push(listOf(LPMessageModel(from, "only")))
        // A single message turns off swiping and autoplay, so the pager stays at 1 after 3000 ms.
        assertFalse(pager.isUserInputEnabled)
        tick(3000)
        assertEquals(1, pager.currentItem)
        sticky.push(emptyList<LPMessageModel>())
        // An empty list hides the banner.
        assertFalse(pager.isShown)
    }

    @Test
    fun j17ClearScreenFromTheSettingsSwitchAndBack() {
        val activity = enter()
        activity.findViewById<View>(R.id.menu_iv).performClick()
        idle()
        activity.dialog("LiveShowSettingDialogFragment")!!.requireView().findViewById<CompoundButton>(R.id.clear_screen_switch).isChecked = true
        idle()
        // Turning the switch on clears the screen and closes the settings dialog.
        assertNull(activity.dialog("LiveShowSettingDialogFragment"))
        val exit = activity.findViewById<View>(R.id.exitClearedTv)
        val layer = activity.findViewById<View>(R.id.dragContainer)
        assertTrue(exit.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // After 300 ms the drag container has slid out by its own width; the exit button slides it
        // back to 0 and hides itself.
        assertEquals(layer.width.toFloat(), layer.translationX)
        exit.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(exit.isShown)
        assertEquals(0f, layer.translationX)
    }

    @Test
    fun j17DragClearsOnlyWhenAllowed() {
        // a student may drag; a short drag springs back
        val activity = enter()
        val layer = activity.findViewById<View>(R.id.clearScreenContainer)
        // 0.2 of the width springs back without clearing; 0.8 of the width clears the screen.
        layer.drag(layer.width * 0.2f)
        assertFalse(activity.shown(R.id.exitClearedTv))
        layer.drag(layer.width * 0.8f)
        assertTrue(activity.shown(R.id.exitClearedTv))

        // a teacher may not
        RoomSeed.reset()
        RoomSeed.userType = LPUserType.Teacher
        RoomSeed.classStarted = true
        val teacher = enter()
        // For a teacher, class start is pushed and the drag still doesn't clear the screen.
        teacher.room.observableOfClassStart.push(1)
        teacher.findViewById<View>(R.id.clearScreenContainer).let { it.drag(it.width * 0.8f) }
        assertFalse(teacher.shown(R.id.exitClearedTv))

        // nor a student before class or once it ends while a warm-up video can play (its start turns dragging on)
        RoomSeed.reset()
        RoomSeed.warmingUpVideo = true
        val warm = enter()
        // A student never sees the start-class button.
        assertFalse(warm.shown(R.id.btnStartClass))
        val warmLayer = warm.findViewById<View>(R.id.clearScreenContainer)
        warmLayer.drag(warmLayer.width * 0.8f)
        assertFalse(warm.shown(R.id.exitClearedTv))
        // Class start turns dragging on for the warm-up room; the exit button restores the screen,
        // and class end turns dragging off again.
        warm.room.observableOfClassStart.push(1)
        warmLayer.drag(warmLayer.width * 0.8f)
        assertTrue(warm.shown(R.id.exitClearedTv))
        warm.findViewById<View>(R.id.exitClearedTv).performClick()
        warm.room.observableOfClassEnd.push(1)
        warmLayer.drag(warmLayer.width * 0.8f)
        assertFalse(warm.shown(R.id.exitClearedTv))
    }
}
