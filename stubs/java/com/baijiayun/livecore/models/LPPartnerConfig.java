// Stand-in for the maker's live SDK partner configuration (not available here).
package com.baijiayun.livecore.models;

public class LPPartnerConfig {
    public String productCustomRename;
    public String customerDefaultExceptionMessage;
    public int hideBJYSupportMessage;
    public boolean enableSellLiveStudentSpeak = true;
    public boolean enableLiveSellrecommendProductPopup;
    public int enableRedPacket = 1;
    public int liveMaxSpeakers = 4;
    public int inviteSpeakType;
    public String liveDefaultMixTemplate = "1x1";
}
