/*
 * Binds the select-city dialog layout to a city list and a confirm text under a ConstraintLayout
 * root. bind finds both views and throws if either is absent. inflate inflates the layout and
 * passes its root to bind.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

/**
 * View binding for module_detail_dialog_selelct_city, written from its callers: the views they use.
 */
public final class ModuleDetailDialogSelelctCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list of cities; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private; bind calls it once both views are found.
   */
  private ModuleDetailDialogSelelctCityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCity, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvCity = rvCity;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailDialogSelelctCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailDialogSelelctCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. When attaching is requested, the root is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_dialog_selelct_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailDialogSelelctCityBinding bind(@NonNull View rootView) {
    int id;
    // rv_city is checked before tv_confirm; id keeps the id being checked so the error path can
    // name it.
    missingId: {
      id = R.id.rv_city;
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ModuleDetailDialogSelelctCityBinding((ConstraintLayout) rootView, rvCity, tvConfirm);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
