/*
 * Binds the video-play layout: inflate builds the tree from its resource, optionally adds it to a
 * parent, and bind looks up the two required children by id before building the binding through
 * the private constructor. If either child is absent, bind throws a NullPointerException naming
 * that id instead of returning a partial binding.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleListClVideoDuration;

  @NonNull
  public final ImageView moduleListIvVideoPlay;

  private ModuleDetailLayoutVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListClVideoDuration,
      @NonNull ImageView moduleListIvVideoPlay) {
    this.rootView = rootView;
    this.moduleListClVideoDuration = moduleListClVideoDuration;
    this.moduleListIvVideoPlay = moduleListIvVideoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root itself, so bind receives the inflated
    // ConstraintLayout rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_layout_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailLayoutVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first: if module_list_cl_video_duration is missing, id keeps that value and
      // module_list_iv_video_play is never looked up.
      id = R.id.module_list_cl_video_duration;
      ConstraintLayout moduleListClVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClVideoDuration == null) {
        break missingId;
      }

      id = R.id.module_list_iv_video_play;
      ImageView moduleListIvVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvVideoPlay == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, and
      // only after both children were found.
      return new ModuleDetailLayoutVideoPlayBinding((ConstraintLayout) rootView,
          moduleListClVideoDuration, moduleListIvVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
