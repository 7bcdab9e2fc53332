// Stand-in for the maker's whiteboard shape (not available here).
package com.baijiayun.livecore.ppt.whiteboard.shape;

public class Shape {
}
