/*
 * Holds state shared by the live-show screens of one activity. Plain vars keep reward lists,
 * selections, media flags and order data that screens read directly. The MutableLiveData fields
 * carry signals between fragments, and the Unit-typed ones carry only the fact that something
 * happened.
 */
package com.baijiayun.liveshow.ui.base

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.models.LPRedPacketModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRechargeParamsModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class LiveShowRouterViewModel : RouterViewModel() {

    /**
     * Starts empty; nothing here checks whether it has been filled.
     */
    var token : String = ""

    var userPhoneNumber : String = ""

    var giftModels = arrayListOf<LPLiveRewardConfigModel>()
    var cashModels = arrayListOf<String>()

    /**
     * Both start at -1, which is not a valid index into any list.
     */
    var lastCashSelected = -1
    var lastGiftSelected = -1

    var minSetupMoney = 0.01f

    /**
     * Computed on each read, so it follows later changes to either list, including when a list is
     * replaced through its var.
     */
    val isShowRewardEntrance : Boolean
        get() = cashModels.isNotEmpty() || giftModels.isNotEmpty()

    var lastOrderCode = ""

    //教师进入
    val teacherIn = MutableLiveData<Pair<Boolean, IUserModel?>>()

    //是否显示技术支持
    val shouldShowTecSupport = MutableLiveData<Boolean>()

    /** 用户总数 */
    val userCount = MutableLiveData<Int>()
    /** 点赞次数 */
    val actionLiveLikeCount = MutableLiveData<Int>()
    /** 送出礼物 */
    val actionLiveGiftSend = MutableLiveData<LPLiveRewardConfigModel?>()

    /** 聊天中的礼物 */
    val actionMessageGift = MutableLiveData<LPLiveRewardConfigModel?>()

    /** 隐藏商品按钮 */
    val actionProductVisible = MutableLiveData<Boolean>()

    var lastClickTimeMillis = 0L

    var isVideoOn = true

    var isAudioOn = true

    /** 学生发言状态 */
    var speakStatus = MutableLiveData<Int>()

    //更新教师发言按钮
    var updateTeacherSpeakButton = MutableLiveData<Unit>()

    /** 发言申请数量 */
    var speakApplyCount = MutableLiveData<Int>()

    /** 各种状态提示语 */
    var speakMessage = MutableLiveData<String>()

    // 显示学生视频菜单
    var showStudentVideoMenu = MutableLiveData<IMediaModel>()

    /***********fragment***********/
    val actionCloseShopFragment = MutableLiveData<Boolean>()

    //全屏切换
    val switchFullScreen = MutableLiveData<Boolean>()

    //显示分享Fragment
    val showShareFragment = MutableLiveData<Unit>()

    /**
     * The payload is nullable, so observers must handle a posted null.
     */
    val showRedPacketFragment = MutableLiveData<Pair<Boolean, LPRedPacketModel>?>()

    val showRedPacketWindow = MutableLiveData<Unit>()

    var showSpecialEffects = true

    val showRechargeFragment = MutableLiveData<Boolean>()

    val showPhoneBindDialog = MutableLiveData<Unit>()

    //奖励配置变更通知
    val notifyRewardConfigChange = MutableLiveData<Unit>()
    /**
     * The cash and gift changes each have their own signal next to the general reward one, so an
     * observer can react to just one kind.
     */
    val notifyCashConfigChange = MutableLiveData<Unit>()

    val notifyGiftConfigChange = MutableLiveData<Unit>()

    val callUpWePay = MutableLiveData<LPRechargeParamsModel>()

    //显示发言邀请Dialog
    val showSpeakInviteDlg = MutableLiveData<Boolean>()

    val clearScreen = MutableLiveData<Boolean>()

    //设置摄像头与麦克风状态
    val settingCameraAndMicStatus = MutableLiveData<Unit>()

}
