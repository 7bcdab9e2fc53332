/*
 * Shows one speaker slot in a live show room. It either previews and publishes the local camera
 * and microphone through the room recorder, or plays a remote stream through the room player into
 * an LPVideoView. When there is no video, it shows a placeholder. The init block stacks a name
 * bar, the placeholder, a loading spinner and a video host; when warming-up videos are enabled it
 * adds a cover controller with a seek bar, pause and zoom buttons, and gestures.
 * setMediaModelAndPlay must store the model before playback, because LoadingListener filters
 * player callbacks by its mediaId and then hides the spinner and drives the controller. A 500 ms
 * timer polls the position and is disposed when the activity is destroyed.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.kt.formatterTime
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.wrapper.impl.LPCameraView
import com.baijiayun.livecore.wrapper.impl.LPVideoView
import com.baijiayun.livecore.wrapper.listener.LPRTMPPlayerListener
import com.baijiayun.liveshow.ui.LiveShowActivity
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveshow.ui.getMediaUserCount
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutCoverPlayerControllerBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class VideoContainer(private val mContext: Context, private val routerViewModel: LiveShowRouterViewModel) : RelativeLayout(mContext), LifecycleEventObserver {
    /**
     * Every lazy view below is first touched in init, so all of them exist once the constructor
     * returns.
     */
    private val tvUserName by lazy { TextView(mContext) }
    private val mPlaceHolderViews by lazy { LinearLayout(mContext) }
    private val mImgAudio by lazy { ImageView(mContext) }
    private val mTvCameraClosed by lazy { TextView(mContext) }
    private val loadingContainer by lazy { LinearLayout(mContext) }
    private val loadingImage by lazy { ImageView(mContext) }
    private val loadingHint by lazy { TextView(mContext) }
    private val playerView by lazy { LPVideoView(mContext) }
    private val attachView by lazy { LPCameraView(mContext) }
    private val videoZoomContainer by lazy { RelativeLayout(mContext) }
    /**
     * The player and recorder are resolved from the live room on first use and shared with the
     * rest of the room.
     */
    private val player by lazy { routerViewModel.liveRoom.player }
    private val recorder by lazy { routerViewModel.liveRoom.recorder }

    /**
     * Created and registered with the player on the first showLoading call, then reused by later
     * calls.
     */
    private var loadingListener: LoadingListener? = null
    private var loadingViewAnimation: Animation? = null
    /**
     * Null means this container shows the local user; isLocalVideo, showUserName and
     * clickStudentVideoMenu branch on it. It is assigned only by setMediaModelAndPlay.
     */
    var mediaModel: IMediaModel? = null
        private set
    /**
     * Non-null only when warming-up video was enabled at construction; every controller access
     * uses safe calls, so without it those paths do nothing.
     */
    private var coverBinding: BjyBaseLayoutCoverPlayerControllerBinding? = null
    private var disposableOfTimer: Disposable? = null
    /**
     * Set by a horizontal scroll gesture so the next ACTION_UP hides the seek labels.
     */
    private var isGestureScroll = false
    /**
     * One-shot flag consumed by the first matching call of startLocalAVideo.
     */
    private var isFirstRequestPermission = true

    init {
        // Only a LiveShowActivity is observed, so onStateChanged, and with it the timer disposal,
        // depends on that context type.
        if (mContext is LiveShowActivity) {
            mContext.lifecycle.addObserver(this)
        }
        tvUserName.run {
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.MIDDLE
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimensionPixelSize(R.dimen.bjy_show_video_name_text_size).toFloat())
            setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.base_white, null))
            background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bjy_show_bg_video_name, null)
        }
        var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 32.dp)
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        // Inserting at index 0 puts each view beneath those added before it. The final z-order,
        // bottom to top, is loading, placeholder, name bar, video host, and then the cover
        // controller.
        addView(tvUserName, 0, layoutParams)

        mPlaceHolderViews.setBackgroundColor(ResourcesCompat.getColor(mContext.resources, R.color.live_pad_grey, null))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mPlaceHolderViews.gravity = Gravity.CENTER
        mPlaceHolderViews.orientation = LinearLayout.VERTICAL
        // The image has zero height and weight 3 of 5, so it takes three fifths of the height (120
        // px of a 200 px slot); the text wraps below it and the centered column keeps the rest as
        // space.
        mPlaceHolderViews.weightSum = 5f

        mImgAudio.scaleType = ImageView.ScaleType.FIT_CENTER
        mImgAudio.setImageResource(R.drawable.base_ic_video_camera_mute)
        var linearLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
        linearLayoutParams.weight = 3f
        mPlaceHolderViews.addView(mImgAudio, linearLayoutParams)

        mTvCameraClosed.setTextColor(Color.parseColor("#FF979797"))
        mTvCameraClosed.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimensionPixelSize(R.dimen.item_video_textsize).toFloat())
        mTvCameraClosed.text = mContext.getString(R.string.pad_camera_closed)
        linearLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        mPlaceHolderViews.addView(mTvCameraClosed, linearLayoutParams)
        addView(mPlaceHolderViews, 0, layoutParams)

        loadingContainer.orientation = LinearLayout.VERTICAL
        loadingContainer.gravity = Gravity.CENTER
        loadingContainer.setPadding(0, 0, 0, 12.dp)

        loadingImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        loadingImage.setImageResource(R.drawable.bjls_ic_live_loading)
        linearLayoutParams = LinearLayout.LayoutParams(30.dp, 30.dp)
        loadingContainer.addView(loadingImage, linearLayoutParams)

        loadingHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimensionPixelSize(R.dimen.bjy_show_loading_text_size).toFloat())
        loadingHint.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.base_white, null))
        loadingHint.text = mContext.getString(R.string.bjy_show_speak_loading_text)
        linearLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        linearLayoutParams.topMargin = 4.0F.dp.toInt()
        loadingContainer.addView(loadingHint, linearLayoutParams)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(loadingContainer, 0, layoutParams)
        attachView.setAspectRatio(LPConstants.LPAspectRatio.Fill)
        playerView.setBackgroundColor(Color.TRANSPARENT)
        // Appended rather than inserted, so it sits above the earlier children. It holds either
        // playerView or attachView, never both, because each use clears it first.
        addView(videoZoomContainer, layoutParams)
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) {
            // Only a teacher gets a click handler; clickStudentVideoMenu checks the role again and
            // also checks the model.
            setOnClickListener { clickStudentVideoMenu() }
        }
        initWarmingUpVideo()
    }

    private fun clickStudentVideoMenu() {
        // Posting the model opens the menu for a remote user; the local container (null model) and
        // a mediaId of "-1" are ignored.
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher && mediaModel != null && "-1" != mediaModel?.mediaId) {
            routerViewModel.showStudentVideoMenu.value = mediaModel
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWarmingUpVideo() {
        // The controller is built only when the speak queue enables warming-up video; otherwise
        // coverBinding stays null.
        if (routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()) {

            inflate(context, R.layout.bjy_base_layout_cover_player_controller, null).let {
                coverBinding = BjyBaseLayoutCoverPlayerControllerBinding.bind(it)
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

                if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                    // Teacher or assistant 124 dp, others 86 dp; the switchFullScreen observer
                    // below restores these same values.
                    layoutParams.bottomMargin = 124F.dp.toInt()
                } else {
                    layoutParams.bottomMargin = 86F.dp.toInt()
                }
                addView(it, layoutParams)

                coverBinding?.root?.run {
                    /*处理SurfaceView手势*/
                    val playerGestureListener = PlayerGestureListener(context)
                    /*实例化手势工具类*/
                    val gestureDetector = GestureDetector(context, playerGestureListener)
                    /*将播放器的滑动事件回调出去,重新组装参数*/
                    playerGestureListener.setPlayerListener(object : PlayerGestureListener.PlayerListener {
                        override fun onScrollX(distance: Int) {
                            if (!routerViewModel.liveRoom.isClassStarted) {
                                coverBinding?.run {
                                    val seekBar = coverPlayerControllerSeekBar
                                    // Scales the finger distance to seek units, damped by 0.1: a
                                    // 300 px scroll on a 600 px bar with max 1000 moves 0.1 × 300
                                    // / 600 × 1000 = 50.
                                    val scrollIndex = (0.1F * distance / seekBar.width * seekBar.max).toInt()
                                    /*当前秒数*/
                                    var currentPosition = seekBar.progress + scrollIndex
                                    // Clamps the target to the bar's range, 0 to max, before
                                    // seeking.
                                    if (currentPosition > seekBar.max) {
                                        currentPosition = seekBar.max
                                    }
                                    if (currentPosition < 0) {
                                        currentPosition = 0
                                    }
                                    player?.seekRtmpStream(mediaModel?.mediaId, currentPosition)
                                    // Updates the bar and labels at once instead of waiting for
                                    // the next timer tick.
                                    onPlayingProgressChange(currentPosition)
                                    coverPlayerControllerSeekValueTv.visibility = View.VISIBLE
                                    coverPlayerControllerSeekTotalTv.visibility = View.VISIBLE
                                    isGestureScroll = true
                                }
                            }
                        }

                        override fun onSingleTapConfirmed() {
                            if (!routerViewModel.liveRoom.isClassStarted) {
                                coverBinding?.run {
                                    // The play-state button is selected while paused, so a tap
                                    // resumes a selected button and pauses an unselected one.
                                    if (coverPlayerControllerImageViewPlayState.isSelected) {
                                        player?.resumeRtmpStream(mediaModel?.mediaId)
                                        coverPlayerControllerPauseIv.visibility = View.GONE
                                        coverPlayerControllerImageViewPlayState.isSelected = false
                                    } else {
                                        player?.pauseRtmpStream(mediaModel?.mediaId)
                                        coverPlayerControllerPauseIv.visibility = View.VISIBLE
                                        coverPlayerControllerImageViewPlayState.isSelected = true
                                    }
                                }
                            }
                        }
                    })
                    /*需要返回true 否则收不到事件*/
                    isClickable = true
                    // Hides the seek labels only when a scroll happened; every event is still
                    // passed on to the gesture detector.
                    setOnTouchListener { _, event ->
                        /*手指抬起时隐藏拖动进度*/
                        if (isGestureScroll && event.action == MotionEvent.ACTION_UP) {
                            isGestureScroll = false
                            coverBinding?.run {
                                coverPlayerControllerSeekValueTv.visibility = View.GONE
                                coverPlayerControllerSeekTotalTv.visibility = View.GONE
                            }
                        }
                        /*处理返回结果*/
                        gestureDetector.onTouchEvent(event)
                    }
                }
            }
        }

        coverBinding?.run {
            coverPlayerControllerImageViewPlayState.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.bjy_live_sel_play_state))
            coverPlayerControllerImageViewPlayZoom.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.bjy_live_sel_play_zoom))
            coverPlayerControllerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The fromUser check matters because onPlayingProgressChange sets progress
                    // from code; without it, each timer tick would seek the stream again.
                    if (fromUser) {
                        player?.seekRtmpStream(mediaModel?.mediaId, progress)
                        onPlayingProgressChange(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })

            // Same toggle as the single tap, but the button also works after class starts; the
            // selection flips after the action, so selected still means paused.
            coverPlayerControllerImageViewPlayState.setOnClickListener {
                if (it.isSelected) {
                    player?.resumeRtmpStream(mediaModel?.mediaId)
                    coverPlayerControllerPauseIv.visibility = View.GONE
                } else {
                    player?.pauseRtmpStream(mediaModel?.mediaId)
                    coverPlayerControllerPauseIv.visibility = View.VISIBLE
                }
                it.isSelected = !it.isSelected
            }
            coverPlayerControllerImageViewPlayZoom.setOnClickListener {
                it.isSelected = !it.isSelected
                // Publishes the zoom state through the shared LiveData; the observer below and
                // other observers react to it.
                routerViewModel.switchFullScreen.value = it.isSelected
            }
        }
        if (mContext is LifecycleOwner) {
            // The observer follows the context's lifecycle. Fullscreen drops the controller's
            // bottom margin to 10 dp; leaving fullscreen restores the role-based margin.
            routerViewModel.switchFullScreen.observe(mContext) { switch ->
                switch ?: return@observe
                coverBinding?.root?.layoutParams?.run {
                    if (this is RelativeLayout.LayoutParams) {
                        if (switch) {
                            bottomMargin = 10F.dp.toInt()
                        } else {
                            if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                                bottomMargin = 124F.dp.toInt()
                            } else {
                                bottomMargin = 86F.dp.toInt()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the bar and both time labels to the given position, in the same units the player's
     * position and duration use.
     */
    private fun onPlayingProgressChange(currentTimeSeconds: Int) {
        coverBinding?.coverPlayerControllerSeekBar?.progress = currentTimeSeconds
        coverBinding?.coverPlayerControllerTextViewCurrTime?.text = currentTimeSeconds.formatterTime
        coverBinding?.coverPlayerControllerSeekValueTv?.text = currentTimeSeconds.formatterTime
    }

    private fun onPlayComplete(mediaId: String?) {
        // When a warming-up video ends, the button shows the paused state and the stream is
        // rewound to 0.
        if (mediaModel?.isWarmingUpVideo == true) {
            coverBinding?.coverPlayerControllerImageViewPlayState?.isSelected = true
            player?.seekRtmpStream(mediaId, 0)
        }
    }

    private fun onBufferingUpdate(percent: Int) {
        if (mediaModel?.isWarmingUpVideo == true) {
            // Buffered percent is scaled to the bar's max: 40 % of a 600 max gives a secondary
            // progress of 240; before max is set it gives 0.
            coverBinding?.coverPlayerControllerSeekBar?.secondaryProgress = (1.0F * percent * (coverBinding?.coverPlayerControllerSeekBar?.max ?: 0) / 100).toInt()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onReadyToPlay(mediaId: String) {
        if (mediaModel?.isWarmingUpVideo == true) {
            startTimer(mediaId)
            coverBinding?.run {
                coverPlayerControllerImageViewPlayState.isSelected = false
                coverPlayerControllerSeekBar.max = player?.getDurationOfRtmpStream(mediaId) ?: 0
                coverPlayerControllerTextViewCurrTime.text = (player?.getCurrentPositionOfRtmpStream(mediaId) ?: 0).formatterTime
                coverPlayerControllerTextViewTotalTime.text = (player?.getDurationOfRtmpStream(mediaId) ?: 0).formatterTime
                coverPlayerControllerSeekTotalTv.text = "/${(player?.getDurationOfRtmpStream(mediaId) ?: 0).formatterTime}"
            }
        } else {
            RxUtils.dispose(disposableOfTimer)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Moves the play button to 2 dp above the bottom in landscape and 36 dp in portrait, only
        // if its params are ConstraintLayout ones.
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (coverBinding?.coverPlayerControllerImageViewPlayState?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                bottomMargin = 2.dp
            }
        } else {
            (coverBinding?.coverPlayerControllerImageViewPlayState?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                bottomMargin = 36.dp
            }
        }
    }

    private fun startTimer(mediaId: String) {
        // Disposing first keeps a single timer. RxJava interval first emits after one 500 ms
        // period, and each tick pushes the player's position to the UI on the main thread until
        // disposed.
        RxUtils.dispose(disposableOfTimer)
        disposableOfTimer = Observable.interval(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onPlayingProgressChange(player?.getCurrentPositionOfRtmpStream(mediaId) ?: 0)
            }
    }

    /**
     * Shows the local preview in place of any remote stream. The name bar and spinner are hidden,
     * and the placeholder shows while video is off.
     */
    fun startLocalAVideo(isVideoOn: Boolean, isAudioOn: Boolean) {
        loadingContainer.visibility = View.GONE
        mPlaceHolderViews.visibility = if (isVideoOn) View.GONE else View.VISIBLE
        videoZoomContainer.removeAllViews()
        videoZoomContainer.addView(attachView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        tvUserName.visibility = View.GONE
        attachView.setAspectRatio(LPConstants.LPAspectRatio.Fill)
        // The first time video is on while audio is already attached in a room whose webRTCType
        // equals 5, publishing is stopped once before the publish call below restarts it.
        if (isFirstRequestPermission && isVideoOn && recorder.isAudioAttached && routerViewModel.liveRoom.roomInfo.webRTCType == 5) {
            isFirstRequestPermission = false
            recorder.stopPublishing()
        }
        attachView.setZOrderMediaOverlay(true)
        if (isVideoOn) {
            recorder.setPreview(attachView)
        }
        // With both flags false nothing is published or attached and only the placeholder remains.
        // Otherwise the attach call matches the flags: both, audio only, or video only.
        if (isAudioOn or isVideoOn) {
            recorder.publish()
        }
        if (isVideoOn and isAudioOn) {
            recorder.attachAVideo()
        } else if (isAudioOn) {
            recorder.attachAudio()
        } else if (isVideoOn) {
            recorder.attachVideo()
        }
    }

    fun setMediaModelAndPlay(mediaModel: IMediaModel) {
        // Stored before playback starts, so LoadingListener filters and the warming-up checks see
        // the new stream.
        this.mediaModel = mediaModel
        if (mediaModel.isWarmingUpVideo) {
            coverBinding?.root?.visibility = View.VISIBLE
        } else {
            coverBinding?.root?.visibility = View.GONE
            // A stream that is not a warming-up video hides the controller and clears a leftover
            // fullscreen state.
            if (routerViewModel.switchFullScreen.value == true) {
                routerViewModel.switchFullScreen.value = false
            }
        }
        playerView.setBackgroundColor(if (mediaModel.isMixedStream) Color.TRANSPARENT else Color.BLACK)
        if (mediaModel.isVideoOn) {
            playVideo(mediaModel)
        } else if (mediaModel.isAudioOn) {
            // Audio only: no video surface is shown. The previous playback of this mediaId is
            // closed, and the spinner is hidden at once since no ready callback is awaited.
            videoZoomContainer.removeAllViews()
            mPlaceHolderViews.visibility = View.VISIBLE
            player.playAVClose(mediaModel.mediaId)
            player.playAudio(mediaModel.mediaId)
            hideLoading()
        } else {
            videoZoomContainer.removeAllViews()
            mPlaceHolderViews.visibility = View.VISIBLE
            player.playAVClose(mediaModel.mediaId)
            hideLoading()
        }
    }

    private fun playVideo(mediaModel: IMediaModel) {
        videoZoomContainer.removeAllViews()
        videoZoomContainer.addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mPlaceHolderViews.visibility = View.GONE
        playerView.setZOrderMediaOverlay(true)
        if (mediaModel.isMixedStream) {
            // Multi-stage means more than one media user and the "3x3" mix template. Fit is used
            // when not multi-stage and there is either more than one active video or a warming-up
            // video; for example, two active videos under another template give Fit. Everything
            // else gets Fill.
            val isMixStreamMultiStage = getMediaUserCount(routerViewModel.liveRoom) > 1 && "3x3" == routerViewModel.liveRoom.speakQueueVM.mixTemplate
            playerView.setAspectRatio(if (!isMixStreamMultiStage && (getVideoCount() > 1 || mediaModel.isWarmingUpVideo)) LPConstants.LPAspectRatio.Fit else LPConstants.LPAspectRatio.Fill)
        } else {
            playerView.setAspectRatio(LPConstants.LPAspectRatio.Fill)
        }
        // Closes any earlier playback of this mediaId before playing into the surface; the spinner
        // stays up until LoadingListener gets onReadyToPlay.
        player.playAVClose(mediaModel.mediaId)
        player.playVideo(mediaModel.mediaId, playerView)
        playerView.setWaterMarkVisibility(View.INVISIBLE)
        showLoading()
    }

    /**
     * Removes the preview and detaches only the camera; publishing continues. stopLocalAVideo
     * instead stops publishing entirely.
     */
    fun stopLocalVideo() {
        videoZoomContainer.removeAllViews()
        recorder.detachVideo()
    }

    fun stopLocalAVideo() {
        videoZoomContainer.removeAllViews()
        recorder.stopPublishing()
    }

    fun isLocalVideo(): Boolean {
        // The setter is private and only assigns a non-null model, so once a remote model is set
        // the container does not report local again.
        return mediaModel == null
    }

    fun isVideoAttached(): Boolean {
        return recorder.isVideoAttached
    }

    fun showUserName(isShow: Boolean) {
        if (isShow) {
            tvUserName.visibility = View.VISIBLE
            // The local user gets their own name plus a fixed suffix, a teacher gets a fixed
            // label, and anyone else gets the user's name.
            if (mediaModel == null) {
                tvUserName.text = routerViewModel.liveRoom.currentUser.name + "(我)"
            } else if (mediaModel?.user?.type == LPConstants.LPUserType.Teacher) {
                tvUserName.text = "主讲"
            } else {
                tvUserName.text = mediaModel?.user?.name
            }
        } else {
            tvUserName.visibility = View.GONE
        }
    }

    private fun showLoading() {
        // Registers the listener only once, so repeated playVideo calls do not add duplicate
        // callbacks.
        if (loadingListener == null) {
            loadingListener = LoadingListener()
            player.addPlayerListener(loadingListener)
        }
        loadingContainer.visibility = View.VISIBLE
        if (loadingViewAnimation == null) {
            loadingViewAnimation = AnimationUtils.loadAnimation(context, R.anim.bjls_live_video_loading)
            loadingViewAnimation?.setInterpolator(LinearInterpolator())
        }
        // The animation is loaded once with a linear interpolator and restarted on every call.
        loadingImage.startAnimation(loadingViewAnimation)
    }

    private fun hideLoading() {
        loadingContainer.visibility = View.GONE
        loadingViewAnimation?.cancel()
        loadingImage.clearAnimation()
        playerView.setWaterMarkVisibility(View.INVISIBLE)
        // When the shared speak message still reads the apply-speaking text, the first stream that
        // becomes ready replaces it with the apply-success text.
        if (mContext.getString(R.string.bjy_show_speak_apply_speaking) == routerViewModel.speakMessage.value) {
            routerViewModel.speakMessage.value = mContext.getString(R.string.bjy_show_speak_apply_success)
        }
    }

    private fun getVideoCount(): Int {
        // Counts active speakers whose video is on; playVideo uses this to choose Fit over Fill.
        var count = 0
        for (mediaModel in routerViewModel.liveRoom.speakQueueVM.activeUserList) {
            if (mediaModel.isVideoOn) {
                count++
            }
        }
        return count
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Stops the progress timer with the activity, so it does not keep polling the player.
        if (event == Lifecycle.Event.ON_DESTROY) {
            RxUtils.dispose(disposableOfTimer)
        }
    }

    /**
     * Only completion, buffering and ready are forwarded, and only for this container's own
     * stream, since the player reports every stream in the room; the helpers act only while the
     * current mediaModel is a warming-up video.
     */
    inner class LoadingListener : LPRTMPPlayerListener() {

        override fun onPlayAudioSuccess(mediaId: String) {
        }

        override fun onPlayVideoSuccess(mediaId: String) {
        }

        override fun onPlayClose(mediaId: String) {
        }

        override fun onStreamConnectionChange(mediaId: String?, isConnected: Boolean) {
        }

        override fun onPlayComplete(mediaId: String?) {
            // For the local container, mediaModel?.mediaId is null, so a callback with a null id
            // passes this check; the helper still does nothing because isWarmingUpVideo is not
            // true.
            if (mediaId != mediaModel?.mediaId) return
            this@VideoContainer.onPlayComplete(mediaId)
        }

        override fun onBufferingUpdate(mediaId: String?, percent: Int) {
            if (mediaId != mediaModel?.mediaId) return
            this@VideoContainer.onBufferingUpdate(percent)
        }

        override fun onReadyToPlay(mediaId: String) {
            if (mediaId != mediaModel?.mediaId) return
            // Hides the spinner for any ready stream of this container, warming-up or not, before
            // the controller setup runs.
            hideLoading()
            this@VideoContainer.onReadyToPlay(mediaId)
        }

        override fun onSeekComplete(mediaId: String?) {
        }
    }
}
