/*
 * Holds the views of the titled big-image item: after inflate builds the layout, bind looks up the
 * picture and then the title inside the root and stores both with the root. Both lookups must
 * succeed; the first one that returns null stops binding and becomes an exception naming that id.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;

/**
 * View binding of the lib_ui_item_wrap_title_big_image layout.
 */
public final class LibUiItemWrapTitleBigImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageTextBigPic;

  @NonNull
  public final TextView tvImageTextTitle;

  private LibUiItemWrapTitleBigImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageTextBigPic, @NonNull TextView tvImageTextTitle) {
    this.rootView = rootView;
    this.ivImageTextBigPic = ivImageTextBigPic;
    this.tvImageTextTitle = tvImageTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibUiItemWrapTitleBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibUiItemWrapTitleBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so the inflater returns the item root
    // itself, which bind needs; attaching is done right after by hand.
    View root = inflater.inflate(R.layout.lib_ui_item_wrap_title_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibUiItemWrapTitleBigImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image_text_big_pic;
      ImageView ivImageTextBigPic = rootView.findViewById(id);
      if (ivImageTextBigPic == null) {
        break missingId;
      }

      id = R.id.tv_image_text_title;
      TextView tvImageTextTitle = rootView.findViewById(id);
      if (tvImageTextTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a LinearLayout or the cast throws.
      return new LibUiItemWrapTitleBigImageBinding((LinearLayout) rootView, ivImageTextBigPic, tvImageTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
