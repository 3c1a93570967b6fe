/*
 * Gives typed access to the views of the module_biz_dialog_date_wheel_view layout. That layout has
 * three WheelView columns, their three text labels, three action texts and a divider under a
 * ConstraintLayout root. Both inflate overloads build the tree and pass it to bind, which looks up
 * the ten children by id in a fixed order and stops with a NullPointerException at the first one
 * absent. Values in the wheels and any click handling belong to the caller; this class only holds
 * the final, non-null references.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.wheel.view.WheelView;

/**
 * 时间选择框布局
 */
public final class ModuleBizDialogDateWheelViewBinding implements ViewBinding {
  /**
   * The outermost view, kept private and returned by getRoot after bind casts it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvYear;

  /**
   * Typed as a plain View, so any view class with id view_divider satisfies its lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * None of the three wheels gets data here; any items and selection handling come from the caller
   * through these fields.
   */
  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvYear;

  @NonNull
  public static ModuleBizDialogDateWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root stays detached until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogDateWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params, and the inflater never attaches. The branch
    // below attaches by hand, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_biz_dialog_date_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate ends in bind, so a layout lacking any of the ten ids fails before a binding is
    // returned.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only source of instances, and it calls this only after all ten
   * children were found.
   */
  private ModuleBizDialogDateWheelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvReset, @NonNull TextView tvSubmit, @NonNull TextView tvYear,
      @NonNull View viewDivider, @NonNull WheelView wvDay, @NonNull WheelView wvMonth,
      @NonNull WheelView wvYear) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvReset = tvReset;
    this.tvSubmit = tvSubmit;
    this.tvYear = tvYear;
    this.viewDivider = viewDivider;
    this.wvDay = wvDay;
    this.wvMonth = wvMonth;
    this.wvYear = wvYear;
  }

  @NonNull
  public static ModuleBizDialogDateWheelViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.wv_day;
      WheelView wvDay = ViewBindings.findChildViewById(rootView, id);
      if (wvDay == null) {
        break missingId;
      }

      id = R.id.wv_month;
      WheelView wvMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvMonth == null) {
        break missingId;
      }

      id = R.id.wv_year;
      WheelView wvYear = ViewBindings.findChildViewById(rootView, id);
      if (wvYear == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ModuleBizDialogDateWheelViewBinding((ConstraintLayout) rootView, tvCancel, tvDay,
          tvMonth, tvReset, tvSubmit, tvYear, viewDivider, wvDay, wvMonth, wvYear);
    }
    // id holds the value from the lookup that returned null. If tv_reset and wv_year are both
    // missing, the message names tv_reset, which is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
