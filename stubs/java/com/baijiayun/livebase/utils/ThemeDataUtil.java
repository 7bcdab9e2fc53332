// Stand-in for the maker's theme colour helper (not available here): colours from theme attributes, with fallbacks.
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class ThemeDataUtil {
    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        return resolve(context, attrId, Color.GRAY);
    }

    public static ColorStateList getColorSelectProduct2MainText(Context context) {
        return selected(resolve(context, android.R.attr.colorPrimary, 0xFF1795FF), resolve(context, android.R.attr.textColorPrimary, Color.WHITE));
    }

    public static ColorStateList getColorCheckWhite2MainText(Context context) {
        return selected(Color.WHITE, resolve(context, android.R.attr.textColorPrimary, Color.WHITE));
    }

    private static ColorStateList selected(int selected, int normal) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_checked}, {}},
                new int[]{selected, selected, normal});
    }

    private static int resolve(Context context, int attrId, int fallback) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attrId, value, true)) return fallback;
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) return value.data;
        try {
            return ContextCompat.getColor(context, value.resourceId);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
