/*
 * Binds the segment strip layout: a LinearLayout holding start and end ImageViews around a
 * SegmentRecyclerView. bind checks end_view, then recycler_segment, then start_view, and builds
 * the binding only when all three resolve. Otherwise it throws, naming the ID that was not found.
 * Both inflate overloads end in bind.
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
import com.jalvimex.video.cutter.SegmentRecyclerView;

public final class SvideoLayoutSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView endView;

  @NonNull
  public final SegmentRecyclerView segmentRecycler;

  @NonNull
  public final ImageView startView;

  private SvideoLayoutSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView endView, @NonNull SegmentRecyclerView segmentRecycler,
      @NonNull ImageView startView) {
    this.rootView = rootView;
    this.endView = endView;
    this.segmentRecycler = segmentRecycler;
    this.startView = startView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoLayoutSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoLayoutSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.svideo_layout_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoLayoutSegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end_view;
      ImageView endView = rootView.findViewById(id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.recycler_segment;
      // The typed assignment casts the found view, so recycler_segment must be a
      // SegmentRecyclerView in the layout or a ClassCastException follows.
      SegmentRecyclerView segmentRecycler = rootView.findViewById(id);
      if (segmentRecycler == null) {
        break missingId;
      }

      id = R.id.start_view;
      ImageView startView = rootView.findViewById(id);
      if (startView == null) {
        break missingId;
      }

      return new SvideoLayoutSegmentBinding((LinearLayout) rootView, endView, segmentRecycler,
          startView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. The
    // message then reads, for example, Missing required view with ID: package:id/start_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
