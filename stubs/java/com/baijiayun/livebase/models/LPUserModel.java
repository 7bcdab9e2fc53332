// Stand-in for the maker's live SDK user (not available here): a plain user record.
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;

import java.io.Serializable;

public class LPUserModel implements IUserModel, Serializable {
    public String userId;
    public String name;
    public String number;
    public String avatar;
    public LPConstants.LPUserType type = LPConstants.LPUserType.Student;
    public LPConstants.LPEndType endType = LPConstants.LPEndType.Android;

    public LPUserModel() {
    }

    public LPUserModel(String number, String name, LPConstants.LPUserType type) {
        this.userId = number;
        this.number = number;
        this.name = name;
        this.type = type;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }

    @Override
    public LPConstants.LPEndType getEndType() {
        return endType;
    }
}
