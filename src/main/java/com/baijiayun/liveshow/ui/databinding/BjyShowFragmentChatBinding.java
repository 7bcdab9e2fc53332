/*
 * Binds the chat fragment layout to typed fields for its message list and a new-message reminder
 * label, under a ConstraintLayout root. inflate builds the tree and bind looks up both views by
 * id. It returns the binding only when both exist and otherwise throws NullPointerException naming
 * the missing one.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * A view binding class for the bjy_show_fragment_chat.xml layout.
 */
public final class BjyShowFragmentChatBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the given root, so a root that is not a ConstraintLayout
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveShowNewMessageReminder;

  @NonNull
  public final RecyclerView recyclerView;

  private BjyShowFragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveShowNewMessageReminder, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.liveShowNewMessageReminder = liveShowNewMessageReminder;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view; parent, if given,
    // only shapes its layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_show_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The reminder is checked before the list, so when both are missing the reported id is
    // live_show_new_message_reminder.
    missingId: {
      id = R.id.live_show_new_message_reminder;
      TextView liveShowNewMessageReminder = ViewBindings.findChildViewById(rootView, id);
      if (liveShowNewMessageReminder == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BjyShowFragmentChatBinding((ConstraintLayout) rootView, liveShowNewMessageReminder,
          recyclerView);
    }
    // id holds the failed lookup; its resource name comes from the root's Resources and is used to
    // build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
