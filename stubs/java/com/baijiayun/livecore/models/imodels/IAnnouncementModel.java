// Stand-in for the maker's live SDK announcement interface (not available here).
package com.baijiayun.livecore.models.imodels;

public interface IAnnouncementModel {
    String getContent();

    String getLink();
}
