/*
 * Binds the calendar item layout to typed fields: a LinearLayout root with a day TextView and a
 * week TextView. bind resolves the day view, then the week view, and stops at the first one that
 * is absent. inflate always ends in bind.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeItemCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calenderDayView;

  @NonNull
  public final TextView calenderWeekView;

  private ModuleMeItemCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calenderDayView, @NonNull TextView calenderWeekView) {
    this.rootView = rootView;
    this.calenderDayView = calenderDayView;
    this.calenderWeekView = calenderWeekView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and no attach, so the root's layout_ attributes get no
    // parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the break leaves the missing ID in it. For example, a
      // layout lacking only the week view reports R.id.calender_week_view.
      id = R.id.calender_day_view;
      TextView calenderDayView = ViewBindings.findChildViewById(rootView, id);
      if (calenderDayView == null) {
        break missingId;
      }

      id = R.id.calender_week_view;
      TextView calenderWeekView = ViewBindings.findChildViewById(rootView, id);
      if (calenderWeekView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ModuleMeItemCalendarBinding((LinearLayout) rootView, calenderDayView,
          calenderWeekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
