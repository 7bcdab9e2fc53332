// Stand-in for the maker's live SDK reward answer (not available here).
package com.baijiayun.livecore.models.livereward;

public class LPRewardResultModel {
    public boolean isConfigChange;
    public String code;

    public LPRewardResultModel(boolean isConfigChange, String code) {
        this.isConfigChange = isConfigChange;
        this.code = code;
    }
}
