/*
 * Robolectric tests for the live-show room's toolbox: the settings sheet, sharing, red packets,
 * lotteries, command lotteries and live cards. Each test first writes its room setup into RoomSeed
 * (user type, class state, partner config), then calls enter() to open a LiveShowActivity. It then
 * drives the activity through clicks on real views and runs idle() after each action whose effect
 * is checked later. Room events are injected by pushing models into the room's observables, and
 * results are read back from the recorder, player, view models, toasts, dialogs and fragments. The
 * share listener is set through a static call and is cleared after every test.
 */
package com.baijiayun.liveshow.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.widgets.dialog.CommonDialog
import com.baijiayun.livecore.RoomSeed
import com.baijiayun.livecore.models.LPCommandLotteryModel
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.livecore.models.LPRedPacketModel
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.liveshow.ui.toolbox.LiveShowLotteryFragment
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.listeners.share.LPShareListener
import com.baijiayun.liveuibase.listeners.share.LPShareModel
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.concurrent.thread

class ToolboxTest : RoomTest() {

    /**
     * Runs after every test, so a share listener set during one test is not left in place for the
     * next.
     */
    @After
    fun dropShareListener() = LiveRoomBaseActivity.setShareListener(null)

    /**
     * Opens the settings sheet from the menu button and returns its content view. The sheet is a
     * DialogFragment found by its tag once idle() has run. The non-null cast and requireView()
     * make the test fail here if the sheet did not open.
     */
    private fun LiveShowActivity.settings(): View {
        findViewById<View>(R.id.menu_iv).performClick()
        idle()
        val dialog = supportFragmentManager.findFragmentByTag("LiveShowSettingDialogFragment") as DialogFragment
        return dialog.requireView()
    }

