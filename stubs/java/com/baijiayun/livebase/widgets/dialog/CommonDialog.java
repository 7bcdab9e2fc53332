// Stand-in for the maker's confirm dialog (not available here): title, subtitle and two buttons built in code.
package com.baijiayun.livebase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonDialog extends Dialog {
    public enum ChoiceMode {Double_Red}

    public interface OnButtonClickListener {
        void onClick(CommonDialog dialog, int which);
    }

    private final float dp;
    private final TextView mainText;
    private final TextView subtitleText;
    private final TextView negative;
    private final TextView positive;

    public CommonDialog(Context context, ChoiceMode mode) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(px(20), px(24), px(20), px(20));
        mainText = text(context, android.R.id.title, 17, Color.parseColor("#1F1F1F"));
        mainText.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(mainText);
        subtitleText = text(context, android.R.id.message, 14, Color.parseColor("#8C8C8C"));
        subtitleText.setPadding(0, px(10), 0, 0);
        subtitleText.setVisibility(View.GONE);
        root.addView(subtitleText);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, px(24), 0, 0);
        negative = button(context, android.R.id.button2, Color.parseColor("#8C8C8C"), Color.parseColor("#1AB0BEC5"));
        positive = button(context, android.R.id.button1, Color.WHITE, Color.parseColor("#FE2C55"));
        buttons.addView(negative, buttonParams());
        buttons.addView(positive, buttonParams());
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        setWindowBackground(rounded(Color.WHITE));
        setWindowSize(px(300), -2);
    }

    public void setMainDisplayText(String text) {
        mainText.setText(text);
    }

    public void setMainTextColor(int color) {
        mainText.setTextColor(color);
    }

    public void setSubtitleDisplayText(String text) {
        subtitleText.setText(text);
        subtitleText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setSubtitleTextColor(int color) {
        subtitleText.setTextColor(color);
    }

    public void setNegative(String text, OnButtonClickListener listener) {
        bind(negative, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    public void setPositive(String text, OnButtonClickListener listener) {
        bind(positive, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    public void setWindowBackground(Drawable drawable) {
        getWindow().setBackgroundDrawable(drawable);
    }

    public void setWindowSize(int width, int height) {
        getWindow().setLayout(width, height);
    }

    private void bind(TextView button, String text, OnButtonClickListener listener, int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> listener.onClick(this, which));
    }

    private TextView text(Context context, int id, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private TextView button(Context context, int id, int textColor, int color) {
        TextView tv = text(context, id, 15, textColor);
        tv.setBackground(rounded(color));
        tv.setVisibility(View.GONE);
        return tv;
    }

    private LinearLayout.LayoutParams buttonParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, px(40), 1f);
        lp.setMargins(px(6), 0, px(6), 0);
        return lp;
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(px(12));
        return d;
    }

    private int px(int value) {
        return (int) (value * dp + 0.5f);
    }
}
