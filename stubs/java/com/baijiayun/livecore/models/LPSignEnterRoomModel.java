// Stand-in for the maker's live SDK signed entry (not available here).
package com.baijiayun.livecore.models;

import java.io.Serializable;

public class LPSignEnterRoomModel implements Serializable {
    public long roomId;
    public String sign;
    public String userName;

    public LPSignEnterRoomModel() {
    }

    public LPSignEnterRoomModel(long roomId, String sign, String userName) {
        this.roomId = roomId;
        this.sign = sign;
        this.userName = userName;
    }
}
