/*
 * Holds typed references to the views of the dialog layout, whose root is a ConstraintLayout. The
 * inflate overloads build the view tree and hand it to bind. bind finds each required child by id
 * and builds the instance, or throws when one is absent. The root is held twice: getRoot returns
 * it, and dialogContentRoot refers to that same object.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * A view binding class for the bjy_show_dialog_layout.xml layout.
 */
public final class BjyShowDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given view to ConstraintLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmBt;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout dialogContentRoot;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatImageView toolbarCloseIv;

  @NonNull
  public final TextView toolbarTitleTv;

  private BjyShowDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmBt, @NonNull ConstraintLayout contentContainer,
      @NonNull ConstraintLayout dialogContentRoot, @NonNull View dividerLine,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatImageView toolbarCloseIv,
      @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.confirmBt = confirmBt;
    this.contentContainer = contentContainer;
    this.dialogContentRoot = dialogContentRoot;
    this.dividerLine = dividerLine;
    this.toolbar = toolbar;
    this.toolbarCloseIv = toolbarCloseIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout attributes on the root tag have no container to resolve against
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; parent only supplies layout params here, and it must be non-null when attachToParent
    // is true because addView is called on it.
    View root = inflater.inflate(R.layout.bjy_show_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the error path below, so reaching the return means every view
    // was found. Checks run in this order, so when several views are missing only the first is
    // reported, for example confirm_bt before content_container.
    missingId: {
      id = R.id.confirm_bt;
      Button confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      ConstraintLayout dialogContentRoot = (ConstraintLayout) rootView;

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close_iv;
      AppCompatImageView toolbarCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      return new BjyShowDialogLayoutBinding((ConstraintLayout) rootView, confirmBt,
          contentContainer, dialogContentRoot, dividerLine, toolbar, toolbarCloseIv,
          toolbarTitleTv);
    }
    // id still holds the lookup that failed; getResourceName turns it into a package:type/entry
    // name, so a missing toolbar gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
