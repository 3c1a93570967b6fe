/*
 * Gives typed access to the bubble subtitle item layout, whose root view is itself the WordView,
 * so the binding holds no child fields. Inflating that layout and passing the root to bind is
 * enough to build the object.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.subtitle.WordView;

public final class SvideoEditorItemBubbleSubtitleViewBinding implements ViewBinding {
  @NonNull
  private final WordView rootView;

  private SvideoEditorItemBubbleSubtitleViewBinding(@NonNull WordView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WordView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorItemBubbleSubtitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorItemBubbleSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.svideo_editor_item_bubble_subtitle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorItemBubbleSubtitleViewBinding bind(@NonNull View rootView) {
    // Guards against a null root explicitly, since no findViewById call would otherwise expose it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a WordView, or this cast throws ClassCastException.
    return new SvideoEditorItemBubbleSubtitleViewBinding((WordView) rootView);
  }
}
