// Stand-in for the maker's live SDK user interface (not available here).
package com.baijiayun.livebase.models.imodels;

import com.baijiayun.livebase.context.LPConstants;

public interface IUserModel {
    String getUserId();

    String getName();

    String getNumber();

    String getAvatar();

    LPConstants.LPUserType getType();

    LPConstants.LPEndType getEndType();
}
