// Stand-in for the maker's live SDK user-in notice (not available here).
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.imodels.IUserModel;

public class LPUserInModel {
    public IUserModel user;

    public LPUserInModel(IUserModel user) {
        this.user = user;
    }
}
