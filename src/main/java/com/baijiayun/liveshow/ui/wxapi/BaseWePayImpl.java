/*
 * Wraps the WeChat open SDK's IWXAPI for payment. registerApp creates and registers the API
 * object, requestWePay copies SignModel fields into a PayReq and sends it, and
 * notifyPaymentCallback forwards a result to the registered ResultCallback. registerApp must run
 * before any method that uses iwxapi. Subclasses supply getAppId.
 */
package com.baijiayun.liveshow.ui.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * wechat API Implement
 */

public abstract class BaseWePayImpl implements WePayAPI {
    private ResultCallback callback;
    private IWXAPI iwxapi;

    @Override
    public void registerApp(Context context, String appId) {
        // Only the first call creates and registers; later calls, even with another appId, do
        // nothing.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context, null);
            iwxapi.registerApp(appId);
        }
    }

    @Override
    public void registerPayCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean requestWePay(SignModel signModel) {
        PayReq request = new PayReq();
        request.appId = signModel.appId;
        request.partnerId = signModel.mchId;
        request.prepayId = signModel.prepayId;
        // The SignModel's orderExtend field fills the request's packageValue.
        request.packageValue = signModel.orderExtend;
        request.nonceStr = signModel.noncestr;
        request.timeStamp = signModel.timestamp;
        request.sign = signModel.sign;
        // Returns sendReq's result, not the payment outcome.
        return iwxapi.sendReq(request);
    }


    @Override
    public void notifyPaymentCallback(int errorCode, String errorMessage) {
        // A result that arrives with no registered callback is dropped.
        if (callback != null) {
            callback.notifyCheckOrderStatus(errorCode, errorMessage);
        }
    }

    @Override
    public boolean isWxAppInstalled() {
        return iwxapi.isWXAppInstalled();
    }

    @Override
    public boolean isWxApiSupported() {
        int wxAppSupportAPI = iwxapi.getWXAppSupportAPI();
        // Compares the pay API level of the installed app with the SDK's minimum for payment.
        return wxAppSupportAPI >= Build.PAY_SUPPORTED_SDK_INT;
    }

    @Override
    public void unRegisterApp() {
        iwxapi.unregisterApp();
        // iwxapi is not cleared here, so a later registerApp call will not create or register it
        // again.
        callback = null;
    }


}
