/*
 * Wraps the module_detail_custom_audio_holder layout in an object with final fields for its
 * ConstraintLayout root and eight child views: a nested logo container, a Group, three image
 * views, a seek bar and two time labels. The inflate methods build the tree and pass it to bind;
 * callers with an existing tree can call bind directly. bind looks up each child by ID in
 * declaration order and throws a NullPointerException naming the first one absent. Every field is
 * set once in the private constructor, so all eight are present in any instance.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailCustomAudioHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout located by ID, unlike the root; the lookup searches the whole tree
   * below the root, not only direct children.
   */
  @NonNull
  public final ConstraintLayout clLogo;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so changing it
   * shows or hides those views together.
   */
  @NonNull
  public final Group groupDuration;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as AppCompatSeekBar, so the view under seek_bar must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  private ModuleDetailCustomAudioHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLogo, @NonNull Group groupDuration,
      @NonNull ImageView ivAudioPlay, @NonNull ImageView ivBg, @NonNull ImageView ivLogo,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.clLogo = clLogo;
    this.groupDuration = groupDuration;
    this.ivAudioPlay = ivAudioPlay;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.seekBar = seekBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailCustomAudioHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailCustomAudioHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.module_detail_custom_audio_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailCustomAudioHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id left at the failing lookup; for example, if
    // tv_current_time is missing, tv_total_time is never looked up.
    missingId: {
      id = R.id.cl_logo;
      ConstraintLayout clLogo = ViewBindings.findChildViewById(rootView, id);
      if (clLogo == null) {
        break missingId;
      }

      id = R.id.group_duration;
      Group groupDuration = ViewBindings.findChildViewById(rootView, id);
      if (groupDuration == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all eight children were found.
      return new ModuleDetailCustomAudioHolderBinding((ConstraintLayout) rootView, clLogo,
          groupDuration, ivAudioPlay, ivBg, ivLogo, seekBar, tvCurrentTime, tvTotalTime);
    }
    // Reached only by a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
