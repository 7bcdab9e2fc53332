// Stand-in for the maker's live SDK speak invite (not available here): invite 1 asks, 0 withdraws.
package com.baijiayun.livecore.models;

public class LPSpeakInviteModel {
    public String to;
    public int invite;

    public LPSpeakInviteModel(String to, int invite) {
        this.to = to;
        this.invite = invite;
    }
}
