// Stand-in for the maker's live SDK speak answer / media control (not available here).
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.imodels.IUserModel;

public class LPMediaControlModel {
    public IUserModel user;
    public boolean isApplyAgreed;
    public boolean isVideoOn;
    public boolean isAudioOn;

    public LPMediaControlModel(IUserModel user, boolean isApplyAgreed, boolean isVideoOn, boolean isAudioOn) {
        this.user = user;
        this.isApplyAgreed = isApplyAgreed;
        this.isVideoOn = isVideoOn;
        this.isAudioOn = isAudioOn;
    }
}
