/*
 * Holds typed references to the views of the bjy_show_fragment_ppt layout that bind looks up, so
 * callers reach the PPT view, the tool icons and the containers without repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind resolves each required
 * view and only then calls the private constructor; it can also wrap a tree inflated elsewhere.
 * The object keeps no state beyond these final references, so one binding belongs to one inflated
 * tree. A required view that cannot be found makes bind throw instead of returning a partial
 * binding.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;
import com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout;

public final class BjyShowFragmentPptBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind stores the same ConstraintLayout here and in
   * pptFragmentContainer, so getRoot() and that field are one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bjyShowMenuContainer;

  @NonNull
  public final PPTView bjyShowPptView;

  @NonNull
  public final AppCompatImageView ciClearAll;

  /**
   * The pen, mark, word and graph entries each come as a CheckImageView, a RelativeLayout
   * container and a plain View preview; all twelve are required, so a layout lacking any of them
   * fails in bind.
   */
  @NonNull
  public final CheckImageView ciGraph;

  @NonNull
  public final RelativeLayout ciGraphContainer;

  @NonNull
  public final View ciGraphPreview;

  @NonNull
  public final CheckImageView ciLaser;

  @NonNull
  public final CheckImageView ciMark;

  @NonNull
  public final RelativeLayout ciMarkContainer;

  @NonNull
  public final View ciMarkPreview;

  @NonNull
  public final CheckImageView ciPen;

  @NonNull
  public final CheckImageView ciPenClear;

  @NonNull
  public final RelativeLayout ciPenContainer;

  @NonNull
  public final View ciPenPreview;

  @NonNull
  public final CheckImageView ciSelect;

  @NonNull
  public final CheckImageView ciWord;

  @NonNull
  public final RelativeLayout ciWordContainer;

  @NonNull
  public final View ciWordPreview;

  @NonNull
  public final CheckImageView ivPPTAuth;

  @NonNull
  public final FrameLayout laserShapeContainer;

  @NonNull
  public final DragConstraintLayout llPenMenu;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always equals what
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout pptFragmentContainer;

  @NonNull
  public final FrameLayout textEditContainer;

  /**
   * Private so that instances come only from bind, after every reference has been checked
   * non-null; the arguments are stored as given.
   */
  private BjyShowFragmentPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bjyShowMenuContainer, @NonNull PPTView bjyShowPptView,
      @NonNull AppCompatImageView ciClearAll, @NonNull CheckImageView ciGraph,
      @NonNull RelativeLayout ciGraphContainer, @NonNull View ciGraphPreview,
      @NonNull CheckImageView ciLaser, @NonNull CheckImageView ciMark,
      @NonNull RelativeLayout ciMarkContainer, @NonNull View ciMarkPreview,
      @NonNull CheckImageView ciPen, @NonNull CheckImageView ciPenClear,
      @NonNull RelativeLayout ciPenContainer, @NonNull View ciPenPreview,
      @NonNull CheckImageView ciSelect, @NonNull CheckImageView ciWord,
      @NonNull RelativeLayout ciWordContainer, @NonNull View ciWordPreview,
      @NonNull CheckImageView ivPPTAuth, @NonNull FrameLayout laserShapeContainer,
      @NonNull DragConstraintLayout llPenMenu, @NonNull ConstraintLayout pptFragmentContainer,
      @NonNull FrameLayout textEditContainer) {
    this.rootView = rootView;
    this.bjyShowMenuContainer = bjyShowMenuContainer;
    this.bjyShowPptView = bjyShowPptView;
    this.ciClearAll = ciClearAll;
    this.ciGraph = ciGraph;
    this.ciGraphContainer = ciGraphContainer;
    this.ciGraphPreview = ciGraphPreview;
    this.ciLaser = ciLaser;
    this.ciMark = ciMark;
    this.ciMarkContainer = ciMarkContainer;
    this.ciMarkPreview = ciMarkPreview;
    this.ciPen = ciPen;
    this.ciPenClear = ciPenClear;
    this.ciPenContainer = ciPenContainer;
    this.ciPenPreview = ciPenPreview;
    this.ciSelect = ciSelect;
    this.ciWord = ciWord;
    this.ciWordContainer = ciWordContainer;
    this.ciWordPreview = ciWordPreview;
    this.ivPPTAuth = ivPPTAuth;
    this.laserShapeContainer = laserShapeContainer;
    this.llPenMenu = llPenMenu;
    this.pptFragmentContainer = pptFragmentContainer;
    this.textEditContainer = textEditContainer;
  }

  /**
   * Narrows the View type declared by ViewBinding to ConstraintLayout, so callers can use the
   * root's ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: layout params declared on the root are then not resolved against any
   * container, and the tree stays detached until the caller adds it.
   */
  @NonNull
  public static BjyShowFragmentPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Asks the inflater not to attach, so the parent only supplies layout params and inflate returns
   * the layout's own root, not the parent; attaching is then done by hand with addView. Passing
   * true with a null parent throws at addView.
   */
  @NonNull
  public static BjyShowFragmentPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_show_fragment_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id in turn with ViewBindings.findChildViewById under rootView and stops
   * at the first null. For example, if ciLaser is absent, id still holds R.id.ciLaser when the
   * block is left, and ciMark and every later id are never searched.
   */
  @NonNull
  public static BjyShowFragmentPptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bjy_show_menu_container;
      ConstraintLayout bjyShowMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjyShowMenuContainer == null) {
        break missingId;
      }

      id = R.id.bjy_show_ppt_view;
      PPTView bjyShowPptView = ViewBindings.findChildViewById(rootView, id);
      if (bjyShowPptView == null) {
        break missingId;
      }

      id = R.id.ciClearAll;
      AppCompatImageView ciClearAll = ViewBindings.findChildViewById(rootView, id);
      if (ciClearAll == null) {
        break missingId;
      }

      id = R.id.ciGraph;
      CheckImageView ciGraph = ViewBindings.findChildViewById(rootView, id);
      if (ciGraph == null) {
        break missingId;
      }

      id = R.id.ciGraphContainer;
      RelativeLayout ciGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (ciGraphContainer == null) {
        break missingId;
      }

      id = R.id.ciGraphPreview;
      View ciGraphPreview = ViewBindings.findChildViewById(rootView, id);
      if (ciGraphPreview == null) {
        break missingId;
      }

      id = R.id.ciLaser;
      CheckImageView ciLaser = ViewBindings.findChildViewById(rootView, id);
      if (ciLaser == null) {
        break missingId;
      }

      id = R.id.ciMark;
      CheckImageView ciMark = ViewBindings.findChildViewById(rootView, id);
      if (ciMark == null) {
        break missingId;
      }

      id = R.id.ciMarkContainer;
      RelativeLayout ciMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (ciMarkContainer == null) {
        break missingId;
      }

      id = R.id.ciMarkPreview;
      View ciMarkPreview = ViewBindings.findChildViewById(rootView, id);
      if (ciMarkPreview == null) {
        break missingId;
      }

      id = R.id.ciPen;
      CheckImageView ciPen = ViewBindings.findChildViewById(rootView, id);
      if (ciPen == null) {
        break missingId;
      }

      id = R.id.ciPenClear;
      CheckImageView ciPenClear = ViewBindings.findChildViewById(rootView, id);
      if (ciPenClear == null) {
        break missingId;
      }

      id = R.id.ciPenContainer;
      RelativeLayout ciPenContainer = ViewBindings.findChildViewById(rootView, id);
      if (ciPenContainer == null) {
        break missingId;
      }

      id = R.id.ciPenPreview;
      View ciPenPreview = ViewBindings.findChildViewById(rootView, id);
      if (ciPenPreview == null) {
        break missingId;
      }

      id = R.id.ciSelect;
      CheckImageView ciSelect = ViewBindings.findChildViewById(rootView, id);
      if (ciSelect == null) {
        break missingId;
      }

      id = R.id.ciWord;
      CheckImageView ciWord = ViewBindings.findChildViewById(rootView, id);
      if (ciWord == null) {
        break missingId;
      }

      id = R.id.ciWordContainer;
      RelativeLayout ciWordContainer = ViewBindings.findChildViewById(rootView, id);
      if (ciWordContainer == null) {
        break missingId;
      }

      id = R.id.ciWordPreview;
      View ciWordPreview = ViewBindings.findChildViewById(rootView, id);
      if (ciWordPreview == null) {
        break missingId;
      }

      id = R.id.ivPPTAuth;
      CheckImageView ivPPTAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivPPTAuth == null) {
        break missingId;
      }

      id = R.id.laser_shape_container;
      FrameLayout laserShapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (laserShapeContainer == null) {
        break missingId;
      }

      id = R.id.llPenMenu;
      DragConstraintLayout llPenMenu = ViewBindings.findChildViewById(rootView, id);
      if (llPenMenu == null) {
        break missingId;
      }

      // The root is cast rather than searched, and this happens before text_edit_container is
      // looked up, so a root of another type fails here with ClassCastException even when
      // text_edit_container is also missing.
      ConstraintLayout pptFragmentContainer = (ConstraintLayout) rootView;

      id = R.id.text_edit_container;
      FrameLayout textEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (textEditContainer == null) {
        break missingId;
      }

      return new BjyShowFragmentPptBinding((ConstraintLayout) rootView, bjyShowMenuContainer,
          bjyShowPptView, ciClearAll, ciGraph, ciGraphContainer, ciGraphPreview, ciLaser, ciMark,
          ciMarkContainer, ciMarkPreview, ciPen, ciPenClear, ciPenContainer, ciPenPreview,
          ciSelect, ciWord, ciWordContainer, ciWordPreview, ivPPTAuth, laserShapeContainer,
          llPenMenu, pptFragmentContainer, textEditContainer);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form, so in the ciLaser case the message ends in id/ciLaser.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means every @NonNull field of a constructed binding holds
    // a real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
