// Stand-in for the maker's live SDK constants (not available here): the enums the UI switches on.
package com.baijiayun.livebase.context;

public class LPConstants {
    public enum LPEndType {Android, iOS, PC_H5, PC_HTML, PC_Client, PC_MAC_Client}

    public enum LPUserType {Teacher, Assistant, Student}

    public enum MessageType {Text, Emoji, Image, Reward}

    public enum LPAspectRatio {Fill, Fit}

    public enum LPResolutionType {LOW, HIGH, _540, _720, _1080}

    public enum LPMediaType {Video, Audio}
}
