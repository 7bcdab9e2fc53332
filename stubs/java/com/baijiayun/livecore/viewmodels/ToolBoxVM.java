// Stand-in for the maker's live SDK toolbox (not available here): lotteries and red packets.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.LPRedPacketModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class ToolBoxVM extends LPBaseVM {
    private final PublishSubject<LPLotteryResultModel> lottery = PublishSubject.create();
    private final PublishSubject<LPCommandLotteryModel> commandLottery = PublishSubject.create();
    // red packet id -> {amount left, shares left}
    private final Map<String, int[]> redPackets = new HashMap<>();
    private final Set<String> robbed = new HashSet<>();
    private String commandLotteryNumber;
    private int packetSeq;

    public ToolBoxVM(LiveRoom room) {
        super(room);
        room.getObservableOfRedPacket().subscribe(this::register);
    }

    private void register(LPRedPacketModel packet) {
        if (!redPackets.containsKey(packet.id)) redPackets.put(packet.id, new int[]{packet.amount, packet.count});
    }

    public Observable<LPLotteryResultModel> getObservableOfLottery() {
        return lottery;
    }

    public Observable<LPCommandLotteryModel> getObservableOfCommandLotteryStart() {
        return commandLottery;
    }

    public void requestCommandLottery(String number) {
        commandLotteryNumber = number;
    }

    public String getCommandLotteryNumber() {
        return commandLotteryNumber;
    }

    @SuppressWarnings("unchecked")
    public void requestPublishRedPacket(LPRedPacketModel packet) {
        if (!room.isTeacherOrAssistant() || packet.amount <= 0 || packet.count <= 0) return;
        if (packet.id == null) packet.id = "rp" + (++packetSeq);
        register(packet);
        emit((Subject<LPRedPacketModel>) room.getObservableOfRedPacket(), packet);
    }

    public Observable<Integer> requestRobRedPacket(LPRedPacketModel packet) {
        int[] left = redPackets.get(packet.id);
        if (left == null || left[1] <= 0 || !robbed.add(packet.id)) return answer(0);
        int got = left[1] == 1 ? left[0] : left[0] / left[1];
        left[0] -= got;
        left[1]--;
        return answer(got);
    }
}
