// Stand-in for the maker's live SDK reward request (not available here): type 1 cash, 2 gift; money in cents.
package com.baijiayun.livecore.models.livereward;

public class LPRewardModel {
    public String rewardName;
    public int money;
    public int type;
    public String customImg;
    public int specialEffects;
    public boolean isFloat;
    public String token;
    public String giftUrl;
}
