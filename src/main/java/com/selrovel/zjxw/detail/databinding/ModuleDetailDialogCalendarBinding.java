/*
 * Inflates the calendar dialog layout and resolves its twenty-one required child views into public
 * final fields, so callers get typed references instead of repeated lookups. Both inflate
 * overloads end in bind. Bind checks every view in a fixed order and throws on the first one
 * absent. The resulting object holds no other state, and its fields never change once bind
 * returns, so a binding always reflects one inflated tree.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.zjxw.detail.R;

/**
 * Instances come only from bind because the constructor is private, so every field is non-null
 * whenever a caller holds a binding.
 */
public final class ModuleDetailDialogCalendarBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout, so a layout whose
   * top element is another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleDetailClEveningNews;

  @NonNull
  public final ConstraintLayout moduleDetailClMorningNews;

  @NonNull
  public final ImageView moduleDetailIvEvening;

  @NonNull
  public final ImageView moduleDetailIvEveningNews;

  @NonNull
  public final ImageView moduleDetailIvMorning;

  @NonNull
  public final ImageView moduleDetailIvMorningNews;

  @NonNull
  public final TextView moduleDetailTvCurrentMonth;

  @NonNull
  public final TextView moduleDetailTvEveningNews;

  @NonNull
  public final TextView moduleDetailTvFriday;

  @NonNull
  public final TextView moduleDetailTvMonday;

  @NonNull
  public final TextView moduleDetailTvMorningNews;

  /**
   * Typed as ImageView despite the Tv in its name, as is moduleDetailTvPreMonth below, so text
   * methods are not available on it.
   */
  @NonNull
  public final ImageView moduleDetailTvNextMonth;

  @NonNull
  public final ImageView moduleDetailTvPreMonth;

  @NonNull
  public final TextView moduleDetailTvSaturday;

  @NonNull
  public final TextView moduleDetailTvSunday;

  @NonNull
  public final TextView moduleDetailTvThursday;

  @NonNull
  public final TextView moduleDetailTvTuesday;

  @NonNull
  public final TextView moduleDetailTvWednesday;

  @NonNull
  public final View moduleDetailViewDate;

  @NonNull
  public final View moduleDetailViewHeader;

  /**
   * The calendar pager; like every other field it must be present in the layout or bind throws.
   */
  @NonNull
  public final CompatViewPager moduleDetailVpCalendar;

  /**
   * Receives views that bind has already checked; it performs no lookups or null checks of its
   * own.
   */
  private ModuleDetailDialogCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleDetailClEveningNews,
      @NonNull ConstraintLayout moduleDetailClMorningNews, @NonNull ImageView moduleDetailIvEvening,
      @NonNull ImageView moduleDetailIvEveningNews, @NonNull ImageView moduleDetailIvMorning,
      @NonNull ImageView moduleDetailIvMorningNews, @NonNull TextView moduleDetailTvCurrentMonth,
      @NonNull TextView moduleDetailTvEveningNews, @NonNull TextView moduleDetailTvFriday,
      @NonNull TextView moduleDetailTvMonday, @NonNull TextView moduleDetailTvMorningNews,
      @NonNull ImageView moduleDetailTvNextMonth, @NonNull ImageView moduleDetailTvPreMonth,
      @NonNull TextView moduleDetailTvSaturday, @NonNull TextView moduleDetailTvSunday,
      @NonNull TextView moduleDetailTvThursday, @NonNull TextView moduleDetailTvTuesday,
      @NonNull TextView moduleDetailTvWednesday, @NonNull View moduleDetailViewDate,
      @NonNull View moduleDetailViewHeader, @NonNull CompatViewPager moduleDetailVpCalendar) {
    // Plain assignment only; since the fields are final, later changes to the layout tree cannot
    // repoint them.
    this.rootView = rootView;
    this.moduleDetailClEveningNews = moduleDetailClEveningNews;
    this.moduleDetailClMorningNews = moduleDetailClMorningNews;
    this.moduleDetailIvEvening = moduleDetailIvEvening;
    this.moduleDetailIvEveningNews = moduleDetailIvEveningNews;
    this.moduleDetailIvMorning = moduleDetailIvMorning;
    this.moduleDetailIvMorningNews = moduleDetailIvMorningNews;
    this.moduleDetailTvCurrentMonth = moduleDetailTvCurrentMonth;
    this.moduleDetailTvEveningNews = moduleDetailTvEveningNews;
    this.moduleDetailTvFriday = moduleDetailTvFriday;
    this.moduleDetailTvMonday = moduleDetailTvMonday;
    this.moduleDetailTvMorningNews = moduleDetailTvMorningNews;
    this.moduleDetailTvNextMonth = moduleDetailTvNextMonth;
    this.moduleDetailTvPreMonth = moduleDetailTvPreMonth;
    this.moduleDetailTvSaturday = moduleDetailTvSaturday;
    this.moduleDetailTvSunday = moduleDetailTvSunday;
    this.moduleDetailTvThursday = moduleDetailTvThursday;
    this.moduleDetailTvTuesday = moduleDetailTvTuesday;
    this.moduleDetailTvWednesday = moduleDetailTvWednesday;
    this.moduleDetailViewDate = moduleDetailViewDate;
    this.moduleDetailViewHeader = moduleDetailViewHeader;
    this.moduleDetailVpCalendar = moduleDetailVpCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, narrowed to ConstraintLayout, which the ViewBinding
    // return type allows.
    return rootView;
  }

  @NonNull
  public static ModuleDetailDialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // the caller must size or attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailDialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds matching LayoutParams; attach stays false
    // because inflating with attach true would return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.module_detail_dialog_calendar, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path ends in bind, so both overloads apply the same missing-view check.
    return bind(root);
  }

  @NonNull
  public static ModuleDetailDialogCalendarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and landing on the
    // throw below.
    missingId: {
      id = R.id.module_detail_cl_evening_news;
      // Lookups run in the order written here, and only the first missing view is reported; a
      // layout lacking both module_detail_tv_monday and module_detail_tv_sunday reports monday.
      ConstraintLayout moduleDetailClEveningNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClEveningNews == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_morning_news;
      ConstraintLayout moduleDetailClMorningNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClMorningNews == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_evening;
      ImageView moduleDetailIvEvening = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvEvening == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_evening_news;
      ImageView moduleDetailIvEveningNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvEveningNews == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_morning;
      ImageView moduleDetailIvMorning = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvMorning == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_morning_news;
      ImageView moduleDetailIvMorningNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvMorningNews == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_current_month;
      TextView moduleDetailTvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_evening_news;
      TextView moduleDetailTvEveningNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvEveningNews == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_friday;
      TextView moduleDetailTvFriday = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvFriday == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_monday;
      TextView moduleDetailTvMonday = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvMonday == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_morning_news;
      TextView moduleDetailTvMorningNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvMorningNews == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_next_month;
      ImageView moduleDetailTvNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvNextMonth == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_pre_month;
      ImageView moduleDetailTvPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvPreMonth == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_saturday;
      TextView moduleDetailTvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvSaturday == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_sunday;
      TextView moduleDetailTvSunday = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvSunday == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_thursday;
      TextView moduleDetailTvThursday = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvThursday == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_tuesday;
      TextView moduleDetailTvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTuesday == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_wednesday;
      TextView moduleDetailTvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvWednesday == null) {
        break missingId;
      }

      id = R.id.module_detail_view_date;
      View moduleDetailViewDate = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewDate == null) {
        break missingId;
      }

      id = R.id.module_detail_view_header;
      View moduleDetailViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewHeader == null) {
        break missingId;
      }

      id = R.id.module_detail_vp_calendar;
      CompatViewPager moduleDetailVpCalendar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailVpCalendar == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view message.
      return new ModuleDetailDialogCalendarBinding((ConstraintLayout) rootView,
          moduleDetailClEveningNews, moduleDetailClMorningNews, moduleDetailIvEvening,
          moduleDetailIvEveningNews, moduleDetailIvMorning, moduleDetailIvMorningNews,
          moduleDetailTvCurrentMonth, moduleDetailTvEveningNews, moduleDetailTvFriday,
          moduleDetailTvMonday, moduleDetailTvMorningNews, moduleDetailTvNextMonth,
          moduleDetailTvPreMonth, moduleDetailTvSaturday, moduleDetailTvSunday,
          moduleDetailTvThursday, moduleDetailTvTuesday, moduleDetailTvWednesday,
          moduleDetailViewDate, moduleDetailViewHeader, moduleDetailVpCalendar);
    }
    // getResourceName turns the id into its package:id/entry form for the message, and throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers need no try block and a layout
    // missing any view fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
