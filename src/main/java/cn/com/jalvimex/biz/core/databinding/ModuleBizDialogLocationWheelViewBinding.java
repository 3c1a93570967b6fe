/*
 * Binds the location wheel dialog layout to three TextViews, a divider View and two WheelViews.
 * Either inflate overload inflates R.layout.module_biz_dialog_location_wheel_view and passes the
 * tree to bind. bind must find all six children before it builds the binding. The first child it
 * fails to find stops the search and is named in a NullPointerException. getRoot returns the view
 * that bind was given, cast to ConstraintLayout.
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

public final class ModuleBizDialogLocationWheelViewBinding implements ViewBinding {
  /**
   * Root handed to bind; getRoot returns this same view rather than looking it up again.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final WheelView wvCity;

  @NonNull
  public final WheelView wvProvince;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ModuleBizDialogLocationWheelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvReset, @NonNull TextView tvSubmit,
      @NonNull View viewDivider, @NonNull WheelView wvCity, @NonNull WheelView wvProvince) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvReset = tvReset;
    this.tvSubmit = tvSubmit;
    this.viewDivider = viewDivider;
    this.wvCity = wvCity;
    this.wvProvince = wvProvince;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogLocationWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogLocationWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the addView
    // step below.
    View root = inflater.inflate(R.layout.module_biz_dialog_location_wheel_view, parent, false);
    if (attachToParent) {
      // Parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogLocationWheelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its ID.
    int id;
    // Checks run tv_cancel, tv_reset, tv_submit, view_divider, wv_city, wv_province; if tv_reset
    // and wv_city are both absent, the exception names tv_reset.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.wv_city;
      // The lookup result is assigned to a WheelView, so a view with this ID but of another type
      // fails with a ClassCastException instead of yielding null.
      WheelView wvCity = ViewBindings.findChildViewById(rootView, id);
      if (wvCity == null) {
        break missingId;
      }

      id = R.id.wv_province;
      WheelView wvProvince = ViewBindings.findChildViewById(rootView, id);
      if (wvProvince == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ModuleBizDialogLocationWheelViewBinding((ConstraintLayout) rootView, tvCancel,
          tvReset, tvSubmit, viewDivider, wvCity, wvProvince);
    }
    // id still holds the failing ID here, because each step sets id before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
