/*
 * Binds the views of the student video menu layout to typed fields. inflate builds the layout and
 * passes its root to bind, while bind also accepts a tree that is already inflated. bind resolves
 * each required child in a fixed order and returns a fully filled binding, or throws for the first
 * id it cannot find. The root view is reachable both through getRoot and through
 * studentVideoMenuContainer.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowStudentVideoMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button studentVideoMenuCancelButton;

  @NonNull
  public final Button studentVideoMenuCloseButton;

  /**
   * This is the root view itself, assigned by a cast in bind, so it is never a lookup that can
   * fail.
   */
  @NonNull
  public final ConstraintLayout studentVideoMenuContainer;

  @NonNull
  public final View studentVideoMenuDividerLine1;

  @NonNull
  public final View studentVideoMenuDividerLine2;

  @NonNull
  public final View studentVideoMenuDividerLine3;

  @NonNull
  public final Button studentVideoMenuPublishButton;

  @NonNull
  public final TextView studentVideoMenuUserNameTv;

  private BjyShowStudentVideoMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button studentVideoMenuCancelButton, @NonNull Button studentVideoMenuCloseButton,
      @NonNull ConstraintLayout studentVideoMenuContainer,
      @NonNull View studentVideoMenuDividerLine1, @NonNull View studentVideoMenuDividerLine2,
      @NonNull View studentVideoMenuDividerLine3, @NonNull Button studentVideoMenuPublishButton,
      @NonNull TextView studentVideoMenuUserNameTv) {
    this.rootView = rootView;
    this.studentVideoMenuCancelButton = studentVideoMenuCancelButton;
    this.studentVideoMenuCloseButton = studentVideoMenuCloseButton;
    this.studentVideoMenuContainer = studentVideoMenuContainer;
    this.studentVideoMenuDividerLine1 = studentVideoMenuDividerLine1;
    this.studentVideoMenuDividerLine2 = studentVideoMenuDividerLine2;
    this.studentVideoMenuDividerLine3 = studentVideoMenuDividerLine3;
    this.studentVideoMenuPublishButton = studentVideoMenuPublishButton;
    this.studentVideoMenuUserNameTv = studentVideoMenuUserNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowStudentVideoMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached view whose XML root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowStudentVideoMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because with true inflate would
    // return the parent and bind would get the wrong root.
    View root = inflater.inflate(R.layout.bjy_show_student_video_menu_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowStudentVideoMenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup below breaks out of this block. After the block, id holds the last id
    // tried, which is the one that was missing.
    missingId: {
      id = R.id.student_video_menu_cancel_button;
      Button studentVideoMenuCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (studentVideoMenuCancelButton == null) {
        break missingId;
      }

      id = R.id.student_video_menu_close_button;
      Button studentVideoMenuCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (studentVideoMenuCloseButton == null) {
        break missingId;
      }

      // Casting the root does not touch id; a ClassCastException here means the layout root is not
      // a ConstraintLayout, not that a view is missing.
      ConstraintLayout studentVideoMenuContainer = (ConstraintLayout) rootView;

      // The three divider views are checked one after another. If divider 1 and divider 3 were
      // both absent, only student_video_menu_divider_line_1 would be reported, because the first
      // break ends the search.
      id = R.id.student_video_menu_divider_line_1;
      View studentVideoMenuDividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (studentVideoMenuDividerLine1 == null) {
        break missingId;
      }

      id = R.id.student_video_menu_divider_line_2;
      View studentVideoMenuDividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (studentVideoMenuDividerLine2 == null) {
        break missingId;
      }

      id = R.id.student_video_menu_divider_line_3;
      View studentVideoMenuDividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (studentVideoMenuDividerLine3 == null) {
        break missingId;
      }

      id = R.id.student_video_menu_publish_button;
      Button studentVideoMenuPublishButton = ViewBindings.findChildViewById(rootView, id);
      if (studentVideoMenuPublishButton == null) {
        break missingId;
      }

      id = R.id.student_video_menu_user_name_tv;
      TextView studentVideoMenuUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (studentVideoMenuUserNameTv == null) {
        break missingId;
      }

      // This is reached only when all seven lookups returned non-null views, so every field of the
      // new binding is set.
      return new BjyShowStudentVideoMenuFragmentBinding((ConstraintLayout) rootView,
          studentVideoMenuCancelButton, studentVideoMenuCloseButton, studentVideoMenuContainer,
          studentVideoMenuDividerLine1, studentVideoMenuDividerLine2, studentVideoMenuDividerLine3,
          studentVideoMenuPublishButton, studentVideoMenuUserNameTv);
    }
    // The id is turned into its resource name for the message, for example one ending in
    // id/student_video_menu_user_name_tv when that text view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
