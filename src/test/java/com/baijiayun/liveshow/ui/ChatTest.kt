/*
 * Robolectric tests of the room's chat screen. Incoming messages are pushed straight into the chat
 * view model's receive stream, then the main looper is run with idle and frame. Each test then
 * reads what the list, menus, dialogs and toasts show. Expressions are seeded in RoomSeed before
 * enter() so the room knows them. The local user's rows are labelled 我, while others show their
 * name.
 */
package com.baijiayun.liveshow.ui

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.RoomSeed
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPRewardMessageData
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan
import io.reactivex.processors.PublishProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class ChatTest : RoomTest() {

    /**
     * A student other than the local user. Messages from this user offer the report entry that own
     * messages lack.
     */
    private val other = LPUserModel("2", "小红", LPConstants.LPUserType.Student)

    /**
     * Runs the main looper 100 ms ahead so posted layout and smooth-scroll steps happen. Tests
     * repeat it when a scroll needs longer.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun LiveShowActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Only children currently laid out, so last() is the bottom visible row.
     */
    private fun LiveShowActivity.rows() = list().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun View.text() = findViewById<TextView>(R.id.tv_chat_content).text

    private fun LiveShowActivity.reminder() = findViewById<TextView>(R.id.live_show_new_message_reminder)

    /** A message the server hands on from another user. */
    private fun LiveShowActivity.receive(message: IMessageModel) {
        (room.chatVM.observableOfReceiveMessage as PublishProcessor<IMessageModel>).onNext(message)
        idle()
        frame()
    }

    private fun LiveShowActivity.openSend(): View {
        findViewById<View>(R.id.open_chat_rl).performClick()
        idle()
        // !! fails the test if the send fragment was not added under this tag.
        return supportFragmentManager.findFragmentByTag("LiveShowMessageSendFragment")!!.requireView()
    }

    /** Long-presses a row and returns the menu it pops up. */
    private fun longPress(row: View): ListView {
        val now = SystemClock.uptimeMillis()
        // Only a DOWN is sent, then a second of looper time, so the long-press timeout fires with
        // no UP to cancel it.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The popup menu sits in its own window. The window manager's private list of root views
        // is read by reflection and searched for a ListView.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun find(v: View): ListView? = v as? ListView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Reversed so the newest window, the menu just opened, is searched first.
        return windows.reversed().firstNotNullOf { find(it) }
    }

    private fun ListView.items() = (0 until adapter.count).map { adapter.getItem(it) }

    // The room's messages are listed; scrolled up, a new one raises the reminder, which leads back down
    @Test
    fun j18RoomMessagesShowAndRaiseTheReminder() {
        val activity = enter()
        // Eight rows are enough that scrolling to the top takes the end out of view, which the
        // reminder needs.
        repeat(8) { activity.receive(LPMessageModel(other, "hi$it")) }
        assertEquals("小红 hi7", activity.rows().last().text().toString())
        assertFalse(activity.reminder().isShown)
        activity.list().scrollToPosition(0)
        frame()
        activity.receive(LPMessageModel(other, "new"))
        assertTrue(activity.reminder().isShown)
        // One new message while scrolled up gives a count of one.
        assertEquals("1条新消息", activity.reminder().text)
        activity.reminder().performClick()
        // Three frames let the smooth scroll to the end finish before the last row is read.
        repeat(3) { frame() }
        assertEquals("小红 new", activity.rows().last().text().toString())
        assertFalse(activity.reminder().isShown)
    }

    // The send dialog offers the room's expressions; sending puts the message into the room and the list
    @Test
    fun j19SentMessageIsListed() {
        RoomSeed.expressions.add(LPExpressionModel("微笑", "wx", "smile", "file:///wx.png"))
        val activity = enter()
        val send = activity.openSend()
        val panel = send.findViewById<ViewGroup>(R.id.dialog_message_send_emoji)
        send.findViewById<View>(R.id.chat_ic_emoji).performClick()
        // The first cell of the panel's first page is tapped next; the getChildAt chain follows
        // the panel's view nesting.
        assertTrue(panel.isShown)
        ((panel.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        send.findViewById<EditText>(R.id.etMsgSend).append("你好")
        send.findViewById<View>(R.id.tvSend).performClick()
        idle()
        frame()
        assertNull(activity.supportFragmentManager.findFragmentByTag("LiveShowMessageSendFragment"))
        // The chosen expression goes in as its bracketed key, ahead of the typed text.
        assertEquals("[wx]你好", activity.room.chatVM.getMessage(0).content)
        val row = activity.rows().single().text() as Spanned
        assertEquals("我 [wx]你好", row.toString())
        // The image span covers the key, so toString still shows [wx].
        assertEquals(1, row.getSpans(0, row.length, CenterImageSpan::class.java).size)
    }

    // "report" on another's message and the settings' report entry open the dialog; confirming reports
    @Test
    fun j20ReportFromMessageAndSettings() {
        val activity = enter()
        activity.receive(LPMessageModel(other, "广告"))
        val menu = longPress(activity.rows().single())
        assertEquals(listOf("复制", "举报"), menu.items())
        // Position 1 is the report entry.
        menu.performItemClick(null, 1, 1)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("举报", dialog.findViewById<TextView>(android.R.id.title).text)
        // button1 is the dialog's positive button, here confirming the report.
        dialog.findViewById<View>(android.R.id.button1).performClick()
        idle()
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.menu_iv).performClick()
        idle()
        (activity.supportFragmentManager.findFragmentByTag("LiveShowSettingDialogFragment") as DialogFragment)
            .requireView().findViewById<View>(R.id.report_iv).performClick()
        idle()
        // The settings entry opens a second, separate dialog.
        assertTrue(ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing)
    }

    // empty text can't be sent, 100 characters warn
    @Test
    fun emptyTextCantBeSentAndLongTextWarns() {
        val send = enter().openSend()
        val button = send.findViewById<View>(R.id.tvSend)
        val text = send.findViewById<EditText>(R.id.etMsgSend)
        assertFalse(button.isEnabled)
        text.setText("a")
        assertTrue(button.isEnabled)
        text.setText("")
        assertFalse(button.isEnabled)
        text.setText("a".repeat(100))
        // Exactly 100 characters already triggers the limit toast.
        assertEquals("最多输入100个字", ShadowToast.getTextOfLatestToast())
    }

    // own messages: named "我", always followed to the end without a reminder, only "copy" offered
    @Test
    fun ownMessagesFollowAndOfferCopyOnly() {
        val activity = enter()
        repeat(8) { activity.receive(LPMessageModel(other, "hi$it")) }
        activity.list().scrollToPosition(0)
        frame()
        // Sent through the view model directly, not through the send dialog.
        activity.room.chatVM.sendMessage("我的话")
        idle()
        repeat(3) { frame() }
        assertFalse(activity.reminder().isShown)
        val row = activity.rows().last()
        assertEquals("我 我的话", row.text().toString())
        val menu = longPress(row)
        assertEquals(listOf("复制"), menu.items())
        menu.performItemClick(null, 0, 0)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds the content alone, without the 我 prefix.
        assertEquals("我的话", clipboard.primaryClip!!.getItemAt(0).text)
    }

    // an expression is found by its name, key and English name; an unknown name stays text
    @Test
    fun expressionsByNameKeyAndEnglishName() {
        RoomSeed.expressions.add(LPExpressionModel("微笑", "wx", "smile", "file:///wx.png"))
        val activity = enter()
        // [哭] is not a seeded expression, so it gets no span and stays text.
        activity.receive(LPMessageModel(other, "[微笑][wx][smile][哭]"))
        val text = activity.rows().single().text() as Spanned
        val spans = text.getSpans(0, text.length, CenterImageSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        // Spans are sorted by their place in the text before comparing, so the check does not rest
        // on the order getSpans returns.
        assertEquals(listOf("[微笑]", "[wx]", "[smile]"), spans.sortedBy { text.indexOf(it) })
    }

    // a teacher's bubble, a gift reward with its image, a quote that expands, a picture that opens and saves
    @Test
    fun rewardQuoteAndPictureMessages() {
        val activity = enter()
        val teacher = activity.room.teacherUser
        // The teacher's message quotes another user's message, which fills reference_tv.
        activity.receive(LPMessageModel(teacher, "欢迎").apply { reference = LPMessageModel(other, "问题") })
        activity.receive(LPMessageModel(other, "").apply {
            messageType = LPConstants.MessageType.Reward
            data = LPRewardMessageData("火箭", "10", "file:///rocket.png", "reward-gift", 0)
        })
        activity.receive(LPMessageModel(other, "").apply { messageType = LPConstants.MessageType.Image; url = "file:///p.png" })
        // Rows are destructured in arrival order: quote, reward, picture.
        val (quote, reward, picture) = activity.rows()
        assertEquals(ContextCompat.getColor(activity, R.color.bjy_show_teacher_chat_bubble_color), (quote.background as GradientDrawable).color!!.defaultColor)
        val ref = quote.findViewById<TextView>(R.id.reference_tv)
        assertEquals("问题", ref.text.toString())
        ref.performClick()
        assertEquals(Int.MAX_VALUE, ref.maxLines)
        val gift = reward.text() as Spanned
        // The reward text ends in a space after the gift name, and one image span is present.
        assertEquals("小红 送出了火箭 ", gift.toString())
        assertEquals(1, gift.getSpans(0, gift.length, CenterImageSpan::class.java).size)
        picture.findViewById<View>(R.id.iv_chat_content).performClick()
        idle()
        val chat = activity.supportFragmentManager.findFragmentById(R.id.chatContainer)!!
        val preview = chat.childFragmentManager.findFragmentByTag("ChatPictureViewFragment") as DialogFragment
        (preview.requireView() as ViewGroup).getChildAt(1).performClick()
        idle()
        // Child 1 of the preview's root, tapped above, brings up the save-to-album dialog checked
        // here.
        assertEquals("保存图片到相册", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.title).text)
    }
}
