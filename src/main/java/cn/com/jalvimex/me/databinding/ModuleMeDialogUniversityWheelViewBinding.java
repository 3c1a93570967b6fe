/*
 * Binds the university picker dialog: three wheels, three text actions and a divider under a
 * ConstraintLayout root. inflate loads the layout and defers to bind, which resolves the seven
 * children in declaration order. It stops at the first absent one and reports its resource name;
 * otherwise it passes all of them to the private constructor. Fields are final and set once, so a
 * binding always reflects the view tree it was built from.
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

public final class ModuleMeDialogUniversityWheelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Typed as plain View, so any view class at view_divider satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final WheelView wvCity;

  @NonNull
  public final WheelView wvProvince;

  @NonNull
  public final WheelView wvUniversity;

  private ModuleMeDialogUniversityWheelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvReset, @NonNull TextView tvSubmit,
      @NonNull View viewDivider, @NonNull WheelView wvCity, @NonNull WheelView wvProvince,
      @NonNull WheelView wvUniversity) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvReset = tvReset;
    this.tvSubmit = tvSubmit;
    this.viewDivider = viewDivider;
    this.wvCity = wvCity;
    this.wvProvince = wvProvince;
    this.wvUniversity = wvUniversity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeDialogUniversityWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogUniversityWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to addView below, not to the inflater, so the returned root is the
    // dialog layout. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_me_dialog_university_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeDialogUniversityWheelViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the shared error below.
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

      // The text views are checked first, then the wheels in the order city, province, university;
      // if city and university are both absent, the message names wv_city.
      id = R.id.wv_city;
      WheelView wvCity = ViewBindings.findChildViewById(rootView, id);
      if (wvCity == null) {
        break missingId;
      }

      id = R.id.wv_province;
      WheelView wvProvince = ViewBindings.findChildViewById(rootView, id);
      if (wvProvince == null) {
        break missingId;
      }

      id = R.id.wv_university;
      WheelView wvUniversity = ViewBindings.findChildViewById(rootView, id);
      if (wvUniversity == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ModuleMeDialogUniversityWheelViewBinding((ConstraintLayout) rootView, tvCancel,
          tvReset, tvSubmit, viewDivider, wvCity, wvProvince, wvUniversity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
