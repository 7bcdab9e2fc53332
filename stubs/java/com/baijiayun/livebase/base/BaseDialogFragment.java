// Stand-in for the maker's base dialog fragment (not available here): title bar over the inflated layout.
package com.baijiayun.livebase.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    protected Context contextReference;
    protected QueryPlus $;
    protected View contentView;
    private FrameLayout titleBar;
    private FrameLayout contentContainer;
    private TextView titleView;
    private TextView crossView;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState, Bundle arguments);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextReference = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new FrameLayout(context);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleBar.addView(titleView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        crossView = new TextView(context);
        crossView.setText("✕");
        crossView.setTextSize(16);
        crossView.setPadding(16 * dp, 0, 16 * dp, 0);
        crossView.setGravity(Gravity.CENTER);
        crossView.setVisibility(View.GONE);
        crossView.setOnClickListener(v -> dismissAllowingStateLoss());
        titleBar.addView(crossView, new FrameLayout.LayoutParams(-2, -1, Gravity.END));
        root.addView(titleBar, new LinearLayout.LayoutParams(-1, 44 * dp));
        contentContainer = new FrameLayout(context);
        contentView = inflater.inflate(getLayoutId(), contentContainer, false);
        contentContainer.addView(contentView);
        root.addView(contentContainer, new LinearLayout.LayoutParams(-1, 0, 1f));
        $ = new QueryPlus(root);
        init(savedInstanceState, getArguments());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        setWindowParams(params);
        window.setAttributes(params);
    }

    protected void setWindowParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = contextReference.getResources().getDisplayMetrics().heightPixels / 2;
        params.gravity = Gravity.BOTTOM;
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void title(String text) {
        titleView.setText(text);
    }

    public void setTitleBackground(Drawable drawable) {
        titleBar.setBackground(drawable);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
        crossView.setTextColor(color);
    }

    public void showCross() {
        crossView.setVisibility(View.VISIBLE);
    }

    public void contentBackgroundColor(int color) {
        contentContainer.setBackgroundColor(color);
    }

    public void showToast(String message) {
        Toast.makeText(contextReference, message, Toast.LENGTH_SHORT).show();
    }
}
