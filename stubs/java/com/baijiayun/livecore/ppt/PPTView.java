// Stand-in for the maker's slide/whiteboard view (not available here): a plain view, no renderer, so no shape is ever double-tapped.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baijiayun.livecore.ppt.whiteboard.OnDoubleTapListener2;

public class PPTView extends FrameLayout {
    public PPTView(Context context) {
        super(context);
    }

    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPPTBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setOnDoubleTapListener(OnDoubleTapListener2 listener) {
    }
}
