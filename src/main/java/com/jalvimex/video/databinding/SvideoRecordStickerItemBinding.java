/*
 * Binds the sticker list item layout, a ConstraintLayout holding a CircleProgress, an icon
 * ImageView and a name TextView. bind tries circle_progress, iv_icon and tv_name in that order and
 * builds the binding once all three are found. Otherwise it throws a NullPointerException naming
 * the first one missing. The inflate overloads only produce the tree for bind.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.recorder.widget.CircleProgress;

public final class SvideoRecordStickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private SvideoRecordStickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress circleProgress, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoRecordStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoRecordStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false makes inflate return this item's root. When attachToParent is true the item is
    // added to parent afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.svideo_record_sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoRecordStickerItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor while id keeps the ID just tried. If
    // tv_name is absent, the throw below reports tv_name.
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

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new SvideoRecordStickerItemBinding((ConstraintLayout) rootView, circleProgress, icon,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
