/*
 * Wraps an inflated bjy_show_item_speaking view tree and exposes five of its child views as final
 * fields, so callers skip repeated findViewById lookups. Both inflate overloads build the tree
 * from R.layout.bjy_show_item_speaking and pass its root to bind. bind finds each child by ID and
 * calls the private constructor. Instances can only come from inflate or bind, so every instance
 * holds non-null references to all five children.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * Holds the views of the bjy_show_item_speaking layout.
 */
public final class BjyShowItemSpeakingBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying item_speak_bottom_line satisfies bind.
   */
  @NonNull
  public final View itemSpeakBottomLine;

  @NonNull
  public final AppCompatImageView ivItemSpeakAvatar;

  @NonNull
  public final AppCompatImageView ivItemSpeakDisconnect;

  @NonNull
  public final ImageView ivItemSpeakState;

  @NonNull
  public final TextView tvItemSpeakUserName;

  private BjyShowItemSpeakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemSpeakBottomLine, @NonNull AppCompatImageView ivItemSpeakAvatar,
      @NonNull AppCompatImageView ivItemSpeakDisconnect, @NonNull ImageView ivItemSpeakState,
      @NonNull TextView tvItemSpeakUserName) {
    this.rootView = rootView;
    this.itemSpeakBottomLine = itemSpeakBottomLine;
    this.ivItemSpeakAvatar = ivItemSpeakAvatar;
    this.ivItemSpeakDisconnect = ivItemSpeakDisconnect;
    this.ivItemSpeakState = ivItemSpeakState;
    this.tvItemSpeakUserName = tvItemSpeakUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowItemSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so layout_
    // attributes on the root element are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowItemSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false defers attaching
    // so the addView below does it; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_show_item_speaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowItemSpeakingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before searching, so a break leaves id naming the first
    // missing view in this order.
    missingId: {
      id = R.id.item_speak_bottom_line;
      View itemSpeakBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_item_speak_avatar;
      AppCompatImageView ivItemSpeakAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSpeakAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_speak_disconnect;
      AppCompatImageView ivItemSpeakDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSpeakDisconnect == null) {
        break missingId;
      }

      id = R.id.iv_item_speak_state;
      ImageView ivItemSpeakState = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSpeakState == null) {
        break missingId;
      }

      id = R.id.tv_item_speak_user_name;
      TextView tvItemSpeakUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSpeakUserName == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new BjyShowItemSpeakingBinding((ConstraintLayout) rootView, itemSpeakBottomLine,
          ivItemSpeakAvatar, ivItemSpeakDisconnect, ivItemSpeakState, tvItemSpeakUserName);
    }
    // Example: if iv_item_speak_avatar is absent, id still holds R.id.iv_item_speak_avatar and the
    // message ends with its full name, in the form package:id/iv_item_speak_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
