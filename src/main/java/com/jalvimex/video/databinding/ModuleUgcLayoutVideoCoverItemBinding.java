/*
 * Binds the single-view cover item layout. Its root is itself the only bound view, so rootView and
 * ivFrame refer to the same ImageView.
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

public final class ModuleUgcLayoutVideoCoverItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivFrame;

  private ModuleUgcLayoutVideoCoverItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivFrame) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcLayoutVideoCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcLayoutVideoCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_ugc_layout_video_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, there is no ID lookup because the root is the ImageView. A wrong
   * layout fails with ClassCastException rather than a missing-ID message.
   */
  @NonNull
  public static ModuleUgcLayoutVideoCoverItemBinding bind(@NonNull View rootView) {
    // The check is explicit despite @NonNull, since the annotation does not stop a null at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivFrame = (ImageView) rootView;

    return new ModuleUgcLayoutVideoCoverItemBinding((ImageView) rootView, ivFrame);
  }
}
