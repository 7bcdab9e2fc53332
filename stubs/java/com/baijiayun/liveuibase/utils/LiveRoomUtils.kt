// Stand-in for the maker's UI library room helpers (not available here).
package com.baijiayun.liveuibase.utils

import android.app.Activity
import android.widget.TextView
import com.baijiayun.livecore.context.LiveRoom
import io.reactivex.Observable

fun LiveRoom.enableStartClass(): Boolean = isTeacherOrAssistant

val LiveRoom.isAdmin: Boolean
    get() = isTeacherOrAssistant

val LiveRoom.isGroupAuthInParentRoom: Boolean
    get() = isGroupTeacherOrAssistant

fun getBluetoothObservable(activity: Activity?, webRTCType: Int): Observable<Boolean> = Observable.just(true)

fun reportProductLinkEvent(liveRoom: LiveRoom, textView: TextView) {}
