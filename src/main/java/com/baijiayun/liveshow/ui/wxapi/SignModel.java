/*
 * Fields are public, start null, and nothing here fills or checks them.
 */
package com.baijiayun.liveshow.ui.wxapi;

/**
 * WeChat pay sign params, copied one to one into a PayReq.
 */
public class SignModel {
    public String appId;
    public String mchId;
    public String prepayId;
    public String orderExtend;
    public String noncestr;
    public String timestamp;
    public String sign;
}
