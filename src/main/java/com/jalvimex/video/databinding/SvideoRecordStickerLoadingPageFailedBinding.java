/*
 * Binds the sticker loading-failure layout, whose whole content is one TextView root with no child
 * views exposed. bind null-checks the view and casts it; inflate creates the view and hands it
 * over.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoRecordStickerLoadingPageFailedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SvideoRecordStickerLoadingPageFailedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoRecordStickerLoadingPageFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoRecordStickerLoadingPageFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation skips attaching so the TextView is returned. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.svideo_record_sticker_loading_page_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoRecordStickerLoadingPageFailedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    return new SvideoRecordStickerLoadingPageFailedBinding((TextView) rootView);
  }
}
