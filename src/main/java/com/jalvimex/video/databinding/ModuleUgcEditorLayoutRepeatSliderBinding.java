/*
 * Binds the repeat-slider layout, a LinearLayout holding one required ImageView looked up as
 * iv_slider. inflate builds the root detached, adds it to the parent when asked and calls bind.
 * bind returns an immutable binding or throws, naming the missing id.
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

public final class ModuleUgcEditorLayoutRepeatSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slider;

  private ModuleUgcEditorLayoutRepeatSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView slider) {
    this.rootView = rootView;
    this.slider = slider;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorLayoutRepeatSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorLayoutRepeatSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.module_ugc_editor_layout_repeat_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorLayoutRepeatSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With a single lookup, an early exit always reports iv_slider.
    missingId: {
      id = R.id.iv_slider;
      ImageView slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here.
      return new ModuleUgcEditorLayoutRepeatSliderBinding((LinearLayout) rootView, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
