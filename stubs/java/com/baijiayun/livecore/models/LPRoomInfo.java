// Stand-in for the maker's live SDK room information (not available here).
package com.baijiayun.livecore.models;

public class LPRoomInfo {
    public long roomId;
    public String title;
    public int webRTCType = 1;
    public boolean isPushLive;
    public boolean isMockLive;
}
