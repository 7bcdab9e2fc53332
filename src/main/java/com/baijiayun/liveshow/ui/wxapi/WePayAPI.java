package com.baijiayun.liveshow.ui.wxapi;

import android.content.Context;

/**
 * define weChat Pay api
 */

public interface WePayAPI {

    String WX_PAY_ERROR_CODE_KEY = "wx_pay_error_code";//WeChat Pay Error Code
    String WX_PAY_IS_NOT_HANDLE = "wx_pay_not_handle";//pay is not handled
    String WX_PAY_ERROR_MESSAGE_KEY = "wx_pay_err_msg";//error Msg

    /**
     * @param appId wxId
     */
    void registerApp(Context context, String appId);

    /**
     * @return wxId
     */
    String getAppId();

    /**
     * register wechat pay callback
     *
     * @param callback ResultCallback
     */
    void registerPayCallback(ResultCallback callback);

    /**
     * The payment outcome is reported later through notifyPaymentCallback.
     */
    boolean requestWePay(SignModel signModel);

    /**
     * @param errorCode pay errorCode
     */
    void notifyPaymentCallback(int errorCode, String errorMessage);

    boolean isWxAppInstalled();

    boolean isWxApiSupported();

    /**
     * After this call, payment results no longer reach the previously registered callback.
     */
    void unRegisterApp();

    /**
     * wechat pay result callback
     */
    interface ResultCallback {
        /**
         * error
         */
        int PAY_ERROR = -1;

        /**
         * cancelled
         */
        int PAY_CANCEL = -2;

        /**
         * succeed
         */
        int PAY_SUCCEED = 0;

        /**
         * after pay finish, check order status
         *
         * @param errCode pay result code
         */
        void notifyCheckOrderStatus(int errCode, String message);
    }
}
