// Stand-in for the maker's UI library chat image sizing (not available here).
package com.baijiayun.liveuibase.widgets.chat;

public class ChatImageUtil {
    public static void calculateImageSize(int[] size, int maxWidth, int maxHeight) {
        if (size[0] <= 0 || size[1] <= 0) return;
        float scale = Math.min((float) maxWidth / size[0], (float) maxHeight / size[1]);
        if (scale < 1) {
            size[0] = Math.round(size[0] * scale);
            size[1] = Math.round(size[1] * scale);
        }
    }
}
