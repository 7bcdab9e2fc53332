/*
 * Hosts a live-selling room. onCreate inflates the shell layout, and enterRoom creates the view
 * models, shows the loading fragment and starts the SDK room entry. Entry results return as action
 * LiveData on the router view model. Success calls navigateToMain, which inflates the feature
 * layer and adds the video, chat and product fragments before wiring the chat banner, views,
 * observers and marquee; failure shows the error fragment. Companion fields are static hooks the
 * host sets before launch and are shared by every instance. RxJava subscriptions collect in
 * disposables and are released with the room in onDestroy.
 */
package com.baijiayun.liveshow.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.glide.Glide
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livebase.utils.LiveBaseUtils
import com.baijiayun.livebase.widgets.dialog.CommonDialog
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.livecore.models.LPSignEnterRoomModel
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveshow.ui.card.LiveShowCardPicturePreviewDialog
import com.baijiayun.liveshow.ui.card.LiveShowCardWebViewPreviewDialog
import com.baijiayun.liveshow.ui.chat.ChatBannerAdapter
import com.baijiayun.liveshow.ui.chat.ChatPadFragment
import com.baijiayun.liveshow.ui.chat.ChatViewModel
import com.baijiayun.liveshow.ui.chat.LiveShowMessageSendFragment
import com.baijiayun.liveshow.ui.databinding.BjyShowActivityFeatureContainerBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowActivityLiveShowBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowLayoutGiftHeaderBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowLayoutPlaceholderBinding
import com.baijiayun.liveshow.ui.mainvideopanel.LiveShowVideoFragment
import com.baijiayun.liveshow.ui.mainvideopanel.StudentVideoMenuDialogFragment
import com.baijiayun.liveshow.ui.ppt.LiveShowPPTFragment
import com.baijiayun.liveshow.ui.shop.ShopContainerFragment
import com.baijiayun.liveshow.ui.shop.ShopExplainFragment
import com.baijiayun.liveshow.ui.toolbox.LiveShowLotteryFragment
import com.baijiayun.liveshow.ui.toolbox.more.redpacket.LiveShowRedPacketPublishWindow
import com.baijiayun.liveshow.ui.toolbox.more.setting.LiveShowSettingDialogFragment
import com.baijiayun.liveshow.ui.toolbox.more.share.ShareDialogFragment
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.PhoneBindDialog
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RechargeDialogFragment
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RewardNavigationDialogFragment
import com.baijiayun.liveshow.ui.toolbox.speak.StudentSpeakMenuDialogFragment
import com.baijiayun.liveshow.ui.user.LiveShowUserFragment
import com.baijiayun.liveshow.ui.view.AnnDialog
import com.baijiayun.liveshow.ui.wxapi.LoadingDialog
import com.baijiayun.liveshow.ui.wxapi.SignModel
import com.baijiayun.liveshow.ui.wxapi.WePayAPI
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.error.ErrorFragmentModel
import com.baijiayun.liveuibase.error.ErrorType
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.opensource.svgaplayer.SVGAParser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.URL
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * 带货直播间
 */
class LiveShowActivity : LiveRoomBaseActivity() {

    /**
     * Companion values live as long as the process, so whatever a host sets here is shared by
     * every activity instance and outlives each one.
     */
    companion object {
        /**
         * When this is null, leaving the room just finishes the activity. Otherwise the listener
         * decides through a FinishRoomExitCallback.
         */
        @JvmStatic
        var roomExitListener: LiveShowSDKWithUI.LPRoomExitListener? = null

        /**
         * Receives login-conflict events after entry. With no listener set, those events are
         * dropped.
         */
        @JvmStatic
        var enterRoomConflictListener: LiveShowSDKWithUI.RoomEnterConflictListener? = null

        /**
         * When set, this replaces the default ShopContainerFragment. The same instance is reused
         * on every click, so it is added only while it is not already added.
         */
        @JvmStatic
        var liveShowShopFragment: Fragment? = null

        /** 两次打赏之间的最短间隔(ms) */
        @JvmStatic
        var giftSendTimeOut = 1000L

        @JvmStatic
        var LPNewRoomGiftClickListener: LiveShowSDKWithUI.LPRoomNewGiftClickListener? = null

        @JvmStatic
        var LPRoomCashClickListener: LiveShowSDKWithUI.LPRoomCashClickListener? = null

        @JvmStatic
        var lPShopProductCallback: LiveShowSDKWithUI.LPShopProductCallback? = null

        /** 是否显示技术支持 */
        var showTechSupport = true

        /**
         * showMarquee reads these once during navigateToMain, so they must be set before the room
         * finishes entering.
         */
        private var marqueeText: String? = null
        private var marqueeSecond = 10

        /**
         * Null or empty text turns the marquee off. second is the time for one pass across the
         * screen; JvmOverloads gives Java callers a one-argument form that defaults to 10.
         */
        @JvmStatic
        @JvmOverloads
        fun setLiveRoomMarqueeTape(text: String?, second: Int = 10) {
            marqueeText = text
            marqueeSecond = second
        }
    }

