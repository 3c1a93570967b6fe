/*
 * Binds the location list item layout, whose root is a lone TextView that doubles as locationText.
 * bind only null-checks and casts, so no ID lookup can fail here.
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

public final class SvideoPublishLocationItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView locationText;

  private SvideoPublishLocationItemBinding(@NonNull TextView rootView,
      @NonNull TextView locationText) {
    this.rootView = rootView;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoPublishLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoPublishLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the TextView itself instead of parent, and it is added manually
    // when requested. That path needs parent to be non-null.
    View root = inflater.inflate(R.layout.svideo_publish_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoPublishLocationItemBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at run time, so this explicit check turns
    // it into a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView locationText = (TextView) rootView;

    return new SvideoPublishLocationItemBinding((TextView) rootView, locationText);
  }
}
