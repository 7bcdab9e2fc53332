// Stand-in for the maker's live SDK kick-out notice (not available here).
package com.baijiayun.livecore.models;

public class LPKickOutModel {
    public String reason;

    public LPKickOutModel(String reason) {
        this.reason = reason;
    }
}
