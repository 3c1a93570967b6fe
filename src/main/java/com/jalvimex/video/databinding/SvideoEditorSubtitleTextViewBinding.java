/*
 * Gives typed access to the subtitle text view layout, whose root is a single TextView. bind casts
 * the root and stores it both as the root and as textView.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoEditorSubtitleTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, so any text change made through this field is a change to the
   * root.
   */
  @NonNull
  public final TextView textView;

  private SvideoEditorSubtitleTextViewBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorSubtitleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorSubtitleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.svideo_editor_subtitle_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorSubtitleTextViewBinding bind(@NonNull View rootView) {
    // Explicit null guard, since no lookup would otherwise expose a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is not a TextView.
    TextView textView = (TextView) rootView;

    return new SvideoEditorSubtitleTextViewBinding((TextView) rootView, textView);
  }
}
