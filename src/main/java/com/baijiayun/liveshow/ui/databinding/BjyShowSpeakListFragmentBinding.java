/*
 * Binds the views of the speak list fragment layout to typed fields. inflate builds the layout and
 * hands its root to bind, and bind can also be called on a tree that is already inflated. bind
 * looks up each required child in a fixed order and returns a binding only when all of them are
 * present; otherwise it throws for the first one missing. The root view is exposed twice, as
 * getRoot and as speakListContainer.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowSpeakListFragmentBinding implements ViewBinding {
  /**
   * This refers to the same object as speakListContainer, because bind fills both from the view it
   * is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvApplyingList;

  @NonNull
  public final RecyclerView rvSpeakingList;

  @NonNull
  public final TextView showOtherTv;

  @NonNull
  public final Switch showOthersSw;

  @NonNull
  public final Switch showSpeakApplySw;

  @NonNull
  public final TextView showSpeakApplyTv;

  @NonNull
  public final View speakDividerLine;

  /**
   * This field is not found by a child lookup; bind casts the root view into it, so it can never
   * be reported as missing.
   */
  @NonNull
  public final ConstraintLayout speakListContainer;

  @NonNull
  public final TextView speakTvTitle;

  @NonNull
  public final TextView tvApplyListTitle;

  @NonNull
  public final TextView tvSpeakingEmpty;

  private BjyShowSpeakListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvApplyingList, @NonNull RecyclerView rvSpeakingList,
      @NonNull TextView showOtherTv, @NonNull Switch showOthersSw,
      @NonNull Switch showSpeakApplySw, @NonNull TextView showSpeakApplyTv,
      @NonNull View speakDividerLine, @NonNull ConstraintLayout speakListContainer,
      @NonNull TextView speakTvTitle, @NonNull TextView tvApplyListTitle,
      @NonNull TextView tvSpeakingEmpty) {
    this.rootView = rootView;
    this.rvApplyingList = rvApplyingList;
    this.rvSpeakingList = rvSpeakingList;
    this.showOtherTv = showOtherTv;
    this.showOthersSw = showOthersSw;
    this.showSpeakApplySw = showSpeakApplySw;
    this.showSpeakApplyTv = showSpeakApplyTv;
    this.speakDividerLine = speakDividerLine;
    this.speakListContainer = speakListContainer;
    this.speakTvTitle = speakTvTitle;
    this.tvApplyListTitle = tvApplyListTitle;
    this.tvSpeakingEmpty = tvSpeakingEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowSpeakListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root's XML layout params are not resolved and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowSpeakListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root and not the parent.
    // Attaching, when requested, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_speak_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowSpeakListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id left at the id that failed, which is how
    // the code after the block knows what to report.
    missingId: {
      // The checks run in this order. If rv_applying_list exists but rv_speaking_list does not,
      // the break happens with id equal to R.id.rv_speaking_list, and no later view is checked.
      id = R.id.rv_applying_list;
      RecyclerView rvApplyingList = ViewBindings.findChildViewById(rootView, id);
      if (rvApplyingList == null) {
        break missingId;
      }

      id = R.id.rv_speaking_list;
      RecyclerView rvSpeakingList = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeakingList == null) {
        break missingId;
      }

      id = R.id.show_other_tv;
      TextView showOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (showOtherTv == null) {
        break missingId;
      }

      id = R.id.show_others_sw;
      Switch showOthersSw = ViewBindings.findChildViewById(rootView, id);
      if (showOthersSw == null) {
        break missingId;
      }

      id = R.id.show_speak_apply_sw;
      Switch showSpeakApplySw = ViewBindings.findChildViewById(rootView, id);
      if (showSpeakApplySw == null) {
        break missingId;
      }

      id = R.id.show_speak_apply_tv;
      TextView showSpeakApplyTv = ViewBindings.findChildViewById(rootView, id);
      if (showSpeakApplyTv == null) {
        break missingId;
      }

      id = R.id.speak_divider_line;
      View speakDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (speakDividerLine == null) {
        break missingId;
      }

      // This cast does not change id. If speak_tv_title is the next view missing, id moves
      // straight from R.id.speak_divider_line to R.id.speak_tv_title.
      ConstraintLayout speakListContainer = (ConstraintLayout) rootView;

      id = R.id.speak_tv_title;
      TextView speakTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (speakTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_apply_list_title;
      TextView tvApplyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyListTitle == null) {
        break missingId;
      }

      id = R.id.tv_speaking_empty;
      TextView tvSpeakingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakingEmpty == null) {
        break missingId;
      }

      // The root cast here throws a ClassCastException if the layout root is not a
      // ConstraintLayout; in fact the earlier cast to speakListContainer would already have
      // thrown.
      return new BjyShowSpeakListFragmentBinding((ConstraintLayout) rootView, rvApplyingList,
          rvSpeakingList, showOtherTv, showOthersSw, showSpeakApplySw, showSpeakApplyTv,
          speakDividerLine, speakListContainer, speakTvTitle, tvApplyListTitle, tvSpeakingEmpty);
    }
    // The message uses the resource name of the failing id, for example one ending in
    // id/rv_speaking_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
