// Stand-in for the maker's UI library avatar colours (not available here): a stable hue per seed.
package com.baijiayun.liveuibase.utils;

public class ColorUtil {
    public static float[] getColor(String seed) {
        return new float[]{Math.abs(String.valueOf(seed).hashCode() % 360), 0.45f, 0.85f};
    }
}
