// Stand-in for the maker's UI library whiteboard fragment (not available here): holds the views and the one-tool-at-a-time brush menu.
package com.baijiayun.liveuibase.ppt;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveuibase.base.BasePadFragment;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;
import com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout;

public abstract class BasePPTFragment extends BasePadFragment {
    protected PPTView pptView;
    protected ViewGroup pptMenuLayout;
    protected DragConstraintLayout brushDragLayout;
    protected ViewGroup laserViewGroup;
    protected ViewGroup textEditViewGroup;
    protected CheckImageView eraserCheckImageView;
    protected CheckImageView doodleBrushCheckImageView;
    protected CheckImageView markBrushCheckImageView;
    protected CheckImageView graphBrushCheckImageView;
    protected CheckImageView selectBrushCheckImageView;
    protected CheckImageView wordBrushCheckImageView;
    protected CheckImageView laserBrushCheckImageView;
    protected ImageView eraserAllImageView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initZXYBSDK();
    }

    protected abstract void initView();

    protected abstract void initZXYBSDK();

    protected abstract void showSpeakInviteDlg(int invite);

    protected void initBrushMenu() {
        CheckImageView[] tools = {eraserCheckImageView, doodleBrushCheckImageView, markBrushCheckImageView,
                graphBrushCheckImageView, selectBrushCheckImageView, wordBrushCheckImageView, laserBrushCheckImageView};
        for (CheckImageView tool : tools) {
            tool.setOnClickListener(v -> selectTool(tools, tool.isChecked() ? null : tool));
        }
        eraserAllImageView.setOnClickListener(v -> selectTool(tools, null));
    }

    private void selectTool(CheckImageView[] tools, CheckImageView selected) {
        for (CheckImageView tool : tools) {
            tool.setChecked(tool == selected);
        }
    }
}
