// Stand-in for the maker's live SDK entry (not available here): enters the in-memory room.
package com.baijiayun.livecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPLaunchListener;
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;

public class LiveSDK {
    public static boolean SHOW_LIVE_SHOW_TECH_SUPPORT = true;
    public static String WX_PAY_APP_ID = "wx0000000000000000";

    // checkUnique: refuse the entry while the same account is in the room on another device
    public static LiveRoom enterRoom(Context context, LPJoinCodeEnterRoomModel model, boolean checkUnique, LPLaunchListener listener) {
        boolean ok = RoomSeed.joinCode == null || RoomSeed.joinCode.equals(model.joinCode);
        return launch(new LiveRoom(model.userName, RoomSeed.roomId), ok, checkUnique, listener);
    }

    public static LiveRoom enterRoom(Context context, LPSignEnterRoomModel model, boolean checkUnique, LPLaunchListener listener) {
        boolean ok = (RoomSeed.roomId == 0 || RoomSeed.roomId == model.roomId)
                && (RoomSeed.sign == null || RoomSeed.sign.equals(model.sign));
        return launch(new LiveRoom(model.userName, model.roomId), ok, checkUnique, listener);
    }

    private static LiveRoom launch(final LiveRoom room, final boolean ok, boolean checkUnique, final LPLaunchListener listener) {
        final int total = 3;
        post(room, () -> listener.onLaunchSteps(1, total));
        if (!ok) {
            post(room, () -> listener.onLaunchError(new LPError(LPError.CODE_ERROR_ROOM_NOT_FOUND, "房间不存在")));
            return room;
        }
        if (checkUnique && RoomSeed.inRoomElsewhere) {
            post(room, () -> listener.onLaunchError(new LPError(LPError.CODE_ERROR_LOGIN_CONFLICT, "账号已在其他设备进入直播间")));
            return room;
        }
        post(room, () -> listener.onLaunchSteps(2, total));
        post(room, () -> listener.onLaunchSteps(3, total));
        post(room, () -> listener.onLaunchSuccess(room));
        return room;
    }

    // a room that has quit hears nothing more
    private static void post(LiveRoom room, Runnable report) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!room.isQuit()) report.run();
        });
    }
}
