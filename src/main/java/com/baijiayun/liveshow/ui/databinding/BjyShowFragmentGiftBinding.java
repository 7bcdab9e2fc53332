/*
 * Binds the gift fragment layout to a RecyclerView and a PageIndicator under a ConstraintLayout
 * root. inflate builds the tree, and bind requires both children by id. It returns the binding or
 * throws NullPointerException naming the first absent one.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.PageIndicator;

/**
 * A view binding class for the bjy_show_fragment_gift.xml layout.
 */
public final class BjyShowFragmentGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * If the view with id recyclerViewIndicator is of another type, the assignment in bind fails
   * with ClassCastException rather than returning null.
   */
  @NonNull
  public final PageIndicator recyclerViewIndicator;

  private BjyShowFragmentGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PageIndicator recyclerViewIndicator) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewIndicator = recyclerViewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.bjy_show_fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // recyclerView is checked first, then recyclerViewIndicator; the first miss jumps past the
    // constructor call with id left pointing at it.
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

      return new BjyShowFragmentGiftBinding((ConstraintLayout) rootView, recyclerView,
          recyclerViewIndicator);
    }
    // Example: a layout without the indicator passes the first lookup, and the message gives the
    // recyclerViewIndicator resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
