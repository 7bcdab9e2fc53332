/*
 * Binds the cash fragment layout, a ConstraintLayout root holding one RecyclerView, to typed
 * fields. inflate builds the tree, and bind checks for the RecyclerView, throwing
 * NullPointerException with its resource name when it is absent.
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

/**
 * A view binding class for the bjy_show_fragment_cash.xml layout.
 */
public final class BjyShowFragmentCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cashRecyclerView;

  private BjyShowFragmentCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cashRecyclerView) {
    this.rootView = rootView;
    this.cashRecyclerView = cashRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentCashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated layout itself; attaching happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_fragment_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentCashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There is only one lookup, so reaching the error path always means cash_recyclerView was not
    // found under rootView.
    missingId: {
      id = R.id.cash_recyclerView;
      RecyclerView cashRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cashRecyclerView == null) {
        break missingId;
      }

      return new BjyShowFragmentCashBinding((ConstraintLayout) rootView, cashRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
