/*
 * Binds the ugc_activity_editor layout to a FrameLayout root and six typed child views. The six
 * children are a CustomScrollLayout, a CutRatioView, an inner FrameLayout, two
 * LottieAnimationViews and a TextureView preview. Both inflate overloads inflate the layout and
 * delegate to bind. bind resolves the children in a fixed order and returns a binding only when
 * all of them are found. A missing child aborts at the first gap with an exception naming its ID.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.CustomScrollLayout;
import com.jalvimex.video.editor.widget.CutRatioView;

public final class UgcActivityEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CustomScrollLayout customScroll;

  /**
   * Bound to the view with ID cut_ration.
   */
  @NonNull
  public final CutRatioView cutRatio;

  /**
   * A nested FrameLayout under the root, separate from the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LottieAnimationView ivGif;

  @NonNull
  public final LottieAnimationView ivGifHorizontal;

  @NonNull
  public final TextureView preview;

  private UgcActivityEditorBinding(@NonNull FrameLayout root,
      @NonNull CustomScrollLayout customScroll, @NonNull CutRatioView cutRatio,
      @NonNull FrameLayout frameLayout, @NonNull LottieAnimationView ivGif,
      @NonNull LottieAnimationView ivGifHorizontal, @NonNull TextureView preview) {
    this.root = root;
    this.customScroll = customScroll;
    this.cutRatio = cutRatio;
    this.frameLayout = frameLayout;
    this.ivGif = ivGif;
    this.ivGifHorizontal = ivGifHorizontal;
    this.preview = preview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static UgcActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params while the
    // view is still detached.
    View root = inflater.inflate(R.layout.ugc_activity_editor, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcActivityEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block, so id always holds the ID of the first
    // child that was not found.
    missingId: {
      // Order matters for the error message. For example, if both iv_gif and preview are missing,
      // the message names only iv_gif, because it is checked before preview.
      id = R.id.custom_scroll;
      CustomScrollLayout customScroll = rootView.findViewById(id);
      if (customScroll == null) {
        break missingId;
      }

      id = R.id.cut_ration;
      CutRatioView cutRatio = rootView.findViewById(id);
      if (cutRatio == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      LottieAnimationView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_gif_horizontal;
      LottieAnimationView ivGifHorizontal = rootView.findViewById(id);
      if (ivGifHorizontal == null) {
        break missingId;
      }

      id = R.id.preview;
      TextureView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new UgcActivityEditorBinding((FrameLayout) rootView, customScroll, cutRatio, frameLayout,
          ivGif, ivGifHorizontal, preview);
    }
    // getResourceName converts the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
