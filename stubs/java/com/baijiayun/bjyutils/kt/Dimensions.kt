// Stand-in for the maker's Kotlin helpers (not available here): dp conversion and time text.
package com.baijiayun.bjyutils.kt

import android.content.res.Resources

private val density: Float get() = Resources.getSystem().displayMetrics.density

@get:JvmName("dpOfInt")
val Int.dp: Int get() = (this * density + 0.5f).toInt()

@get:JvmName("dpOfFloat")
val Float.dp: Float get() = this * density

val Int.getDp: Int get() = dp

@JvmName("intGetDp")
fun Int.getDp(): Int = dp

@JvmName("floatGetDp")
fun Float.getDp(): Float = dp

fun getDp(value: Int): Int = value.dp

fun getDp(value: Float): Float = value.dp

val Int.formatterTime: String
    get() = if (this >= 3600) String.format("%02d:%02d:%02d", this / 3600, this % 3600 / 60, this % 60)
    else String.format("%02d:%02d", this / 60, this % 60)
