/*
 * Wraps the product-item layout so callers reach its thirteen named child views through typed
 * fields instead of repeated lookups. Callers either inflate the layout through one of the inflate
 * methods or hand an existing root to bind; both paths end in bind, which looks up every required
 * child under the root and passes them to the private constructor. The resulting object holds only
 * final references, so each binding stays tied to the one view tree it was built from.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class LiveShowItemProductBinding implements ViewBinding {
  /**
   * Root of the inflated item; getRoot exposes it, and bind assumes it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveShowExplainLabel;

  @NonNull
  public final View liveShowExplainLayer;

  @NonNull
  public final TextView liveShowProductBuy;

  @NonNull
  public final TextView liveShowProductChangeShelfStateOrTop;

  @NonNull
  public final TextView liveShowProductCheckDetailOrDown;

  @NonNull
  public final TextView liveShowProductExplain;

  @NonNull
  public final AppCompatImageView liveShowProductIcon;

  @NonNull
  public final TextView liveShowProductName;

  @NonNull
  public final RelativeLayout liveShowProductOptContainer;

  @NonNull
  public final TextView liveShowProductOrder;

  @NonNull
  public final TextView liveShowProductPrice;

  @NonNull
  public final TextView liveShowProductRealPrice;

  @NonNull
  public final TextView tvDragTip;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found under
   * rootView and is non-null.
   */
  private LiveShowItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveShowExplainLabel, @NonNull View liveShowExplainLayer,
      @NonNull TextView liveShowProductBuy, @NonNull TextView liveShowProductChangeShelfStateOrTop,
      @NonNull TextView liveShowProductCheckDetailOrDown, @NonNull TextView liveShowProductExplain,
      @NonNull AppCompatImageView liveShowProductIcon, @NonNull TextView liveShowProductName,
      @NonNull RelativeLayout liveShowProductOptContainer, @NonNull TextView liveShowProductOrder,
      @NonNull TextView liveShowProductPrice, @NonNull TextView liveShowProductRealPrice,
      @NonNull TextView tvDragTip) {
    this.rootView = rootView;
    this.liveShowExplainLabel = liveShowExplainLabel;
    this.liveShowExplainLayer = liveShowExplainLayer;
    this.liveShowProductBuy = liveShowProductBuy;
    this.liveShowProductChangeShelfStateOrTop = liveShowProductChangeShelfStateOrTop;
    this.liveShowProductCheckDetailOrDown = liveShowProductCheckDetailOrDown;
    this.liveShowProductExplain = liveShowProductExplain;
    this.liveShowProductIcon = liveShowProductIcon;
    this.liveShowProductName = liveShowProductName;
    this.liveShowProductOptContainer = liveShowProductOptContainer;
    this.liveShowProductOrder = liveShowProductOrder;
    this.liveShowProductPrice = liveShowProductPrice;
    this.liveShowProductRealPrice = liveShowProductRealPrice;
    this.tvDragTip = tvDragTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LiveShowItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static LiveShowItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false even when a parent is given; the parent is then used
    // only to build layout parameters for the root, and attaching is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.live_show_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind, so the same missing-view check applies whether the layout was
    // just inflated or came from elsewhere.
    return bind(root);
  }

  /**
   * Throws instead of returning a partial binding: either all thirteen children are found, or a
   * NullPointerException names the first missing one.
   */
  @NonNull
  public static LiveShowItemProductBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives a break and identifies the
    // view that was not found.
    int id;
    // Every lookup below assigns id first and breaks out on null, so the checks run in a fixed
    // order and only the first missing child is reported; for example, if the name and price views
    // are both absent, the error names the name view.
    missingId: {
      id = R.id.live_show_explain_label;
      TextView liveShowExplainLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveShowExplainLabel == null) {
        break missingId;
      }

      id = R.id.live_show_explain_layer;
      View liveShowExplainLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveShowExplainLayer == null) {
        break missingId;
      }

      id = R.id.live_show_product_buy;
      TextView liveShowProductBuy = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductBuy == null) {
        break missingId;
      }

      id = R.id.live_show_product_change_shelf_state_or_top;
      TextView liveShowProductChangeShelfStateOrTop = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductChangeShelfStateOrTop == null) {
        break missingId;
      }

      id = R.id.live_show_product_check_detail_or_down;
      TextView liveShowProductCheckDetailOrDown = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductCheckDetailOrDown == null) {
        break missingId;
      }

      id = R.id.live_show_product_explain;
      TextView liveShowProductExplain = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductExplain == null) {
        break missingId;
      }

      id = R.id.live_show_product_icon;
      AppCompatImageView liveShowProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductIcon == null) {
        break missingId;
      }

      id = R.id.live_show_product_name;
      TextView liveShowProductName = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductName == null) {
        break missingId;
      }

      id = R.id.live_show_product_opt_container;
      RelativeLayout liveShowProductOptContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductOptContainer == null) {
        break missingId;
      }

      id = R.id.live_show_product_order;
      TextView liveShowProductOrder = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductOrder == null) {
        break missingId;
      }

      id = R.id.live_show_product_price;
      TextView liveShowProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductPrice == null) {
        break missingId;
      }

      id = R.id.live_show_product_real_price;
      TextView liveShowProductRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_drag_tip;
      TextView tvDragTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDragTip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws a ClassCastException if rootView
      // is not a ConstraintLayout.
      return new LiveShowItemProductBinding((ConstraintLayout) rootView, liveShowExplainLabel,
          liveShowExplainLayer, liveShowProductBuy, liveShowProductChangeShelfStateOrTop,
          liveShowProductCheckDetailOrDown, liveShowProductExplain, liveShowProductIcon,
          liveShowProductName, liveShowProductOptContainer, liveShowProductOrder,
          liveShowProductPrice, liveShowProductRealPrice, tvDragTip);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
