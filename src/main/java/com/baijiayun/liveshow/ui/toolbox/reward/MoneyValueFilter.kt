/*
 * Limits a money entry field, edit by edit, to at most three integer digits and two decimals, with
 * one point at most and no leading zero. filter returns the source to accept a change, an empty
 * string to refuse it, or a replacement text.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import android.text.Spanned
import android.text.method.DigitsKeyListener

/**
 * Description:金额验证filter
 */
class MoneyValueFilter : DigitsKeyListener(false, true) {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val oldText = dest.toString()
        val input = source.toString()
        // Empty source is a deletion. Deleting the digit before a point at index 1 puts a 0 in its
        // place, so "5.3" becomes "0.3".
        if (input.isEmpty()) {
            val pointPosition = oldText.indexOf(".")
            return if (pointPosition != -1 && pointPosition == 1 && dend == 1) {
                "0"
            } else if (pointPosition != -1 && dend == pointPosition + 1) { //点后输入限定
                val splitList = oldText.split('.')
                when {
                    // Deleting the point is refused when the merged digits would pass three, as in
                    // "12.34" or "123.4". "12.3" may still become "123".
                    splitList[0].length == 2 && splitList[1].length == 2 -> "."
                    splitList[0].length == 3 && splitList[1].isNotEmpty() -> "."
                    else -> ""
                }
            } else {
                ""
            }
        } else if (input.length > 1) return ""

        // Only single characters reach here, so pasted text is refused, and only digits or a point
        // pass.
        if (isIllegalInput(input[0])) return ""

        if (oldText.indexOf('.') != -1 && input == ".") {
            return ""
        }
        // A point typed first becomes "0.", so ".5" becomes "0.5"; before three digits it is
        // refused, since they would all become decimals.
        if (input == "." && dstart == 0) {
            return if (oldText.length > 2) "" else "0."
        }
        // Nothing may follow a lone 0 except a point, and nothing may go right after a leading 0,
        // so "05" never forms.
        if (oldText.isNotEmpty() && oldText[0] == '0') {
            if (oldText.length == 1 && input != ".") {
                return ""
            } else if (oldText.length > 1 && dstart == 1) {
                return ""
            }
        }
        if (oldText.isNotEmpty() && dstart == 0 && oldText[0] != '.' && input == "0") {
            return ""
        }
        var result: String? = null
        if (oldText.indexOf('.') == -1) {
            if (oldText.length == 3 && input != ".") {
                result = ""
            }
        } else {
            val splitList = oldText.split('.')
            val pointPosition = oldText.indexOf('.')
            // An insertion at or before the point counts against the integer part, and one after
            // it counts against the decimals. For example, "12.34" refuses one more digit at its
            // end.
            if (dstart <= pointPosition) {
                if (splitList[0].length == 3) {
                    result = ""
                }
            } else if (splitList[1].length == 2) {
                result = ""
            }
        }
        return result ?: source
    }

    private fun isIllegalInput(char: Char): Boolean {
        return char > '9' || (char < '0' && char != '.')
    }
}
