/*
 * Gives typed access to one calendar-list row: a ConstraintLayout root with a single day TextView.
 * The inflate overloads build the view and pass it to bind, which looks up the child. Each row
 * view gets its own binding instance, which holds final references to the root and its TextView.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutCalendarListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleDetailTvDay;

  @NonNull
  public static ModuleDetailLayoutCalendarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row without parent layout params; callers such as a list adapter would normally
    // use the three-argument form with the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutCalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply while attachment stays under the caller's
    // control through the flag.
    View root = inflater.inflate(R.layout.module_detail_layout_calendar_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleDetailLayoutCalendarListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleDetailTvDay) {
    this.rootView = rootView;
    this.moduleDetailTvDay = moduleDetailTvDay;
  }

  @NonNull
  public static ModuleDetailLayoutCalendarListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.module_detail_tv_day;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, and returns null when nothing matches.
      TextView moduleDetailTvDay = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvDay == null) {
        break missingId;
      }

      // The root cast must hold for this layout, or bind throws ClassCastException rather than a
      // missing-id error.
      return new ModuleDetailLayoutCalendarListItemBinding((ConstraintLayout) rootView,
          moduleDetailTvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
