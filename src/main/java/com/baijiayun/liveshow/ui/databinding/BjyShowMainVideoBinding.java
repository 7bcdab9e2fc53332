/*
 * Binds the main video layout, whose root is a ConstraintLayout, to typed references for its
 * placeholder FrameLayout and its VideoLayer. inflate builds R.layout.bjy_show_main_video and
 * passes the root to bind. bind checks placeHolderContainer and then videoLayer, and throws with
 * the first id not found, so a returned instance has both set.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.mainvideopanel.VideoLayer;

/**
 * Main video layout.
 */
public final class BjyShowMainVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Placeholder container.
     */
    @NonNull
    public final FrameLayout placeHolderContainer;

    /**
     * Video layer.
     */
    @NonNull
    public final VideoLayer videoLayer;

    private BjyShowMainVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout placeHolderContainer, @NonNull VideoLayer videoLayer) {
        this.rootView = rootView;
        this.placeHolderContainer = placeHolderContainer;
        this.videoLayer = videoLayer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowMainVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; when attaching is requested, addView below does it and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.bjy_show_main_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowMainVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.placeHolderContainer;
            FrameLayout placeHolderContainer = ViewBindings.findChildViewById(rootView, id);
            if (placeHolderContainer == null) {
                break missingId;
            }

            // Checked second, so when both ids are absent the message names placeHolderContainer.
            id = R.id.videoLayer;
            VideoLayer videoLayer = ViewBindings.findChildViewById(rootView, id);
            if (videoLayer == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; a root of another type
            // throws ClassCastException here.
            return new BjyShowMainVideoBinding((ConstraintLayout) rootView, placeHolderContainer,
                    videoLayer);
        }
        // Uses the id left over from the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
