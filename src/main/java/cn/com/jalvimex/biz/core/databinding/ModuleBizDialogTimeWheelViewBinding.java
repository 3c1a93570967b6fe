/*
 * Binds a time-picker dialog layout (a ConstraintLayout root holding four text views and three
 * wheel views for day, hour and minute) to final fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up all seven children by ID and builds the binding
 * only when every one is found; otherwise it throws a NullPointerException naming the first
 * missing ID.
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

public final class ModuleBizDialogTimeWheelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelScheduledTime;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMinute;

  private ModuleBizDialogTimeWheelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvCancelScheduledTime,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull WheelView wvDay,
      @NonNull WheelView wvHour, @NonNull WheelView wvMinute) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCancelScheduledTime = tvCancelScheduledTime;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wvDay = wvDay;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogTimeWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogTimeWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below does that instead, so parent must
    // be non-null whenever attachToParent is true, or that call throws.
    View root = inflater.inflate(R.layout.module_biz_dialog_time_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogTimeWheelViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if tv_cancel and tv_confirm are both absent, the
      // message names tv_cancel.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_scheduled_time;
      TextView tvCancelScheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelScheduledTime == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_day;
      WheelView wvDay = ViewBindings.findChildViewById(rootView, id);
      if (wvDay == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_minute;
      WheelView wvMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvMinute == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException rather than the missing-view message.
      return new ModuleBizDialogTimeWheelViewBinding((ConstraintLayout) rootView, tvCancel,
          tvCancelScheduledTime, tvConfirm, tvTitle, wvDay, wvHour, wvMinute);
    }
    // Turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
