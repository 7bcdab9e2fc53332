// Stand-in for the maker's chat message parser (not available here): the room's expressions that LPMessageModel.parse takes.
package com.baijiayun.livebase.utils;

import java.util.Map;

public class LPChatMessageParser {
    public LPChatMessageParser(Map<String, String> expressions) {
    }
}
