// Stand-in for the maker's chat message parser (not available here): keeps the [key] emoji tokens the map knows.
package com.baijiayun.livebase.utils;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LPChatMessageParser {
    private static final Pattern TOKEN = Pattern.compile("\\[\\s*([^\\[\\]]+?)\\s*]");
    private final Map<String, String> expressions;

    public LPChatMessageParser(Map<String, String> expressions) {
        this.expressions = expressions == null ? Collections.emptyMap() : expressions;
    }

    public String parse(String content) {
        if (content == null) return "";
        Matcher m = TOKEN.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String key = "[" + m.group(1) + "]";
            m.appendReplacement(sb, Matcher.quoteReplacement(expressions.containsKey(key) ? key : m.group()));
        }
        return m.appendTail(sb).toString();
    }
}
