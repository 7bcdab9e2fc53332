// Stand-in for the maker's cloud image helper (not available here): adds the resize process parameter to a picture URL.
package com.baijiayun.livebase.utils;

import android.text.TextUtils;

public class AliCloudImageUtil {
    public static String getScaledUrl(String url, String mode, int width, int height) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) return url;
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize," + mode + ",w_" + width + ",h_" + height;
    }
}
