/*
 * Gives typed references to the module_me_dialog_constellation_wheel_view layout: three text
 * views, a plain View and a WheelView. The inflate overloads build the layout and delegate to
 * bind. Bind looks up the five children, rejects the layout at the first one missing, and only
 * then builds an instance.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.wheel.view.WheelView;

public final class ModuleMeDialogConstellationWheelViewBinding implements ViewBinding {
  /**
   * Same object passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final WheelView wvConstellation;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private ModuleMeDialogConstellationWheelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvReset, @NonNull TextView tvSubmit,
      @NonNull View viewDivider, @NonNull WheelView wvConstellation) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvReset = tvReset;
    this.tvSubmit = tvSubmit;
    this.viewDivider = viewDivider;
    this.wvConstellation = wvConstellation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeDialogConstellationWheelViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogConstellationWheelViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root manually, so the returned root and the view
    // passed to bind are always the layout root, not parent.
    View root = inflater.inflate(R.layout.module_me_dialog_constellation_wheel_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeDialogConstellationWheelViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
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

      id = R.id.wv_constellation;
      // The lookup's result is assigned straight to WheelView, so a view of another type under
      // this ID fails with ClassCastException rather than returning null.
      WheelView wvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (wvConstellation == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ModuleMeDialogConstellationWheelViewBinding((ConstraintLayout) rootView, tvCancel,
          tvReset, tvSubmit, viewDivider, wvConstellation);
    }
    // id still holds the ID that failed; for example, a missing tv_submit after tv_cancel and
    // tv_reset were found yields the resource name of R.id.tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
