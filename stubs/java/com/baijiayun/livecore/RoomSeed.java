// Stand-in for the maker's live server data (not available here): set before entering; balance, phone pair and reward config are read when asked.
package com.baijiayun.livecore;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;

import java.util.ArrayList;
import java.util.List;

public class RoomSeed {
    // when set, only this join code (or roomId + sign) enters
    public static String joinCode;
    public static long roomId;
    public static String sign;
    // the account is already in the room on another device
    public static boolean inRoomElsewhere;
    public static LPConstants.LPUserType userType;
    public static String userNumber;
    // null: a room without a teacher
    public static LPUserModel teacher;
    public static List<IUserModel> onlineUsers;
    public static LPPartnerConfig partnerConfig;
    public static int liveShowType;
    public static boolean classStarted;
    public static boolean warmingUpVideo;
    public static boolean mixMode;
    public static int cdnCount;
    public static String announcement;
    public static String announcementLink;
    public static List<IMessageModel> stickyMessages;
    public static List<LPExpressionModel> expressions;
    public static List<LPLiveProductModel> products;
    public static boolean productVisible;
    public static int productPageSize;
    public static int likeCount;
    public static List<LPLiveRewardConfigModel> gifts;
    public static boolean giftOpen;
    public static List<String> cashConfigs;
    public static boolean cashOpen;
    public static float cashMinMoney;
    // the account, in cents: rewards lower it; a test that pays an order raises it
    public static int balance;
    // the only phone and code the sign-in service accepts
    public static String phone;
    public static String phoneCode;
    // a token the account already holds, besides those checkPhoneCode issues
    public static String token;

    static {
        reset();
    }

    public static void reset() {
        joinCode = null;
        roomId = 0;
        sign = null;
        inRoomElsewhere = false;
        userType = LPConstants.LPUserType.Student;
        userNumber = "10001";
        teacher = new LPUserModel("1", "老师", LPConstants.LPUserType.Teacher);
        onlineUsers = new ArrayList<>();
        partnerConfig = new LPPartnerConfig();
        liveShowType = 1;
        classStarted = false;
        warmingUpVideo = false;
        mixMode = false;
        cdnCount = 1;
        announcement = null;
        announcementLink = null;
        stickyMessages = new ArrayList<>();
        expressions = new ArrayList<>();
        products = new ArrayList<>();
        productVisible = true;
        productPageSize = 20;
        likeCount = 0;
        gifts = new ArrayList<>();
        giftOpen = true;
        cashConfigs = new ArrayList<>();
        cashOpen = true;
        cashMinMoney = 0.01f;
        balance = 0;
        phone = null;
        phoneCode = null;
        token = null;
    }
}
