// Stand-in for the maker's chat picture preview (not available here): the picture full screen with a save button.
package com.baijiayun.livebase.widgets.dialog.preview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ChatPictureViewFragment extends DialogFragment {
    private SimpleChatPicCallback callback;

    public static ChatPictureViewFragment newInstance(ArrayList<String> urls) {
        ChatPictureViewFragment fragment = new ChatPictureViewFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("urls", urls);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(SimpleChatPicCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        String url = requireArguments().getStringArrayList("urls").get(0);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dismissAllowingStateLoss());
        Glide.with(this).load(url).into(image);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView save = new TextView(context);
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        save.setText("保存");
        save.setTextColor(Color.WHITE);
        save.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
        save.setOnClickListener(v -> {
            if (callback != null) callback.save(new ChatImgSaveModel(url));
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, 16 * dp, 24 * dp);
        root.addView(save, lp);
        return root;
    }

    public static class SimpleChatPicCallback {
        public void save(ChatImgSaveModel model) {
        }
    }
}
