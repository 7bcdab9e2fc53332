// Stand-in for the maker's UI library red packet form (not available here): amount, count and duration, then publishes to the room.
package com.baijiayun.liveuibase.toolbox.redpacket;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

public class RedPacketPublishWindow {
    private static final int[] DURATIONS = {10, 20, 30, 60};
    private final Context context;
    private final LinearLayout root;
    private final EditText amountEt, countEt;
    private int duration = DURATIONS[0];

    public RedPacketPublishWindow(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(32, 32, 32, 32);
        amountEt = addInput("红包总金额（元）");
        countEt = addInput("红包个数");
        TextView timeTitle = new TextView(context);
        timeTitle.setText("红包雨时长");
        root.addView(timeTitle);
        LinearLayout timeContainer = new LinearLayout(context);
        root.addView(timeContainer);
        for (int seconds : DURATIONS) {
            TextView chip = new TextView(context);
            chip.setText(seconds + "秒");
            chip.setGravity(Gravity.CENTER);
            chip.setBackground(getTimeSelBg());
            chip.setTextColor(getTimeSelTextBg());
            chip.setSelected(seconds == duration);
            chip.setOnClickListener(v -> {
                duration = seconds;
                for (int i = 0; i < timeContainer.getChildCount(); i++) {
                    timeContainer.getChildAt(i).setSelected(timeContainer.getChildAt(i) == v);
                }
            });
            timeContainer.addView(chip, getTimeSelLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)));
        }
        TextView start = new TextView(context);
        start.setText("发红包");
        start.setGravity(Gravity.CENTER);
        start.setPadding(0, 24, 0, 24);
        start.setOnClickListener(v -> publish());
        root.addView(start);
    }

    private EditText addInput(String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(editText);
        return editText;
    }

    private void publish() {
        int amount = parse(amountEt) * 100, count = parse(countEt);
        if (amount <= 0 || count <= 0 || count > amount) {
            Toast.makeText(context, "请输入正确的金额和个数", Toast.LENGTH_SHORT).show();
            return;
        }
        LPRedPacketModel model = new LPRedPacketModel();
        model.amount = amount;
        model.count = count;
        model.duration = duration;
        new ViewModelProvider((FragmentActivity) context).get(RouterViewModel.class).liveRoom.getToolBoxVM().requestPublishRedPacket(model);
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }

    private static int parse(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return root;
    }

    public Drawable getTimeSelBg() {
        return null;
    }

    public ColorStateList getTimeSelTextBg() {
        return ColorStateList.valueOf(Color.BLACK);
    }

    public ViewGroup.LayoutParams getTimeSelLayoutParams(ViewGroup.LayoutParams oldLayoutParams) {
        return oldLayoutParams;
    }
}
