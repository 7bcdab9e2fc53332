// Stand-in for the maker's live SDK red packet (not available here): amount and count of shares.
package com.baijiayun.livecore.models;

import java.io.Serializable;

public class LPRedPacketModel implements Serializable {
    public String id;
    public int amount;
    public int count;
    public int duration;

    public LPRedPacketModel() {
    }

    public LPRedPacketModel(String id, int amount, int count) {
        this.id = id;
        this.amount = amount;
        this.count = count;
    }
}
