/*
 * Binds the video-progress thumbnail item layout, whose RelativeLayout root holds one required
 * ImageView. Each inflate overload inflates the root detached, adds it to a parent if asked, then
 * calls bind. bind looks up the image by id and either builds the immutable binding or throws,
 * naming the missing id.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class ModuleUgcEditorItemVideoProgressThumbnailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView videoProgressThumbnail;

  private ModuleUgcEditorItemVideoProgressThumbnailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView videoProgressThumbnail) {
    this.rootView = rootView;
    this.videoProgressThumbnail = videoProgressThumbnail;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorItemVideoProgressThumbnailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorItemVideoProgressThumbnailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating detached lets the root take layout params from it; if
    // attachToParent is true and parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_ugc_editor_item_video_progress_thumbnail, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorItemVideoProgressThumbnailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // There is only one lookup, so leaving this block early always means id holds
    // R.id.iv_video_progress_thumbnail.
    missingId: {
      id = R.id.iv_video_progress_thumbnail;
      ImageView videoProgressThumbnail = rootView.findViewById(id);
      if (videoProgressThumbnail == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new ModuleUgcEditorItemVideoProgressThumbnailBinding((RelativeLayout) rootView,
          videoProgressThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
