/*
 * Binds a RelativeLayout-rooted guide view that must contain an ImageView with the id
 * module_detail_left_slide_guide_anim. The container field is the root itself, taken by a cast, so
 * bind performs only one id lookup. A missing image view produces a NullPointerException naming
 * its id, and a root of another type produces a ClassCastException.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailSlideGuideViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftSlideGuideAnim;

  @NonNull
  public final RelativeLayout container;

  private ModuleDetailSlideGuideViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftSlideGuideAnim, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.leftSlideGuideAnim = leftSlideGuideAnim;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailSlideGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailSlideGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_slide_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailSlideGuideViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.module_detail_left_slide_guide_anim;
      // findViewById searches rootView and all of its descendants, so the image view may be
      // nested.
      ImageView leftSlideGuideAnim = rootView.findViewById(id);
      if (leftSlideGuideAnim == null) {
        break missingId;
      }

      // This cast runs only after the lookup succeeds, so a missing image is reported before a
      // wrong root type would be.
      RelativeLayout container = (RelativeLayout) rootView;

      // The root is passed as both rootView and container, so those two fields always refer to the
      // same object.
      return new ModuleDetailSlideGuideViewBinding((RelativeLayout) rootView, leftSlideGuideAnim,
          container);
    }
    // getResourceName gives a package:id/entry form for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
