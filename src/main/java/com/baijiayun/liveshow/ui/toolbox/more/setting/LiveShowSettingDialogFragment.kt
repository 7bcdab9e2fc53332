package com.baijiayun.liveshow.ui.toolbox.more.setting

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveshow.ui.toolbox.more.LiveShowCommonDialogFragment
import com.baijiayun.liveshow.ui.view.GirdConstraintLayout

class LiveShowSettingDialogFragment(private val routerViewModel: LiveShowRouterViewModel) : LiveShowCommonDialogFragment() {

    private val enabledButtonBackgroundBuilder by lazy {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(getDp(14))
            .strokeColor(resources.getColor(R.color.bjy_show_setting_button_unselected_color))
            .strokeColorSelected(resources.getColor(R.color.bjy_show_setting_button_selected_color))
            .strokeColorDisabled(resources.getColor(R.color.bjy_show_setting_button_disabled_color))
            .strokeWidth(getDp(1))
    }

    private lateinit var frontCameraButton: TextView
    private lateinit var backCameraButton: TextView

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private lateinit var clearScreenSwitch: Switch

    private val definitionButtons = mutableListOf<LPConstants.LPResolutionType>()

    override val title: String get() = getString(R.string.bjy_show_setting_title)

    override fun initContent() {
        contentView.findViewById<FrameLayout>(R.id.fl_container).apply {
            LayoutInflater.from(this@LiveShowSettingDialogFragment.context).inflate(R.layout.bjy_show_layout_setting, this)
        }

        initDefinitionButtons()
        initCameraFlipButtons()
        initSwitchCdn()
        //音视频开关
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Assistant) {
            initCameraSwitch()
            initMicSwitch()
        } else {
            `$`.id(R.id.open_mic_tv).visibility(View.GONE)
            `$`.id(R.id.mic_switch).visibility(View.GONE)
            `$`.id(R.id.open_camera_tv).visibility(View.GONE)
            `$`.id(R.id.camera_switch).visibility(View.GONE)
        }

        //特效开关
        `$`.id(R.id.effect_switch).view<Switch>().isChecked =
            routerViewModel.showSpecialEffects
        `$`.id(R.id.effect_switch).view<Switch>().setOnCheckedChangeListener { _, isChecked ->
            routerViewModel.showSpecialEffects = isChecked
            showToast(if (isChecked) getString(R.string.bjy_show_effect_open) else getString(R.string.bjy_show_effect_close))
        }

