package com.baijiayun.liveshow.ui

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class StartTest : RoomTest() {

    @Test
    fun enterWithJoinCodeShowsTheRoom() {
        val activity = enter("小明")
        assertEquals("小明", activity.room.currentUser.name)
        assertEquals("老师", activity.findViewById<TextView>(R.id.tvPresenterName).text)
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.chatContainer))
    }
}
