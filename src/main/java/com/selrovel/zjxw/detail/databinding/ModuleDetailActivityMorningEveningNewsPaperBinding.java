/*
 * Binds the morning/evening newspaper screen, whose ConstraintLayout root holds a load
 * placeholder, a calendar group, a FrameLayout container, three ImageViews and three calendar
 * TextViews. The inflate overloads create the tree and hand it to bind. bind resolves all nine
 * children in the order their fields are declared, and a holder exists only if every one is found.
 * Views nested deeper, such as those inside the calendar group, are found wherever they sit below
 * the root, not only as direct children. The holder stores references and has no behaviour of its
 * own.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityMorningEveningNewsPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * This is a ConstraintLayout nested inside the root and separate from rootView; getRoot never
   * returns it.
   */
  @NonNull
  public final ConstraintLayout moduleDetailClCalendar;

  /**
   * The holder references only the FrameLayout itself; views placed inside it later are not
   * reachable through this class.
   */
  @NonNull
  public final FrameLayout moduleDetailFragmentContainer;

  @NonNull
  public final ImageView moduleDetailIvBack;

  @NonNull
  public final ImageView moduleDetailIvCalendar;

  @NonNull
  public final ImageView moduleDetailIvShare;

  @NonNull
  public final TextView moduleDetailTvCalendarDay;

  @NonNull
  public final TextView moduleDetailTvCalendarDivider;

  @NonNull
  public final TextView moduleDetailTvCalendarMonth;

  private ModuleDetailActivityMorningEveningNewsPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleDetailClCalendar,
      @NonNull FrameLayout moduleDetailFragmentContainer, @NonNull ImageView moduleDetailIvBack,
      @NonNull ImageView moduleDetailIvCalendar, @NonNull ImageView moduleDetailIvShare,
      @NonNull TextView moduleDetailTvCalendarDay,
      @NonNull TextView moduleDetailTvCalendarDivider,
      @NonNull TextView moduleDetailTvCalendarMonth) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleDetailClCalendar = moduleDetailClCalendar;
    this.moduleDetailFragmentContainer = moduleDetailFragmentContainer;
    this.moduleDetailIvBack = moduleDetailIvBack;
    this.moduleDetailIvCalendar = moduleDetailIvCalendar;
    this.moduleDetailIvShare = moduleDetailIvShare;
    this.moduleDetailTvCalendarDay = moduleDetailTvCalendarDay;
    this.moduleDetailTvCalendarDivider = moduleDetailTvCalendarDivider;
    this.moduleDetailTvCalendarMonth = moduleDetailTvCalendarMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityMorningEveningNewsPaperBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityMorningEveningNewsPaperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // bind runs its nine checks against whatever this constant inflates. Pointing it at another
    // layout would still compile and would fail only at runtime, with the first absent ID.
    View root = inflater.inflate(R.layout.module_detail_activity_morning_evening_news_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityMorningEveningNewsPaperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // With nine lookups, the reported ID depends on order. If the calendar day and month views are
    // both absent, the message names module_detail_tv_calendar_day, because it is checked before
    // the divider and month.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_calendar;
      ConstraintLayout moduleDetailClCalendar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClCalendar == null) {
        break missingId;
      }

      id = R.id.module_detail_fragment_container;
      FrameLayout moduleDetailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_back;
      ImageView moduleDetailIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvBack == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_calendar;
      ImageView moduleDetailIvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvCalendar == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_share;
      ImageView moduleDetailIvShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvShare == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_calendar_day;
      TextView moduleDetailTvCalendarDay = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCalendarDay == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_calendar_divider;
      TextView moduleDetailTvCalendarDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCalendarDivider == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_calendar_month;
      TextView moduleDetailTvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCalendarMonth == null) {
        break missingId;
      }

      // The ten arguments follow the constructor's parameter order exactly. Several share a type
      // (three ImageViews, three TextViews), so a reordering here would still compile but put
      // views in the wrong fields.
      return new ModuleDetailActivityMorningEveningNewsPaperBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleDetailClCalendar, moduleDetailFragmentContainer,
          moduleDetailIvBack, moduleDetailIvCalendar, moduleDetailIvShare,
          moduleDetailTvCalendarDay, moduleDetailTvCalendarDivider, moduleDetailTvCalendarMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
