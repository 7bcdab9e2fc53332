/*
 * Binds the bjy_show_dialog_custom_cash layout, a ConstraintLayout root with two TextViews and one
 * EditText, found by id. inflate builds the tree and hands its root to bind. bind checks the three
 * ids in order and throws a NullPointerException naming the first one missing.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowDialogCustomCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cashPrefix;

  /**
   * The only editable view in this binding; the view under input_cash_iv must be an EditText or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final EditText inputCashIv;

  @NonNull
  public final TextView inputCashTv;

  private BjyShowDialogCustomCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cashPrefix, @NonNull EditText inputCashIv, @NonNull TextView inputCashTv) {
    this.rootView = rootView;
    this.cashPrefix = cashPrefix;
    this.inputCashIv = inputCashIv;
    this.inputCashTv = inputCashTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowDialogCustomCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowDialogCustomCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.bjy_show_dialog_custom_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowDialogCustomCashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // With cash_prefix and input_cash_tv both absent, the lookup stops here and the message
      // names cash_prefix.
      id = R.id.cash_prefix;
      TextView cashPrefix = ViewBindings.findChildViewById(rootView, id);
      if (cashPrefix == null) {
        break missingId;
      }

      id = R.id.input_cash_iv;
      EditText inputCashIv = ViewBindings.findChildViewById(rootView, id);
      if (inputCashIv == null) {
        break missingId;
      }

      id = R.id.input_cash_tv;
      TextView inputCashTv = ViewBindings.findChildViewById(rootView, id);
      if (inputCashTv == null) {
        break missingId;
      }

      return new BjyShowDialogCustomCashBinding((ConstraintLayout) rootView, cashPrefix,
          inputCashIv, inputCashTv);
    }
    // id holds the first missing view's id, shown in package:id/entry form; a root that is not a
    // ConstraintLayout fails at the cast above instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
