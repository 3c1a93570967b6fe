/*
 * Wraps the module_me_calendar_item layout, whose FrameLayout root also serves as
 * calendarItemContainer, together with a name label, a selected-state image and a tip view.
 * inflate passes the new view to bind, which resolves the three children in order and throws,
 * naming the first one missing.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeCalendarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout calendarItemContainer;

  @NonNull
  public final TextView calendarItemName;

  @NonNull
  public final ImageView calendarItemSelectedBg;

  @NonNull
  public final View calendarTipView;

  private ModuleMeCalendarItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout calendarItemContainer, @NonNull TextView calendarItemName,
      @NonNull ImageView calendarItemSelectedBg, @NonNull View calendarTipView) {
    this.rootView = rootView;
    this.calendarItemContainer = calendarItemContainer;
    this.calendarItemName = calendarItemName;
    this.calendarItemSelectedBg = calendarItemSelectedBg;
    this.calendarTipView = calendarTipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment is done explicitly afterward, so
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_me_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeCalendarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and can't be missing. A root that
      // isn't a FrameLayout fails here with ClassCastException before any id is checked.
      FrameLayout calendarItemContainer = (FrameLayout) rootView;

      id = R.id.calendar_item_name;
      TextView calendarItemName = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemName == null) {
        break missingId;
      }

      id = R.id.calendar_item_selected_bg;
      ImageView calendarItemSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemSelectedBg == null) {
        break missingId;
      }

      // calendarTipView is typed as a plain View, so a view of any class with this id satisfies
      // it, and only its absence can fail.
      id = R.id.calendar_tip_view;
      View calendarTipView = ViewBindings.findChildViewById(rootView, id);
      if (calendarTipView == null) {
        break missingId;
      }

      return new ModuleMeCalendarItemBinding((FrameLayout) rootView, calendarItemContainer,
          calendarItemName, calendarItemSelectedBg, calendarTipView);
    }
    // id still holds the last value assigned before the break, which is the missing one, because
    // each assignment comes before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
