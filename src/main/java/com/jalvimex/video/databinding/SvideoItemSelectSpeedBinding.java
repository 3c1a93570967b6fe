/*
 * Binds the speed-choice item layout, whose root is itself the TextView, so getRoot and speedText
 * return one object. Both inflate overloads pass the new view to bind, which null-checks and casts
 * it.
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

public final class SvideoItemSelectSpeedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView speedText;

  private SvideoItemSelectSpeedBinding(@NonNull TextView rootView, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoItemSelectSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoItemSelectSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item rather than the parent, yet a given parent still sets
    // its layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.svideo_item_select_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoItemSelectSpeedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails this cast with ClassCastException.
    TextView speedText = (TextView) rootView;

    return new SvideoItemSelectSpeedBinding((TextView) rootView, speedText);
  }
}
