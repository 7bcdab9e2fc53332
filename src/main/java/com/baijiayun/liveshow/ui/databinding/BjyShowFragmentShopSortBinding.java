/*
 * Inflates the shop sort layout, or binds one already inflated, and holds its seven required child
 * views as public final fields. Every path ends in bind, which checks the ids in a fixed order and
 * builds the binding through the private constructor only when none is missing; otherwise it
 * throws a NullPointerException naming the first absent id. The root view is cast to
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowFragmentShopSortBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSortBack;

  @NonNull
  public final AppCompatImageView ivSortEmptyIcon;

  /**
   * Declared as TextView, so bind casts whatever view carries iv_sort_save to that type and fails
   * with ClassCastException if it is another class.
   */
  @NonNull
  public final TextView ivSortSave;

  /**
   * The same id name is bound in the shop layout as well; each lookup searches only below its own
   * root, so the two never clash.
   */
  @NonNull
  public final View liveShowShopDivideLive;

  @NonNull
  public final RecyclerView recyclerSortResult;

  @NonNull
  public final TextView tvSortEmptyDesc;

  @NonNull
  public final TextView tvSortTitle;

  private BjyShowFragmentShopSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSortBack, @NonNull AppCompatImageView ivSortEmptyIcon,
      @NonNull TextView ivSortSave, @NonNull View liveShowShopDivideLive,
      @NonNull RecyclerView recyclerSortResult, @NonNull TextView tvSortEmptyDesc,
      @NonNull TextView tvSortTitle) {
    this.rootView = rootView;
    this.ivSortBack = ivSortBack;
    this.ivSortEmptyIcon = ivSortEmptyIcon;
    this.ivSortSave = ivSortSave;
    this.liveShowShopDivideLive = liveShowShopDivideLive;
    this.recyclerSortResult = recyclerSortResult;
    this.tvSortEmptyDesc = tvSortEmptyDesc;
    this.tvSortTitle = tvSortTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentShopSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add the root and give it layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentShopSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToRoot stays false so the inflater returns
    // this layout's root.
    View root = inflater.inflate(R.layout.bjy_show_fragment_shop_sort, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentShopSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so when iv_sort_back and tv_sort_title are both absent
      // the message names iv_sort_back, the earlier one.
      id = R.id.iv_sort_back;
      AppCompatImageView ivSortBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSortBack == null) {
        break missingId;
      }

      id = R.id.iv_sort_empty_icon;
      AppCompatImageView ivSortEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSortEmptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_sort_save;
      TextView ivSortSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSortSave == null) {
        break missingId;
      }

      id = R.id.live_show_shop_divide_live;
      View liveShowShopDivideLive = ViewBindings.findChildViewById(rootView, id);
      if (liveShowShopDivideLive == null) {
        break missingId;
      }

      id = R.id.recycler_sort_result;
      RecyclerView recyclerSortResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSortResult == null) {
        break missingId;
      }

      id = R.id.tv_sort_empty_desc;
      TextView tvSortEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSortEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_sort_title;
      TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the argument order must match the
      // constructor's parameter order exactly.
      return new BjyShowFragmentShopSortBinding((ConstraintLayout) rootView, ivSortBack,
          ivSortEmptyIcon, ivSortSave, liveShowShopDivideLive, recyclerSortResult,
          tvSortEmptyDesc, tvSortTitle);
    }
    // Turns the int id into its package:id/name string so the thrown message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
