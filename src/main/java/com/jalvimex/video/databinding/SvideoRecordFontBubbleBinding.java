/*
 * Binds the font bubble layout, a LinearLayout whose one required child is the ImageView with ID
 * iv_icon. bind searches for it under the root and returns the pair, or throws naming iv_icon if
 * it is absent. inflate only creates the tree first.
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

public final class SvideoRecordFontBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  private SvideoRecordFontBubbleBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoRecordFontBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoRecordFontBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the bubble root, not parent, because attachment is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.svideo_record_font_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoRecordFontBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findViewById searches only this root's subtree, so iv_icon also appearing in other layouts
      // cannot mix them up.
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new SvideoRecordFontBubbleBinding((LinearLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
