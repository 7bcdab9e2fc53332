/*
 * Styles the time-selection items of the base red-packet publish window by overriding three of its
 * hooks. Items get a 1dp outline with 14dp corners, using the selected color when selected and the
 * stroke color otherwise. Text colors come from the theme by state, and the height is set to 28dp.
 */
package com.baijiayun.liveshow.ui.toolbox.more.redpacket

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketPublishWindow

class LiveShowRedPacketPublishWindow(context: Context) : RedPacketPublishWindow(context) {
    override fun getTimeSelBg(): Drawable {
        // Builds a state list: the selected drawable applies when the item is selected, and the
        // normal one in every other state.
        return StateListDrawableBuilder()
                .selected(
                        DrawableBuilder()
                                .strokeColor(ContextCompat.getColor(context, R.color.bjy_show_selected_color))
                                .strokeWidth(1.dp)
                                .cornerRadius(14.dp)
                                .build()
                )
                .normal(
                        DrawableBuilder()
                                .cornerRadius(14.dp)
                                .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
                                .strokeWidth(1.dp)
                                .build()
                )
                .build()
    }

    override fun getTimeSelTextBg(): ColorStateList {
        // Text colors by selection state come from ThemeDataUtil rather than from fixed color
        // resources.
        return ThemeDataUtil.getColorSelectProduct2MainText(context)
    }

    override fun getTimeSelLayoutParams(oldLayoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // Changes the passed params in place and returns that same object, keeping its width and
        // other fields.
        oldLayoutParams.height = 28.dp
        return oldLayoutParams
    }
}
