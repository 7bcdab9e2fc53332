/*
 * Connects one user row to an IUserModel through data binding. It extends ViewDataBinding, keeps
 * the bound user in mUser, and leaves setUser abstract, so a concrete subclass decides how the
 * user reaches the six row views. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this row's layout id. The non-deprecated overloads only add
 * DataBindingUtil's default component.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveshow.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the layout R.layout.bjy_show_layout_item_user, a row of the online-user list.
 */
public abstract class BjyShowLayoutItemUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView endTypeIv;

  @NonNull
  public final TextView speakInviteTv;

  @NonNull
  public final TextView speakStateTv;

  @NonNull
  public final CircleImageView userAvatarIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userRoleTv;

  @Bindable
  protected IUserModel mUser;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The row views
   * are handed in here, not looked up.
   */
  protected BjyShowLayoutItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView endTypeIv, TextView speakInviteTv, TextView speakStateTv,
      CircleImageView userAvatarIv, TextView userNameTv, TextView userRoleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTypeIv = endTypeIv;
    this.speakInviteTv = speakInviteTv;
    this.speakStateTv = speakStateTv;
    this.userAvatarIv = userAvatarIv;
    this.userNameTv = userNameTv;
    this.userRoleTv = userRoleTv;
  }

  public abstract void setUser(@Nullable IUserModel user);

  @Nullable
  public IUserModel getUser() {
    return mUser;
  }

  @NonNull
  public static BjyShowLayoutItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, with DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BjyShowLayoutItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the caller's attachToRoot directly, so no manual addView step is
    // needed here.
    return ViewDataBinding.<BjyShowLayoutItemUserBinding>inflateInternal(inflater, R.layout.bjy_show_layout_item_user, root, attachToRoot, component);
  }

  @NonNull
  public static BjyShowLayoutItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BjyShowLayoutItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null root and attachToRoot false.
    return ViewDataBinding.<BjyShowLayoutItemUserBinding>inflateInternal(inflater, R.layout.bjy_show_layout_item_user, null, false, component);
  }

  public static BjyShowLayoutItemUserBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads fall back to.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BjyShowLayoutItemUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this row's layout id and casts the result to this
    // type.
    return (BjyShowLayoutItemUserBinding)bind(component, view, R.layout.bjy_show_layout_item_user);
  }
}
