/*
 * Manages the video tiles of a live show room. It waits for the router view model to signal the
 * move to the main screen, then subscribes to the room's class-start, speaker-queue,
 * speak-response, media-control and local-video signals. Remote media updates go through
 * notifyRemoteVideo, which adds, updates or drops a VideoContainer in videoList. Local publishing
 * goes through startLocalVideo and stopLocalVideo, which read the isVideoOn and isAudioOn flags
 * shared on the router view model. Most changes end in layoutVideoView, which reorders videoList
 * and rebuilds the VideoLayer children in that order. onPause and onResume stop and restart local
 * capture.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.Manifest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowBaseFragment
import com.baijiayun.liveuibase.utils.PermissionTipBuilderFactory
import com.baijiayun.liveuibase.utils.getBluetoothObservable
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LiveShowVideoFragment : LiveShowBaseFragment() {

    companion object {
        fun newInstance(): LiveShowVideoFragment {
            return LiveShowVideoFragment()
        }
    }

    /**
     * Registered with observeForever and not tied to a lifecycle owner, so it must be removed by
     * hand in onDestroyView. The lazy delegate keeps one instance, so the same object is added and
     * removed. Only a true value runs initSuccess; false and null are ignored.
     */
    private val navigateToMainObserver: Observer<Boolean?> by lazy {
        Observer {
            if (it == true) {
                initSuccess()
            }
        }
    }

    /**
     * Tiles in display order; an index here becomes the child index in VideoLayer. Remote tiles
     * are matched by user id through findVideoContainer, and the local tile is found through
     * isLocalVideo.
     */
    private val videoList = mutableListOf<VideoContainer>()
    /**
     * Set in onPause and read and cleared in onResume, so a resume restarts local capture only if
     * video was attached at the last pause.
     */
    private var shouldAttachVideoOnResume = false

    override fun observeActions() {
        getRouterViewModel().actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * Wires every room signal once the main screen is reached. The Rx subscriptions are bound to
     * ON_DESTROY through AutoDispose; the LiveData ones follow this fragment's lifecycle.
     */
    private fun initSuccess() {
        // Only a teacher starts publishing automatically when class starts; for any user a false
        // or null value stops the local stream.
        getRouterViewModel().isClassStarted.observe(this, Observer {
            if (it == true) {
                if (getRouterViewModel().liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) {
                    startLocalVideo()
                }
            } else {
                stopLocalVideo()
            }
        })

        // On each active-users list, the doOnNext step first asks for a mix template if this user
        // is the presenter. The map step then resets the own audio and video flags to the role
        // default (on for a teacher, off otherwise) and overrides them from this user's own media
        // model, stopping at the first match.
        getRouterViewModel().liveRoom.speakQueueVM.observableOfActiveUsers.observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                requestMixTemplateWhenPresenter(getRouterViewModel().liveRoom.presenterUser?.userId)
            }
            .map {
                //根据自己的流设置音视频状态
                liveShowRouterViewModel.isVideoOn = (getRouterViewModel().liveRoom.currentUser.type == LPConstants.LPUserType.Teacher)
                liveShowRouterViewModel.isAudioOn = (getRouterViewModel().liveRoom.currentUser.type == LPConstants.LPUserType.Teacher)
                it.forEach {mediaModel ->
                    if (mediaModel.user != null && mediaModel.user.userId == getRouterViewModel().liveRoom.currentUser.userId) {
                        liveShowRouterViewModel.isVideoOn = mediaModel.isVideoOn
                        liveShowRouterViewModel.isAudioOn = mediaModel.isAudioOn
                        return@map it
                    }
                }
                return@map it
            }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                {
                    // The presenter-change subscription is created inside this subscriber, so it
                    // only starts after the first active-users emission.
                    observePresenterChange()
                    if (getRouterViewModel().liveRoom.teacherUser != null) {
                        liveShowRouterViewModel.teacherIn.value = Pair(true, (getRouterViewModel().liveRoom.teacherUser))
                    } else {
                        liveShowRouterViewModel.teacherIn.value = Pair(false, null)
                    }
                    // Each listed media model is passed to notifyRemoteVideo, which lays out the
                    // tiles again after each one.
                    for (mediaModel in it) {
                        notifyRemoteVideo(mediaModel)
                    }
                }
            )

        // The filter reads isMixModeOn when each item arrives. The subscriber ignores the emitted
        // value and passes the room's current mixedStreamingModel to notifyRemoteVideo.
        getRouterViewModel().liveRoom.speakQueueVM.observableOfMixModeMediaPublish.filter {
            getRouterViewModel().liveRoom.speakQueueVM.isMixModeOn
        }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                notifyRemoteVideo(getRouterViewModel().liveRoom.speakQueueVM.mixedStreamingModel)
            }

        getRouterViewModel().liveRoom.speakQueueVM.observableOfMediaPublish.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                notifyRemoteVideo(it)
            }

        // Only a response addressed to this user changes the speak state: agreed sets speakStatus
        // to 2 and starts publishing, refused sets it to 0. The teacher speak button is refreshed
        // for every response, including other users'.
        getRouterViewModel().liveRoom.speakQueueVM.observableOfSpeakResponse.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { speakResponse ->
                if (speakResponse.user.userId == getRouterViewModel().liveRoom.currentUser.userId) {
                    if (speakResponse.isApplyAgreed) {
                        liveShowRouterViewModel.speakMessage.value =
                            contextReference.getString(R.string.bjy_show_speak_apply_speaking)
                        liveShowRouterViewModel.speakStatus.value = 2
                        startLocalVideo()
                    } else {
                        liveShowRouterViewModel.speakMessage.value =
                            contextReference.getString(R.string.bjy_show_speak_apply_refuse)
                        liveShowRouterViewModel.speakStatus.value = 0
                    }
                }
                liveShowRouterViewModel.updateTeacherSpeakButton.value = Unit
            }

        // For a control aimed at this user, both tracks off stops publishing and resets
        // speakStatus to 0. Otherwise the disabled track is detached and startLocalVideo runs; it
        // reads the same flags, so only enabled and permitted tracks are started.
        getRouterViewModel().liveRoom.speakQueueVM.observableOfMediaControl.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { mediaControlModel ->
                if (mediaControlModel.user.userId == getRouterViewModel().liveRoom.currentUser.userId) {
                    liveShowRouterViewModel.isVideoOn = mediaControlModel.isVideoOn
                    liveShowRouterViewModel.isAudioOn = mediaControlModel.isAudioOn
                    if (!mediaControlModel.isAudioOn && !mediaControlModel.isVideoOn) {
                        stopLocalVideo()
                        liveShowRouterViewModel.speakStatus.value = 0
                    } else {
                        val recorder = getRouterViewModel().liveRoom.recorder
                        if (!liveShowRouterViewModel.isVideoOn) {
                            recorder.detachVideo()
                        }
                        if (!liveShowRouterViewModel.isAudioOn) {
                            recorder.detachAudio()
                        }
                        startLocalVideo()
                        liveShowRouterViewModel.speakStatus.value = 2
                    }
                    liveShowRouterViewModel.settingCameraAndMicStatus.value = Unit
                }
            }

        // A null value is ignored; true starts and false stops local publishing.
        getRouterViewModel().notifyLocalVideoChanged.observe(this, Observer {
            if (it != null) {
                if (it) {
                    startLocalVideo()
                } else {
                    stopLocalVideo()
                }
            }
        })

    }

    //presenter变化，更新混流
    private fun observePresenterChange() {
        // throttleLast keeps only the latest presenter id in each 500 ms window, so a burst of
        // changes becomes one mix request and one relayout.
        getRouterViewModel().liveRoom.speakQueueVM.observableOfPresenterChange.throttleLast(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                requestMixTemplateWhenPresenter(it)
            }
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                val userId = it
                // Drops every tile whose media model is null or not keep-alive. A dropped tile
                // comes back only through a later notifyRemoteVideo or startLocalVideo.
                val iterator = videoList.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().mediaModel?.isKeepAlive != true) {
                        iterator.remove()
                    }
                }
                //自己成为presenter且音视频都关闭时，打开音视频
                if (getRouterViewModel().liveRoom.currentUser.userId == userId && !liveShowRouterViewModel.isVideoOn && !liveShowRouterViewModel.isAudioOn) {
                    liveShowRouterViewModel.isVideoOn = true
                    liveShowRouterViewModel.isAudioOn = true
                    startLocalVideo()
                    liveShowRouterViewModel.settingCameraAndMicStatus.value = Unit
                } else {
                    layoutVideoView()
                }
            }
    }

    //自己成为presenter时请求混流
    private fun requestMixTemplateWhenPresenter(presenterId: String?) {
        //trigger mix when presenter
        val liveRoom = getRouterViewModel().liveRoom
        // A mix template is requested only when the given id matches this user, using this user as
        // both arguments and the partner default template.
        if (liveRoom.currentUser.userId == presenterId) {
            liveRoom.speakQueueVM.requestMixTemplate(
                presenterId, presenterId, liveRoom.currentUser as LPUserModel,
                liveRoom.partnerConfig.liveDefaultMixTemplate
            )
        }
    }

    private fun notifyRemoteVideo(mediaModel: IMediaModel) {
        // In mix mode only a model whose mediaId is "-1" and whose video is on gets a tile.
        // Otherwise any model with audio, video or keep-alive gets one, and so does the presenter
        // even with everything off. For example, a non-presenter with audio on and video off still
        // gets a tile.
        val openVideo: Boolean = if (getRouterViewModel().liveRoom.speakQueueVM.isMixModeOn) {
            "-1" == mediaModel.mediaId && mediaModel.isVideoOn
        } else {
            //只添加有流的或presenter
            (mediaModel.isAudioOn || mediaModel.isVideoOn || mediaModel.isKeepAlive)
                    || getRouterViewModel().liveRoom.speakQueueVM.isPresenterUser(
                mediaModel.user
            )
        }
        val userId = mediaModel.user.userId
        val videoView = findVideoContainer(userId)
        // With no tile yet, an open model gets a new playing tile. A closed "-1" model in mix mode
        // gets no tile; its media is closed on the player and its audio alone is replayed if audio
        // is on. An existing tile is always updated first and is then dropped from the list if it
        // no longer qualifies.
        if (videoView == null) {
            if (openVideo) {
                val newVideo = VideoContainer(contextReference, liveShowRouterViewModel).apply {
                    setMediaModelAndPlay(mediaModel)
                }

                videoList.add(newVideo)
            } else if (getRouterViewModel().liveRoom.speakQueueVM.isMixModeOn && "-1" == mediaModel.mediaId) {
                //混流模式中，如果mediaId为-1，则关闭音视频，只播放音频
                getRouterViewModel().liveRoom.player.playAVClose(mediaModel.mediaId)
                if (mediaModel.isAudioOn) {
                    getRouterViewModel().liveRoom.player.playAudio(mediaModel.mediaId)
                }
            }
        } else {
            videoView.setMediaModelAndPlay(mediaModel)
            if (!openVideo) {
                videoList.remove(videoView)
            }
        }
        layoutVideoView()

        liveShowRouterViewModel.updateTeacherSpeakButton.value = Unit
    }

    /**
     * 重新排列Video顺序，并且显示
     */
    private fun layoutVideoView() {
        sortVideoView()
        // All children are removed and re-added in list order. view!! throws if this runs while
        // the fragment has no view.
        view!!.findViewById<VideoLayer>(R.id.videoLayer).removeAllViews()
        // An empty list only raises the no-video flag; nothing is added.
        if (videoList.isEmpty()) {
            getRouterViewModel().liveShowNoVideoLivedata.value = true
            return
        }
        getRouterViewModel().liveShowNoVideoLivedata.value = false
        for (index in videoList.indices) {
            view!!.findViewById<VideoLayer>(R.id.videoLayer)
                .addView(videoList[index], index)
            // Names are shown only when two or more tiles are visible.
            videoList[index].showUserName(videoList.size >= 2)
        }

    }

    /**
     * 按老师在线,自己,presenter排序
     */
    private fun sortVideoView() {
        // One pass picks the teacher, self and presenter tiles (a later match wins), then the list
        // is reordered: teacher to the front, self to the front or after the teacher, then a
        // presenter who is neither to the front. For example, [A, S, T] with presenter A becomes
        // [T, A, S], then [T, S, A], then [A, T, S].
        var teacherVideo: VideoContainer? = null
        var presenterVideo: VideoContainer? = null
        var selfVideo: VideoContainer? = null
        for (video in videoList) {
            var selfModel = false //是否本人
            // The local tile is never taken as the teacher tile, so a teacher viewing their own
            // stream lands at index 0 through the self rule.
            if (video.isLocalVideo()) {
                selfModel = true
                selfVideo = video
            } else {
                val teacherId = getRouterViewModel().liveRoom.teacherUser?.userId ?: ""
                val userId = video.mediaModel?.user?.userId ?: ""
                if (teacherId == userId) {
                    teacherVideo = video
                }
            }

            //确认presenter选项
            val presenterUser = getRouterViewModel().liveRoom.presenterUser

            presenterUser?.run {
                if (selfModel) {
                    if (presenterUser.userId
                        == getRouterViewModel().liveRoom.currentUser.userId
                    ) {
                        presenterVideo = selfVideo
                    }
                } else {
                    val userId = video.mediaModel?.user?.userId
                    if (userId == presenterUser.userId) {
                        presenterVideo = video
                    }
                }
            }
        }

        //老师排第一
        if (teacherVideo != null) {
            videoList.remove(teacherVideo)
        }
        teacherVideo?.let {
            videoList.add(0, it)
        }

        //自己的视频第二或者第一,若老师是自己，自己排第一
        if (selfVideo != null) {
            videoList.remove(selfVideo)
        }
        if (selfVideo != null) {
            // Self goes first when no teacher tile exists or when self is the presenter; otherwise
            // it goes second, after the teacher.
            if (teacherVideo == null || selfVideo == presenterVideo) {
                videoList.add(0, selfVideo)
            } else {
                videoList.add(1, selfVideo)
            }
        }

        //presenter不是老师也不是自己时排第一
        if (presenterVideo != null && presenterVideo != teacherVideo && presenterVideo != selfVideo) {
            videoList.remove(presenterVideo)
            videoList.add(0, presenterVideo!!)
        }
    }


    /**
     * userId找到video
     */
    private fun findVideoContainer(userId: String): VideoContainer? {
        // Linear search that returns the first tile whose media model's user id equals the given
        // id.
        if (videoList.isEmpty()) {
            return null
        }
        for (videoContainer in videoList) {
            val containerUserId = videoContainer.mediaModel?.user?.userId
            if (userId == containerUserId) {
                return videoContainer
            }
        }
        return null
    }

    /**
     * 开始音视频推流
     */
    private fun startLocalVideo() {
        // Returns without doing anything when the fragment is detached or class has not started.
        val currentContext = context ?: return
        if (!getRouterViewModel().liveRoom.isClassStarted) {
            return
        }

        // An empty local tile is added before permissions are asked, so repeated calls reuse it
        // instead of adding a second one.
        if (getLocalVideo() == null) {
            videoList.add(VideoContainer(contextReference, liveShowRouterViewModel))
        }

        // After the Bluetooth step, camera and then microphone permission are requested in
        // sequence, and both results are emitted as one pair.
        getBluetoothObservable(activity, getRouterViewModel().liveRoom.roomInfo.webRTCType).flatMap {
            val cameraPermission =
                AppPermissions.newPermissions(activity).request(
                    PermissionTipBuilderFactory.createPermissionTipsView(currentContext, Manifest.permission.CAMERA),
                    Manifest.permission.CAMERA
                )
            cameraPermission.flatMap { isCameraPermitted ->
                AppPermissions.newPermissions(activity).request(
                    PermissionTipBuilderFactory.createPermissionTipsView(context, Manifest.permission.RECORD_AUDIO),
                    Manifest.permission.RECORD_AUDIO
                )
                    .flatMap { isRecordAudioPermitted ->
                        Observable.just(Pair(isCameraPermitted, isRecordAudioPermitted))
                    }
            }
        }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // If both permissions are denied, only a toast is shown; the placeholder tile
                // stays in videoList and no layout pass runs.
                if (!it.first && !it.second) {
                    showToastMessage(context?.resources?.getString(R.string.live_no_camera_mic_permission))
                } else {
                    val localVideo = getLocalVideo()
                    localVideo?.apply {
                        // A track starts only if its permission was granted and its flag is on.
                        // For example, a granted camera with isVideoOn false gives an audio-only
                        // stream.
                        val isCameraPermitted = it.first && liveShowRouterViewModel.isVideoOn
                        val isRecordAudioPermitted = it.second && liveShowRouterViewModel.isAudioOn
                        startLocalAVideo(isCameraPermitted, isRecordAudioPermitted)
                    }
                    layoutVideoView()
                }
            }
    }

    /**
     * 停止音视频推流
     */
    private fun stopLocalVideo() {
        // speakStatus is reset even when no local tile exists; the tile is removed and the layout
        // redone only if one exists.
        liveShowRouterViewModel.speakStatus.value = 0
        val localVideo = getLocalVideo()
        localVideo?.apply {
            stopLocalAVideo()
            videoList.remove(this)
            layoutVideoView()
        }
    }

    /**
     * 获取本地视频区域
     */
    private fun getLocalVideo(): VideoContainer? {
        for (video in videoList) {
            if (video.isLocalVideo()) {
                return video
            }
        }
        return null
    }

    override fun onPause() {
        super.onPause()
        // Records whether video was attached before capture is stopped on every pause; the local
        // tile stays in the list.
        shouldAttachVideoOnResume = getLocalVideo()?.isVideoAttached() ?:false
        getLocalVideo()?.stopLocalAVideo()
    }

    override fun onResume() {
        super.onResume()
        // The restart still goes through the class-started and permission checks in
        // startLocalVideo.
        if (shouldAttachVideoOnResume) {
            startLocalVideo()
        }
        shouldAttachVideoOnResume = false
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_main_video
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Balances the observeForever call in observeActions; without it the observer would
        // outlive this view.
        getRouterViewModel().actionNavigateToMain.removeObserver(navigateToMainObserver)
    }
}
