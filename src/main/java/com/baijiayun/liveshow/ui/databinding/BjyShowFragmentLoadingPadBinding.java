/*
 * Declares the data-binding type for the loading pad layout: typed fields for its back icon,
 * progress bar and tech-support container, plus a bindable LoadingPadFragment variable.
 * setLoadingFragment is abstract; the concrete subclass uses the variable to drive the container's
 * visibility. Every inflate and bind overload goes through ViewDataBinding. They use the default
 * binding component unless one is passed to the deprecated overloads.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment;

public abstract class BjyShowFragmentLoadingPadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fragmentLoadingBack;

  @NonNull
  public final ProgressBar fragmentLoadingPb;

  @NonNull
  public final LinearLayout tvFragmentLoadingTechSupport;

  /**
   * Read by the subclass when bindings execute and assigned through setLoadingFragment, which also
   * marks the binding dirty.
   */
  @Bindable
  protected LoadingPadFragment mLoadingFragment;

  protected BjyShowFragmentLoadingPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fragmentLoadingBack, ProgressBar fragmentLoadingPb,
      LinearLayout tvFragmentLoadingTechSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLoadingBack = fragmentLoadingBack;
    this.fragmentLoadingPb = fragmentLoadingPb;
    this.tvFragmentLoadingTechSupport = tvFragmentLoadingTechSupport;
  }

  /**
   * In the shown subclass this stores the value, marks it dirty and requests a rebind; null is
   * accepted and leaves the tech-support container INVISIBLE.
   */
  public abstract void setLoadingFragment(@Nullable LoadingPadFragment loadingFragment);

  @Nullable
  public LoadingPadFragment getLoadingFragment() {
    return mLoadingFragment;
  }

  @NonNull
  public static BjyShowFragmentLoadingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default binding component has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component. Prefer
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static BjyShowFragmentLoadingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it; with attachToRoot true
    // the inflated view is also added to root.
    return ViewDataBinding.<BjyShowFragmentLoadingPadBinding>inflateInternal(inflater, R.layout.bjy_show_fragment_loading_pad, root, attachToRoot, component);
  }

  @NonNull
  public static BjyShowFragmentLoadingPadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, the same as the three-argument form with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component. Prefer {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static BjyShowFragmentLoadingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BjyShowFragmentLoadingPadBinding>inflateInternal(inflater, R.layout.bjy_show_fragment_loading_pad, null, false, component);
  }

  public static BjyShowFragmentLoadingPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the given binding component. Prefer {@link #bind(View)}.
   */
  @Deprecated
  public static BjyShowFragmentLoadingPadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind finds the binding class for this layout id and wraps the existing
    // view; the cast needs that binding to be of this type.
    return (BjyShowFragmentLoadingPadBinding)bind(component, view, R.layout.bjy_show_fragment_loading_pad);
  }
}
