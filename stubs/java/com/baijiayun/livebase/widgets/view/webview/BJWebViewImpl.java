// Stand-in for the maker's web view helpers (not available here): a client that keeps pages in the web view.
package com.baijiayun.livebase.widgets.view.webview;

import android.webkit.WebViewClient;

public class BJWebViewImpl {
    public static class BJWebViewClient extends WebViewClient {
    }
}