    /**
     * Gives null when no fragment has this tag, which lets tests assert that a dialog is gone. A
     * fragment with this tag that is not a DialogFragment still fails the cast.
     */
    private fun LiveShowActivity.dialogOf(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun Dialog.click(id: Int) {
        // Clicks the view with this id inside the dialog, then runs idle(), so whatever the click
        // starts has happened before the caller asserts.
        findViewById<View>(id).performClick()
        idle()
    }

    // After the teacher starts class, settings act on the recorder (definition, camera side) and the effects switch
    @Test
    fun settingsActOnRecorderAndRouter() {
        RoomSeed.userType = LPConstants.LPUserType.Teacher
        // Camera and microphone are granted before entering, so their permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = enter("主播")
        activity.findViewById<View>(R.id.btnStartClass).performClick()
        idle()
        val view = activity.settings()
        // Index 3 is the fourth definition option. After class has started it must be enabled, and
        // a click on it must set the recorder to _720.
        val definition = view.findViewById<ViewGroup>(R.id.definition_container).getChildAt(3)
        assertTrue(definition.isEnabled)
        definition.performClick()
        assertEquals(LPConstants.LPResolutionType._720, activity.room.recorder.videoDefinition)
        view.findViewById<View>(R.id.back_camera_button).performClick()
        // After the back-camera button, cameraOrientation is expected to be false.
        assertFalse(activity.room.recorder.cameraOrientation)
        view.findViewById<Switch>(R.id.effect_switch).performClick()
        // The effects switch writes to the router view model, not to the recorder, and the
        // clear-screen switch stays hidden for a teacher.
        assertFalse(activity.liveShowRouterViewModel.showSpecialEffects)
        assertEquals(View.GONE, view.findViewById<View>(R.id.clear_screen_switch).visibility)
    }

    // Rule: CDN lines only for mixed streams with > 1 CDN; a line switches the player
    @Test
    fun settingsViewerSwitchesCdn() {
        // Both parts of the CDN rule are met here: the mixed stream is on, and there are two CDNs,
        // which is more than one.
        RoomSeed.mixMode = true
        RoomSeed.cdnCount = 2
        val activity = enter()
        val view = activity.settings()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.switch_cdn_container).visibility)
        // Child 1 of the line container ends as cdnIndexOfMixStream 1, so a line's position in the
        // container is the CDN index the player gets.
        view.findViewById<ViewGroup>(R.id.switch_cdn_container).getChildAt(1).performClick()
        assertEquals(1, activity.room.player.cdnIndexOfMixStream)
    }

    // Rule: the assistant's mic switch refuses when the speakers are full
    @Test
    fun settingsMicChecksSpeakerLimit() {
        RoomSeed.userType = LPConstants.LPUserType.Assistant
        RoomSeed.classStarted = true
        // With zero allowed speakers, any request to turn the mic on exceeds the limit.
        RoomSeed.partnerConfig.liveMaxSpeakers = 0
        val activity = enter("助教")
        val mic = activity.settings().findViewById<Switch>(R.id.mic_switch)
        mic.isPressed = true
        mic.performClick()
        idle()
        // The switch must turn back to unchecked and audio must stay off, with the speaker-full
        // toast shown.
        assertFalse(mic.isChecked)
        assertFalse(activity.liveShowRouterViewModel.isAudioOn)
        assertEquals(activity.getString(R.string.live_speaker_is_full_tip), ShadowToast.getTextOfLatestToast())
    }

    // Rule: the red packet entry shows only for a teacher whose partner enables it
    @Test
    fun redPacketEntryOnlyForEnabledTeacher() {
        // Builds one case. It resets RoomSeed so the previous case's seed does not carry over,
        // sets the user type and the partner flag, enters a new activity and returns the red
        // packet icon's visibility.
        fun entry(type: LPConstants.LPUserType, enabled: Int): Int {
            RoomSeed.reset()
            RoomSeed.userType = type
            RoomSeed.partnerConfig.enableRedPacket = enabled
            return enter().settings().findViewById<View>(R.id.red_packet_iv).visibility
        }
        // Only a teacher with the flag at 1 sees the icon. A flag of 0, or a student, hides it.
        assertEquals(View.VISIBLE, entry(LPConstants.LPUserType.Teacher, 1))
        assertEquals(View.GONE, entry(LPConstants.LPUserType.Teacher, 0))
        assertEquals(View.GONE, entry(LPConstants.LPUserType.Student, 1))
    }

    // Settings → share sheet with the host's channels; a tap calls the host's listener
    @Test
    fun shareCallsHostListener() {
        // Records each shareType that the host listener receives.
        val clicked = mutableListOf<Int>()
        LiveShowSDKWithUI.setOnShareClickListener(object : LPShareListener {
            override fun setShareList() = listOf(LPShareModel(1, "微信", R.drawable.bjy_show_ic_scale_to_full),
                LPShareModel(2, "朋友圈", R.drawable.bjy_show_ic_scale_to_full))
            override fun onShareClicked(context: Context, shareType: Int) { clicked.add(shareType) }
        })
        val activity = enter()
        activity.settings().findViewById<View>(R.id.share_social_iv).performClick()
        idle()
        val list = activity.dialogOf("ShareDialogFragment")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView binds view holders only during layout, so the list is measured and laid out
        // by hand. Without this step, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 600)
        assertEquals(2, list.adapter!!.itemCount)
        // Tapping position 1 must deliver shareType 2, exactly once, so positions follow the order
        // of the listener's list.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(2), clicked)
    }

    // The teacher's red packet form sends the packet to the room and closes
    @Test
    fun teacherPublishesRedPacket() {
        RoomSeed.userType = LPConstants.LPUserType.Teacher
        val activity = enter("主播")
        // The test observer subscribes before the form is sent, so the published packet is
        // captured.
        val sent = activity.room.observableOfRedPacket.test()
        activity.settings().findViewById<View>(R.id.red_packet_iv).performClick()
        idle()
        val layer = activity.findViewById<ViewGroup>(R.id.live_show_toolbox_window_layer)
        // The form is taken as the layer's last child, which is the view added most recently.
        val form = layer.getChildAt(layer.childCount - 1) as ViewGroup
        (form.getChildAt(0) as EditText).setText("10")
        (form.getChildAt(1) as EditText).setText("5")
        // Fields 0 and 1 have been given 10 and 5. The form's last child is the button that sends.
        form.getChildAt(form.childCount - 1).performClick()
        idle()
        sent.assertValueCount(1)
        // The 10 typed into the first field arrives as 1000, a factor of 100. This matches 500
        // being shown as 5.00 in viewerGrabsRedPacket.
        assertEquals(1000, sent.values()[0].amount)
        // Sending removes the form from the layer, and the latest dialog must not be a
        // CommonDialog.
        assertNull(form.parent)
        assertFalse(ShadowDialog.getLatestDialog() is CommonDialog)
    }

    // A room red packet asks the viewer to grab it; the room answers with the share, once
    @Test
    fun viewerGrabsRedPacket() {
        val activity = enter()
        // The same model is pushed twice, so the second grab is for a packet that was already
        // taken.
        val packet = LPRedPacketModel("p1", 500, 1)
        activity.room.observableOfRedPacket.push(packet)
        // android.R.id.button1 is the positive button of an AlertDialog-based dialog.
        ShadowDialog.getLatestDialog().click(android.R.id.button1)
        // Dividing 500 by 100 gives the 5.00 in the toast.
        assertEquals("抢到5.00元", ShadowToast.getTextOfLatestToast())
        activity.room.observableOfRedPacket.push(packet)
        ShadowDialog.getLatestDialog().click(android.R.id.button1)
        // The second grab of the same packet gets the other toast, so each packet is answered with
        // a share only once.
        assertEquals("红包已抢完", ShadowToast.getTextOfLatestToast())
    }

    // A lottery plays the animation, then shows the result page and drops the animation
    @Test
    fun lotteryAnimationThenResult() {
        val activity = enter()
        // The result carries one winner, and the prize name is the text the result page must show.
        activity.room.toolBoxVM.observableOfLottery.push(LPLotteryResultModel("耳机", true).apply { winners.add("观众") })
        // the stand-in's animation ends within idle(): its listener has already shown the result
        assertFalse(activity.lotteryAnimFragment!!.isAdded)
        val result = activity.supportFragmentManager.findFragmentById(R.id.top_full_container) as LiveShowLotteryFragment
        // findViewByText searches the whole result view because no view id is used for the prize
        // text.
        assertTrue(result.requireView().findViewByText("耳机"))
    }

    // Rule: lotteries reach students only
    @Test
    fun lotteriesOnlyForStudents() {
        RoomSeed.userType = LPConstants.LPUserType.Assistant
        val activity = enter("助教")
        // An assistant receives both a result and a command start, and nothing reacts: no
        // animation fragment is created, no result page appears and the bubble stays hidden.
        activity.room.toolBoxVM.observableOfLottery.push(LPLotteryResultModel("耳机", true))
        activity.room.toolBoxVM.observableOfCommandLotteryStart.push(LPCommandLotteryModel("666"))
        assertNull(activity.lotteryAnimFragment)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.top_full_container) as? LiveShowLotteryFragment)
        assertFalse(activity.findViewById<View>(R.id.lottery_container).isShown)
    }

    // The command lottery bubble; sending the command in chat joins and closes it
    @Test
    fun commandLotteryJoinsBySendingCommand() {
        val activity = enter()
        activity.room.toolBoxVM.observableOfCommandLotteryStart.push(LPCommandLotteryModel("666"))
        val bubble = activity.findViewById<TextView>(R.id.lottery_container)
        assertTrue(bubble.isShown)
        assertTrue(bubble.text.contains("666"))
        // A message that differs from the command does not join the lottery, so
        // commandLotteryNumber stays null.
        activity.room.chatVM.sendMessage("777")
        idle()
        assertNull(activity.room.toolBoxVM.commandLotteryNumber)
        // Sending exactly the command joins with the current user's number and hides the bubble.
        activity.room.chatVM.sendMessage("666")
        idle()
        assertEquals(activity.room.currentUser.number, activity.room.toolBoxVM.commandLotteryNumber)
        assertFalse(bubble.isShown)
    }

    // A room card opens the preview; type "0" saves the picture, another type opens the link page
    @Test
    fun liveCardSavesPictureOrOpensLink() {
        val activity = enter()
        // An 8x8 PNG in the cache dir gives the picture card a real file to save.
        val png = File(activity.cacheDir, "card.png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Type "0" with a picture URI and no link makes a picture card, and its button reads as
        // save.
        activity.room.observableOfLiveCard.push(LPLiveCardModel("卡片", "说明", Uri.fromFile(png).toString(), "0", null))
        var card = activity.dialogOf("LiveShowCardPicturePreviewDialog")!!.requireView()
        val action = card.findViewById<TextView>(R.id.card_action_tv)
        assertEquals(activity.getString(R.string.bjy_show_card_save_picture), action.text)
        // the io scheduler holds the save; it then runs off the main thread and is joined
        val saves = mutableListOf<Runnable>()
        // The io scheduler is replaced by one whose executor only queues tasks, so the save does
        // not run until the test runs it itself.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { saves.add(it) } }
        action.performClick()
        // single() also checks that exactly one task was queued. The task runs on a new thread,
        // which is joined before idle() lets the result reach the main thread.
        thread { saves.single().run() }.join()
        idle()
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        activity.dialogOf("LiveShowCardPicturePreviewDialog")!!.dismiss()
        idle()
        // a link card, then a picture card over it: the link page is for the card whose button was tapped
        activity.room.observableOfLiveCard.push(LPLiveCardModel("链接A", "说明", "", "1", "https://example.com/"))
        // The link card's view is kept before a picture card is pushed over it and dismissed. The
        // kept button is tapped afterwards.
        card = activity.dialogOf("LiveShowCardPicturePreviewDialog")!!.requireView()
        activity.room.observableOfLiveCard.push(LPLiveCardModel("图片B", "说明", "", "0", null))
        activity.dialogOf("LiveShowCardPicturePreviewDialog")!!.dismiss()
        idle()
        card.findViewById<TextView>(R.id.card_action_tv).apply {
            // The earlier link card's button still reads as open-link after the later picture
            // card.
            assertEquals(activity.getString(R.string.bjy_show_card_open_url), text)
            performClick()
        }
        idle()
        // The tap closes the preview and opens the web page dialog showing the tapped card's name,
        // not the later picture card's name.
        assertNull(activity.dialogOf("LiveShowCardPicturePreviewDialog"))
        val page = activity.dialogOf("LiveShowCardWebViewPreviewDialog")!!.requireView()
        assertEquals("链接A", page.findViewById<TextView>(R.id.card_name_tv).text)
    }

    /**
     * Depth-first search that is true when any TextView in the tree contains the text. Views that
     * are neither a TextView nor a ViewGroup never match.
     */
    private fun View.findViewByText(part: String): Boolean = when (this) {
        is TextView -> text.contains(part)
        is ViewGroup -> (0 until childCount).any { getChildAt(it).findViewByText(part) }
        else -> false
    }
}
