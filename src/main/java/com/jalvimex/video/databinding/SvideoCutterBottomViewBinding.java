/*
 * Binds the cutter bottom view layout, a FrameLayout holding a RangeSlider and a RecyclerView.
 * inflate creates the layout, optionally attaches it, and passes its root to bind. bind looks up
 * both views, builds the binding if both exist and otherwise throws a NullPointerException naming
 * the absent one.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.cutter.widget.time.RangeSlider;

public final class SvideoCutterBottomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final RecyclerView recyclerView;

  private SvideoCutterBottomViewBinding(@NonNull FrameLayout rootView,
      @NonNull RangeSlider rangeSlider, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.rangeSlider = rangeSlider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoCutterBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoCutterBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the FrameLayout root is returned and attached
    // below when requested.
    View root = inflater.inflate(R.layout.svideo_cutter_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoCutterBottomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The range slider is checked first, so if both views are absent only range_slider appears
      // in the error.
      id = R.id.range_slider;
      RangeSlider rangeSlider = (RangeSlider) rootView.findViewById(id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only with both views found; the root must be a FrameLayout for this cast to
      // succeed.
      return new SvideoCutterBottomViewBinding((FrameLayout) rootView, rangeSlider, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
