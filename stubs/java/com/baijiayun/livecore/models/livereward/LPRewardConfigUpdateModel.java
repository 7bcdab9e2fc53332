// Stand-in for the maker's live SDK reward configuration update (not available here).
package com.baijiayun.livecore.models.livereward;

public class LPRewardConfigUpdateModel {
    public LPRewardDataModel<String> cashRewardModel;
    public LPRewardDataModel<LPLiveRewardConfigModel> giftRewardModel;

    public LPRewardConfigUpdateModel(LPRewardDataModel<String> cashRewardModel, LPRewardDataModel<LPLiveRewardConfigModel> giftRewardModel) {
        this.cashRewardModel = cashRewardModel;
        this.giftRewardModel = giftRewardModel;
    }
}
