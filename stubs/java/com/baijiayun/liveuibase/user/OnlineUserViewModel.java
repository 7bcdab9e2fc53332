// Stand-in for the maker's UI library online-user list model (not available here): the room's user list as LiveData.
package com.baijiayun.liveuibase.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class OnlineUserViewModel extends ViewModel {
    public final MutableLiveData<List<IUserModel>> onlineUserList = new MutableLiveData<>();
    public final MutableLiveData<List<IMediaModel>> notifyUserList = new MutableLiveData<>();
    private final LiveRoom liveRoom;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private List<IUserModel> users;

    public OnlineUserViewModel(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
        users = liveRoom.getOnlineUserVM().getUserList();
        disposables.add(liveRoom.getOnlineUserVM().getObservableOfOnlineUser().subscribe(list -> {
            users = list;
            onlineUserList.setValue(list);
        }));
        disposables.add(liveRoom.getSpeakQueueVM().getObservableOfActiveUsers().subscribe(notifyUserList::setValue));
        disposables.add(liveRoom.getSpeakQueueVM().getObservableOfMediaPublish().subscribe(it -> notifyUserList.setValue(liveRoom.getSpeakQueueVM().getActiveUserList())));
    }

    public void loadMore() {
        liveRoom.getOnlineUserVM().loadMoreUser();
    }

    public int getCount() {
        return users.size();
    }

    public IUserModel getUser(int position) {
        return position < users.size() ? users.get(position) : null;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
