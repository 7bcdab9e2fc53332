// Stand-in for the maker's UI library command lottery bubble (not available here): shows the command to send.
package com.baijiayun.liveuibase.toolbox.lottery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LotteryCommandBubbleView extends AppCompatTextView {
    public LotteryCommandBubbleView(Context context) {
        super(context);
    }

    public LotteryCommandBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommand(String command) {
        setText("发送口令参与抽奖：" + command);
    }
}
