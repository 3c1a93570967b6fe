/*
 * Binds the font list item layout: a ConstraintLayout with a CircleProgress and an icon ImageView.
 * bind finds circle_progress before iv_icon and constructs the binding only if both exist. A null
 * from either lookup jumps past the constructor to a NullPointerException naming that ID. The
 * inflate overloads create the tree and call bind.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.recorder.widget.CircleProgress;

public final class SvideoRecordFontItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final ImageView icon;

  private SvideoRecordFontItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress circleProgress, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoRecordFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoRecordFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree stays detached during inflation so the ConstraintLayout is what reaches bind. With
    // attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.svideo_record_font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoRecordFontItemBinding bind(@NonNull View rootView) {
    int id;
    // If circle_progress is present but iv_icon is not, id equals R.id.iv_icon at the break and
    // the message names iv_icon.
    missingId: {
      id = R.id.circle_progress;
      CircleProgress circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new SvideoRecordFontItemBinding((ConstraintLayout) rootView, circleProgress, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
