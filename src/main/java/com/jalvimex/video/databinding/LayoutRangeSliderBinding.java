/*
 * Binds the layout_range_slider layout, a LinearLayout root with start and end ImageViews and a
 * middle View, to typed fields. bind needs all three IDs and throws a NullPointerException naming
 * the first one it cannot find. Both inflate overloads inflate detached and then bind.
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

public final class LayoutRangeSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView endView;

  @NonNull
  public final ImageView startView;

  @NonNull
  public final View middleView;

  private LayoutRangeSliderBinding(@NonNull LinearLayout rootView, @NonNull ImageView endView,
      @NonNull ImageView startView, @NonNull View middleView) {
    this.rootView = rootView;
    this.endView = endView;
    this.startView = startView;
    this.middleView = middleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRangeSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checked in the order end, start, middle; only the first missing ID is reported.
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

      // middle_view is bound as plain View, so any view type with that ID passes.
      id = R.id.middle_view;
      View middleView = rootView.findViewById(id);
      if (middleView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a root of another type throws ClassCastException.
      return new LayoutRangeSliderBinding((LinearLayout) rootView, endView, startView, middleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRangeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRangeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_range_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
