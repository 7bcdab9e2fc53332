/*
 * Inflates the shop layout, or takes one already inflated, and gathers its required child views
 * into one object whose public final fields stand in for repeated view lookups. Both inflate
 * overloads end in bind, which looks up every id in a fixed order and calls the private
 * constructor only after all of them are found, so a binding never holds a null field. If any id
 * cannot be found below the root, bind throws a NullPointerException naming that id and returns
 * nothing. The object keeps no state beyond these references.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class BjyShowFragmentShopBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast there to ConstraintLayout, and the value getRoot hands
   * back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentReplaceContainer;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final View liveShowProductCloseBg;

  @NonNull
  public final ControllerWebView liveShowProductDetailWebview;

  @NonNull
  public final TextView liveShowProductEmptyDesc;

  @NonNull
  public final AppCompatImageView liveShowProductEmptyIcon;

  @NonNull
  public final Button liveShowProductEmptyRefresh;

  @NonNull
  public final ConstraintLayout liveShowShopContainer;

  @NonNull
  public final View liveShowShopDivideLive;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Switch showShopSw;

  @NonNull
  public final TextView showShopTv;

  @NonNull
  public final TabItem tabOnSale;

  @NonNull
  public final TabItem tabTakeOff;

  @NonNull
  public final TabLayout tlShop;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvStuCount;

  /**
   * Private, so bind is the only way to build one; it stores each reference as given and checks
   * nothing, relying on bind to have rejected nulls.
   */
  private BjyShowFragmentShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentReplaceContainer, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivSort, @NonNull View liveShowProductCloseBg,
      @NonNull ControllerWebView liveShowProductDetailWebview,
      @NonNull TextView liveShowProductEmptyDesc,
      @NonNull AppCompatImageView liveShowProductEmptyIcon,
      @NonNull Button liveShowProductEmptyRefresh,
      @NonNull ConstraintLayout liveShowShopContainer, @NonNull View liveShowShopDivideLive,
      @NonNull RecyclerView recyclerView, @NonNull Switch showShopSw,
      @NonNull TextView showShopTv, @NonNull TabItem tabOnSale, @NonNull TabItem tabTakeOff,
      @NonNull TabLayout tlShop, @NonNull TextView tvSearch, @NonNull TextView tvSort,
      @NonNull TextView tvStuCount) {
    this.rootView = rootView;
    this.fragmentReplaceContainer = fragmentReplaceContainer;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.liveShowProductCloseBg = liveShowProductCloseBg;
    this.liveShowProductDetailWebview = liveShowProductDetailWebview;
    this.liveShowProductEmptyDesc = liveShowProductEmptyDesc;
    this.liveShowProductEmptyIcon = liveShowProductEmptyIcon;
    this.liveShowProductEmptyRefresh = liveShowProductEmptyRefresh;
    this.liveShowShopContainer = liveShowShopContainer;
    this.liveShowShopDivideLive = liveShowShopDivideLive;
    this.recyclerView = recyclerView;
    this.showShopSw = showShopSw;
    this.showShopTv = showShopTv;
    this.tabOnSale = tabOnSale;
    this.tabTakeOff = tabTakeOff;
    this.tlShop = tlShop;
    this.tvSearch = tvSearch;
    this.tvSort = tvSort;
    this.tvStuCount = tvStuCount;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to ConstraintLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no parent layout params for the root, so the caller
   * must add it to a container and supply them itself.
   */
  @NonNull
  public static BjyShowFragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because addView is called on parent
   * without a check.
   */
  @NonNull
  public static BjyShowFragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while returning the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.bjy_show_fragment_shop, parent, false);
    if (attachToParent) {
      // The add is done here, after inflation, so the returned binding still wraps the new root
      // and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, but that view must be the root of this layout and a
   * ConstraintLayout, or the cast at the end throws ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static BjyShowFragmentShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a failed one breaks out with that id; if iv_sort and
      // tv_sort are both absent, iv_sort is reported because it is checked earlier.
      id = R.id.fragment_replace_container;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and its result is cast to the declared type, so a view with this id but another
      // class fails with ClassCastException instead of taking the null branch.
      FrameLayout fragmentReplaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReplaceContainer == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.live_show_product_close_bg;
      View liveShowProductCloseBg = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductCloseBg == null) {
        break missingId;
      }

      id = R.id.live_show_product_detail_webview;
      // The web view is a project class, so the layout must declare this id on that same class for
      // the cast on assignment to pass.
      ControllerWebView liveShowProductDetailWebview = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductDetailWebview == null) {
        break missingId;
      }

      id = R.id.live_show_product_empty_desc;
      TextView liveShowProductEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductEmptyDesc == null) {
        break missingId;
      }

      id = R.id.live_show_product_empty_icon;
      AppCompatImageView liveShowProductEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductEmptyIcon == null) {
        break missingId;
      }

      id = R.id.live_show_product_empty_refresh;
      Button liveShowProductEmptyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductEmptyRefresh == null) {
        break missingId;
      }

      id = R.id.live_show_shop_container;
      ConstraintLayout liveShowShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveShowShopContainer == null) {
        break missingId;
      }

      id = R.id.live_show_shop_divide_live;
      View liveShowShopDivideLive = ViewBindings.findChildViewById(rootView, id);
      if (liveShowShopDivideLive == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This id is spelled in camel case unlike the others, and the lookup uses it exactly as
      // written in R.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.show_shop_sw;
      Switch showShopSw = ViewBindings.findChildViewById(rootView, id);
      if (showShopSw == null) {
        break missingId;
      }

      id = R.id.show_shop_tv;
      TextView showShopTv = ViewBindings.findChildViewById(rootView, id);
      if (showShopTv == null) {
        break missingId;
      }

      id = R.id.tab_on_sale;
      TabItem tabOnSale = ViewBindings.findChildViewById(rootView, id);
      if (tabOnSale == null) {
        break missingId;
      }

      id = R.id.tab_take_off;
      TabItem tabTakeOff = ViewBindings.findChildViewById(rootView, id);
      if (tabTakeOff == null) {
        break missingId;
      }

      id = R.id.tl_shop;
      TabLayout tlShop = ViewBindings.findChildViewById(rootView, id);
      if (tlShop == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_stu_count;
      TextView tvStuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStuCount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the arguments follow the
      // constructor's parameter order, so a new view must go into the fields, the constructor and
      // this call at the same position.
      return new BjyShowFragmentShopBinding((ConstraintLayout) rootView, fragmentReplaceContainer,
          ivSearch, ivSort, liveShowProductCloseBg, liveShowProductDetailWebview,
          liveShowProductEmptyDesc, liveShowProductEmptyIcon, liveShowProductEmptyRefresh,
          liveShowShopContainer, liveShowShopDivideLive, recyclerView, showShopSw, showShopTv,
          tabOnSale, tabTakeOff, tlShop, tvSearch, tvSort, tvStuCount);
    }
    // getResourceName gives the id in package:id/name form, so if tv_stu_count is the first view
    // absent the message ends in :id/tv_stu_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
