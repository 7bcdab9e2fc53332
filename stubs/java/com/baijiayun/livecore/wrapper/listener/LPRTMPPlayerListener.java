// Stand-in for the maker's stream player listener (not available here).
package com.baijiayun.livecore.wrapper.listener;

public abstract class LPRTMPPlayerListener {
    public void onPlayAudioSuccess(String mediaId) {
    }

    public void onPlayVideoSuccess(String mediaId) {
    }

    public void onPlayClose(String mediaId) {
    }

    public void onStreamConnectionChange(String mediaId, boolean isConnected) {
    }

    public void onPlayComplete(String mediaId) {
    }

    public void onBufferingUpdate(String mediaId, int percent) {
    }

    public void onReadyToPlay(String mediaId) {
    }

    public void onSeekComplete(String mediaId) {
    }
}
