/*
 * Inflates the shop search layout, or binds one already inflated, and holds its seven required
 * child views as public final fields. Each inflate overload leads to bind, which looks the ids up
 * in turn and calls the private constructor only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id. The root must be a ConstraintLayout, since bind
 * casts it.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowFragmentShopSearchBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the ConstraintLayout that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final AppCompatImageView ivSearchBack;

  @NonNull
  public final AppCompatImageView ivSearchEmptyIcon;

  @NonNull
  public final AppCompatImageView ivStartSearch;

  @NonNull
  public final RecyclerView recyclerSearchResult;

  @NonNull
  public final TextView tvSearchEmptyDesc;

  @NonNull
  public final TextView tvSearchResultCount;

  /**
   * Reachable only through bind, which has already made sure no argument is null.
   */
  private BjyShowFragmentShopSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchContent, @NonNull AppCompatImageView ivSearchBack,
      @NonNull AppCompatImageView ivSearchEmptyIcon, @NonNull AppCompatImageView ivStartSearch,
      @NonNull RecyclerView recyclerSearchResult, @NonNull TextView tvSearchEmptyDesc,
      @NonNull TextView tvSearchResultCount) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchEmptyIcon = ivSearchEmptyIcon;
    this.ivStartSearch = ivStartSearch;
    this.recyclerSearchResult = recyclerSearchResult;
    this.tvSearchEmptyDesc = tvSearchEmptyDesc;
    this.tvSearchResultCount = tvSearchResultCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params, so the caller attaches it later and
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below so that root
    // stays the layout's own top view, which bind requires.
    View root = inflater.inflate(R.layout.bjy_show_fragment_shop_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentShopSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order with id set first, so if only recycler_search_result is absent
      // the message names it even though the four views before it were found.
      id = R.id.et_search_content;
      // A view with this id that is not an EditText fails the cast on assignment with
      // ClassCastException rather than reaching the null check.
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      AppCompatImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_search_empty_icon;
      AppCompatImageView ivSearchEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEmptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_search;
      AppCompatImageView ivStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSearch == null) {
        break missingId;
      }

      id = R.id.recycler_search_result;
      RecyclerView recyclerSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_search_empty_desc;
      TextView tvSearchEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_result_count;
      TextView tvSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultCount == null) {
        break missingId;
      }

      // Only reached once all seven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new BjyShowFragmentShopSearchBinding((ConstraintLayout) rootView, etSearchContent,
          ivSearchBack, ivSearchEmptyIcon, ivStartSearch, recyclerSearchResult, tvSearchEmptyDesc,
          tvSearchResultCount);
    }
    // The resource name has the package:id/name form, so the message ends in, for example,
    // :id/tv_search_result_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
