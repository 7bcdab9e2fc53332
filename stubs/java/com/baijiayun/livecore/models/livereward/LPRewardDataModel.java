// Stand-in for the maker's live SDK reward configuration block (not available here).
package com.baijiayun.livecore.models.livereward;

import java.util.ArrayList;
import java.util.List;

public class LPRewardDataModel<T> {
    private final boolean open;
    private final ArrayList<T> configs;
    private final float minMoney;

    public LPRewardDataModel(boolean open, List<T> configs, float minMoney) {
        this.open = open;
        this.configs = new ArrayList<>(configs);
        this.minMoney = minMoney;
    }

    public boolean isOpen() {
        return open;
    }

    public List<T> getConfigs() {
        return configs;
    }

    public float getMinMoney() {
        return minMoney;
    }
}
