// Stand-in for the maker's live SDK gift / reward item (not available here).
package com.baijiayun.livecore.models.livereward;

import java.io.Serializable;

public class LPLiveRewardConfigModel implements Serializable {
    public String name;
    public String imgUrl;
    public String giftUrl;
    public float price;
    public boolean isFloat;
    public boolean isShow = true;
    public String sendUserName;
    public int specialEffects;

    public LPLiveRewardConfigModel(String giftImg, boolean isFloat, String sendUserName) {
        this.imgUrl = giftImg;
        this.isFloat = isFloat;
        this.sendUserName = sendUserName;
    }

    public LPLiveRewardConfigModel(String name, String imgUrl, int specialEffects) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.specialEffects = specialEffects;
    }
}
