/*
 * Binds the sticker loading page layout: a FrameLayout root with an animation ImageView, a
 * temporary FrameLayout container and a ViewStub for the failure view. bind resolves iv_animation,
 * module_video_editor_fl_temp_container and view_stub_failed in order. It returns the binding when
 * all are present and throws for the first one missing.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoRecordStickerLoadingPageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final FrameLayout tempContainer;

  @NonNull
  public final ViewStub failedStub;

  private SvideoRecordStickerLoadingPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView animationView, @NonNull FrameLayout tempContainer,
      @NonNull ViewStub failedStub) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.tempContainer = tempContainer;
    this.failedStub = failedStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoRecordStickerLoadingPageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoRecordStickerLoadingPageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the FrameLayout as the returned view; it reaches parent only
    // through the addView below.
    View root = inflater.inflate(R.layout.svideo_record_sticker_loading_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoRecordStickerLoadingPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_animation;
      ImageView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.module_video_editor_fl_temp_container;
      FrameLayout tempContainer = rootView.findViewById(id);
      if (tempContainer == null) {
        break missingId;
      }

      // A ViewStub is removed from its parent when inflated, so this lookup depends on the stub
      // still being in the tree when bind runs.
      id = R.id.view_stub_failed;
      ViewStub failedStub = rootView.findViewById(id);
      if (failedStub == null) {
        break missingId;
      }

      return new SvideoRecordStickerLoadingPageLayoutBinding((FrameLayout) rootView,
          animationView, tempContainer, failedStub);
    }
    // The resource name lookup turns the integer id into text such as package:id/view_stub_failed
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
