// Stand-in for the maker's whiteboard text shape (not available here).
package com.baijiayun.livecore.ppt.whiteboard.shape;

public class TextShape extends Shape {
    public String text;
}
