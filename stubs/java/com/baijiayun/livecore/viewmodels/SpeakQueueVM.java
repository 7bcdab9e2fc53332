// Stand-in for the maker's live SDK speak queue (not available here): streams on stage and speak applications.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.RoomSeed;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPMediaControlModel;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class SpeakQueueVM extends LPBaseVM {
    private final List<LPMediaModel> activeUsers = new ArrayList<>();
    private final List<LPMediaModel> applyList = new ArrayList<>();
    private final Set<String> invitedUserIds = new HashSet<>();
    private final boolean mixMode = RoomSeed.mixMode;
    private String mixTemplate;
    private boolean speakInvited;
    private final LPMediaModel mixedStreamingModel;
    private final BehaviorSubject<List<IMediaModel>> activeUsersSubject;
    private final PublishSubject<IMediaModel> mixModeMediaPublish = PublishSubject.create();
    private final PublishSubject<IMediaModel> mediaPublish = PublishSubject.create();
    private final PublishSubject<IMediaModel> mediaDeny = PublishSubject.create();
    private final PublishSubject<LPMediaControlModel> speakResponse = PublishSubject.create();
    private final PublishSubject<LPMediaControlModel> mediaControl = PublishSubject.create();
    private final PublishSubject<LPMediaControlModel> speakApplyResResult = PublishSubject.create();
    private final PublishSubject<String> presenterChange = PublishSubject.create();
    private final PublishSubject<IMediaModel> speakApply = PublishSubject.create();
    private final PublishSubject<IMediaModel> speakApplyDeny = PublishSubject.create();
    private final PublishSubject<LPSpeakInviteModel> speakInvite = PublishSubject.create();

    public SpeakQueueVM(LiveRoom room) {
        super(room);
        mixTemplate = room.getPartnerConfig().liveDefaultMixTemplate;
        IUserModel teacher = room.getTeacherUser();
        mixedStreamingModel = new LPMediaModel(teacher != null ? teacher : new LPUserModel("-1", "", LPConstants.LPUserType.Teacher), false, false);
        mixedStreamingModel.mediaId = "-1";
        mixedStreamingModel.mixedStream = true;
        if (teacher != null && teacher != room.getCurrentUser() && (room.isClassStarted() || RoomSeed.warmingUpVideo)) {
            activeUsers.add(teacherMedia(room.isClassStarted()));
        }
        activeUsersSubject = BehaviorSubject.createDefault(getActiveUserList());
        room.getObservableOfClassStart().subscribe(it -> onClass(true));
        room.getObservableOfClassEnd().subscribe(it -> onClass(false));
        mediaPublish.subscribe(it -> setActive((LPMediaModel) it));
        speakApply.subscribe(it -> {
            if (find(applyList, it.getUser().getUserId()) == null) applyList.add((LPMediaModel) it);
        });
        speakApplyDeny.subscribe(it -> applyList.remove(find(applyList, it.getUser().getUserId())));
        speakResponse.subscribe(it -> applyList.remove(find(applyList, it.user.getUserId())));
        speakApplyResResult.subscribe(it -> applyList.remove(find(applyList, it.user.getUserId())));
        speakInvite.subscribe(it -> {
            if (it.to.equals(room.getCurrentUser().getUserId())) speakInvited = it.invite == 1;
        });
    }

    private LPMediaModel teacherMedia(boolean on) {
        LPMediaModel media = mixMode ? mixedStreamingModel : new LPMediaModel(room.getTeacherUser(), on, on);
        media.videoOn = on || RoomSeed.warmingUpVideo;
        media.audioOn = on;
        media.warmingUpVideo = !on && RoomSeed.warmingUpVideo;
        return media;
    }

    private void onClass(boolean started) {
        IUserModel teacher = room.getTeacherUser();
        if (teacher == null || teacher == room.getCurrentUser()) return;
        LPMediaModel media = teacherMedia(started);
        setActive(media);
        emit(mixMode ? mixModeMediaPublish : mediaPublish, media);
    }

    private static LPMediaModel find(List<LPMediaModel> list, String userId) {
        for (LPMediaModel media : list) {
            if (media.user.getUserId().equals(userId)) return media;
        }
        return null;
    }

    void setActive(LPMediaModel media) {
        LPMediaModel old = find(activeUsers, media.user.getUserId());
        boolean on = media.videoOn || media.audioOn || media.keepAlive;
        if (old != null && old != media) activeUsers.set(activeUsers.indexOf(old), media);
        else if (old == null && on) activeUsers.add(media);
        if (!on) activeUsers.remove(media);
    }

    LPMediaModel findActive(String userId) {
        return find(activeUsers, userId);
    }

    public List<IMediaModel> getActiveUserList() {
        return new ArrayList<IMediaModel>(activeUsers);
    }

    public List<IMediaModel> getSpeakQueueList() {
        List<IMediaModel> list = new ArrayList<>();
        for (LPMediaModel media : activeUsers) {
            if (media.videoOn || media.audioOn) list.add(media);
        }
        return list;
    }

    public List<IMediaModel> getApplyList() {
        return new ArrayList<IMediaModel>(applyList);
    }

    public boolean isPresenterUser(IUserModel user) {
        IUserModel presenter = room.getPresenterUser();
        return user != null && presenter != null && presenter.getUserId().equals(user.getUserId());
    }

    public boolean enableWarmingUpVideo() {
        return RoomSeed.warmingUpVideo && !room.isClassStarted();
    }

    public boolean isMixModeOn() {
        return mixMode;
    }

    public boolean isMixStreamClass() {
        return mixMode;
    }

    public String getMixTemplate() {
        return mixTemplate;
    }

    public IMediaModel getMixedStreamingModel() {
        return mixedStreamingModel;
    }

    public boolean isSpeakInvited() {
        return speakInvited;
    }

    public void requestMixTemplate(String presenterId, String presenterId2, LPUserModel user, String template) {
        mixTemplate = template;
    }

    public void controlRemoteUser(String userId, boolean videoOn, boolean audioOn) {
        IUserModel user = room.getOnlineUserVM().findUser(userId);
        LPMediaModel old = find(activeUsers, userId);
        if (user == null && old != null) user = old.user;
        if (user == null) return;
        applyList.remove(find(applyList, userId));
        LPMediaModel media = new LPMediaModel(user, videoOn, audioOn);
        setActive(media);
        emit(mediaPublish, media);
    }

    public boolean sendSpeakInviteReq(String userId, boolean invite) {
        if (room.getOnlineUserVM().findUser(userId) == null) return false;
        if (invite) invitedUserIds.add(userId);
        else invitedUserIds.remove(userId);
        return true;
    }

    public void closeOtherSpeak(String userId) {
        invitedUserIds.remove(userId);
        controlRemoteUser(userId, false, false);
    }

    public void requestSpeakApply() {
        IUserModel me = room.getCurrentUser();
        if (find(applyList, me.getUserId()) == null) applyList.add(new LPMediaModel(me, true, true));
    }

    public void cancelSpeakApply() {
        applyList.remove(find(applyList, room.getCurrentUser().getUserId()));
    }

    public void sendSpeakInviteRes(boolean accept) {
        speakInvited = false;
        applyList.remove(find(applyList, room.getCurrentUser().getUserId()));
    }

    public Observable<List<IMediaModel>> getObservableOfActiveUsers() {
        return activeUsersSubject;
    }

    public Observable<IMediaModel> getObservableOfMixModeMediaPublish() {
        return mixModeMediaPublish;
    }

    public Observable<IMediaModel> getObservableOfMediaPublish() {
        return mediaPublish;
    }

    public Observable<LPMediaControlModel> getObservableOfSpeakResponse() {
        return speakResponse;
    }

    public Observable<LPMediaControlModel> getObservableOfMediaControl() {
        return mediaControl;
    }

    public Observable<LPMediaControlModel> getObservableOfSpeakApplyResResult() {
        return speakApplyResResult;
    }

    public Observable<String> getObservableOfPresenterChange() {
        return presenterChange;
    }

    public Observable<IMediaModel> getObservableOfMediaDeny() {
        return mediaDeny;
    }

    public Observable<IMediaModel> getObservableOfSpeakApply() {
        return speakApply;
    }

    public Observable<IMediaModel> getObservableOfSpeakApplyDeny() {
        return speakApplyDeny;
    }

    public Observable<LPSpeakInviteModel> getObservableOfSpeakInvite() {
        return speakInvite;
    }
}
