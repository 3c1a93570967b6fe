/*
 * Binds the circle-selected flipper item layout: a LinearLayout root holding one required
 * TextView, reached through two inflate overloads that both end in bind.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFlipperItemShortNewsCircleSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleDetailTvCircleSelected;

  /**
   * Only called from bind once the text view is found, so the field is never null.
   */
  private ModuleDetailFlipperItemShortNewsCircleSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleDetailTvCircleSelected) {
    this.rootView = rootView;
    this.moduleDetailTvCircleSelected = moduleDetailTvCircleSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFlipperItemShortNewsCircleSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFlipperItemShortNewsCircleSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies LayoutParams; the view is added afterwards, so
    // bind receives the root itself and not the parent.
    View root = inflater.inflate(R.layout.module_detail_flipper_item_short_news_circle_selected, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFlipperItemShortNewsCircleSelectedBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path below can name the missing id.
    int id;
    missingId: {
      id = R.id.module_detail_tv_circle_selected;
      TextView moduleDetailTvCircleSelected = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCircleSelected == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ModuleDetailFlipperItemShortNewsCircleSelectedBinding((LinearLayout) rootView,
          moduleDetailTvCircleSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
