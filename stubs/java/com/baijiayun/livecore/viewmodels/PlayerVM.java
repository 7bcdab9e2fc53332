// Stand-in for the maker's live SDK stream player (not available here): reports playback to listeners, decodes nothing.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.RoomSeed;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.baijiayun.livecore.wrapper.listener.LPRTMPPlayerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerVM extends LPBaseVM {
    private static final int STREAM_DURATION = 60;
    private final List<LPRTMPPlayerListener> listeners = new ArrayList<>();
    private final Map<String, Integer> positions = new HashMap<>();
    private final Map<String, String> playing = new HashMap<>();
    private int cdnIndex;

    public PlayerVM(LiveRoom room) {
        super(room);
    }

    private interface Report {
        void to(LPRTMPPlayerListener listener);
    }

    private void report(Report report) {
        post(() -> {
            for (LPRTMPPlayerListener listener : new ArrayList<>(listeners)) report.to(listener);
        });
    }

    public void addPlayerListener(LPRTMPPlayerListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void playVideo(String mediaId, LPVideoView view) {
        playing.put(mediaId, "video");
        report(l -> l.onPlayVideoSuccess(mediaId));
        report(l -> l.onReadyToPlay(mediaId));
    }

    public void playAudio(String mediaId) {
        playing.put(mediaId, "audio");
        report(l -> l.onPlayAudioSuccess(mediaId));
    }

    public void playAVClose(String mediaId) {
        if (playing.remove(mediaId) != null) report(l -> l.onPlayClose(mediaId));
    }

    public Map<String, String> getPlayingStreams() {
        return new HashMap<>(playing);
    }

    public void seekRtmpStream(String mediaId, int positionSec) {
        positions.put(mediaId, Math.max(0, Math.min(positionSec, STREAM_DURATION)));
        report(l -> l.onSeekComplete(mediaId));
    }

    /**
     * Does nothing in this stub, where the SDK player pauses the stream; the position read back
     * stays what seekRtmpStream last set.
     */
    public void pauseRtmpStream(String mediaId) {
    }

    /**
     * Empty here too, unlike the SDK player, which resumes the paused stream.
     */
    public void resumeRtmpStream(String mediaId) {
    }

    public int getDurationOfRtmpStream(String mediaId) {
        // Always 60 for every stream in this stub, where the SDK reports the played stream's own
        // length.
        return STREAM_DURATION;
    }

    public int getCurrentPositionOfRtmpStream(String mediaId) {
        Integer position = positions.get(mediaId);
        return position == null ? 0 : position;
    }

    public int getCDNCountOfMixStream() {
        return RoomSeed.cdnCount;
    }

    public int getCDNIndexOfMixStream() {
        return cdnIndex;
    }

    public boolean switchCDNOfMixStream(int index) {
        if (index < 0 || index >= getCDNCountOfMixStream()) return false;
        cdnIndex = index;
        return true;
    }

    public Map<String, LPMediaModel> getChmUserMediaModel() {
        Map<String, LPMediaModel> map = new HashMap<>();
        for (IMediaModel media : room.getSpeakQueueVM().getActiveUserList()) {
            map.put(media.getUser().getUserId(), (LPMediaModel) media);
        }
        return map;
    }
}
