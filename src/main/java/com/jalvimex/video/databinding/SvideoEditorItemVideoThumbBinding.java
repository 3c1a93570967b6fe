/*
 * Gives typed access to the video thumbnail item layout, whose root is a single ImageView. bind
 * casts the root once and stores it both as the root and as thumbImage.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoEditorItemVideoThumbBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as the root returned by getRoot, so setting an image here sets it on the root.
   */
  @NonNull
  public final ImageView thumbImage;

  private SvideoEditorItemVideoThumbBinding(@NonNull ImageView rootView,
      @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorItemVideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorItemVideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws a NullPointerException at addView below.
    View root = inflater.inflate(R.layout.svideo_editor_item_video_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorItemVideoThumbBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    ImageView thumbImage = (ImageView) rootView;

    return new SvideoEditorItemVideoThumbBinding((ImageView) rootView, thumbImage);
  }
}
