/*
 * Wraps the module_detail_image_layout_top view tree: a FrameLayout root with back and share
 * images and a title text. bind looks up the children in order and casts the root for the
 * container between the second and third lookups. It throws naming the first absent id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailImageLayoutTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Refers to the root FrameLayout itself, not a child, so container and getRoot() are the same
   * object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  private ModuleDetailImageLayoutTopBinding(@NonNull FrameLayout root,
      @NonNull ImageView backIcon, @NonNull ImageView shareIcon, @NonNull FrameLayout container,
      @NonNull TextView titleText) {
    this.root = root;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDetailImageLayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailImageLayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching through addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_image_layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailImageLayoutTopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a FrameLayout passes the iv_back and
      // iv_share checks, then fails here with ClassCastException before tv_top_bar_title is
      // searched for.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_top_bar_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ModuleDetailImageLayoutTopBinding((FrameLayout) rootView, backIcon, shareIcon,
          container, titleText);
    }
    // id still holds the last value set before the break, for example tv_top_bar_title when only
    // the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
