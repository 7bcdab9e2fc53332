// Stand-in for the maker's live SDK media interface (not available here).
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

public interface IMediaModel {
    IUserModel getUser();

    String getMediaId();

    boolean isVideoOn();

    boolean isAudioOn();

    boolean isKeepAlive();

    boolean isWarmingUpVideo();

    boolean isMixedStream();
}
