/*
 * Static entry point for the live show screen: the two enterRoom overloads check their room model,
 * log and return early on bad input, and otherwise start LiveShowActivity with the model as an
 * intent extra. All the setters forward straight to static setters on LiveShowActivity, so
 * configuration is shared state held there rather than in this class. The conflict listener ties
 * these together: a listener set through setEnterRoomConflictListener before enterRoom keeps the
 * built-in login-conflict dialog out, while otherwise enterRoom installs that dialog just before
 * launching.
 */
package com.baijiayun.liveshow.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baijia.bjydialog.MaterialDialog;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.liveuibase.listeners.share.LPShareListener;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;

    /**
     * 直播间sdk
     */
    public class LiveShowSDKWithUI {

        /**
         * Registered through setOnNewGiftClickListener; the listener receives the room, an LPError
         * and the gift config model together with a rank, and which of these are set on a given
         * call is decided by LiveShowActivity.
         */
        public interface LPRoomNewGiftClickListener {

            void onClick(View view, LiveRoom liveRoom, LPError error, LPLiveRewardConfigModel model, int rank);
        }

        /**
         * Same shape as the gift listener, but it carries an order key string instead of a gift
         * model; registered through setOnCashClickListener.
         */
        public interface LPRoomCashClickListener {

            void onClick(View view, LiveRoom liveRoom, LPError error, String orderKey, int rank);
        }

        public interface LiveSDKEnterRoomListener {

            void onError(String ip);
        }

        /**
         * 直播间退出
         */
        public interface LPRoomExitListener {
            /**
             * 退出直播间
             *
             * @param context  context
             * @param callback 退出回调
             */
            void onRoomExit(Context context, LPRoomExitCallback callback);
        }

        /**
         * 登录冲突
         */
        public interface RoomEnterConflictListener {
            /**
             * The listener decides the outcome by calling exitCallback; the default dialog below
             * only ever calls exit(), from its positive button.
             */
            void onConflict(Context context, LPConstants.LPEndType endType, LPRoomExitCallback exitCallback);
        }

        /**
         * Registered through setShopProductCallback; the three product actions also receive the
         * ControllerWebView showing the shop, while the shelf-state change gets only the model and
         * the new on-shelf flag.
         */
        public interface LPShopProductCallback {
            void onOpenProductDetail(Context context, ControllerWebView webView, LPLiveProductModel model);

            void onOpenBrowserToBuy(Context context, ControllerWebView webView, LPLiveProductModel model);

            void onExplainProduct(Context context, ControllerWebView webView, LPLiveProductModel model);

            void onProductShelfStateChanged(Context context, LPLiveProductModel model, boolean isOnShelf);
        }

        /**
         * Handed to exit and conflict listeners so they can finish the room (exit) or keep it open
         * (cancel) after their own UI, for example a confirmation dialog, completes.
         */
        public interface LPRoomExitCallback {
            void exit();

            void cancel();
        }

        /**
         * 通过参加码进入直播间
         */
        public static void enterRoom(@NonNull Context context, LPJoinCodeEnterRoomModel code) {
            // The null check must come first because the next two checks read fields of code.
            if (code == null) {
                LPLogger.e("lpJoinCodeEnterRoomModel is null");
                return;
            }
            // Checks run in order: null model, then empty user name, then empty join code. Each
            // failure only logs and returns, so the caller gets no error back and no activity
            // starts.
            if (TextUtils.isEmpty(code.userName)) {
                LPLogger.e("name is empty");
                return;
            }
            if (TextUtils.isEmpty(code.joinCode)) {
                LPLogger.e("code is empty");
                return;
            }
            // Installs the default conflict dialog just before launch, unless a listener was set
            // earlier through setEnterRoomConflictListener.
            if (LiveShowActivity.getEnterRoomConflictListener() == null) addDefaultLoginConflictCallback(context);
            // The join-code model travels under the extra key "code", while the signed path uses
            // "sign". putExtra only accepts it because the model type is Serializable or
            // Parcelable.
            Intent i = new Intent(context, LiveShowActivity.class);
            i.putExtra("code", code);
            context.startActivity(i);
        }

        /**
         * 进入直播间
         */
        public static void enterRoom(@NonNull Context context, LPSignEnterRoomModel model) {
            if (model == null) {
                LPLogger.e("lpSignEnterRoomModel is null");
                return;
            }
            // Room ids must be positive: 0 or any negative id is rejected before the sign is
            // checked.
            if (model.roomId <= 0) {
                LPLogger.e("roomId is wrong");
                return;
            }
            if (TextUtils.isEmpty(model.sign)) {
                LPLogger.e("sign is empty");
                return;
            }
            // Same default conflict dialog as the join-code path, kept out when a listener is set.
            if (LiveShowActivity.getEnterRoomConflictListener() == null) addDefaultLoginConflictCallback(context);
            Intent i = new Intent(context, LiveShowActivity.class);
            i.putExtra("sign", model);
            context.startActivity(i);
        }

        /**
         * 设置自定义退出行为
         */
        public static void setRoomExitListener(LPRoomExitListener exitListener) {
            // This and the setters below pass their argument through unchanged, null included;
            // there is no validation or merging in this class.
            LiveShowActivity.setRoomExitListener(exitListener);
        }

        /**
         * 设置登录冲突行为
         */
        public static void setEnterRoomConflictListener(RoomEnterConflictListener conflictListener) {
            LiveShowActivity.setEnterRoomConflictListener(conflictListener);
        }

        /**
         * 设置自己的商店fragment页面
         */
        public static void setShopFragment(Fragment fragment) {
            LiveShowActivity.setLiveShowShopFragment(fragment);
        }

        /**
         * 设置礼物发送超时时间，小于10的值被忽略
         */
        public static void setGiftSendTimeOut(long timeOutTimeMs) {
            // The bound is inclusive: 10 is forwarded, while 9 or a negative value is dropped
            // silently and LiveShowActivity keeps whatever timeout it already had.
            if (timeOutTimeMs >= 10) {
                LiveShowActivity.setGiftSendTimeOut(timeOutTimeMs);
            }
        }

        /**
         * 设置自定义分享监听器
         */
        public static void setOnShareClickListener(LPShareListener shareListener) {
            LiveShowActivity.setShareListener(shareListener);
        }

        /**
         * 设置点击了新版礼物监听器
         */
        public static void setOnNewGiftClickListener(LPRoomNewGiftClickListener listener) {
            LiveShowActivity.setLPNewRoomGiftClickListener(listener);
        }

        /**
         * 设置点击提现监听
         */
        public static void setOnCashClickListener(LPRoomCashClickListener listener) {
            LiveShowActivity.setLPRoomCashClickListener(listener);
        }

        /**
         * 设置商品回调
         */
        public static void setShopProductCallback(LPShopProductCallback callback) {
            LiveShowActivity.setLPShopProductCallback(callback);
        }

        /**
         * 传入跑马灯文字
         */
        public static void setLiveRoomMarqueeTape(String text) {
            // Text-only overload; it leaves the interval to LiveShowActivity's one-argument
            // setter, while the overload below also passes a value in seconds.
            LiveShowActivity.setLiveRoomMarqueeTape(text);
        }

        /**
         * 设置跑马灯文字和间隔时间
         */
        public static void setLiveRoomMarqueeTape(String text, int second) {
            LiveShowActivity.setLiveRoomMarqueeTape(text, second);
        }

        /**
         * The dialog is built on the listener's own conflictContext, while the tip text is read from the
         * context passed to enterRoom.
         */
        private static void addDefaultLoginConflictCallback(Context context) {
            // Installed through the public setter, so it becomes the same stored listener a caller
            // could have set. The lambda captures the enterRoom context, and that context stays
            // alive for as long as the listener is kept.
            setEnterRoomConflictListener((conflictContext, endType, callback)-> {
                    String endName;
                    // Maps the end type to a display label. PC_H5 and PC_HTML share one label, and
                    // any constant not listed falls back to its enum name, so a new end type still
                    // produces text.
                    switch (endType) {
                        case Android:
                            endName = "Android";
                            break;
                        case PC_H5:
                        case PC_HTML:
                            endName = "PC网页";
                            break;
                        case PC_Client:
                            endName = "PC客户";
                            break;
                        case PC_MAC_Client:
                            endName = "MAC客户";
                            break;
                        case iOS:
                            endName = "iOS";
                            break;
                        default:
                            endName = endType.name();
                            break;
                    }
                    // The dialog has only a positive button and cannot be dismissed by touching
                    // outside, so its one action is to confirm and exit. It never calls
                    // callback.cancel().
                    new MaterialDialog.Builder(conflictContext)
                            .content(String.format(context.getString(R.string.live_show_login_conflict_tip), endName))
                            .positiveText(R.string.live_confirm)
                            .canceledOnTouchOutside(false)
                            .onPositive((dialog, which)-> {
                                    callback.exit();
                            })
                            .show();

            });

        }
    }
