/*
 * Gives typed access to the text style sample item layout: a FrameLayout root with one child found
 * by the id sample_view. The inflate overloads inflate
 * R.layout.svideo_editor_item_text_style_sample and pass the root to bind. bind either returns the
 * binding or throws a NullPointerException that names the missing id.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoEditorItemTextStyleSampleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so callers must cast it themselves to use any subclass behavior.
   */
  @NonNull
  public final View sampleView;

  private SvideoEditorItemTextStyleSampleBinding(@NonNull FrameLayout rootView,
      @NonNull View sampleView) {
    this.rootView = rootView;
    this.sampleView = sampleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorItemTextStyleSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorItemTextStyleSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.svideo_editor_item_text_style_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorItemTextStyleSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required id, so a failure here always reports sample_view.
      id = R.id.sample_view;
      View sampleView = rootView.findViewById(id);
      if (sampleView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new SvideoEditorItemTextStyleSampleBinding((FrameLayout) rootView, sampleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
