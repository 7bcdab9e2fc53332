// Stand-in for the maker's live SDK chat (not available here): the room's message list.
package com.baijiayun.livecore.viewmodels;

import android.text.TextUtils;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livecore.RoomSeed;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.BehaviorSubject;

public class ChatVM extends LPBaseVM {
    private final List<IMessageModel> messages = new ArrayList<>();
    private final List<LPExpressionModel> expressions = new ArrayList<>(RoomSeed.expressions);
    private final PublishProcessor<IMessageModel> receiveMessage = PublishProcessor.create();
    private final PublishProcessor<Integer> notifyDataChange = PublishProcessor.create();
    private final BehaviorSubject<List<IMessageModel>> stickyInfo = BehaviorSubject.createDefault(new ArrayList<>(RoomSeed.stickyMessages));

    public ChatVM(LiveRoom room) {
        super(room);
        // a new message is listed at once; the list change is told after the message itself
        receiveMessage.subscribe(message -> {
            messages.add(message);
            post(() -> notifyDataChange.onNext(messages.size()));
        });
    }

    void receive(IMessageModel message) {
        post(() -> receiveMessage.onNext(message));
    }

    public void sendMessage(String content) {
        if (!TextUtils.isEmpty(content)) receive(new LPMessageModel(room.getCurrentUser(), content));
    }

    public List<LPExpressionModel> getExpressions() {
        return expressions;
    }

    public int getMessageCount() {
        return messages.size();
    }

    public IMessageModel getMessage(int position) {
        return messages.get(position);
    }

    public Flowable<Integer> getObservableOfNotifyDataChange() {
        return notifyDataChange;
    }

    public Flowable<IMessageModel> getObservableOfReceiveMessage() {
        return receiveMessage;
    }

    public Observable<List<IMessageModel>> getObservableOfStickyInfo() {
        return stickyInfo;
    }
}
