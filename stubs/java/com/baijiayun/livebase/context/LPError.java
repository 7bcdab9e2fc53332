// Stand-in for the maker's live SDK error (not available here): a code and a message.
package com.baijiayun.livebase.context;

public class LPError {
    public static final int CODE_ERROR_ROOM_NOT_FOUND = -1;
    public static final int CODE_ERROR_LOGIN_CONFLICT = -2;

    private final int code;
    private final String message;

    public LPError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
