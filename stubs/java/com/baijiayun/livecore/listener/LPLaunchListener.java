// Stand-in for the maker's live SDK launch listener (not available here).
package com.baijiayun.livecore.listener;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

public interface LPLaunchListener {
    void onLaunchError(LPError error);

    void onLaunchSteps(int currentStep, int totalSteps);

    void onLaunchSuccess(LiveRoom liveRoom);
}
