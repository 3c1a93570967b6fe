/*
 * Binds the image-preview layout: a FrameLayout root holding a PhotoView, a LinearLayout container
 * and a tip TextView. inflate builds the tree and calls bind, which resolves the three ids in
 * order. bind returns a binding only when all three are found and otherwise throws with the
 * missing view's resource name.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.luck.picture.lib.photoview.PhotoView;

public final class ModuleBizFragmentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivPreImage;

  @NonNull
  public final LinearLayout ivPreProgressBarContainer;

  @NonNull
  public final TextView ivPreTip;

  private ModuleBizFragmentImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView ivPreImage, @NonNull LinearLayout ivPreProgressBarContainer,
      @NonNull TextView ivPreTip) {
    this.rootView = rootView;
    this.ivPreImage = ivPreImage;
    this.ivPreProgressBarContainer = ivPreProgressBarContainer;
    this.ivPreTip = ivPreTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root itself. The parent, if any, only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.module_biz_fragment_image_preview, parent, false);
    // Precondition: a null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizFragmentImagePreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.iv_pre_image;
      PhotoView ivPreImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreImage == null) {
        break missingId;
      }

      id = R.id.iv_pre_progressBar_container;
      LinearLayout ivPreProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivPreProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.iv_pre_tip;
      TextView ivPreTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPreTip == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ModuleBizFragmentImagePreviewBinding((FrameLayout) rootView, ivPreImage,
          ivPreProgressBarContainer, ivPreTip);
    }
    // Example: with iv_pre_image present but iv_pre_progressBar_container absent, id is left at
    // the container's id, and the message ends with that id's resource name; iv_pre_tip is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
