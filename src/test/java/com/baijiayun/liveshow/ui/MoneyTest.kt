/*
 * Robolectric tests of likes, gifts, cash tips, phone binding, recharge and the gift effects
 * queue. Each test seeds RoomSeed before enter() to shape what the room offers. It then drives the
 * gift panel and dialogs and checks RoomSeed, the chat view model's last message, toasts and
 * dialog state. cell lays the panel's list out at a fixed size so view holders exist. added and
 * startedGifts record what happens from the moment they are called. useClock and tick drive timed
 * parts such as hearts and countdowns.
 */
package com.baijiayun.liveshow.ui

import android.content.Intent
import android.os.SystemClock
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.RoomSeed
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPRewardMessageData
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.liveshow.ui.toolbox.like.TCHeartView
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.CustomCashDialog
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.PhoneBindDialog
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RechargeDialogFragment
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RewardNavigationDialogFragment
import com.baijiayun.liveshow.ui.wxapi.WePayAPI
import com.opensource.svgaplayer.SVGAImageView
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MoneyTest : RoomTest() {

    /**
     * Reset after every test, because the free-gift test raises the timeout to 60 000 and the
     * setting outlives a single test.
     */
    @After
    fun restoreTimeOut() = LiveShowSDKWithUI.setGiftSendTimeOut(1000)

    /**
     * Price is set after construction; effects defaults to 0, and the queue tests pass 1.
     */
    private fun gift(name: String, price: Float, effects: Int = 0) =
        LPLiveRewardConfigModel(name, "http://img/$name.png", effects).apply { this.price = price }

    private fun LiveShowActivity.panel() =
        supportFragmentManager.findFragmentByTag("RewardNavigationDialogFragment") as RewardNavigationDialogFragment?

    private fun LiveShowActivity.openPanel(): RewardNavigationDialogFragment {
        findViewById<View>(R.id.gift_menu_iv).performClick()
        idle()
        return panel()!!
    }

    /** Cell [i] of the open panel's current tab, after a layout pass. */
    private fun LiveShowActivity.cell(i: Int): View {
        // The resumed child fragment is the tab on screen; its list is either the gift grid or the
        // cash list.
        val page = panel()!!.childFragmentManager.fragments.first { it.isResumed }.requireView()
        val rv = page.findViewById<RecyclerView>(R.id.recyclerView) ?: page.findViewById(R.id.cash_recyclerView)
        // A fixed 1080 × 800 measure and layout makes the list create view holders without a
        // window. findViewHolderForAdapterPosition sees only laid-out positions.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 800)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun LiveShowActivity.bind(balanceCents: Int) {
        RoomSeed.token = "tk"
        // Balance is in cents: 1000 shows as 10.00. With token and phone also set, the user counts
        // as bound.
        RoomSeed.balance = balanceCents
        liveShowRouterViewModel.token = "tk"
        liveShowRouterViewModel.userPhoneNumber = "13800138000"
    }

    private fun LiveShowActivity.lastMessage() = room.chatVM.run { getMessage(messageCount - 1) }

    private fun type(et: EditText, text: String): String {
        // Appends one character at a time so the input's filters judge each keystroke the way
        // typing would.
        text.forEach { et.text.append(it) }
        return et.text.toString()
    }

    private fun LiveShowActivity.effects() = room.liveShowVM.observableOfSpecialEffectsDisplay as PublishSubject<LPLiveRewardConfigModel>

    /** Views added to [group] from now on. */
    private fun added(group: ViewGroup): List<View> = mutableListOf<View>().also { list ->
        group.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            // Replaces any hierarchy listener the group had. Removals are ignored, so the list
            // keeps views that were added and later removed.
            override fun onChildViewAdded(parent: View, child: View) { list.add(child) }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
    }

    @Test
    fun likeRaisesTheCountAndFloatsHearts() {
        RoomSeed.likeCount = 5
        useClock()
        val activity = enter()
        val count = activity.findViewById<TextView>(R.id.like_count_tv)
        assertEquals("5", count.text)
        val hearts = added(activity.findViewById(R.id.heartLayout))
        activity.findViewById<View>(R.id.like_menu_iv).performClick()
        activity.findViewById<View>(R.id.like_menu_iv).performClick()
        idle()
        // Seeded 5 plus two taps gives 7.
        assertEquals("7", count.text)
        tick(1000) // one heart per 200 ms, then the ticker stops
        // Two hearts for two taps even after 1000 ms; the ticker then ends and its disposable is
        // cleared.
        assertEquals(2, hearts.count { it is TCHeartView })
        assertNull(activity.disposableOfLikeHeart)
    }

    @Test
    fun freeGiftGoesOutOnceWithinTheSendTimeOut() {
        RoomSeed.gifts = arrayListOf(gift("花", 0f))
        var heard: LPLiveRewardConfigModel? = null
        LiveShowSDKWithUI.setOnNewGiftClickListener { _, _, _, g, _ -> heard = g }
        // 60 s so that the second send below falls inside the window.
        LiveShowSDKWithUI.setGiftSendTimeOut(60_000)
        val activity = enter()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.gift_menu_iv).visibility)
        activity.openPanel()
        activity.cell(0).performClick()
        // The listener hears the pick on the cell tap, before any send.
        assertEquals("花", heard?.name)
        activity.cell(0).findViewById<View>(R.id.tv_gift_send).performClick()
        idle()
        assertEquals("花", activity.lastMessage().data.giftName)
        // A successful send closes the panel.
        assertNull(activity.panel())
        val sent = activity.room.chatVM.messageCount
        activity.openPanel()
        activity.cell(0).performClick()
        activity.cell(0).findViewById<View>(R.id.tv_gift_send).performClick()
        idle()
        assertEquals("请勿频繁打赏", ShadowToast.getTextOfLatestToast())
        // The refused send adds no chat message.
        assertEquals(sent, activity.room.chatVM.messageCount)
    }

    @Test
    fun giftGridPagesEightGiftsAndRetriesAfterAConfigChange() {
        RoomSeed.gifts = (1..9).map { gift("g$it", 0f) }
        val activity = enter()
        activity.openPanel()
        activity.cell(0)
        val page = activity.panel()!!.childFragmentManager.fragments.single().requireView()
        val rv = page.findViewById<RecyclerView>(R.id.recyclerView)
        // Nine gifts at eight per page make two pages, so two indicator dots.
        assertEquals(2, page.findViewById<ViewGroup>(R.id.recyclerViewIndicator).childCount)
        // Position 8 is on the second page and not laid out yet.
        assertNull(rv.findViewHolderForAdapterPosition(8))
        rv.fling(5000, 0)
        idle()
        // After the fling the ninth gift is the first cell at the list's left edge.
        assertEquals(0, rv.findViewHolderForAdapterPosition(8)!!.itemView.left)
        // the server dropped the gift meanwhile: the user is asked to retry with the new list
        RoomSeed.gifts = RoomSeed.gifts.take(8)
        rv.findViewHolderForAdapterPosition(8)!!.itemView.run { performClick(); findViewById<View>(R.id.tv_gift_send).performClick() }
        idle()
        assertEquals("配置更新，请重试打赏", ShadowToast.getTextOfLatestToast())
        assertNull(activity.panel())
        // The router's gift list is refreshed to the server's eight.
        assertEquals(8, activity.liveShowRouterViewModel.giftModels.size)
        // with no reward left the entry goes away
        RoomSeed.giftOpen = false
        // Re-reads the reward config, now with gifts turned off.
        activity.room.liveShowVM.triggerUpdateRewardConfig()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.gift_menu_iv).visibility)
    }

    @Test
    fun cashTipIsPaidFromTheBalance() {
        RoomSeed.cashConfigs = arrayListOf("1", "5")
        var heard: String? = null
        LiveShowSDKWithUI.setOnCashClickListener { _, _, _, key, _ -> heard = key }
        val activity = enter()
        activity.bind(1000)
        // bind(1000) shows as 10.00.
        assertEquals("余额：10.00", activity.openPanel().requireView().findViewById<TextView>(R.id.tv_balance).text)
        activity.cell(1).performClick()
        // Cell 1 holds the second preset, 5.
        assertEquals("5", heard)
        activity.cell(1).findViewById<View>(R.id.tvCashSend).performClick()
        idle()
        // 1000 − 500 cents leaves 500.
        assertEquals(500, RoomSeed.balance)
        assertEquals("reward-cash", activity.lastMessage().data.type)
        // The tip message carries the amount with two decimals.
        assertEquals("5.00", activity.lastMessage().data.price)
    }

    @Test
    fun cashAmountsKeepTheMoneyFormatAndTheMinimum() {
        RoomSeed.cashConfigs = arrayListOf("1")
        RoomSeed.cashMinMoney = 2f
        val activity = enter()
        activity.bind(1000)
        activity.openPanel()
        activity.cell(0).performClick()
        activity.cell(0).findViewById<View>(R.id.tvCashSend).performClick()
        // The only preset, 1, is below the 2.0 minimum, so the send is refused.
        assertEquals("自定义金额低于最低额度¥2.0", ShadowToast.getTextOfLatestToast())
        // The cell after the presets opens the custom-amount dialog.
        activity.cell(1).performClick()
        val dialog = ShadowDialog.getLatestDialog() as CustomCashDialog
        val input = dialog.findViewById<EditText>(R.id.input_cash_iv)
        // A fourth integer digit is refused: typing 1234 keeps 123.
        assertEquals("123", type(input, "1234"))
        input.setText("")
        // A leading point gains a 0 and decimals stop at two, so .234 becomes 0.23.
        assertEquals("0.23", type(input, ".234"))
        input.setText("")
        // A second leading zero is refused, so 00.5 becomes 0.5.
        assertEquals("0.5", type(input, "00.5"))
        input.setText("")
        type(input, "1.5")
        dialog.findViewById<View>(R.id.confirm_bt).performClick()
        assertEquals("输入金额最低为2.0元", ShadowToast.getTextOfLatestToast())
        // Below the minimum the dialog stays open for another try.
        assertTrue(dialog.isShowing)
        input.setText("")
        type(input, "2.5")
        dialog.findViewById<View>(R.id.confirm_bt).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // 2.5 is taken from 10.00: 1000 − 250 = 750 cents.
        assertEquals(750, RoomSeed.balance)
    }

    @Test
    fun paidGiftAsksForAPhoneAndBindsOnlyTheRightCode() {
        RoomSeed.gifts = arrayListOf(gift("火箭", 1f))
        RoomSeed.phone = "13800138000"
        RoomSeed.phoneCode = "1234"
        useClock()
        val activity = enter()
        activity.openPanel()
        activity.cell(0).performClick()
        activity.cell(0).findViewById<View>(R.id.tv_gift_send).performClick()
        idle()
        assertNull(activity.panel())
        val dialog = ShadowDialog.getLatestDialog() as PhoneBindDialog
        val confirm = dialog.findViewById<TextView>(R.id.tv_confirm)
        // Confirm starts disabled before anything is entered.
        assertFalse(confirm.isEnabled)
        dialog.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        dialog.findViewById<View>(R.id.tv_get_verify_code).performClick()
        val code = dialog.findViewById<TextView>(R.id.tv_get_verify_code)
        idle()
        // tick(0) runs the countdown's first tick so the label changes.
        tick(0) // the countdown's first tick
        assertFalse(code.isClickable)
        // The code button stays locked for the 60 s countdown.
        assertEquals("60s后重新获取", code.text)
        dialog.findViewById<EditText>(R.id.et_verify_code).setText("0000")
        confirm.performClick()
        idle()
        assertEquals("绑定失败，请重试", ShadowToast.getTextOfLatestToast())
        // A wrong code binds nothing, and the token stays empty.
        assertEquals("", activity.liveShowRouterViewModel.token)
        dialog.findViewById<EditText>(R.id.et_verify_code).setText("1234")
        confirm.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("13800138000", activity.liveShowRouterViewModel.userPhoneNumber)
        // A right code closes the dialog and returns to the open panel.
        assertNotNull(activity.panel())
        // back in the panel the gift is still picked, and tapping it again keeps it so; with nothing
        // paid in, the send asks to top up
        activity.cell(0).performClick()
        activity.cell(0).findViewById<View>(R.id.tv_gift_send).performClick()
        idle()
        assertEquals("充值提示", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.title).text)
    }

    @Test
    fun rechargeMakesAnOrderForWeChatAndAPaidOrderRefreshesTheBalance() {
        RoomSeed.gifts = arrayListOf(gift("火箭", 1f))
        val activity = enter()
        // bind(0) leaves the balance at 0, so a 1.00 gift leads to the top-up prompt.
        activity.bind(0)
        activity.openPanel()
        activity.cell(0).performClick()
        activity.cell(0).findViewById<View>(R.id.tv_gift_send).performClick()
        idle()
        // button1 is the prompt's positive button; it opens the recharge fragment.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        idle()
        val recharge = activity.supportFragmentManager.findFragmentByTag("RechargeDialogFragment") as RechargeDialogFragment
        val view = recharge.requireView()
        assertEquals("余额：0.00", view.findViewById<TextView>(R.id.tv_all_balance).text)
        (view.findViewById<ViewGroup>(R.id.rl_recharge_amount).getChildAt(1)).performClick()
        // the custom amount's keyboard has a decimal point
        val custom = view.findViewById<ViewGroup>(R.id.rl_recharge_amount).run { getChildAt(childCount - 1) as EditText }
        assertEquals(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, custom.inputType)
        view.findViewById<View>(R.id.rb_wepay).performClick()
        idle()
        val confirm = view.findViewById<TextView>(R.id.tv_pay_confirm)
        // The amount picked above shows on the pay button as 10.00.
        assertEquals("微信支付 ¥10.00", confirm.text)
        confirm.performClick()
        idle()
        // no WeChat under the host: the call-up fails and the user is told
        assertEquals("支付失败：未安装微信", ShadowToast.getTextOfLatestToast())
        // wePay is still created with the SDK's app id even though the call-up failed.
        assertEquals(LiveSDK.WX_PAY_APP_ID, activity.wePay!!.appId)
        // WeChat's answers come back through the host's pay entry page
        fun answer(code: Int) = controller.newIntent(Intent(activity, LiveShowActivity::class.java)
            .putExtra(WePayAPI.WX_PAY_ERROR_CODE_KEY, code)).also { idle() }
        // Each answer reaches the room activity as a new intent carrying the pay error code extra.
        answer(WePayAPI.ResultCallback.PAY_CANCEL)
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast())
        // a paid order of 10.00
        RoomSeed.balance = 1000
        // The balance is seeded before the success answer, so the refresh reads 1000, shown as
        // 10.00.
        answer(WePayAPI.ResultCallback.PAY_SUCCEED)
        assertEquals("余额：10.00", activity.panel()!!.requireView().findViewById<TextView>(R.id.tv_balance).text)
    }

    /** Each gift the queue starts: its name, the clock, and whether the gift view shows it. */
    private fun LiveShowActivity.startedGifts(): MutableList<Triple<String?, Long, Boolean>> {
        val started = mutableListOf<Triple<String?, Long, Boolean>>()
        val giftView = findViewById<View>(R.id.giftView)
        // observeForever needs no lifecycle owner; the observer stays for the rest of the test.
        liveShowRouterViewModel.actionLiveGiftSend.observeForever {
            started.add(Triple(it?.name, SystemClock.uptimeMillis(), giftView.visibility == View.VISIBLE))
        }
        return started
    }

    @Test
    fun giftEffectsShowOneAfterAnotherAtMostTenQueued() {
        val activity = enter()
        val started = activity.startedGifts()
        (1..12).forEach { activity.effects().onNext(gift("g$it", 1f, 1)) }
        idle()
        // Twelve were pushed at once, but only the first ten start; the last two are dropped.
        assertEquals((1..10).map { "g$it" }, started.map { it.first })
        assertTrue(started.all { it.third })
        // Each start comes at least 2000 ms after the one before.
        assertTrue(started.zipWithNext().all { (a, b) -> b.second - a.second >= 2000 })
        // The gift view hides again after the last gift.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.giftView).visibility)
        // an SVGA effect plays in the effects container, then the next gift starts
        val container = activity.findViewById<ViewGroup>(R.id.dynamic_gift_effects_container)
        val played = added(container)
        activity.effects().onNext(gift("svga", 1f, 1).apply { giftUrl = "http://img/a.svga" })
        activity.effects().onNext(gift("after", 1f, 1))
        idle()
        assertTrue(played.single() is SVGAImageView)
        // The SVGA view is added, plays, and is removed before the next gift starts.
        assertEquals(0, container.childCount)
        assertEquals(listOf("svga", "after"), started.takeLast(2).map { it.first })
    }

    @Test
    fun effectsOffShowNothingAndKeepTheQueueMoving() {
        val activity = enter()
        val started = activity.startedGifts()
        activity.liveShowRouterViewModel.showSpecialEffects = false
        activity.effects().onNext(gift("a", 1f, 1))
        activity.effects().onNext(gift("b", 1f, 1))
        idle()
        activity.liveShowRouterViewModel.showSpecialEffects = true
        activity.effects().onNext(gift("c", 1f, 1))
        idle()
        // With effects off, gifts still start in turn, but the gift view stays hidden.
        assertEquals(listOf("a" to false, "b" to false, "c" to true), started.map { it.first to it.third })
    }

    @Test
    fun floatingGiftMessageShowsSenderAndGift() {
        val activity = enter()
        val banners = added(activity.findViewById(R.id.giftContainer))
        val receive = activity.room.chatVM.observableOfReceiveMessage as PublishProcessor<IMessageModel>
        fun push(isFloat: Int) = receive.onNext(LPMessageModel(LPUserModel("9", "阿花", LPConstants.LPUserType.Student), "").apply {
            messageType = LPConstants.MessageType.Reward
            data = LPRewardMessageData("花", "1.00", "http://img/花.png", "reward-gift", isFloat)
        })
        // A non-floating reward adds no banner and a floating one adds one. With effects off a
        // floating one adds none, which leaves a single banner.
        push(0)
        push(1)
        idle()
        activity.liveShowRouterViewModel.showSpecialEffects = false
        push(1)
        idle()
        assertEquals("阿花", banners.single().findViewById<TextView>(R.id.tvName).text)
    }
}
