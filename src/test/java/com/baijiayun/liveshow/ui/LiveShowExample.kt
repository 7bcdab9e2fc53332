/*
 * Starts a room the way a host app would and prints the room screen's state instead of asserting.
 * The host's shadow yields the intent enterRoom started, and that intent builds LiveShowActivity.
 * After the main looper idles, the presenter name, online count, like count, chat rows and shown
 * buttons go to standard output.
 */
package com.baijiayun.liveshow.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start: a plain host activity enters a room the way an app does, and the example
 * prints what the room's screen then shows. `-Dname=... -Dcode=...` choose the user and join code.
 */
@RunWith(RobolectricTestRunner::class)
class LiveShowExample {

    /**
     * An empty activity to launch the room from.
     */
    class HostActivity : Activity()

    @Test
    fun enterRoom() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        /**
         * Join code 123456 and name 观众 apply unless the system properties set them.
         */
        LiveShowSDKWithUI.enterRoom(host, LPJoinCodeEnterRoomModel(System.getProperty("code", "123456"), System.getProperty("name", "观众")))
        val room = Robolectric.buildActivity(LiveShowActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun text(id: Int) = room.findViewById<TextView>(id).text
        println("主播: ${text(R.id.tvPresenterName)}  在线: ${text(R.id.tvUserCount)}  点赞: ${text(R.id.like_count_tv)}")
        val chat = room.findViewById<View>(R.id.chatContainer).findViewById<RecyclerView>(R.id.recyclerView)
        println("聊天 ${chat.adapter?.itemCount ?: 0} 条:")
        /**
         * ?. covers rows without a tv_chat_content view, which print null.
         */
        for (i in 0 until chat.childCount) println("  " + chat.getChildAt(i).findViewById<TextView>(R.id.tv_chat_content)?.text)
        val buttons = mapOf("聊天" to R.id.open_chat_rl, "点赞" to R.id.like_menu_iv, "礼物" to R.id.gift_menu_iv,
            "商品" to R.id.shop_menu_iv, "连麦" to R.id.speak_apply_iv, "更多" to R.id.menu_iv, "返回" to R.id.back_iv)
        /**
         * isShown needs the view and all its ancestors visible, so hidden entries drop out of the
         * list.
         */
        println("按钮: " + buttons.filter { room.findViewById<View>(it.value)?.isShown == true }.keys.joinToString(" "))
    }
}
