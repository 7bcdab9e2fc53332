/*
 * Holds typed references to the views of the live-show activity layout, found once so callers need
 * no repeated lookups by id. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind resolves each required child by id in a fixed order, wraps the included
 * header in its own nested binding, and hands all of them to the private constructor. Callers may
 * also call bind directly on a root they inflated themselves, as long as that root is a
 * ConstraintLayout holding every listed id. The first id not found ends binding with a
 * NullPointerException naming that id.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.CustomerGiftView;
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView;

/**
 * Instances come only from inflate or bind because the constructor is private, and every field is
 * final, so a binding points at the same views for its whole life.
 */
public final class BjyShowActivityLiveShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backBackgroundView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final Button btnStartClass;

  @NonNull
  public final ClearScreenLayout clearScreenContainer;

  @NonNull
  public final ConstraintLayout dragContainer;

  @NonNull
  public final FrameLayout dynamicGiftEffectsContainer;

  @NonNull
  public final TextView exitClearedTv;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final CustomerGiftView giftView;

  @NonNull
  public final BaseLayer liveShowToolboxWindowLayer;

  @NonNull
  public final FrameLayout lotteryAnimContainer;

  @NonNull
  public final LotteryCommandBubbleView lotteryContainer;

  @NonNull
  public final FrameLayout mainVideoContainer;

  @NonNull
  public final FrameLayout pptContainer;

  @NonNull
  public final View pptGuideline;

  @NonNull
  public final FrameLayout productExplainContainer;

  @NonNull
  public final FrameLayout shopContainer;

  @NonNull
  public final FrameLayout topFullContainer;

  /**
   * A nested binding rather than a view: the header's own children are reached through its fields,
   * and it is built from the view found under top_header_layout.
   */
  @NonNull
  public final BjyShowLayoutHeaderBinding topHeaderLayout;

  /**
   * Receives views that bind has already checked for null; it does no lookup or validation of its
   * own.
   */
  private BjyShowActivityLiveShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backBackgroundView, @NonNull AppCompatImageView backIv,
      @NonNull Button btnStartClass, @NonNull ClearScreenLayout clearScreenContainer,
      @NonNull ConstraintLayout dragContainer,
      @NonNull FrameLayout dynamicGiftEffectsContainer, @NonNull TextView exitClearedTv,
      @NonNull FrameLayout fullContainer, @NonNull CustomerGiftView giftView,
      @NonNull BaseLayer liveShowToolboxWindowLayer, @NonNull FrameLayout lotteryAnimContainer,
      @NonNull LotteryCommandBubbleView lotteryContainer, @NonNull FrameLayout mainVideoContainer,
      @NonNull FrameLayout pptContainer, @NonNull View pptGuideline,
      @NonNull FrameLayout productExplainContainer, @NonNull FrameLayout shopContainer,
      @NonNull FrameLayout topFullContainer, @NonNull BjyShowLayoutHeaderBinding topHeaderLayout) {
    this.rootView = rootView;
    this.backBackgroundView = backBackgroundView;
    this.backIv = backIv;
    this.btnStartClass = btnStartClass;
    this.clearScreenContainer = clearScreenContainer;
    this.dragContainer = dragContainer;
    this.dynamicGiftEffectsContainer = dynamicGiftEffectsContainer;
    this.exitClearedTv = exitClearedTv;
    this.fullContainer = fullContainer;
    this.giftView = giftView;
    this.liveShowToolboxWindowLayer = liveShowToolboxWindowLayer;
    this.lotteryAnimContainer = lotteryAnimContainer;
    this.lotteryContainer = lotteryContainer;
    this.mainVideoContainer = mainVideoContainer;
    this.pptContainer = pptContainer;
    this.pptGuideline = pptGuideline;
    this.productExplainContainer = productExplainContainer;
    this.shopContainer = shopContainer;
    this.topFullContainer = topFullContainer;
    this.topHeaderLayout = topHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes LayoutInflater return the layout's own root rather than the
    // parent, which is what bind needs; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.bjy_show_activity_live_show, parent, false);
    // Attaching is done by hand here, so a true flag with a null parent throws a
    // NullPointerException at addView before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowActivityLiveShowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The label and the local string declared after the block share the name missingId, which Java
    // allows since labels and variables are separate namespaces; code after the block runs only
    // after a break, because a full pass returns inside it.
    missingId: {
      // Lookups stop at the first miss, so only the earliest missing id in this sequence is
      // reported; with both back_iv and giftView absent, the error names back_iv.
      id = R.id.back_background_view;
      View backBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backBackgroundView == null) {
        break missingId;
      }

      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btnStartClass;
      Button btnStartClass = ViewBindings.findChildViewById(rootView, id);
      if (btnStartClass == null) {
        break missingId;
      }

      id = R.id.clearScreenContainer;
      ClearScreenLayout clearScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenContainer == null) {
        break missingId;
      }

      id = R.id.dragContainer;
      ConstraintLayout dragContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragContainer == null) {
        break missingId;
      }

      id = R.id.dynamic_gift_effects_container;
      FrameLayout dynamicGiftEffectsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicGiftEffectsContainer == null) {
        break missingId;
      }

      id = R.id.exitClearedTv;
      TextView exitClearedTv = ViewBindings.findChildViewById(rootView, id);
      if (exitClearedTv == null) {
        break missingId;
      }

      id = R.id.full_container;
      FrameLayout fullContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullContainer == null) {
        break missingId;
      }

      id = R.id.giftView;
      CustomerGiftView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.live_show_toolbox_window_layer;
      BaseLayer liveShowToolboxWindowLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveShowToolboxWindowLayer == null) {
        break missingId;
      }

      id = R.id.lottery_anim_container;
      FrameLayout lotteryAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryAnimContainer == null) {
        break missingId;
      }

      id = R.id.lottery_container;
      LotteryCommandBubbleView lotteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryContainer == null) {
        break missingId;
      }

      id = R.id.mainVideoContainer;
      FrameLayout mainVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainVideoContainer == null) {
        break missingId;
      }

      id = R.id.pptContainer;
      FrameLayout pptContainer = ViewBindings.findChildViewById(rootView, id);
      if (pptContainer == null) {
        break missingId;
      }

      id = R.id.pptGuideline;
      View pptGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pptGuideline == null) {
        break missingId;
      }

      id = R.id.productExplainContainer;
      FrameLayout productExplainContainer = ViewBindings.findChildViewById(rootView, id);
      if (productExplainContainer == null) {
        break missingId;
      }

      id = R.id.shopContainer;
      FrameLayout shopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopContainer == null) {
        break missingId;
      }

      id = R.id.top_full_container;
      FrameLayout topFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (topFullContainer == null) {
        break missingId;
      }

      id = R.id.top_header_layout;
      // Found as a plain View because it is the include's root; its own children are checked by
      // the nested bind, not here.
      View topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind, such as its own missing-view error, passes out of this
      // method unchanged.
      BjyShowLayoutHeaderBinding binding_topHeaderLayout = BjyShowLayoutHeaderBinding.bind(topHeaderLayout);

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child id was found.
      return new BjyShowActivityLiveShowBinding((ConstraintLayout) rootView, backBackgroundView,
          backIv, btnStartClass, clearScreenContainer, dragContainer,
          dynamicGiftEffectsContainer, exitClearedTv, fullContainer, giftView,
          liveShowToolboxWindowLayer, lotteryAnimContainer, lotteryContainer,
          mainVideoContainer, pptContainer, pptGuideline, productExplainContainer,
          shopContainer, topFullContainer, binding_topHeaderLayout);
    }
    // id still holds the failing resource id, and getResourceName turns it into the
    // package:id/entry form, for example ending in id/back_iv, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
