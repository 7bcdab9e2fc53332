/*
 * Inflates the award layout straight into a given parent and holds its two image views as fields.
 * inflate requires a parent, inflates into it and then binds against that parent, so the binding's
 * root is the caller's container rather than a new view. bind throws a NullPointerException naming
 * the first of the two ids it cannot find.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowGroupLayoutAwardBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed in; bind makes no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivLight;

  private BjyShowGroupLayoutAwardBinding(@NonNull View rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivLight) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivLight = ivLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowGroupLayoutAwardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check fails early with a clear message
    // before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate with a non-null parent adds the inflated content to parent at once.
    inflater.inflate(R.layout.bjy_show_group_layout_award, parent);
    // Binding on parent works because the lookup searches below it, and parent becomes what
    // getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static BjyShowGroupLayoutAwardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ivGift is checked first, so when both views are absent the message names ivGift.
      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      return new BjyShowGroupLayoutAwardBinding(rootView, ivGift, ivLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
