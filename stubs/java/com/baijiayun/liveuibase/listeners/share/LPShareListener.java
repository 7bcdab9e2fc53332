// Stand-in for the maker's UI library share listener (not available here).
package com.baijiayun.liveuibase.listeners.share;

import android.content.Context;

import java.util.List;

public interface LPShareListener {
    List<LPShareModel> setShareList();

    void onShareClicked(Context context, int shareType);
}
