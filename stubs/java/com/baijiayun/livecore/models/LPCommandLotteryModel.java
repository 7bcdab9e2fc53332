// Stand-in for the maker's live SDK command lottery (not available here).
package com.baijiayun.livecore.models;

import java.io.Serializable;

public class LPCommandLotteryModel implements Serializable {
    public String command;

    public LPCommandLotteryModel(String command) {
        this.command = command;
    }
}
