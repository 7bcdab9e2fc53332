// Stand-in for the maker's live SDK room (not available here): in-memory room started from RoomSeed.
package com.baijiayun.livecore.context;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.RoomSeed;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPRoomInfo;
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.baijiayun.livecore.viewmodels.LiveShowVM;
import com.baijiayun.livecore.viewmodels.OnlineUserVM;
import com.baijiayun.livecore.viewmodels.PlayerVM;
import com.baijiayun.livecore.viewmodels.RecorderVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class LiveRoom {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LPUserModel currentUser;
    private final LPUserModel teacherUser;
    private IUserModel presenterUser;
    private final LPPartnerConfig partnerConfig = RoomSeed.partnerConfig;
    private final LPRoomInfo roomInfo = new LPRoomInfo();
    private boolean classStarted = RoomSeed.classStarted;
    private boolean quit;
    private final Set<IMessageModel> reports = new HashSet<>();
    private final PublishSubject<Integer> classStart = PublishSubject.create();
    private final PublishSubject<Integer> classEnd = PublishSubject.create();
    private final PublishSubject<LPRedPacketModel> redPacket = PublishSubject.create();
    private final PublishSubject<LPConstants.LPEndType> loginConflict = PublishSubject.create();
    private final PublishSubject<LPLiveCardModel> liveCard = PublishSubject.create();
    private final BehaviorSubject<IAnnouncementModel> announcement = BehaviorSubject.create();
    private final OnlineUserVM onlineUserVM;
    private final SpeakQueueVM speakQueueVM;
    private final PlayerVM player;
    private final RecorderVM recorder;
    private final ChatVM chatVM;
    private final ToolBoxVM toolBoxVM;
    private final LiveShowVM liveShowVM;

    public LiveRoom(String userName, long roomId) {
        roomInfo.roomId = roomId;
        currentUser = new LPUserModel(RoomSeed.userNumber, TextUtils.isEmpty(userName) ? RoomSeed.userNumber : userName, RoomSeed.userType);
        teacherUser = RoomSeed.userType == LPConstants.LPUserType.Teacher ? currentUser : RoomSeed.teacher;
        presenterUser = teacherUser;
        if (RoomSeed.announcement != null) {
            announcement.onNext(new LPResRoomNoticeModel(RoomSeed.announcement, RoomSeed.announcementLink));
        }
        classStart.subscribe(it -> classStarted = true);
        classEnd.subscribe(it -> classStarted = false);
        onlineUserVM = new OnlineUserVM(this);
        speakQueueVM = new SpeakQueueVM(this);
        player = new PlayerVM(this);
        recorder = new RecorderVM(this);
        chatVM = new ChatVM(this);
        toolBoxVM = new ToolBoxVM(this);
        liveShowVM = new LiveShowVM(this);
        speakQueueVM.getObservableOfPresenterChange().subscribe(id -> {
            presenterUser = null;
            for (IUserModel user : onlineUserVM.getUserList()) {
                if (user.getUserId().equals(id)) presenterUser = user;
            }
        });
    }

    public LiveShowVM getLiveShowVM() {
        return liveShowVM;
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    public OnlineUserVM getOnlineUserVM() {
        return onlineUserVM;
    }

    public ToolBoxVM getToolBoxVM() {
        return toolBoxVM;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    public PlayerVM getPlayer() {
        return player;
    }

    public RecorderVM getRecorder() {
        return recorder;
    }

    public LPPartnerConfig getPartnerConfig() {
        return partnerConfig;
    }

    public LPRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public IUserModel getCurrentUser() {
        return currentUser;
    }

    public IUserModel getPresenterUser() {
        return presenterUser;
    }

    public IUserModel getTeacherUser() {
        return teacherUser;
    }

    public boolean isTeacherOrAssistant() {
        return isTeacher() || currentUser.type == LPConstants.LPUserType.Assistant;
    }

    public boolean isGroupTeacherOrAssistant() {
        return false;
    }

    public boolean isTeacher() {
        return currentUser.type == LPConstants.LPUserType.Teacher;
    }

    public boolean isClassStarted() {
        return classStarted;
    }

    public boolean isBroadcasting() {
        return false;
    }

    public boolean isQuit() {
        return quit;
    }

    public LPConstants.LPMediaType getRoomMediaType() {
        return LPConstants.LPMediaType.Video;
    }

    public String getCustomizeAssistantLabel() {
        return null;
    }

    public String getCustomizeTeacherLabel() {
        return null;
    }

    public boolean hasStudentRaise() {
        return true;
    }

    public void requestClassStart() {
        if (!isTeacherOrAssistant() || classStarted) return;
        classStarted = true;
        handler.post(() -> classStart.onNext(1));
    }

    public void quitRoom() {
        quit = true;
        recorder.stopPublishing();
    }

    // keeps each report (null: the room itself); the same report again is refused
    public Observable<Boolean> requestReport(IMessageModel message) {
        return Observable.just(reports.add(message)).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> getObservableOfClassStart() {
        return classStart;
    }

    public Observable<Integer> getObservableOfClassEnd() {
        return classEnd;
    }

    public Observable<LPRedPacketModel> getObservableOfRedPacket() {
        return redPacket;
    }

    public Observable<LPConstants.LPEndType> getObservableOfLoginConflict() {
        return loginConflict;
    }

    public Observable<IAnnouncementModel> getObservableOfAnnouncementChange() {
        return announcement;
    }

    public Observable<LPLiveCardModel> getObservableOfLiveCard() {
        return liveCard;
    }
}
