// Stand-in for the maker's UI library share channel model (not available here).
package com.baijiayun.liveuibase.listeners.share;

public class LPShareModel {
    private final int shareType;
    private final String shareIconText;
    private final int shareIconRes;

    public LPShareModel(int shareType, String shareIconText, int shareIconRes) {
        this.shareType = shareType;
        this.shareIconText = shareIconText;
        this.shareIconRes = shareIconRes;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareIconText() {
        return shareIconText;
    }

    public int getShareIconRes() {
        return shareIconRes;
    }
}
