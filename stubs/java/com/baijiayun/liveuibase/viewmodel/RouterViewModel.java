// Stand-in for the maker's UI library router view model (not available here): the room and the LiveData screens share.
package com.baijiayun.liveuibase.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.widgets.dialog.preview.ChatImgSaveModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPKickOutModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.ppt.PPTView;

import java.util.HashSet;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;

public class RouterViewModel extends ViewModel {
    public LiveRoom liveRoom;
    public boolean checkUnique = true;
    private boolean reConnect;

    public final MutableLiveData<Boolean> actionNavigateToMain = new MutableLiveData<>();
    public final MutableLiveData<LPError> actionShowError = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, Boolean>> actionReEnterRoom = new MutableLiveData<>();
    public final MutableLiveData<Unit> actionDismissError = new MutableLiveData<>();
    public final MutableLiveData<LPKickOutModel> actionKickOut = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isClassStarted = new MutableLiveData<>();
    public final MutableLiveData<Unit> classEnd = new MutableLiveData<>();
    public final MutableLiveData<Integer> speakApplyStatus = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notifyLocalVideoChanged = new MutableLiveData<>();
    public final MutableLiveData<LPLotteryResultModel> action2Lottery = new MutableLiveData<>();
    public final MutableLiveData<LPCommandLotteryModel> actionCommandLotteryStart = new MutableLiveData<>();
    public final MutableLiveData<IMessageModel> action2Report = new MutableLiveData<>();
    public final MutableLiveData<ChatImgSaveModel> showSavePicDialog = new MutableLiveData<>();
    public final MutableLiveData<String> actionShowToast = new MutableLiveData<>();
    public final MutableLiveData<Pair<String, Boolean>> timeOutStart = new MutableLiveData<>();
    public final Set<String> invitingUserIds = new HashSet<>();
    public final MutableLiveData<Boolean> showCardWebViewPreviewDialog = new MutableLiveData<>();
    public final MutableLiveData<String> editTextShape = new MutableLiveData<>();
    public final MutableLiveData<PPTView> pptViewData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> liveShowNoVideoLivedata = new MutableLiveData<>();

    public boolean isLiveRoomInitialized() {
        return liveRoom != null;
    }

    public boolean isReConnect() {
        return reConnect;
    }

    public void setReConnect(boolean reConnect) {
        this.reConnect = reConnect;
    }

    public void showToast(String msg) {
        actionShowToast.postValue(msg);
    }
}
