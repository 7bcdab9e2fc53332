/*
 * Binds the bjy_show_layout_gift_header layout: the root plus three children (a nested
 * ConstraintLayout, an image and a text view). inflate builds the tree from the layout resource
 * and hands the root to bind. bind resolves each child by ID, throws as soon as one is missing,
 * and builds the instance through the private constructor.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * Holds the views of the bjy_show_layout_gift_header layout.
 */
public final class BjyShowLayoutGiftHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root; bind searches below the root, so this field never refers
   * to the root itself.
   */
  @NonNull
  public final ConstraintLayout giftBgContainer;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvName;

  private BjyShowLayoutGiftHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout giftBgContainer, @NonNull ImageView ivGift,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.giftBgContainer = giftBgContainer;
    this.ivGift = ivGift;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent is used for layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below instead of by the inflater; a true value
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.bjy_show_layout_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowLayoutGiftHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the child that could
    // not be found.
    missingId: {
      id = R.id.giftBgContainer;
      // The generic lookup is cast to ConstraintLayout on assignment, so a view of another type
      // with this ID throws ClassCastException rather than breaking out of the block.
      ConstraintLayout giftBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftBgContainer == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BjyShowLayoutGiftHeaderBinding((ConstraintLayout) rootView, giftBgContainer,
          ivGift, tvName);
    }
    // Example: without tvName, giftBgContainer and ivGift are found, id is left as R.id.tvName,
    // and the exception message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
