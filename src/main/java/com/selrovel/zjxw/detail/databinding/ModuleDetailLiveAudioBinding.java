/*
 * Binds the live-audio layout, whose ConstraintLayout root holds a SeekBar, three TextViews, a
 * ReadMoreTextView, two ImageViews and a plain View. Either inflate overload builds the tree from
 * the layout resource and passes the root to bind. bind looks up the eight children by id in field
 * order and creates the binding only when each was found; the first absent id ends in a
 * NullPointerException that names it.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLiveAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioState;

  @NonNull
  public final ImageView ivDot;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView playTime;

  /**
   * A standard SeekBar; the binding only hands out the reference, so its range and listeners are
   * left to the code that uses it.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as the library ReadMoreTextView, so the layout must place that class or a subclass
   * under tv_title, or bind fails with ClassCastException.
   */
  @NonNull
  public final ReadMoreTextView tvTitle;

  private ModuleDetailLiveAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioState, @NonNull ImageView ivDot, @NonNull View line,
      @NonNull TextView playTime, @NonNull SeekBar progress, @NonNull TextView totalTime,
      @NonNull TextView tvTime, @NonNull ReadMoreTextView tvTitle) {
    this.rootView = rootView;
    this.audioState = audioState;
    this.ivDot = ivDot;
    this.line = line;
    this.playTime = playTime;
    this.progress = progress;
    this.totalTime = totalTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLiveAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLiveAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with false, so bind gets the inflated root rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_live_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailLiveAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.audio_state;
      ImageView audioState = ViewBindings.findChildViewById(rootView, id);
      if (audioState == null) {
        break missingId;
      }

      // Example: with audio_state present and ivDot absent, the block exits with id equal to
      // R.id.ivDot, and line through tv_title are not looked up.
      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ReadMoreTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleDetailLiveAudioBinding((ConstraintLayout) rootView, audioState, ivDot, line,
          playTime, progress, totalTime, tvTime, tvTitle);
    }
    // Turns the id integer into its resource name for the message, so the report reads as an id
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
