/*
 * Gives typed access to a row that shows a day and a weekday in two TextViews under a LinearLayout
 * root, built from R.layout.module_detail_item_editor_selected_weekday. inflate creates the row
 * and passes it to bind. bind finds both texts by id and throws, naming the first one missing, if
 * either is absent.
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

public final class ModuleDetailItemEditorSelectedWeekdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvWeekday;

  private ModuleDetailItemEditorSelectedWeekdayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDay, @NonNull TextView tvWeekday) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvWeekday = tvWeekday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemEditorSelectedWeekdayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The row is created without a parent, so it has no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemEditorSelectedWeekdayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and the row is added to it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.module_detail_item_editor_selected_weekday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemEditorSelectedWeekdayBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in id, so the first missing view can be named below.
    int id;
    // tv_day is checked before tv_weekday. If the layout lacks both, the error names tv_day,
    // because the block is left before the second lookup runs.
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after both lookups have succeeded.
      return new ModuleDetailItemEditorSelectedWeekdayBinding((LinearLayout) rootView, tvDay,
          tvWeekday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
