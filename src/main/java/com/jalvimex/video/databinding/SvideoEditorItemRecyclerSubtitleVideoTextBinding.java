/*
 * Gives typed access to the subtitle track item in
 * R.layout.svideo_editor_item_recycler_subtitle_video_text: a FrameLayout holding start and end
 * images, a RangeSliderView and a text view. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves end_view, range_slider, range_view and start_view in that order and
 * throws on the first one absent. The field names do not match the ids: endImage comes from
 * end_view, rangeText from range_view, and startImage from start_view.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.subtitle.RangeSliderView;

public final class SvideoEditorItemRecyclerSubtitleVideoTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final RangeSliderView rangeSlider;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final ImageView startImage;

  private SvideoEditorItemRecyclerSubtitleVideoTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView endImage, @NonNull RangeSliderView rangeSlider,
      @NonNull TextView rangeText, @NonNull ImageView startImage) {
    this.rootView = rootView;
    this.endImage = endImage;
    this.rangeSlider = rangeSlider;
    this.rangeText = rangeText;
    this.startImage = startImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorItemRecyclerSubtitleVideoTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorItemRecyclerSubtitleVideoTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed with attachToRoot false only shapes layout params; if attachToParent is
    // true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.svideo_editor_item_recycler_subtitle_video_text, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorItemRecyclerSubtitleVideoTextBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which id is reported: if both range_slider and start_view are
    // absent, the message names range_slider, because the block is left there.
    missingId: {
      id = R.id.end_view;
      ImageView endImage = (ImageView) rootView.findViewById(id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.range_slider;
      // The view with this id must be the project's RangeSliderView, or the cast throws
      // ClassCastException.
      RangeSliderView rangeSlider = (RangeSliderView) rootView.findViewById(id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.range_view;
      // The id range_view is looked up as a TextView, so the layout must declare a TextView or a
      // subclass for it.
      TextView rangeText = (TextView) rootView.findViewById(id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.start_view;
      ImageView startImage = (ImageView) rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      // Runs only when all four lookups were non-null; the root must also be a FrameLayout.
      return new SvideoEditorItemRecyclerSubtitleVideoTextBinding((FrameLayout) rootView, endImage,
          rangeSlider, rangeText, startImage);
    }
    // Converts the last attempted id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
