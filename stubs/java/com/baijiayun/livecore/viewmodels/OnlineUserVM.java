// Stand-in for the maker's live SDK online-user list (not available here): users in the room.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.RoomSeed;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPKickOutModel;
import com.baijiayun.livecore.models.LPUserInModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class OnlineUserVM extends LPBaseVM {
    private final List<IUserModel> users = new ArrayList<>();
    private final PublishSubject<LPKickOutModel> kickOut = PublishSubject.create();
    private final PublishSubject<LPUserInModel> userIn = PublishSubject.create();
    private final PublishSubject<IUserModel> userOut = PublishSubject.create();
    private final PublishSubject<Integer> userCount = PublishSubject.create();
    private final PublishSubject<List<IUserModel>> onlineUser = PublishSubject.create();

    public OnlineUserVM(LiveRoom room) {
        super(room);
        add(room.getCurrentUser());
        if (room.getTeacherUser() != null) add(room.getTeacherUser());
        for (IUserModel user : RoomSeed.onlineUsers) add(user);
        userIn.subscribe(it -> {
            add(it.user);
            changed();
        });
        userOut.subscribe(it -> {
            users.remove(findUser(it.getUserId()));
            changed();
        });
    }

    private void add(IUserModel user) {
        if (findUser(user.getUserId()) == null) users.add(user);
    }

    private void changed() {
        emit(userCount, users.size());
        emit(onlineUser, getUserList());
    }

    IUserModel findUser(String userId) {
        for (IUserModel user : users) {
            if (user.getUserId().equals(userId)) return user;
        }
        return null;
    }

    public int getAllCount() {
        return users.size();
    }

    public List<IUserModel> getUserList() {
        return new ArrayList<>(users);
    }

    public void loadMoreUser() {
        emit(onlineUser, getUserList());
    }

    public boolean isActiveUser(IUserModel user) {
        for (IMediaModel media : room.getSpeakQueueVM().getActiveUserList()) {
            if (media.getUser().getUserId().equals(user.getUserId()) && (media.isAudioOn() || media.isVideoOn())) return true;
        }
        return false;
    }

    public Observable<LPKickOutModel> getObservableOfKickOut() {
        return kickOut;
    }

    public Observable<LPUserInModel> getObservableOfUserIn() {
        return userIn;
    }

    public Observable<IUserModel> getObservableOfUserOut() {
        return userOut;
    }

    public Observable<Integer> getObservableOfOnLineUserCount() {
        return userCount;
    }

    public Observable<List<IUserModel>> getObservableOfOnlineUser() {
        return onlineUser;
    }
}
