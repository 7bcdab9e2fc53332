// Stand-in for the maker's live SDK publisher (not available here): publish/attach flags, no camera or microphone.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.wrapper.impl.LPCameraView;

public class RecorderVM extends LPBaseVM {
    private boolean publishing;
    private boolean videoAttached;
    private boolean audioAttached;
    private boolean frontCamera = true;
    private LPConstants.LPResolutionType videoDefinition = LPConstants.LPResolutionType.HIGH;
    private LPCameraView preview;

    public RecorderVM(LiveRoom room) {
        super(room);
    }

    private void changed() {
        room.getSpeakQueueVM().setActive(new LPMediaModel(room.getCurrentUser(), publishing && videoAttached, publishing && audioAttached));
    }

    public void publish() {
        publishing = true;
        changed();
    }

    public void stopPublishing() {
        publishing = false;
        videoAttached = false;
        audioAttached = false;
        changed();
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void setPreview(LPCameraView view) {
        preview = view;
    }

    public void attachAVideo() {
        videoAttached = true;
        audioAttached = true;
        changed();
    }

    public void attachAudio() {
        audioAttached = true;
        changed();
    }

    public void attachVideo() {
        videoAttached = true;
        changed();
    }

    public void detachVideo() {
        videoAttached = false;
        changed();
    }

    public void detachAudio() {
        audioAttached = false;
        changed();
    }

    public boolean isAudioAttached() {
        return audioAttached;
    }

    public boolean isVideoAttached() {
        return videoAttached;
    }

    public LPConstants.LPResolutionType getMaxVideoDefinition() {
        return LPConstants.LPResolutionType._720;
    }

    public LPConstants.LPResolutionType getVideoDefinition() {
        return videoDefinition;
    }

    public void setCaptureVideoDefinition(LPConstants.LPResolutionType type) {
        if (type.ordinal() <= getMaxVideoDefinition().ordinal()) videoDefinition = type;
    }

    public boolean getCameraOrientation() {
        return frontCamera;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }
}
