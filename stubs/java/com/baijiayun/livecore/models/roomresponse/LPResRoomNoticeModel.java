// Stand-in for the maker's live SDK room notice (not available here).
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

public class LPResRoomNoticeModel implements IAnnouncementModel {
    public String content = "";
    public String link;

    public LPResRoomNoticeModel() {
    }

    public LPResRoomNoticeModel(String content, String link) {
        this.content = content;
        this.link = link;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getLink() {
        return link;
    }
}
