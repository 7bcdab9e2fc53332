// Stand-in for the maker's live SDK live card (not available here): type "0" is a picture card.
package com.baijiayun.livecore.models.httpresponse;

import java.io.Serializable;

public class LPLiveCardModel implements Serializable {
    public String name;
    public String desc;
    public String img;
    public String type = "0";
    public String link;

    public LPLiveCardModel(String name, String desc, String img, String type, String link) {
        this.name = name;
        this.desc = desc;
        this.img = img;
        this.type = type;
        this.link = link;
    }
}