    /**
     * Set first thing in enterRoom. The helper providers and handlers in this package read it
     * through the activity.
     */
    lateinit var liveShowRouterViewModel: LiveShowRouterViewModel
    lateinit var routerViewModel: RouterViewModel
    lateinit var liveShowRoomViewModel: LiveShowRoomViewModel
    private lateinit var errorModel: ErrorFragmentModel
    private lateinit var chatViewModel: ChatViewModel
    /**
     * binding is set in onCreate, but featureBinding only in navigateToMain. likeButtonEndMargin
     * and the feature-layer observers therefore must not run before the room is entered.
     */
    private lateinit var binding: BjyShowActivityLiveShowBinding
    private lateinit var featureBinding: BjyShowActivityFeatureContainerBinding

    /**
     * Lazy, so the same loading and error fragment instances are added and removed on every call.
     */
    private val loadingFragment by lazy(LoadingFragmentProvider)
    private val errorFragment by lazy(ErrorFragmentProvider)
    private val mainLoopHandler by lazy(MainLoopHandlerProvider)

    /**
     * Shared with ChatBannerPageCallback and ChatBannerTickHandler. It stays null until
     * initChatBanner runs.
     */
    var chatBannerAdapter: ChatBannerAdapter? = null
    /**
     * Holds the last selected banner page index, which the page callback writes and reads.
     */
    var chatBannerPosition = 0
    var stopChatBanner = false
    /**
     * Set from the user type in initViews. ClassStartedHandler re-enables drag only while this is
     * true.
     */
    var isClearScreenDragEnable = false
    /**
     * Counts the hearts still to be shown. Like-count rises increase it and LikeHeartTickHandler
     * decreases it.
     */
    var waitingShowLike = 0
    /**
     * Distance from the like button's right edge to the feature layer's right edge, passed to
     * addFavor. For example, a width of 1080 and a right of 1000 give 80.
     */
    val likeButtonEndMargin: Int
        get() = featureBinding.root.width - featureBinding.likeMenuIv.right
    /**
     * Non-null only while a heart ticker runs; observeActions starts a new one only when this is
     * null.
     */
    var disposableOfLikeHeart: Disposable? = null
    var lotteryAnimFragment: LotteryAnimFragment? = null
    var wePay: WePayAPI? = null
    /**
     * -1 means no count has been seen yet, so the first count sets the baseline without producing
     * hearts.
     */
    private var lastLikeCount = -1
    /**
     * Kept so that settingCameraAndMicStatus can push camera and mic status into the open setting
     * dialog.
     */
    private var settingDialog: LiveShowSettingDialogFragment? = null
    private var speakInviteDialog: CommonDialog? = null
    private val disposables = CompositeDisposable()
    private var marqueeAnimator: ObjectAnimator? = null
    /**
     * Lazy, so the wait dialog is built only when a payment is started.
     */
    private val payWaitDialog by lazy { LoadingDialog(this).apply { setTips(getString(R.string.bjy_show_recharge_dialog_wait)) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BjyShowActivityLiveShowBinding.inflate(layoutInflater)
        // The layout must be in place before enterRoom adds the loading fragment into
        // full_container.
        setContentView(binding.root)
        enterRoom()
    }

    private fun enterRoom() {
        // Fragments that ask this activity's ViewModelProvider for LiveShowRouterViewModel receive
        // this same instance.
        liveShowRouterViewModel = ViewModelProvider(this, BaseViewModelFactory(RouterViewModelProvider))[LiveShowRouterViewModel::class.java]
        // 同一个路由对象也登记在 RouterViewModel 下，按基类取的页面拿到的是同一个
        routerViewModel = ViewModelProvider(this, BaseViewModelFactory { liveShowRouterViewModel })[RouterViewModel::class.java]
        // Built on top of the router view model, so it must come after the line that creates it.
        liveShowRoomViewModel = ViewModelProvider(this, BaseViewModelFactory { LiveShowRoomViewModel(liveShowRouterViewModel) })[LiveShowRoomViewModel::class.java]
        errorModel = ViewModelProvider(this, BaseViewModelFactory(ErrorModelProvider))[ErrorFragmentModel::class.java]
        // 不等 onStart：加载页随后就绑定，须先读到这个开关
        liveShowRouterViewModel.shouldShowTecSupport.observeForever(Observer(TechSupportHandler))
        liveShowRouterViewModel.shouldShowTecSupport.value = LiveSDK.SHOW_LIVE_SHOW_TECH_SUPPORT
        // executePendingTransactions commits the add immediately instead of on a later frame, so
        // the loading fragment is attached before the room entry starts.
        addFragment(R.id.full_container, loadingFragment)
        supportFragmentManager.executePendingTransactions()
        // A join code takes priority. Without one the sign extra is required, and a missing or
        // wrongly typed extra makes the cast throw.
        val code = intent.getSerializableExtra("code") as? LPJoinCodeEnterRoomModel
        // Defaults to true; actionReEnterRoom rewrites this extra when the room is restarted.
        val checkUnique = intent.getBooleanExtra("checkUnique", true)
        liveShowRouterViewModel.liveRoom = if (code != null) {
            LiveSDK.enterRoom(this, code, checkUnique, loadingFragment.launchListener)
        } else {
            LiveSDK.enterRoom(this, intent.getSerializableExtra("sign") as LPSignEnterRoomModel, checkUnique, loadingFragment.launchListener)
        }
        // Only a true value navigates; false and null are ignored.
        liveShowRouterViewModel.actionNavigateToMain.observe(this) { if (it == true) navigateToMain() }
        liveShowRouterViewModel.actionShowError.observe(this) {
            if (it?.code == LPError.CODE_ERROR_LOGIN_CONFLICT) {
                // 账号已在其他设备进入：错误页问是否继续进入
                liveShowRouterViewModel.checkUnique = false
                showError(getString(R.string.live_show_teacher_in), it.message, ErrorType.ERROR_HANDLE_CONFLICT)
            } else {
                showError("进入直播间失败", it?.message ?: "", ErrorType.ERROR_HANDLE_REENTER)
            }
        }
        liveShowRouterViewModel.actionKickOut.observe(this) {
            showError("你已被移出直播间", it?.reason ?: "", ErrorType.ERROR_HANDLE_FINISH)
        }
        // Restarts with the same intent, changing only checkUnique to the pair's first value, and
        // then finishes this instance.
        liveShowRouterViewModel.actionReEnterRoom.observe(this) {
            startActivity(intent.putExtra("checkUnique", it.first))
            finish()
        }
        liveShowRouterViewModel.actionDismissError.observe(this) { removeFragment(errorFragment) }
    }

    /**
     * Fills the shared ErrorFragmentModel before the fragment is re-added. Removing it first keeps
     * a single error page when errors repeat.
     */
    private fun showError(title: String, content: String, handlerWay: ErrorType) {
        errorModel.title = title
        errorModel.content = content
        errorModel.handlerWay = handlerWay
        errorModel.shouldShowTechContact = true
        removeFragment(errorFragment)
        addFragment(R.id.top_full_container, errorFragment)
    }

    /**
     * Order matters here. featureBinding must be inflated before initViews and observeActions use
     * it, and initChatBanner must create chatViewModel before observeActions observes it.
     */
    private fun navigateToMain() {
        removeFragment(loadingFragment)
        val liveRoom = liveShowRouterViewModel.liveRoom
        featureBinding = BjyShowActivityFeatureContainerBinding.inflate(layoutInflater, binding.dragContainer, true)
        addFragment(R.id.mainVideoContainer, LiveShowVideoFragment.newInstance())
        if (isPPTMode(liveShowRouterViewModel)) addFragment(R.id.pptContainer, LiveShowPPTFragment())
        addFragment(R.id.chatContainer, ChatPadFragment.newInstance())
        addFragment(R.id.productExplainContainer, ShopExplainFragment.newInstance())
        liveShowRoomViewModel.subscribe()
        initChatBanner()
        initViews(liveRoom)
        observeActions(liveRoom)
        showMarquee()
    }

    private fun initViews(liveRoom: LiveRoom) {
        val vm = liveShowRouterViewModel
        // Only students get clear-screen drag. Drag starts off, and ClassStartedHandler turns it
        // on later.
        val isStudent = liveRoom.currentUser.type == LPConstants.LPUserType.Student
        isClearScreenDragEnable = isStudent
        binding.clearScreenContainer.enableDrag(false)
        // The exit label is visible exactly while the screen is cleared.
        binding.clearScreenContainer.setOnClearScreenListener { binding.exitClearedTv.isVisible = it }
        binding.exitClearedTv.setOnClickListener { binding.clearScreenContainer.restoreScreen() }
        binding.backIv.setOnClickListener { exitRoom() }
        binding.btnStartClass.setOnClickListener { liveRoom.requestClassStart() }
        binding.topHeaderLayout.tvUserCount.setOnClickListener { showDialogFragment(LiveShowUserFragment.newInstance()) }
        featureBinding.run {
            likeMenuIv.setOnClickListener { liveRoom.liveShowVM.requestLiveLike() }
            giftMenuIv.isVisible = vm.isShowRewardEntrance
            // Tabs are built from the gift and cash lists at click time; for example, only cash
            // models give the tabs [cash]. With both lists empty, the click does nothing.
            giftMenuIv.setOnClickListener {
                val tabs = ArrayList<String>()
                if (vm.giftModels.isNotEmpty()) tabs.add("gift")
                if (vm.cashModels.isNotEmpty()) tabs.add("cash")
                if (tabs.isNotEmpty()) showDialogFragment(RewardNavigationDialogFragment(tabs, vm))
            }
            // Non-students always see the shop button; students see it only when products are
            // visible.
            shopMenuIv.isVisible = !isStudent || liveRoom.liveShowVM.isProductVisible
            // The host's liveShowShopFragment is reused across clicks, while the default is a new
            // instance each time. Either one is added only when not already added.
            shopMenuIv.setOnClickListener {
                (liveShowShopFragment ?: ShopContainerFragment()).takeIf { !it.isAdded }?.let { addFragment(R.id.shopContainer, it) }
            }
            menuIv.setOnClickListener {
                // Stored so that later media-status changes can update this dialog.
                settingDialog = LiveShowSettingDialogFragment(vm).also { showDialogFragment(it) }
            }
            // Shared by the input row and the icon, so both open the same send dialog filled with
            // the expression list.
            val openChat = View.OnClickListener {
                showDialogFragment(LiveShowMessageSendFragment.newInstance(true).apply {
                    setEmojiList(chatViewModel.getExpressions())
                })
            }
            openChatRl.setOnClickListener(openChat)
            openChatIv.setOnClickListener(openChat)
            speakApplyIv.isVisible = liveRoom.partnerConfig.enableSellLiveStudentSpeak
            // Non-students open the user list. For students, status 1 (apply requested) cancels
            // the apply. Status 2 (set when an invite is accepted) turns local video off and
            // clears the message. Any other value, including 0 or null, opens the speak menu.
            speakApplyIv.setOnClickListener {
                if (!isStudent) {
                    showDialogFragment(LiveShowUserFragment.newInstance())
                } else when (vm.speakStatus.value) {
                    1 -> {
                        liveRoom.speakQueueVM.cancelSpeakApply()
                        vm.speakStatus.value = 0
                    }
                    2 -> {
                        vm.notifyLocalVideoChanged.value = false
                        vm.speakStatus.value = 0
                        vm.speakMessage.value = ""
                    }
                    else -> showDialogFragment(StudentSpeakMenuDialogFragment(vm))
                }
            }
        }
        binding.topHeaderLayout.run {
            // Tapping the announcement icon is ignored while there is no announcement text.
            closeIv.setOnClickListener { headerAnnouncementContainer.isVisible = false }
            icAnnouncement.setOnClickListener {
                if (tvAnnouncementContent.text.isNotEmpty()) headerAnnouncementContainer.isVisible = !headerAnnouncementContainer.isVisible
            }
        }
    }

    private fun observeActions(liveRoom: LiveRoom) {
        val vm = liveShowRouterViewModel
        val header = binding.topHeaderLayout
        // The pair's first value is presence. The avatar loads only when the teacher is present,
        // and otherwise the previous image stays.
        vm.teacherIn.observe(this) {
            header.tvPresenterName.text = if (it.first) it.second?.name else "主播不在直播间"
            if (it.first) Glide.with(this).load(it.second?.avatar).into(header.ivAvatar)
        }
        vm.userCount.observe(this) { header.tvUserCount.text = "${it}人" }
        // 进房时的上课状态，之后由上课/下课事件更新
        vm.isClassStarted.value = liveRoom.isClassStarted
        // Observed after the value is set, so the handler runs immediately with the entry state.
        vm.isClassStarted.observe(this, Observer(ClassStartedHandler(vm, this)))
        vm.classEnd.observe(this, Observer(ClassEndHandler(vm, this)))
        // Hearts follow only the increase. With lastLikeCount 10 and a new count of 13,
        // waitingShowLike grows by 3; a drop or the first count adds nothing.
        vm.actionLiveLikeCount.observe(this) {
            featureBinding.likeCountTv.text = it.toString()
            if (lastLikeCount >= 0 && it > lastLikeCount) waitingShowLike += it - lastLikeCount
            lastLikeCount = it
            // Starts a ticker only if none is running. This ticker is kept out of disposables and
            // disposed on its own, either by LikeHeartTickHandler or in onDestroy.
            if (waitingShowLike > 0 && disposableOfLikeHeart == null) {
                disposableOfLikeHeart = Observable.interval(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LikeHeartTickHandler(this))
            }
        }
        vm.speakApplyCount.observe(this, Observer(SpeakApplyCountHandler(vm, this)))
        vm.updateTeacherSpeakButton.observe(this, Observer(TeacherSpeakButtonHandler(vm, this)))
        // Any nonzero status marks the button selected. Every set to 1 sends one apply request,
        // even when the value was already 1.
        vm.speakStatus.observe(this) {
            featureBinding.speakApplyIv.isSelected = it != 0
            if (it == 1) liveRoom.speakQueueVM.requestSpeakApply()
        }
        vm.speakMessage.observe(this) {
            featureBinding.speakMessage.text = it
            // The message view shows only while the text is non-empty.
            featureBinding.speakMessage.isVisible = !it.isNullOrEmpty()
        }
        // False or null only closes any open invite dialog.
        vm.showSpeakInviteDlg.observe(this) { showSpeakInviteDialog(it == true) }
        vm.showStudentVideoMenu.observe(this) { showDialogFragment(StudentVideoMenuDialogFragment(vm, it)) }
        vm.actionLiveGiftSend.observe(this, Observer(GiftUrlHandler(vm, this)))
        vm.actionMessageGift.observe(this, Observer(FloatGiftHandler(vm, this)))
        vm.actionProductVisible.observe(this, Observer(ShopMenuVisibilityHandler(vm, this)))
        // Closes whichever fragment currently sits in shopContainer, whether the default or the
        // host's one.
        vm.actionCloseShopFragment.observe(this) {
            supportFragmentManager.findFragmentById(R.id.shopContainer)?.let { removeFragment(it) }
        }
        vm.notifyRewardConfigChange.observe(this) { featureBinding.giftMenuIv.isVisible = vm.isShowRewardEntrance }
        vm.showPhoneBindDialog.observe(this) {
            PhoneBindDialog(this, LiveShowActivityPhoneBindCallback(this, vm)).apply {
                setViewModel(vm.liveRoom.liveShowVM)
            }.show()
        }
        // Only true opens the recharge dialog.
        vm.showRechargeFragment.observe(this) { if (it) showDialogFragment(RechargeDialogFragment(vm)) }
        // Copies the order parameters into a SignModel, registers the app and a result callback,
        // then starts the payment. The result arrives later through onNewIntent, which feeds this
        // same callback.
        vm.callUpWePay.observe(this) { params ->
            val signModel = SignModel().apply {
                appId = params.appId
                mchId = params.partnerId
                prepayId = params.prepayId
                orderExtend = params.packageValue
                noncestr = params.nonceStr
                timestamp = params.timeStamp
                sign = params.sign
            }
            // Kept in a field so that onNewIntent and onDestroy reach the latest instance.
            wePay = SignedWePayImpl(signModel).apply {
                registerApp(this@LiveShowActivity, appId)
                registerPayCallback { errCode, message ->
                    payWaitDialog.dismiss()
                    if (errCode == WePayAPI.ResultCallback.PAY_SUCCEED) {
                        // Success re-runs the gift button's click handler, which reopens the
                        // reward dialog with freshly built tabs.
                        featureBinding.giftMenuIv.performClick()
                    } else {
                        showToast(if (errCode == WePayAPI.ResultCallback.PAY_CANCEL) "支付已取消" else "支付失败：$message")
                    }
                }
                // If the payment cannot start, the callback gets PAY_ERROR with a reason checked
                // in order: app not installed, API not supported, otherwise an unknown error.
                if (requestWePay(signModel)) {
                    payWaitDialog.show()
                } else {
                    notifyPaymentCallback(WePayAPI.ResultCallback.PAY_ERROR, getString(when {
                        !isWxAppInstalled() -> R.string.bjy_show_recharge_not_install_wx
                        !isWxApiSupported() -> R.string.bjy_show_recharge_wx_version_not_support
                        else -> R.string.bjy_show_recharge_wx_callup_unknown_error
                    }))
                }
            }
        }
        // Full screen hides the clear-screen layer and the back controls; leaving full screen
        // shows them again.
        vm.switchFullScreen.observe(this) {
            binding.clearScreenContainer.isVisible = !it
            binding.backIv.isVisible = !it
            binding.backBackgroundView.isVisible = !it
        }
        vm.clearScreen.observe(this) {
            if (it) binding.clearScreenContainer.clearScreen() else binding.clearScreenContainer.restoreScreen()
        }
        // findViewById may return null, in which case nothing happens. The placeholder is inflated
        // only on the first no-video event while the container is empty, and after that it is only
        // shown or hidden.
        vm.liveShowNoVideoLivedata.observe(this) { noVideo ->
            findViewById<FrameLayout>(R.id.placeHolderContainer)?.run {
                if (noVideo && childCount == 0) BjyShowLayoutPlaceholderBinding.inflate(layoutInflater, this, true)
                isVisible = noVideo
            }
        }
        vm.settingCameraAndMicStatus.observe(this) {
            // Only a dialog that is still added gets updated; a dismissed one is ignored.
            settingDialog?.takeIf { it.isAdded }?.updateMediaStatus(vm.isVideoOn, vm.isAudioOn)
        }
        vm.showShareFragment.observe(this) { showDialogFragment(ShareDialogFragment()) }
        vm.showRedPacketWindow.observe(this) {
            binding.liveShowToolboxWindowLayer.addView(LiveShowRedPacketPublishWindow(this).view)
        }
        // Nothing happens without a packet or for teachers. Everyone else gets a confirm dialog,
        // and the rob request runs only after confirming.
        vm.showRedPacketFragment.observe(this) { pair ->
            val packet = pair?.second ?: return@observe
            if (liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) return@observe
            confirm("红包来了", "立即抢红包") {
                // The amount is in cents, so 1234 shows as 12.34; a value of 0 or less means the
                // packet is used up.
                disposables.add(liveRoom.toolBoxVM.requestRobRedPacket(packet).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    showToast(if (it > 0) "抢到${DecimalFormat("0.00").format(it / 100f)}元" else "红包已抢完")
                })
            }
        }
        vm.action2Lottery.observe(this) { handleLottery(it) }
        // Shows the command lottery and marks the chat view model as in a lottery; the container
        // hides again on notifyLotteryEnd.
        vm.actionCommandLotteryStart.observe(this) {
            binding.lotteryContainer.setCommand(it.command)
            binding.lotteryContainer.isVisible = true
            chatViewModel.isLotterying = true
        }
        chatViewModel.notifyLotteryEnd.observe(this) { binding.lotteryContainer.isVisible = false }
        vm.action2Report.observe(this) { message ->
            confirm(getString(R.string.bjy_base_chat_report), "确定举报吗？") {
                disposables.add(liveRoom.requestReport(message).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    showToast("举报成功")
                })
            }
        }
        vm.showSavePicDialog.observe(this) { model ->
            confirm("保存图片到相册", "") {
                // Both result handlers are empty, so neither success nor failure of the save is
                // shown.
                disposables.add(LiveBaseUtils.savePictureToGallery(this, model.url).subscribe({}, {}))
            }
        }
        vm.showCardWebViewPreviewDialog.observe(this) {
            // 点了按钮的卡片弹窗刚关掉，还留在 FragmentManager 里
            supportFragmentManager.fragments.lastOrNull { it is LiveShowCardPicturePreviewDialog && it.dialog?.isShowing != true }?.let {
                // The card model comes from that dialog's arguments under cardModel. If no such
                // dialog remains, nothing opens.
                showDialogFragment(LiveShowCardWebViewPreviewDialog.newInstance(it.requireArguments().getSerializable("cardModel") as LPLiveCardModel))
            }
        }
        vm.actionShowToast.observe(this) { showToast(it) }
        liveShowRoomViewModel.showToastMessage.observe(this) { showToast(getString(it)) }
        // Conflicts after entry go to the host listener, together with a callback whose exit
        // finishes this activity.
        disposables.add(liveRoom.observableOfLoginConflict.observeOn(AndroidSchedulers.mainThread()).subscribe {
            enterRoomConflictListener?.onConflict(this, it, FinishRoomExitCallback(this))
        })
        // Each announcement replaces the text and rebinds both click targets to the latest model.
        // Empty content hides the header bar.
        disposables.add(liveRoom.observableOfAnnouncementChange.observeOn(AndroidSchedulers.mainThread()).subscribe { ann ->
            header.headerAnnouncementContainer.isVisible = ann.content.isNotEmpty()
            header.tvAnnouncementContent.text = ann.content
            val openAnnouncement = View.OnClickListener { showDialogFragment(AnnDialog().apply { annModel = ann }) }
            header.tvAnnouncementContent.setOnClickListener(openAnnouncement)
            header.ivArrow.setOnClickListener(openAnnouncement)
        })
        disposables.add(liveRoom.observableOfLiveCard.observeOn(AndroidSchedulers.mainThread()).subscribe {
            showDialogFragment(LiveShowCardPicturePreviewDialog.newInstance(it))
        })
    }

    /**
     * Every subscription goes into disposables so that onDestroy stops it. Interval ticks arrive
     * on RxJava's computation scheduler and are filtered there, so stopChatBanner is read off the
     * main thread; only the page change runs on the main thread.
     */
    private fun initChatBanner() {
        chatViewModel = ViewModelProvider(this, BaseViewModelFactory(ChatViewModelProvider(this)))[ChatViewModel::class.java]
        chatBannerAdapter = ChatBannerAdapter(chatViewModel)
        binding.topHeaderLayout.viewPager.adapter = chatBannerAdapter
        binding.topHeaderLayout.viewPager.registerOnPageChangeCallback(ChatBannerPageCallback(this))
        disposables.add(Observable.interval(3, TimeUnit.SECONDS)
            .filter(ChatBannerTickFilter(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChatBannerTickHandler(this)))
        // Each sticky list is copied into a new ArrayList and moved to the main thread before it
        // is filtered, mapped and handed to StickyMessagesHandler.
        disposables.add(liveShowRouterViewModel.liveRoom.chatVM.observableOfStickyInfo
            .map { ArrayList<IMessageModel?>(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .filter(StickyMessagesFilter(this))
            .map(StickyMessagesLoopMapper)
            .subscribe(StickyMessagesHandler(this)))
    }

    private fun showMarquee() {
        val text = marqueeText
        if (text.isNullOrEmpty()) return
        val tv = TextView(this).apply {
            this.text = text
            // Half-transparent white, with alpha 128 of 255.
            setTextColor(Color.argb(128, 255, 255, 255))
            isSingleLine = true
        }
        // 视频页面的视图加入之后再加，跑马灯才显示在视频之上
        binding.mainVideoContainer.post { binding.mainVideoContainer.addView(tv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL)) }
        // Slides from the screen's right edge to minus the text length times 16 dp, so the whole
        // string leaves before the pass restarts. For example, on a 1080 px screen with 10
        // characters and 16 dp at 48 px, it moves from 1080 to -480 over marqueeSecond seconds.
        marqueeAnimator = ObjectAnimator.ofFloat(tv, "translationX", resources.displayMetrics.widthPixels.toFloat(), -(text.length * 16.dp).toFloat()).apply {
            duration = marqueeSecond * 1000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /**
     * Any open invite dialog is dismissed first, so at most one exists at a time; false stops
     * after that.
     */
    private fun showSpeakInviteDialog(show: Boolean) {
        speakInviteDialog?.dismiss()
        speakInviteDialog = null
        if (!show) return
        val vm = liveShowRouterViewModel
        // Accepting sends true, turns camera and mic on and sets speakStatus to 2; refusing sends
        // false.
        speakInviteDialog = confirm("老师邀请你上麦", "") {
            vm.liveRoom.speakQueueVM.sendSpeakInviteRes(true)
            vm.isVideoOn = true
            vm.isAudioOn = true
            vm.speakStatus.value = 2
            vm.notifyLocalVideoChanged.value = true
        }.apply { setNegative("拒绝") { d, _ -> d.dismiss(); vm.liveRoom.speakQueueVM.sendSpeakInviteRes(false) } }
    }

    /**
     * Both buttons dismiss first, and onOk runs only from the positive button. The dialog is shown
     * before it is returned, so callers can still replace a button, as showSpeakInviteDialog does.
     */
    private fun confirm(title: String, subtitle: String, onOk: () -> Unit): CommonDialog =
        CommonDialog(this, CommonDialog.ChoiceMode.Double_Red).apply {
            setMainDisplayText(title)
            setSubtitleDisplayText(subtitle)
            setNegative("取消") { d, _ -> d.dismiss() }
            setPositive(getString(R.string.live_confirm)) { d, _ ->
                d.dismiss()
                onOk()
            }
            show()
        }

    private fun handleLottery(result: LPLotteryResultModel) {
        lotteryAnimFragment = LotteryAnimFragment().apply { setAnimListener(LotteryAnimDismissListener(this@LiveShowActivity, result)) }
        addFragment(R.id.lottery_anim_container, lotteryAnimFragment)
    }

    fun showLotteryInfo(result: LPLotteryResultModel) {
        addFragment(R.id.top_full_container, LiveShowLotteryFragment())
    }

    /**
     * Each call inflates a new header row into giftContainer and removes that exact row 3 seconds
     * later, so several rows can stack at once.
     */
    fun addGiftAnim(sendUserName: String?, imgUrl: String?) {
        val header = BjyShowLayoutGiftHeaderBinding.inflate(layoutInflater, featureBinding.giftContainer, true)
        header.tvName.text = sendUserName
        if (!imgUrl.isNullOrEmpty()) Glide.with(this).load(imgUrl).into(header.ivGift)
        mainLoopHandler.postDelayed({ featureBinding.giftContainer.removeView(header.root) }, 3000)
    }

    /**
     * Reflects the system's low-memory flag: true means memory is not low.
     */
    fun hasEnoughMemory(): Boolean {
        val info = ActivityManager.MemoryInfo()
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return !info.lowMemory
    }

    fun showSVGAGift(giftUrl: String, imgUrl: String?) {
        // A null imgUrl becomes an empty string. A malformed giftUrl makes the URL constructor
        // throw before any parsing starts.
        SVGAParser(this).decodeFromURL(URL(giftUrl), GiftSvgaParseCompletion(this, imgUrl ?: ""))
    }

    /**
     * The gift view is visible only while the animation runs, and giftAnimationEnd is called on
     * the room view model when it ends.
     */
    fun showStaticGift(imgUrl: String) {
        binding.giftView.isVisible = true
        binding.giftView.loadImage(imgUrl)
        binding.giftView.startAnim {
            binding.giftView.isVisible = false
            liveShowRoomViewModel.giftAnimationEnd()
        }
    }

    private fun showDialogFragment(fragment: DialogFragment) {
        // Each dialog is tagged with its class's simple name.
        fragment.show(supportFragmentManager, fragment.javaClass.simpleName)
    }

    private fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun exitRoom() {
        // With no host listener the activity finishes directly. Otherwise the listener receives a
        // FinishRoomExitCallback and may keep the user in the room.
        roomExitListener?.onRoomExit(this, FinishRoomExitCallback(this)) ?: finish()
    }

    /** 宿主的 wxapi.WXPayEntryActivity 把微信支付结果带回这里 */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents carrying the error-code extra are treated as payment results; other new
        // intents are ignored here.
        if (intent.hasExtra(WePayAPI.WX_PAY_ERROR_CODE_KEY)) {
            wePay?.notifyPaymentCallback(intent.getIntExtra(WePayAPI.WX_PAY_ERROR_CODE_KEY, WePayAPI.ResultCallback.PAY_ERROR),
                intent.getStringExtra(WePayAPI.WX_PAY_ERROR_MESSAGE_KEY))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        exitRoom()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The like ticker is outside disposables, so it is disposed separately on the next line.
        disposables.dispose()
        disposableOfLikeHeart?.dispose()
        marqueeAnimator?.cancel()
        wePay?.unRegisterApp()
        // Both checks cover destruction before enterRoom has assigned the router view model or its
        // room, because a lateinit read would throw.
        if (::liveShowRouterViewModel.isInitialized && liveShowRouterViewModel.isLiveRoomInitialized()) {
            liveShowRouterViewModel.liveRoom.quitRoom()
        }
    }
}
