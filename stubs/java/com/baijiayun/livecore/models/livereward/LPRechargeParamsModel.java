// Stand-in for the maker's live SDK recharge order (not available here): the fields of a WeChat pay request.
package com.baijiayun.livecore.models.livereward;

import java.io.Serializable;

public class LPRechargeParamsModel implements Serializable {
    public String orderId;
    public int amount;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
