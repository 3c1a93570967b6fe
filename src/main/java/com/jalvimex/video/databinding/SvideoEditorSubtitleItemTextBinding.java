/*
 * Gives typed access to the subtitle text item in R.layout.svideo_editor_subtitle_item_text. It
 * looks up the same four ids into the same field types as
 * SvideoEditorItemRecyclerSubtitleVideoTextBinding, but from a different layout. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves end_view, range_slider,
 * range_view and start_view in that order, throws on the first one absent, and otherwise builds
 * the binding.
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

public final class SvideoEditorSubtitleItemTextBinding implements ViewBinding {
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

  private SvideoEditorSubtitleItemTextBinding(@NonNull FrameLayout rootView,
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
  public static SvideoEditorSubtitleItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorSubtitleItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below only when attachToParent
    // is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.svideo_editor_subtitle_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorSubtitleItemTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first absent view. Example:
    // if start_view alone is missing, the first three lookups pass and the message names
    // start_view.
    missingId: {
      id = R.id.end_view;
      ImageView endImage = (ImageView) rootView.findViewById(id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.range_slider;
      RangeSliderView rangeSlider = (RangeSliderView) rootView.findViewById(id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.range_view;
      // The field is named rangeText but is read from range_view, and it must be a TextView or a
      // subclass.
      TextView rangeText = (TextView) rootView.findViewById(id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.start_view;
      ImageView startImage = (ImageView) rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a FrameLayout, or the cast
      // throws.
      return new SvideoEditorSubtitleItemTextBinding((FrameLayout) rootView, endImage, rangeSlider,
          rangeText, startImage);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
