// Stand-in for the maker's live SDK chat message interface (not available here).
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPRewardMessageData;

public interface IMessageModel {
    LPConstants.MessageType getMessageType();

    String getContent();

    IUserModel getFrom();

    String getUrl();

    IMessageModel getReference();

    LPRewardMessageData getData();
}
