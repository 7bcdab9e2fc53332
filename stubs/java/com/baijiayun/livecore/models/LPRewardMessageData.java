// Stand-in for the maker's live SDK reward payload of a chat message (not available here).
package com.baijiayun.livecore.models;

public class LPRewardMessageData {
    public String giftName;
    public String price;
    public String giftImg;
    public String type;
    public int isFloat;

    public LPRewardMessageData(String giftName, String price, String giftImg, String type, int isFloat) {
        this.giftName = giftName;
        this.price = price;
        this.giftImg = giftImg;
        this.type = type;
        this.isFloat = isFloat;
    }
}
