/*
 * Binds the views of the shop explain fragment layout to typed fields, so callers need no lookups
 * by id of their own. A caller gets an instance from inflate, which builds the layout and passes
 * its root to bind, or calls bind directly on a tree that was inflated elsewhere. bind resolves
 * each required child in a fixed order. It either returns a binding with every field filled or
 * throws an exception that names the first id it could not find. Every field is final and is set
 * once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.widgets.RadiusImageView;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;

public final class BjyShowShopExplainFragmentBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, cast to ConstraintLayout, and getRoot returns this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout shopExplainCloseContainer;

  @NonNull
  public final AppCompatImageView shopExplainCloseSmall;

  @NonNull
  public final AppCompatImageView shopExplainExit;

  @NonNull
  public final ConstraintLayout shopExplainProductContainer;

  @NonNull
  public final ControllerWebView shopExplainProductDetailWebview;

  @NonNull
  public final RadiusImageView shopExplainProductIcon;

  @NonNull
  public final TextView shopExplainProductName;

  @NonNull
  public final TextView shopExplainProductPrice;

  @NonNull
  public final TextView shopExplainProductRealPrice;

  @NonNull
  public final TextView shopExplainTime;

  /**
   * The constructor is private, so instances come only from bind, and bind has already checked
   * that every argument is non-null.
   */
  private BjyShowShopExplainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shopExplainCloseContainer,
      @NonNull AppCompatImageView shopExplainCloseSmall, @NonNull AppCompatImageView shopExplainExit,
      @NonNull ConstraintLayout shopExplainProductContainer,
      @NonNull ControllerWebView shopExplainProductDetailWebview,
      @NonNull RadiusImageView shopExplainProductIcon, @NonNull TextView shopExplainProductName,
      @NonNull TextView shopExplainProductPrice, @NonNull TextView shopExplainProductRealPrice,
      @NonNull TextView shopExplainTime) {
    this.rootView = rootView;
    this.shopExplainCloseContainer = shopExplainCloseContainer;
    this.shopExplainCloseSmall = shopExplainCloseSmall;
    this.shopExplainExit = shopExplainExit;
    this.shopExplainProductContainer = shopExplainProductContainer;
    this.shopExplainProductDetailWebview = shopExplainProductDetailWebview;
    this.shopExplainProductIcon = shopExplainProductIcon;
    this.shopExplainProductName = shopExplainProductName;
    this.shopExplainProductPrice = shopExplainProductPrice;
    this.shopExplainProductRealPrice = shopExplainProductRealPrice;
    this.shopExplainTime = shopExplainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowShopExplainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowShopExplainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attachToParent is true. The
    // parent only supplies layout params here, so inflate returns the layout's own root rather
    // than the parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.bjy_show_shop_explain_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowShopExplainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Each failed lookup breaks out with id still
    // holding the id it tried, and the block can only be left this way or through the return at
    // its end.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported.
      // For example, if both close views exist but shop_explain_exit does not, id equals
      // R.id.shop_explain_exit at the break.
      id = R.id.shop_explain_close_container;
      ConstraintLayout shopExplainCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainCloseContainer == null) {
        break missingId;
      }

      id = R.id.shop_explain_close_small;
      AppCompatImageView shopExplainCloseSmall = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainCloseSmall == null) {
        break missingId;
      }

      id = R.id.shop_explain_exit;
      AppCompatImageView shopExplainExit = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainExit == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_container;
      ConstraintLayout shopExplainProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductContainer == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_detail_webview;
      ControllerWebView shopExplainProductDetailWebview = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductDetailWebview == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_icon;
      RadiusImageView shopExplainProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductIcon == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_name;
      TextView shopExplainProductName = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductName == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_price;
      TextView shopExplainProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductPrice == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_real_price;
      TextView shopExplainProductRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductRealPrice == null) {
        break missingId;
      }

      id = R.id.shop_explain_time;
      TextView shopExplainTime = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all child lookups have succeeded.
      return new BjyShowShopExplainFragmentBinding((ConstraintLayout) rootView,
          shopExplainCloseContainer, shopExplainCloseSmall, shopExplainExit,
          shopExplainProductContainer, shopExplainProductDetailWebview, shopExplainProductIcon,
          shopExplainProductName, shopExplainProductPrice, shopExplainProductRealPrice,
          shopExplainTime);
    }
    // The failing id is turned into its full resource name, so in the example above the message
    // ends in id/shop_explain_exit instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
