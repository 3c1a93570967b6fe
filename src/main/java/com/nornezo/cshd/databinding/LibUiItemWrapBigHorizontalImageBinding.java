/*
 * Wraps the big horizontal image item layout: bind takes an inflated root, finds its one image
 * view by id and returns a holder with the root and that image, while inflate is the entry point
 * when the layout still has to be built from the resource.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;

/**
 * View binding of the lib_ui_item_wrap_big_horizontal_image layout.
 */
public final class LibUiItemWrapBigHorizontalImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBigHorizontalImage;

  private LibUiItemWrapBigHorizontalImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBigHorizontalImage) {
    this.rootView = rootView;
    this.ivBigHorizontalImage = ivBigHorizontalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibUiItemWrapBigHorizontalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibUiItemWrapBigHorizontalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_ui_item_wrap_big_horizontal_image, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibUiItemWrapBigHorizontalImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_big_horizontal_image;
      ImageView ivBigHorizontalImage = rootView.findViewById(id);
      if (ivBigHorizontalImage == null) {
        break missingId;
      }

      return new LibUiItemWrapBigHorizontalImageBinding((LinearLayout) rootView, ivBigHorizontalImage);
    }
    // Reached only through the break, with id still set to the image's id, so the exception text
    // carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
