/*
 * Gives typed access to the calendar-list layout, whose root is a ConstraintLayout holding one
 * RecyclerView. Both inflate overloads end in bind, which finds the child and casts the root. It
 * then returns a binding, or throws an exception that names the missing id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutCalendarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView moduleDetailRvCalendar;

  @NonNull
  public static ModuleDetailLayoutCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a container until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so root is always the layout itself and
    // never the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_layout_calendar_list, parent, false);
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

  private ModuleDetailLayoutCalendarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moduleDetailRvCalendar) {
    this.rootView = rootView;
    this.moduleDetailRvCalendar = moduleDetailRvCalendar;
  }

  @NonNull
  public static ModuleDetailLayoutCalendarListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.module_detail_rv_calendar;
      RecyclerView moduleDetailRvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailRvCalendar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException instead of the named-id exception.
      return new ModuleDetailLayoutCalendarListBinding((ConstraintLayout) rootView,
          moduleDetailRvCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
