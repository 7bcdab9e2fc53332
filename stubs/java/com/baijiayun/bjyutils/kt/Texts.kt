// Stand-in for the maker's Kotlin helpers (not available here): clipboard, phone numbers, opening links.
package com.baijiayun.bjyutils.kt

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

private val mobile = Regex("1\\d{10}")

fun copy(context: Context, text: String?) {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text))
}

@JvmName("copyText")
fun Context.copy(text: String?) = copy(this, text)

fun String.isMobileNumber(): Boolean = mobile.matches(this)

fun String.getEncodePhoneNumber(): String = if (isMobileNumber()) substring(0, 3) + "****" + substring(7) else this

fun startActivityByUrl(context: Context, url: String?) {
    if (url.isNullOrEmpty()) return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}
