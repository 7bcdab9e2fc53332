// Stand-in for the maker's live SDK lottery result (not available here).
package com.baijiayun.livecore.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LPLotteryResultModel implements Serializable {
    public String name;
    public boolean isWin;
    public List<String> winners = new ArrayList<>();

    public LPLotteryResultModel() {
    }

    public LPLotteryResultModel(String name, boolean isWin) {
        this.name = name;
        this.isWin = isWin;
    }
}
