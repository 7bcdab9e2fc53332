package com.baijiayun.liveshow.ui.wxapi;

import android.content.Context;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveshow.ui.R;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Standard code for impl WePay
 */
public class LiveShowWePayImpl implements WePayAPI {

    private Context context;
    private IWXAPI iwxapi;
    private ResultCallback callback;
    private LoadingDialog waitDialog;

    /**
     * The API and dialog are built with the first call's context, and again after unRegisterApp
     * drops the API. Other calls reuse them even when a different context is passed.
     */
    @Override
    public void registerApp(Context context, String appId) {
        this.context = context;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context, null);
            iwxapi.registerApp(appId);
            waitDialog = new LoadingDialog(context);
        }
    }

    @Override
    public String getAppId() {
        return LiveSDK.WX_PAY_APP_ID;
    }

    @Override
    public boolean requestWePay(SignModel signModel) {
        return startWePay(context, signModel);
    }

    /**
     * Returns whether WeChat took the request; a refusal is also reported to the callback.
     */
    public boolean startWePay(Context context, SignModel signModel) {
        registerApp(context, LiveSDK.WX_PAY_APP_ID);

        PayReq request = new PayReq();
        request.appId = signModel.appId;
        request.partnerId = signModel.mchId;
        request.prepayId = signModel.prepayId;
        request.packageValue = signModel.orderExtend;
        request.nonceStr = signModel.noncestr;
        request.timeStamp = signModel.timestamp;
        request.sign = signModel.sign;
        boolean result = iwxapi.sendReq(request);
        if (result) {
            // The dialog stays up only after WeChat accepts the request. notifyPaymentCallback
            // dismisses it.
            waitDialog.setTips(context.getString(R.string.bjy_show_recharge_dialog_wait));
            waitDialog.show();

        } else {
            waitDialog.dismiss();
            String errorMsg = context.getString(R.string.bjy_show_recharge_wx_callup_unknown_error);
            if (!isWxAppInstalled()) {
                errorMsg = context.getString(R.string.bjy_show_recharge_not_install_wx);
            }
            // The last matching check wins, so the version message overrides the not-installed
            // one.
            if (!isWxApiSupported()) {
                errorMsg = context.getString(R.string.bjy_show_recharge_wx_version_not_support);
            }
            if (callback != null) {
                // PAY_ERROR reports a failed call-up, before any payment result exists.
                callback.notifyCheckOrderStatus(ResultCallback.PAY_ERROR, errorMsg);
            }
            unRegisterApp();
        }
        return result;
    }

    @Override
    public void registerPayCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void notifyPaymentCallback(int errCode, String errString) {
        // startWePay must run first, or context and waitDialog are still null.
        waitDialog.setTips(context.getString(R.string.bjy_show_recharge_dialog_result));
        waitDialog.dismiss();
        if (callback != null) callback.notifyCheckOrderStatus(errCode,errString);
    }

    @Override
    public boolean isWxAppInstalled() {
        return iwxapi.isWXAppInstalled();
    }

    /**
     * Checks whether the installed WeChat supports the pay api.
     */
    @Override
    public boolean isWxApiSupported() {
        int api = iwxapi.getWXAppSupportAPI();
        return api >= Build.PAY_SUPPORTED_SDK_INT;
    }

    @Override
    public void unRegisterApp() {
        // Dropping the API lets the next payment create and register it again.
        if (iwxapi != null) iwxapi.unregisterApp();
        iwxapi = null;
        if (waitDialog != null)
            waitDialog.dismiss();
        // A callback must be registered again before the next payment.
        callback = null;
    }
}
