// Stand-in for the maker's UI library lottery result page (not available here): shows the result and closes itself.
package com.baijiayun.liveuibase.toolbox.lottery;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.liveuibase.base.BasePadFragment;

public class LotteryFragment extends BasePadFragment {
    private TextView resultTv;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xCC000000);
        resultTv = new TextView(requireContext());
        resultTv.setTextColor(Color.WHITE);
        resultTv.setGravity(Gravity.CENTER);
        root.addView(resultTv);
        Button close = new Button(requireContext());
        close.setText("关闭");
        close.setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
        root.addView(close);
        return root;
    }

    @Override
    protected void observeActions() {
        routerViewModel.action2Lottery.observe(getViewLifecycleOwner(), result ->
                resultTv.setText((result.isWin ? "恭喜你中奖了！" : "很遗憾，未中奖") + "\n奖品：" + result.name
                        + "\n中奖名单：" + TextUtils.join("、", result.winners)));
    }
}
