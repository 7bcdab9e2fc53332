/*
 * Resolves the views of the bjy_show_fragment_share layout into final fields: a RecyclerView, a
 * PageIndicator, a TextView and two plain Views. inflate creates the tree and hands its root to
 * bind. bind locates all five by id and builds the binding only when every one exists; otherwise
 * it throws, naming the first missing id. The instance holds no other state and stays tied to the
 * tree it was built from.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.PageIndicator;

public final class BjyShowFragmentShareBinding implements ViewBinding {
  /**
   * The same object getRoot() returns; bind casts the inflated root, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as PageIndicator rather than View, so callers can use its own methods without a cast.
   */
  @NonNull
  public final PageIndicator recyclerViewIndicator;

  @NonNull
  public final TextView tvChooseShare;

  @NonNull
  public final View viewDiv1;

  @NonNull
  public final View viewDiv2;

  private BjyShowFragmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PageIndicator recyclerViewIndicator,
      @NonNull TextView tvChooseShare, @NonNull View viewDiv1, @NonNull View viewDiv2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewIndicator = recyclerViewIndicator;
    this.tvChooseShare = tvChooseShare;
    this.viewDiv1 = viewDiv1;
    this.viewDiv2 = viewDiv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; addView runs afterwards when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static BjyShowFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_show_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches recyclerView, recyclerViewIndicator, tvChooseShare, viewDiv1 and viewDiv2 in that
   * order; with viewDiv1 absent, id stays at R.id.viewDiv1 and viewDiv2 is never looked up.
   */
  @NonNull
  public static BjyShowFragmentShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewIndicator;
      PageIndicator recyclerViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIndicator == null) {
        break missingId;
      }

      id = R.id.tvChooseShare;
      TextView tvChooseShare = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseShare == null) {
        break missingId;
      }

      id = R.id.viewDiv1;
      View viewDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv1 == null) {
        break missingId;
      }

      id = R.id.viewDiv2;
      View viewDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv2 == null) {
        break missingId;
      }

      return new BjyShowFragmentShareBinding((ConstraintLayout) rootView, recyclerView,
          recyclerViewIndicator, tvChooseShare, viewDiv1, viewDiv2);
    }
    // Only a break reaches here; the full resource name of the kept id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