        //清屏开关
        clearScreenSwitch = `$`.id(R.id.clear_screen_switch).view<Switch>()
        clearScreenSwitch.isChecked = false
        clearScreenSwitch.isSaveEnabled = false
        clearScreenSwitch.setOnCheckedChangeListener { _, isChecked ->
            routerViewModel.clearScreen.value = clearScreenSwitch.isChecked
            if (isChecked)
                dismissAllowingStateLoss()
        }
        //发送红包和分享入口
        if (routerViewModel.liveRoom.partnerConfig.enableRedPacket == 1 && routerViewModel.liveRoom.isTeacher) {
            `$`.id(R.id.read_packet_group).visibility(View.VISIBLE)
        }
        if (routerViewModel.liveRoom.isTeacherOrAssistant) {
            `$`.id(R.id.clear_screen_tips_tv).visibility(View.GONE)
            clearScreenSwitch.visibility = View.GONE
        }
        `$`.id(R.id.red_packet_iv)
            .clicked {
                routerViewModel.showRedPacketWindow.value = Unit
                dismissAllowingStateLoss()
            }
        `$`.id(R.id.share_social_iv)
            .clicked {
                routerViewModel.showShareFragment.value = Unit
                dismissAllowingStateLoss()
            }
        `$`.id(R.id.report_iv)
            .clicked {
                routerViewModel.action2Report.value = null
                dismissAllowingStateLoss()
            }
        `$`.id(R.id.mic_switch).enable(routerViewModel.liveRoom.isClassStarted)
        `$`.id(R.id.camera_switch).enable(routerViewModel.liveRoom.isClassStarted)
    }

    private fun initSwitchCdn() {
        val cdnContainer = `$`.id(R.id.switch_cdn_container).view<GirdConstraintLayout>()
        val cdnCount = routerViewModel.liveRoom.player.getCDNCountOfMixStream()
        val cdnIndex = routerViewModel.liveRoom.player.getCDNIndexOfMixStream()

        if (enableSwitchCDN()) {
            `$`.id(R.id.switch_cdn_tv).visibility(View.VISIBLE)
            `$`.id(R.id.switch_cdn_container).visibility(View.VISIBLE)
            val cdnList = mutableListOf<String>()
            for (i in 0 until cdnCount) {
                cdnList.add(getString(R.string.bjy_live_cdn, i + 1, getString(if (i == 0) R.string.bjy_live_cdn_primary else R.string.bjy_live_cdn_secondary)))
            }
            cdnContainer.initSelected(if (cdnCount == 1) 0 else cdnIndex)
                .itemContentColorStateList(ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)),
                    intArrayOf(
                        ContextCompat.getColor(context!!, R.color.bjy_show_selected_color),
                        ContextCompat.getColor(context!!, R.color.base_white)
                    )
                ))
                .itemBackground(enabledButtonBackgroundBuilder)
                .rowGravity(GirdConstraintLayout.RowGravity.RIGHT)
                .interval(getDp(12), getDp(10))
                .setData(cdnList)
                .build()

            if (cdnCount != 1) {
                cdnContainer.setItemSelectedListener {
                    val switchResult = routerViewModel.liveRoom.player.switchCDNOfMixStream(it)
                    showToast(getString(if (switchResult) R.string.bjy_live_cdn_switch_success else R.string.bjy_live_cdn_switch_fail))
                }
            }
        } else {
            `$`.id(R.id.switch_cdn_tv).visibility(View.GONE)
            `$`.id(R.id.switch_cdn_container).visibility(View.GONE)
        }
    }

    private fun enableSwitchCDN(): Boolean {
        return routerViewModel.liveRoom.player.getCDNCountOfMixStream() > 1
                && routerViewModel.liveRoom.speakQueueVM.isMixModeOn
                && !routerViewModel.liveRoom.isTeacher
    }

    private fun initDefinitionButtons() {
        definitionButtons.add(LPConstants.LPResolutionType.LOW)
        definitionButtons.add(LPConstants.LPResolutionType.HIGH)
        definitionButtons.add(LPConstants.LPResolutionType._540)
        definitionButtons.add(LPConstants.LPResolutionType._720)
        definitionButtons.add(LPConstants.LPResolutionType._1080)

        val maxDefinition = getDefinitionPosition(
            routerViewModel.liveRoom.recorder.maxVideoDefinition
        )
        val dataList = mutableListOf<String>()
        definitionButtons.indices.forEach {
            if (it <= maxDefinition) {
                dataList.add((getDefinitionStringByType(definitionButtons[it])))
            }
        }
        val definitionContainer = `$`.id(R.id.definition_container).view<GirdConstraintLayout>()

        definitionContainer
            .initSelected(getDefinitionPosition(routerViewModel.liveRoom.recorder.videoDefinition))
            .itemContentColorStateList(ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)),
                intArrayOf(
                    ContextCompat.getColor(context!!, R.color.bjy_show_selected_color),
                    ContextCompat.getColor(context!!, R.color.base_white)
                )
            ))
            .itemBackground(enabledButtonBackgroundBuilder)
            .rowGravity(GirdConstraintLayout.RowGravity.RIGHT)
            .interval(getDp(12), getDp(10))
            .setData(dataList)
            .build()

        definitionContainer.enableAll(isCameraEnable())
        definitionContainer.setItemSelectedListener {
            routerViewModel.liveRoom.recorder.setCaptureVideoDefinition(definitionButtons[it])
        }
    }

    private fun getDefinitionPosition(definition: LPConstants.LPResolutionType?) = when (definition) {
        LPConstants.LPResolutionType.LOW -> 0
        LPConstants.LPResolutionType.HIGH -> 1
        LPConstants.LPResolutionType._540 -> 2
        LPConstants.LPResolutionType._720 -> 3
        LPConstants.LPResolutionType._1080 -> 4
        else -> 0
    }

    private fun getDefinitionStringByType(definition: LPConstants.LPResolutionType) = when (getDefinitionPosition(definition)) {
        0 -> "标清"
        1 -> "高清"
        2 -> "超清"
        3 -> "720p"
        4 -> "1080p"
        else -> "标清"
    }

    private fun initCameraFlipButtons() {
        frontCameraButton = `$`.id(R.id.front_camera_button).view()
        backCameraButton = `$`.id(R.id.back_camera_button).view()

        frontCameraButton.background = enabledButtonBackgroundBuilder.build()
        backCameraButton.background = enabledButtonBackgroundBuilder.build()
        if (isCameraEnable()) {
            updateCameraStatus(routerViewModel.liveRoom.recorder.cameraOrientation)
            frontCameraButton.setOnClickListener { switchCamera(true) }
            backCameraButton.setOnClickListener { switchCamera(false) }
        } else {
            frontCameraButton.isEnabled = false
            backCameraButton.isEnabled = false
            frontCameraButton.setTextColor(resources.getColor(R.color.bjy_show_setting_button_disabled_color))
            backCameraButton.setTextColor(resources.getColor(R.color.bjy_show_setting_button_disabled_color))
        }
    }

    private fun initCameraSwitch() {
        val videoIsOpen = routerViewModel.liveRoom.recorder.isVideoAttached
        `$`.id(R.id.camera_switch).view<Switch>().isSaveEnabled = false
        `$`.id(R.id.camera_switch).check(videoIsOpen)
        routerViewModel.isVideoOn = videoIsOpen
        `$`.id(R.id.camera_switch).view<Switch>()
            .setOnCheckedChangeListener { view, checked ->
                if (view.isPressed) {
                    cameraCheck(checked)
                }
            }
    }

    private fun cameraCheck(checked: Boolean) {
        if (routerViewModel.liveRoom.roomMediaType == LPConstants.LPMediaType.Audio) {
            return
        }
        if (checked) {
            routerViewModel.isVideoOn = true
            routerViewModel.notifyLocalVideoChanged.value = true
        } else {
            val recorder = routerViewModel.liveRoom.recorder
            routerViewModel.isVideoOn = false
            recorder.detachVideo()
            if (recorder.isAudioAttached) {
                routerViewModel.isAudioOn = true
                routerViewModel.notifyLocalVideoChanged.value = true
            } else {
                routerViewModel.isAudioOn = false
                routerViewModel.notifyLocalVideoChanged.value = false
            }
        }
    }

    private fun initMicSwitch() {
        val audioIsOpen = routerViewModel.liveRoom.recorder.isAudioAttached
        `$`.id(R.id.mic_switch).view<Switch>().isSaveEnabled = false
        `$`.id(R.id.mic_switch).check(audioIsOpen)
        routerViewModel.isAudioOn = audioIsOpen
        `$`.id(R.id.mic_switch).view<Switch>()
            .setOnCheckedChangeListener { view, checked ->
                if (view.isPressed) {
                    micCheck(checked)
                }
            }
    }

    private fun micCheck(checked: Boolean) {
        if (checked) {
            if (routerViewModel.liveRoom.speakQueueVM.activeUserList.size >= routerViewModel.liveRoom.partnerConfig.liveMaxSpeakers) {
                updateMediaStatus(isVideoOn = routerViewModel.liveRoom.recorder.isVideoAttached, isAudioOn = false)
                routerViewModel.actionShowToast.value = getString(R.string.live_speaker_is_full_tip)
                return
            }
            routerViewModel.isAudioOn = true
            routerViewModel.notifyLocalVideoChanged.value = true
        } else {
            val recorder = routerViewModel.liveRoom.recorder
            routerViewModel.isAudioOn = false
            recorder.detachAudio()
            if (recorder.isVideoAttached) {
                routerViewModel.isVideoOn = true
                routerViewModel.notifyLocalVideoChanged.value = true
            } else {
                routerViewModel.isVideoOn = false
                routerViewModel.notifyLocalVideoChanged.value = false
            }
        }
    }

    fun updateMediaStatus(isVideoOn: Boolean, isAudioOn: Boolean) {
        `$`?.let { query ->
            query.id(R.id.camera_switch).check(isVideoOn)
            query.id(R.id.mic_switch).check(isAudioOn)
        }
    }

    private fun updateCameraStatus(frontEnable: Boolean) {
        if (frontEnable) {
            setButtonSelected(frontCameraButton, true)
            setButtonSelected(backCameraButton, false)
        } else {
            setButtonSelected(frontCameraButton, false)
            setButtonSelected(backCameraButton, true)
        }
    }

    private fun setButtonSelected(textView: TextView, selected: Boolean) {
        textView.isSelected = selected
        if (selected) {
            textView.setTextColor(resources.getColor(R.color.bjy_show_setting_button_selected_color))
        } else {
            textView.setTextColor(resources.getColor(R.color.live_white))
        }
    }

    private fun switchCamera(asFront: Boolean) {
        routerViewModel.liveRoom.recorder?.let {
            if (asFront != it.cameraOrientation) {
                it.switchCamera()
                updateCameraStatus(asFront)
            }
        }
    }

    private fun isCameraEnable(): Boolean {
        return routerViewModel.isClassStarted.value == true
                && !routerViewModel.liveRoom.isBroadcasting
                && routerViewModel.liveRoom.recorder.isVideoAttached
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.run {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
            gravity = Gravity.BOTTOM
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        definitionButtons.clear()
    }

}
