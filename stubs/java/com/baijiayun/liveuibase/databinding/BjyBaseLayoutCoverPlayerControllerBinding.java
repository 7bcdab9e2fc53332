// Stand-in for the maker's UI library generated binding of bjy_base_layout_cover_player_controller (not available here).
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Unlike a generated view binding class, which also has inflate methods that inflate the layout
 * and then bind it, this stub has only bind, so callers must pass a view that is already inflated.
 */
public final class BjyBaseLayoutCoverPlayerControllerBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView coverPlayerControllerImageViewPlayState;
  public final ImageView coverPlayerControllerImageViewPlayZoom;
  public final View coverPlayerControllerPauseIv;
  public final SeekBar coverPlayerControllerSeekBar;
  public final TextView coverPlayerControllerSeekTotalTv;
  public final TextView coverPlayerControllerSeekValueTv;
  public final TextView coverPlayerControllerTextViewCurrTime;
  public final TextView coverPlayerControllerTextViewTotalTime;

  private BjyBaseLayoutCoverPlayerControllerBinding(ConstraintLayout rootView,
      ImageView coverPlayerControllerImageViewPlayState, ImageView coverPlayerControllerImageViewPlayZoom,
      View coverPlayerControllerPauseIv, SeekBar coverPlayerControllerSeekBar,
      TextView coverPlayerControllerSeekTotalTv, TextView coverPlayerControllerSeekValueTv,
      TextView coverPlayerControllerTextViewCurrTime, TextView coverPlayerControllerTextViewTotalTime) {
    this.rootView = rootView;
    this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
    this.coverPlayerControllerImageViewPlayZoom = coverPlayerControllerImageViewPlayZoom;
    this.coverPlayerControllerPauseIv = coverPlayerControllerPauseIv;
    this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
    this.coverPlayerControllerSeekTotalTv = coverPlayerControllerSeekTotalTv;
    this.coverPlayerControllerSeekValueTv = coverPlayerControllerSeekValueTv;
    this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
    this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyBaseLayoutCoverPlayerControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cover_player_controller_image_view_play_state;
      ImageView coverPlayerControllerImageViewPlayState = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewPlayState == null) {
        break missingId;
      }
      id = R.id.cover_player_controller_image_view_play_zoom;
      ImageView coverPlayerControllerImageViewPlayZoom = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewPlayZoom == null) {
        break missingId;
      }
      id = R.id.cover_player_controller_pause_iv;
      View coverPlayerControllerPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerPauseIv == null) {
        break missingId;
      }
      id = R.id.cover_player_controller_seek_bar;
      SeekBar coverPlayerControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekBar == null) {
        break missingId;
      }
      id = R.id.cover_player_controller_seek_total_tv;
      TextView coverPlayerControllerSeekTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekTotalTv == null) {
        break missingId;
      }
      id = R.id.cover_player_controller_seek_value_tv;
      TextView coverPlayerControllerSeekValueTv = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekValueTv == null) {
        break missingId;
      }
      id = R.id.cover_player_controller_text_view_curr_time;
      TextView coverPlayerControllerTextViewCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewCurrTime == null) {
        break missingId;
      }
      id = R.id.cover_player_controller_text_view_total_time;
      TextView coverPlayerControllerTextViewTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewTotalTime == null) {
        break missingId;
      }
      return new BjyBaseLayoutCoverPlayerControllerBinding((ConstraintLayout) rootView,
          coverPlayerControllerImageViewPlayState, coverPlayerControllerImageViewPlayZoom,
          coverPlayerControllerPauseIv, coverPlayerControllerSeekBar, coverPlayerControllerSeekTotalTv,
          coverPlayerControllerSeekValueTv, coverPlayerControllerTextViewCurrTime,
          coverPlayerControllerTextViewTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
