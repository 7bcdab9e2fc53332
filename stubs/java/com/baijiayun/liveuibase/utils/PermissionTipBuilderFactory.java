// Stand-in for the maker's UI library permission tips (not available here): a text view explaining the request.
package com.baijiayun.liveuibase.utils;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class PermissionTipBuilderFactory {
    public static View createPermissionTipsView(Context context, String permission) {
        TextView tips = new TextView(context);
        tips.setText(Manifest.permission.CAMERA.equals(permission) ? "需要相机权限用于视频直播" : "需要麦克风权限用于语音直播");
        return tips;
    }
}
