// Stand-in for the maker's live SDK media stream (not available here): a user's stream state.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

public class LPMediaModel implements IMediaModel {
    public IUserModel user;
    public String mediaId;
    public boolean videoOn;
    public boolean audioOn;
    public boolean keepAlive;
    public boolean warmingUpVideo;
    public boolean mixedStream;

    public LPMediaModel(IUserModel user, boolean videoOn, boolean audioOn) {
        this.user = user;
        this.mediaId = user == null ? "-1" : user.getUserId();
        this.videoOn = videoOn;
        this.audioOn = audioOn;
    }

    @Override
    public IUserModel getUser() {
        return user;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public boolean isVideoOn() {
        return videoOn;
    }

    @Override
    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public boolean isKeepAlive() {
        return keepAlive;
    }

    @Override
    public boolean isWarmingUpVideo() {
        return warmingUpVideo;
    }

    @Override
    public boolean isMixedStream() {
        return mixedStream;
    }
}
