/*
 * Binds the range-slider layout: a LinearLayout root with an end image, a start image and a middle
 * view. The inflate overloads inflate the root detached, attach it if asked and delegate to bind.
 * bind looks up the three children in the order end, start, middle. Only when all three are
 * present is the immutable binding built; a missing one is reported by resource name in a
 * NullPointerException.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class ModuleUgcEditorLayoutRangeSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by iv_end_view; likewise startView comes from iv_start_view and middleView from
   * middle_view.
   */
  @NonNull
  public final ImageView endView;

  @NonNull
  public final ImageView startView;

  @NonNull
  public final View middleView;

  private ModuleUgcEditorLayoutRangeSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView endView, @NonNull ImageView startView, @NonNull View middleView) {
    this.rootView = rootView;
    this.endView = endView;
    this.startView = startView;
    this.middleView = middleView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorLayoutRangeSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorLayoutRangeSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.module_ugc_editor_layout_range_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorLayoutRangeSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If both images are missing, iv_end_view is the one reported because it is looked up first.
    missingId: {
      id = R.id.iv_end_view;
      ImageView endView = rootView.findViewById(id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.iv_start_view;
      ImageView startView = rootView.findViewById(id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.middle_view;
      View middleView = rootView.findViewById(id);
      if (middleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ModuleUgcEditorLayoutRangeSliderBinding((LinearLayout) rootView, endView,
          startView, middleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
