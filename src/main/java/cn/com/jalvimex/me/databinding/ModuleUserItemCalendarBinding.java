/*
 * Binds the LinearLayout root of module_user_item_calendar to two TextViews, calender_day_view and
 * calender_week_view, held as dayText and weekText. inflate builds the view and defers to bind.
 * bind checks the day view first and the week view second, and creates the binding only when both
 * exist.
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

import cn.com.jalvimex.me.R;

public final class ModuleUserItemCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView weekText;

  private ModuleUserItemCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayText, @NonNull TextView weekText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root rather than parent; the
    // optional addView then attaches it.
    View root = inflater.inflate(R.layout.module_user_item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserItemCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.calender_day_view;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.calender_week_view;
      TextView weekText = rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both children are found, so a missing child is
      // reported before a wrong root type would be.
      return new ModuleUserItemCalendarBinding((LinearLayout) rootView, dayText, weekText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
