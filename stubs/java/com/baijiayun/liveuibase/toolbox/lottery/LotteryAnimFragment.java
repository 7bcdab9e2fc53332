// Stand-in for the maker's UI library lottery animation (not available here): a short zoom, then the listener is told.
package com.baijiayun.liveuibase.toolbox.lottery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class LotteryAnimFragment extends Fragment {
    public interface AnimListener {
        void onAnimDismiss();
    }

    private AnimListener animListener;

    public LotteryAnimFragment() {
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        view.setText("抽奖中...");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0x80000000);
        view.setOnClickListener(v -> dismiss());
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(1500).withEndAction(this::dismiss);
        return view;
    }

    private void dismiss() {
        AnimListener listener = animListener;
        animListener = null;
        if (listener != null) listener.onAnimDismiss();
    }

    @Override
    public void onDestroyView() {
        animListener = null;
        super.onDestroyView();
    }
}
