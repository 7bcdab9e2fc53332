// Stand-in for the maker's live SDK chat message (not available here): text, image or reward.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;

public class LPMessageModel implements IMessageModel {
    public LPConstants.MessageType messageType = LPConstants.MessageType.Text;
    public String content;
    public IUserModel from;
    public String url;
    public IMessageModel reference;
    public LPRewardMessageData data;

    public LPMessageModel(IUserModel from, String content) {
        this.from = from;
        this.content = content;
    }

    public void parse(Object parser) {
    }

    @Override
    public LPConstants.MessageType getMessageType() {
        return messageType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public IUserModel getFrom() {
        return from;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public IMessageModel getReference() {
        return reference;
    }

    @Override
    public LPRewardMessageData getData() {
        return data;
    }
}
