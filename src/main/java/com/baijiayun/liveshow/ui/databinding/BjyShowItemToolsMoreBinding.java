/*
 * Binds the two child views of the bjy_show_item_tools_more layout, an icon and a title, to final
 * fields. inflate creates the view tree and delegates to bind, which looks up both children and
 * fails with a NullPointerException if either is missing. Callers read the fields directly after
 * inflating or binding.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * Holds the views of the bjy_show_item_tools_more layout.
 */
public final class BjyShowItemToolsMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 图标
   */
  @NonNull
  public final AppCompatImageView itemToolsMoreIconIv;

  /**
   * 标题
   */
  @NonNull
  public final TextView itemToolsMoreTitleTv;

  private BjyShowItemToolsMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemToolsMoreIconIv, @NonNull TextView itemToolsMoreTitleTv) {
    this.rootView = rootView;
    this.itemToolsMoreIconIv = itemToolsMoreIconIv;
    this.itemToolsMoreTitleTv = itemToolsMoreTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowItemToolsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so any layout params it needs must be set by whoever
    // later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowItemToolsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens through addView
    // below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_item_tools_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowItemToolsMoreBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order: the icon first, then the title, so a row missing both reports the
    // icon's ID.
    missingId: {
      id = R.id.item_tools_more_icon_iv;
      AppCompatImageView itemToolsMoreIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemToolsMoreIconIv == null) {
        break missingId;
      }

      id = R.id.item_tools_more_title_tv;
      TextView itemToolsMoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemToolsMoreTitleTv == null) {
        break missingId;
      }

      // Reaching here means both lookups succeeded; the cast requires the layout's top element to
      // be a ConstraintLayout.
      return new BjyShowItemToolsMoreBinding((ConstraintLayout) rootView, itemToolsMoreIconIv,
          itemToolsMoreTitleTv);
    }
    // getResourceName turns the numeric ID left in id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
