/*
 * Binds a calendar fragment layout whose ConstraintLayout root holds month navigation views (two
 * ImageViews, a TextView and a CompatViewPager), seven weekday TextViews and a plain header View.
 * Either inflate overload creates the views and passes the root to bind. bind finds all twelve
 * children by id in a fixed sequence and builds the instance only when none is missing. The
 * private constructor just stores each reference, so the public fields are final and non-null for
 * the life of the binding.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CompatViewPager;

public final class ModuleMeFragmentHistoryCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView historyAfterMonth;

  @NonNull
  public final TextView historyCurMonth;

  @NonNull
  public final CompatViewPager historyMothViewPager;

  @NonNull
  public final ImageView historyPreMonth;

  @NonNull
  public final TextView moduleMeTvFriday;

  @NonNull
  public final TextView moduleMeTvMonday;

  @NonNull
  public final TextView moduleMeTvSaturday;

  @NonNull
  public final TextView moduleMeTvSunday;

  @NonNull
  public final TextView moduleMeTvThursday;

  @NonNull
  public final TextView moduleMeTvTuesday;

  @NonNull
  public final TextView moduleMeTvWednesday;

  /**
   * This field is typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View moduleMeViewCalendarHeader;

  @NonNull
  public static ModuleMeFragmentHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeFragmentHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build layout params while attach stays false. The addView below
    // attaches when requested and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.module_me_fragment_history_calendar, parent, false);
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

  /**
   * Parameter order must match the argument order in bind. Several parameters share the TextView
   * type, so a swap would still compile.
   */
  private ModuleMeFragmentHistoryCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView historyAfterMonth, @NonNull TextView historyCurMonth,
      @NonNull CompatViewPager historyMothViewPager, @NonNull ImageView historyPreMonth,
      @NonNull TextView moduleMeTvFriday, @NonNull TextView moduleMeTvMonday,
      @NonNull TextView moduleMeTvSaturday, @NonNull TextView moduleMeTvSunday,
      @NonNull TextView moduleMeTvThursday, @NonNull TextView moduleMeTvTuesday,
      @NonNull TextView moduleMeTvWednesday, @NonNull View moduleMeViewCalendarHeader) {
    this.rootView = rootView;
    this.historyAfterMonth = historyAfterMonth;
    this.historyCurMonth = historyCurMonth;
    this.historyMothViewPager = historyMothViewPager;
    this.historyPreMonth = historyPreMonth;
    this.moduleMeTvFriday = moduleMeTvFriday;
    this.moduleMeTvMonday = moduleMeTvMonday;
    this.moduleMeTvSaturday = moduleMeTvSaturday;
    this.moduleMeTvSunday = moduleMeTvSunday;
    this.moduleMeTvThursday = moduleMeTvThursday;
    this.moduleMeTvTuesday = moduleMeTvTuesday;
    this.moduleMeTvWednesday = moduleMeTvWednesday;
    this.moduleMeViewCalendarHeader = moduleMeViewCalendarHeader;
  }

  @NonNull
  public static ModuleMeFragmentHistoryCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed sequence, and the first miss breaks out with id still set, skipping
    // the rest. If both module_me_tv_friday and module_me_tv_sunday are absent, only
    // module_me_tv_friday is named in the exception.
    missingId: {
      id = R.id.history_after_month;
      ImageView historyAfterMonth = ViewBindings.findChildViewById(rootView, id);
      if (historyAfterMonth == null) {
        break missingId;
      }

      id = R.id.history_cur_month;
      TextView historyCurMonth = ViewBindings.findChildViewById(rootView, id);
      if (historyCurMonth == null) {
        break missingId;
      }

      id = R.id.history_moth_ViewPager;
      // Each local's declared type sets the generic return of findChildViewById. A view with this
      // id that is not a CompatViewPager therefore fails with ClassCastException here, not later
      // when it is used.
      CompatViewPager historyMothViewPager = ViewBindings.findChildViewById(rootView, id);
      if (historyMothViewPager == null) {
        break missingId;
      }

      id = R.id.history_pre_month;
      ImageView historyPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (historyPreMonth == null) {
        break missingId;
      }

      id = R.id.module_me_tv_friday;
      TextView moduleMeTvFriday = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvFriday == null) {
        break missingId;
      }

      id = R.id.module_me_tv_monday;
      TextView moduleMeTvMonday = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvMonday == null) {
        break missingId;
      }

      id = R.id.module_me_tv_saturday;
      TextView moduleMeTvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvSaturday == null) {
        break missingId;
      }

      id = R.id.module_me_tv_sunday;
      TextView moduleMeTvSunday = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvSunday == null) {
        break missingId;
      }

      id = R.id.module_me_tv_thursday;
      TextView moduleMeTvThursday = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvThursday == null) {
        break missingId;
      }

      id = R.id.module_me_tv_tuesday;
      TextView moduleMeTvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvTuesday == null) {
        break missingId;
      }

      id = R.id.module_me_tv_wednesday;
      TextView moduleMeTvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvWednesday == null) {
        break missingId;
      }

      id = R.id.module_me_view_calendar_header;
      View moduleMeViewCalendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeViewCalendarHeader == null) {
        break missingId;
      }

      // The weekday views are passed in the constructor's order, which is alphabetical by field
      // name rather than by day. Swapping two of them would still compile but would bind the wrong
      // label.
      return new ModuleMeFragmentHistoryCalendarBinding((ConstraintLayout) rootView,
          historyAfterMonth, historyCurMonth, historyMothViewPager, historyPreMonth,
          moduleMeTvFriday, moduleMeTvMonday, moduleMeTvSaturday, moduleMeTvSunday,
          moduleMeTvThursday, moduleMeTvTuesday, moduleMeTvWednesday, moduleMeViewCalendarHeader);
    }
    // getResourceName turns the integer id into its resource name for the message, so the failure
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
