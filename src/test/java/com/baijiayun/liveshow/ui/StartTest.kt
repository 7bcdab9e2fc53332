/*
 * Covers getting into and out of LiveShowActivity: the SDK entry points and their input checks,
 * the loading steps, the error pages with their retry, the exit and login-conflict callbacks
 * supplied by the host, the marquee, kick-out and starting the class. Entry points are called with
 * a host context from RoomTest, and started() captures the intent they launch; Robolectric then
 * builds the activity from that intent. Listeners and flags set on LiveShowSDKWithUI or LiveSDK
 * are set before entering, and static values changed here are restored in finally blocks so that
 * later tests see the defaults.
 */
package com.baijiayun.liveshow.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.RoomSeed
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel
import com.baijiayun.livecore.models.LPKickOutModel
import com.baijiayun.livecore.models.LPSignEnterRoomModel
import com.baijiayun.liveshow.ui.error.ErrorPadFragment
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class StartTest : RoomTest() {

    /**
     * Calls the entry point with the host context and returns the activity intent it started, or
     * null when the call rejected its input and started nothing.
     */
    private fun started(start: (Context) -> Unit) = host().let { start(it); shadowOf(it).nextStartedActivity }

    /**
     * The cast is nullable, so the result is null when top_full_container holds no fragment.
     */
    private fun LiveShowActivity.errorPage() = supportFragmentManager.findFragmentById(R.id.top_full_container) as ErrorPadFragment?

    private fun ClearScreenLayout.draggable() = onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))

    @Test
    fun enterWithJoinCodeShowsTheRoom() {
        val activity = enter("小明")
        assertEquals("小明", activity.room.currentUser.name)
        // The presenter name is already shown once the room opens.
        assertEquals("老师", activity.findViewById<TextView>(R.id.tvPresenterName).text)
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.chatContainer))
        // turning the device keeps the room: the activity handles the change itself
        controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertSame(activity, controller.get())
    }

    @Test
    fun enterWithSignShowsTheRoom() {
        // Seeded with the same room id and sign as the model, so signing in succeeds.
        RoomSeed.roomId = 42
        RoomSeed.sign = "sig"
        val intent = started { LiveShowSDKWithUI.enterRoom(it, LPSignEnterRoomModel(42, "sig", "小红")) }
        // The activity is built from the intent the entry point produced, so the model travels the
        // way it does in the app.
        controller = Robolectric.buildActivity(LiveShowActivity::class.java, intent).setup()
        idle()
        val activity = controller.get()
        assertEquals(42L, activity.room.roomInfo.roomId)
        assertEquals("小红", activity.room.currentUser.name)
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.chatContainer))
    }

    @Test
    fun enterRoomRejectsBadModelsAndShortGiftTimeouts() {
        // An empty name, an empty join code, a room id of 0 and an empty sign are each rejected,
        // so no activity is started.
        assertNull(started { LiveShowSDKWithUI.enterRoom(it, LPJoinCodeEnterRoomModel("123456", "")) })
        assertNull(started { LiveShowSDKWithUI.enterRoom(it, LPJoinCodeEnterRoomModel("", "小明")) })
        assertNull(started { LiveShowSDKWithUI.enterRoom(it, LPSignEnterRoomModel(0, "sig", "小明")) })
        assertNull(started { LiveShowSDKWithUI.enterRoom(it, LPSignEnterRoomModel(42, "", "小明")) })
        // giftSendTimeOut is static and shared by every test, so it is restored in finally.
        val before = LiveShowActivity.giftSendTimeOut
        try {
            // A value of 9 is ignored and the old timeout is kept; 10 is accepted.
            LiveShowSDKWithUI.setGiftSendTimeOut(9)
            assertEquals(before, LiveShowActivity.giftSendTimeOut)
            LiveShowSDKWithUI.setGiftSendTimeOut(10)
            assertEquals(10L, LiveShowActivity.giftSendTimeOut)
        } finally {
            LiveShowActivity.giftSendTimeOut = before
        }
    }

    @Test
    fun backAsksTheHostWhoseExitClosesAndCancelStays() {
        val plain = enter()
        plain.findViewById<View>(R.id.back_iv).performClick()
        // With no exit listener set, back finishes the activity at once.
        assertTrue(plain.isFinishing)

        val asked = mutableListOf<LiveShowSDKWithUI.LPRoomExitCallback>()
        LiveShowSDKWithUI.setRoomExitListener { _, callback -> asked.add(callback) }
        val activity = enter()
        activity.findViewById<View>(R.id.back_iv).performClick()
        // Both the back icon and the system back ask the host; cancel keeps the room open, and
        // exit on the second callback finishes it.
        asked[0].cancel()
        assertFalse(activity.isFinishing)
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals(2, asked.size)
        asked[1].exit()
        assertTrue(activity.isFinishing)
        // Destroying the activity also quits the room.
        controller.destroy()
        assertTrue(activity.room.isQuit)
    }

    @Test
    fun loginConflictGoesToTheHostsListener() {
        var told: Pair<LPConstants.LPEndType, LiveShowSDKWithUI.LPRoomExitCallback>? = null
        LiveShowSDKWithUI.setEnterRoomConflictListener { _, endType, callback -> told = endType to callback }
        val activity = enter()
        activity.room.observableOfLoginConflict.push(LPConstants.LPEndType.iOS)
        assertEquals(LPConstants.LPEndType.iOS, told!!.first)
        // The host is given the other end's type and a callback that finishes the activity when
        // exit is called.
        assertTrue(told!!.second is FinishRoomExitCallback)
        told!!.second.exit()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun defaultConflictDialogNamesTheOtherEndAndLeaves() {
        val activity = enter()
        activity.room.observableOfLoginConflict.push(LPConstants.LPEndType.PC_Client)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // With no listener set, an alert names the other end and its positive button leaves the
        // room.
        assertEquals("您的账号已在PC客户端登录", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun marqueeShowsOverTheVideo() {
        // Set before entering so the marquee is placed over the video when the room opens; it
        // becomes the container's last child.
        LiveShowSDKWithUI.setLiveRoomMarqueeTape("防录屏 10001", 2)
        val activity = enter()
        val video = activity.findViewById<ViewGroup>(R.id.mainVideoContainer)
        val marquee = video.getChildAt(video.childCount - 1) as TextView
        assertEquals("防录屏 10001", marquee.text)
        assertTrue(marquee.isShown)
    }

    @Test
    fun loadingFollowsTheLaunchStepsUntilTheRoomOpens() {
        val intent = started { LiveShowSDKWithUI.enterRoom(it, LPJoinCodeEnterRoomModel("123456", "小明")) }
        controller = Robolectric.buildActivity(LiveShowActivity::class.java, intent)
        var bar: ProgressBar? = null
        // Registered before setup so the loading fragment's progress bar is captured when its view
        // is created, even though the fragment is gone once the room opens.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f is LoadingPadFragment) bar = v.findViewById(R.id.fragment_loading_pb)
            }
        }, false)
        controller.setup()
        // One second lets every launch step run, leaving the bar at 100, full_container empty and
        // the video fragment in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(100, bar!!.progress)
        val activity = controller.get()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.full_container))
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.mainVideoContainer))
        // leaving during loading: the room quits and no later launch step reaches the gone page
        val left = Robolectric.buildActivity(LiveShowActivity::class.java, intent).create().start()
        left.get().findViewById<View>(R.id.fragment_loading_back).performClick()
        left.destroy()
        // After destroy, idle() runs any steps still pending, and they must not reach the page
        // that is gone.
        idle()
        assertTrue(left.get().room.isQuit)
    }

    @Test
    fun launchErrorShowsTheErrorPageWhoseRetryEntersAgain() {
        // The seeded code differs from the one entered, so launching fails with the room-not-found
        // reason.
        RoomSeed.joinCode = "654321"
        LiveSDK.SHOW_LIVE_SHOW_TECH_SUPPORT = false
        val activity = try {
            enter(code = "123456").also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        } finally {
            // Both flags are restored in finally, since the activity keeps its own copy in
            // showTechSupport.
            LiveSDK.SHOW_LIVE_SHOW_TECH_SUPPORT = true
            LiveShowActivity.showTechSupport = true
        }
        val loading = activity.supportFragmentManager.findFragmentById(R.id.full_container)!!.requireView()
        // The bar stays where launching stopped, at 33, and with tech support off the support text
        // and the logo are invisible.
        assertEquals(33, loading.findViewById<ProgressBar>(R.id.fragment_loading_pb).progress)
        assertEquals(View.INVISIBLE, loading.findViewById<View>(R.id.tv_fragment_loading_tech_support).visibility)
        val page = activity.errorPage()!!.requireView()
        assertEquals("房间不存在", page.findViewById<TextView>(R.id.fragment_error_reason).text)
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.tv_logo).visibility)
        page.findViewById<View>(R.id.fragment_error_retry).performClick()
        // Retry relaunches with the same join code in the "code" extra and finishes the current
        // activity.
        val again = shadowOf(activity).nextStartedActivity
        assertEquals("123456", (again.getSerializableExtra("code") as LPJoinCodeEnterRoomModel).joinCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun accountInTheRoomElsewhereAsksAndEntersWithoutTheCheck() {
        RoomSeed.inRoomElsewhere = true
        val activity = enter()
        val page = activity.errorPage()!!.requireView()
        assertEquals("当前账号已在其他设备进入直播间，是否继续进入？", page.findViewById<TextView>(R.id.fragment_error_reason).text)
        page.findViewById<View>(R.id.fragment_error_retry).performClick()
        // The relaunched activity enters without showing the error page again.
        controller = Robolectric.buildActivity(LiveShowActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        idle()
        assertNull(controller.get().errorPage())
        assertEquals("观众", controller.get().room.currentUser.name)
    }

    @Test
    fun kickOutShowsAClosingErrorPageThatDismissRemoves() {
        val activity = enter()
        activity.room.onlineUserVM.observableOfKickOut.push(LPKickOutModel("管理员将你移出"))
        val page = activity.errorPage()!!.requireView()
        assertEquals("你已被移出直播间", page.findViewById<TextView>(R.id.fragment_error_title).text)
        assertEquals("管理员将你移出", page.findViewById<TextView>(R.id.fragment_error_reason).text)
        // On the kick-out page, retry only finishes the activity and starts nothing.
        page.findViewById<View>(R.id.fragment_error_retry).performClick()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Posting actionDismissError removes the error page.
        activity.liveShowRouterViewModel.actionDismissError.value = Unit
        idle()
        assertNull(activity.errorPage())
    }

    @Test
    fun teacherOrAssistantStartsTheClass() {
        RoomSeed.userType = LPConstants.LPUserType.Teacher
        val activity = enter()
        val start = activity.findViewById<View>(R.id.btnStartClass)
        assertTrue(start.isShown)
        start.performClick()
        idle()
        assertTrue(activity.room.isClassStarted)
        assertFalse(start.isShown)
        // Once the class has started, the clear-screen layer refuses a touch down, so a teacher
        // can't drag it.
        assertFalse(activity.findViewById<ClearScreenLayout>(R.id.clearScreenContainer).draggable())
        // RoomSeed isn't reset, so the assistant's room differs only in its user type.
        RoomSeed.userType = LPConstants.LPUserType.Assistant
        val assistant = enter()
        assistant.findViewById<View>(R.id.btnStartClass).performClick()
        idle()
        assertTrue(assistant.room.isClassStarted)
    }
}
