/*
 * Wraps the module_detail_item_short_news_circle_selected view tree, a LinearLayout root with one
 * required text found by id. bind returns the binding when that text exists and otherwise throws a
 * NullPointerException naming module_detail_tv_circle_selected.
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

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsCircleSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView circleSelectedText;

  /**
   * Only bind calls this, after the null check on the text.
   */
  private ModuleDetailItemShortNewsCircleSelectedBinding(@NonNull LinearLayout root,
      @NonNull TextView circleSelectedText) {
    this.root = root;
    this.circleSelectedText = circleSelectedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDetailItemShortNewsCircleSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsCircleSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root; addView then attaches it.
    // That fails with NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_circle_selected, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsCircleSelectedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.module_detail_tv_circle_selected;
      TextView circleSelectedText = rootView.findViewById(id);
      if (circleSelectedText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout; this can happen only after
      // the text lookup has succeeded.
      return new ModuleDetailItemShortNewsCircleSelectedBinding((LinearLayout) rootView,
          circleSelectedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
