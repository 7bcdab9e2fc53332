// Stand-in for the maker's live SDK join-code entry (not available here).
package com.baijiayun.livecore.models;

import java.io.Serializable;

public class LPJoinCodeEnterRoomModel implements Serializable {
    public String joinCode;
    public String userName;

    public LPJoinCodeEnterRoomModel() {
    }

    public LPJoinCodeEnterRoomModel(String joinCode, String userName) {
        this.joinCode = joinCode;
        this.userName = userName;
    }
}
