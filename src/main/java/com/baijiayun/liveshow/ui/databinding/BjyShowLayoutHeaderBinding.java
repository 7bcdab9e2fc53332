/*
 * Binds the bjy_show_layout_header layout, exposing twelve child views as final fields. Among them
 * are an anchor area, an announcement section with a scroll view, title and content, presenter and
 * user-count text, and a ViewPager2. inflate creates the tree and passes its root to bind. bind
 * looks up each child in the field order and throws a NullPointerException naming the first ID it
 * cannot find. Because construction only happens inside bind after every lookup succeeds, all
 * twelve fields are non-null in any instance a caller receives.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.baijiayun.liveshow.ui.R;

/**
 * Holds the views of the bjy_show_layout_header layout.
 */
public final class BjyShowLayoutHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * anchorLayout and headerAnnouncementContainer are themselves ConstraintLayouts nested under the
   * root; their own children are reached through separate fields, not through these containers.
   */
  @NonNull
  public final ConstraintLayout anchorLayout;

  @NonNull
  public final ScrollView announcementScroll;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ConstraintLayout headerAnnouncementContainer;

  @NonNull
  public final AppCompatImageView icAnnouncement;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * 主讲头像
   */
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView tvAnnouncementContent;

  @NonNull
  public final TextView tvAnnouncementTitle;

  /**
   * 主讲名称
   */
  @NonNull
  public final TextView tvPresenterName;

  /**
   * 在线用户数
   */
  @NonNull
  public final TextView tvUserCount;

  /**
   * Only the ViewPager2 widget is exposed here; its adapter and pages are not set by this class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private BjyShowLayoutHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout anchorLayout, @NonNull ScrollView announcementScroll,
      @NonNull AppCompatImageView closeIv, @NonNull ConstraintLayout headerAnnouncementContainer,
      @NonNull AppCompatImageView icAnnouncement, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivAvatar, @NonNull TextView tvAnnouncementContent,
      @NonNull TextView tvAnnouncementTitle, @NonNull TextView tvPresenterName,
      @NonNull TextView tvUserCount, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.anchorLayout = anchorLayout;
    this.announcementScroll = announcementScroll;
    this.closeIv = closeIv;
    this.headerAnnouncementContainer = headerAnnouncementContainer;
    this.icAnnouncement = icAnnouncement;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.tvAnnouncementContent = tvAnnouncementContent;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvPresenterName = tvPresenterName;
    this.tvUserCount = tvUserCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until it is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the inflater is told not to attach; attaching, when
    // requested, is done by addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bjy_show_layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowLayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in the same order as the fields; id always holds the ID being searched,
    // so any break reports exactly that view.
    missingId: {
      // Resource IDs here mix underscore names (anchor_layout, ic_announcement) with camelCase
      // ones; the field names are camelCase regardless, so renaming an ID in the layout means
      // updating the matching R.id constant here.
      id = R.id.anchor_layout;
      ConstraintLayout anchorLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorLayout == null) {
        break missingId;
      }

      id = R.id.announcementScroll;
      // Each result is cast on assignment to the declared type, so a view with this ID that is not
      // a ScrollView throws ClassCastException instead of the missing-view error.
      ScrollView announcementScroll = ViewBindings.findChildViewById(rootView, id);
      if (announcementScroll == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.headerAnnouncementContainer;
      ConstraintLayout headerAnnouncementContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerAnnouncementContainer == null) {
        break missingId;
      }

      id = R.id.ic_announcement;
      AppCompatImageView icAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (icAnnouncement == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementContent;
      TextView tvAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementTitle;
      TextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.tvPresenterName;
      TextView tvPresenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPresenterName == null) {
        break missingId;
      }

      id = R.id.tvUserCount;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last lookup; if it succeeds, every required child exists and construction can proceed.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which must match the field assignments
      // one to one; reordering them would silently swap same-typed views such as the text views.
      return new BjyShowLayoutHeaderBinding((ConstraintLayout) rootView, anchorLayout,
          announcementScroll, closeIv, headerAnnouncementContainer, icAnnouncement, ivArrow,
          ivAvatar, tvAnnouncementContent, tvAnnouncementTitle, tvPresenterName, tvUserCount,
          viewPager);
    }
    // Example: if only tvUserCount is missing, the first ten lookups succeed, id holds
    // R.id.tvUserCount, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
