/*
 * Binds the views of the speak menu layout to typed fields. inflate builds the layout and passes
 * its root to bind, and bind can also be used on a tree that is already inflated. bind resolves
 * each required child in order and returns a complete binding, or throws an exception that names
 * the first missing id. The root doubles as speakMenuContainer.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowSpeakMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button speakMenuAudioButton;

  @NonNull
  public final Button speakMenuCancelButton;

  /**
   * This is the same object as the private root field, because bind assigns it by casting the root
   * view rather than by looking up a child.
   */
  @NonNull
  public final ConstraintLayout speakMenuContainer;

  @NonNull
  public final View speakMenuDividerLine1;

  @NonNull
  public final View speakMenuDividerLine2;

  @NonNull
  public final Button speakMenuVideoButton;

  private BjyShowSpeakMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button speakMenuAudioButton, @NonNull Button speakMenuCancelButton,
      @NonNull ConstraintLayout speakMenuContainer, @NonNull View speakMenuDividerLine1,
      @NonNull View speakMenuDividerLine2, @NonNull Button speakMenuVideoButton) {
    this.rootView = rootView;
    this.speakMenuAudioButton = speakMenuAudioButton;
    this.speakMenuCancelButton = speakMenuCancelButton;
    this.speakMenuContainer = speakMenuContainer;
    this.speakMenuDividerLine1 = speakMenuDividerLine1;
    this.speakMenuDividerLine2 = speakMenuDividerLine2;
    this.speakMenuVideoButton = speakMenuVideoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowSpeakMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the layout params declared on the XML root are not resolved and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowSpeakMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root; attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_speak_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowSpeakMenuBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id holding the id that was not
    // found.
    missingId: {
      id = R.id.speak_menu_audio_button;
      Button speakMenuAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (speakMenuAudioButton == null) {
        break missingId;
      }

      id = R.id.speak_menu_cancel_button;
      Button speakMenuCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (speakMenuCancelButton == null) {
        break missingId;
      }

      // The cast leaves id untouched, so if the first divider is then missing, the error names
      // speak_menu_divider_line_1.
      ConstraintLayout speakMenuContainer = (ConstraintLayout) rootView;

      id = R.id.speak_menu_divider_line_1;
      View speakMenuDividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (speakMenuDividerLine1 == null) {
        break missingId;
      }

      id = R.id.speak_menu_divider_line_2;
      View speakMenuDividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (speakMenuDividerLine2 == null) {
        break missingId;
      }

      id = R.id.speak_menu_video_button;
      Button speakMenuVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (speakMenuVideoButton == null) {
        break missingId;
      }

      // The cast here assumes the layout root is a ConstraintLayout, as the container cast above
      // does.
      return new BjyShowSpeakMenuBinding((ConstraintLayout) rootView, speakMenuAudioButton,
          speakMenuCancelButton, speakMenuContainer, speakMenuDividerLine1, speakMenuDividerLine2,
          speakMenuVideoButton);
    }
    // The resource name turns the failing integer id into a readable name such as one ending in
    // id/speak_menu_video_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
