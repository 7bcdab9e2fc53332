// Stand-in for the maker's link helper (not available here): makes web addresses in a text view clickable.
package com.baijiayun.bjyutils.text;

import android.text.util.Linkify;
import android.widget.TextView;

public class HyperLinkHelper {
    public static void applyUrlSpan(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
    }
}
