/*
 * Bundles the views of the bjy_show_fragment_recharge layout that bind requires: a RadioGroup, a
 * RadioButton, a MoneyRelativeLayout and four TextViews. The inflate overloads create the tree and
 * pass its root to bind. bind finds each view by id and calls the private constructor only when
 * all seven are present; otherwise it throws with the name of the missing id. The binding only
 * holds final references, so it mirrors one tree for as long as that tree is in use.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout;

public final class BjyShowFragmentRechargeBinding implements ViewBinding {
  /**
   * The same view that getRoot() returns; bind casts the inflated root to ConstraintLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbWepay;

  @NonNull
  public final RadioGroup rgPayMethod;

  @NonNull
  public final MoneyRelativeLayout rlRechargeAmount;

  @NonNull
  public final TextView tvAllBalance;

  @NonNull
  public final TextView tvPayConfirm;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvRechargeTips;

  private BjyShowFragmentRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbWepay, @NonNull RadioGroup rgPayMethod,
      @NonNull MoneyRelativeLayout rlRechargeAmount, @NonNull TextView tvAllBalance,
      @NonNull TextView tvPayConfirm, @NonNull TextView tvPayMethod,
      @NonNull TextView tvRechargeTips) {
    this.rootView = rootView;
    this.rbWepay = rbWepay;
    this.rgPayMethod = rgPayMethod;
    this.rlRechargeAmount = rlRechargeAmount;
    this.tvAllBalance = tvAllBalance;
    this.tvPayConfirm = tvPayConfirm;
    this.tvPayMethod = tvPayMethod;
    this.tvRechargeTips = tvRechargeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout params are not resolved and the view stays detached
   * until the caller adds it.
   */
  @NonNull
  public static BjyShowFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params only; attaching happens afterwards with addView, so bind
   * receives the layout root. Passing true with a null parent throws at addView.
   */
  @NonNull
  public static BjyShowFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_show_fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order rb_wepay, rg_pay_method, rl_recharge_amount, tv_all_balance,
   * tv_pay_confirm, tv_pay_method, tv_recharge_tips. If two views are absent, only the earlier one
   * is reported; with tv_all_balance and tv_pay_method both missing, the message names
   * tv_all_balance.
   */
  @NonNull
  public static BjyShowFragmentRechargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rb_wepay;
      RadioButton rbWepay = ViewBindings.findChildViewById(rootView, id);
      if (rbWepay == null) {
        break missingId;
      }

      id = R.id.rg_pay_method;
      RadioGroup rgPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgPayMethod == null) {
        break missingId;
      }

      id = R.id.rl_recharge_amount;
      MoneyRelativeLayout rlRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_all_balance;
      TextView tvAllBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAllBalance == null) {
        break missingId;
      }

      id = R.id.tv_pay_confirm;
      TextView tvPayConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPayConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips;
      TextView tvRechargeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTips == null) {
        break missingId;
      }

      return new BjyShowFragmentRechargeBinding((ConstraintLayout) rootView, rbWepay, rgPayMethod,
          rlRechargeAmount, tvAllBalance, tvPayConfirm, tvPayMethod, tvRechargeTips);
    }
    // Reached only through a break; the resource name makes the message name the id, for example
    // one ending in id/tv_pay_confirm when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
