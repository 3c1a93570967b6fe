/*
 * View binding for a top bar whose root is a RelativeLayout holding cancel, reset and submit text
 * views. inflate creates the view tree and passes it to bind. bind checks the three children in
 * order: cancel, reset, then submit. The first one missing is reported in a NullPointerException.
 * rvTopbar needs no lookup.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeIncludePickerviewTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView moduleMeCancel;

  @NonNull
  public final TextView moduleMeReset;

  @NonNull
  public final TextView moduleMeSubmit;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final RelativeLayout rvTopbar;

  @NonNull
  public static ModuleMeIncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeIncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps the parent's layout
    // params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.module_me_include_pickerview_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ModuleMeIncludePickerviewTopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView moduleMeCancel, @NonNull TextView moduleMeReset,
      @NonNull TextView moduleMeSubmit, @NonNull RelativeLayout rvTopbar) {
    this.rootView = rootView;
    this.moduleMeCancel = moduleMeCancel;
    this.moduleMeReset = moduleMeReset;
    this.moduleMeSubmit = moduleMeSubmit;
    this.rvTopbar = rvTopbar;
  }

  @NonNull
  public static ModuleMeIncludePickerviewTopbarBinding bind(@NonNull View rootView) {
    int id;
    // Because the lookups run in order, if both reset and submit are missing only reset's ID
    // appears in the exception.
    missingId: {
      id = R.id.module_me_cancel;
      TextView moduleMeCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeCancel == null) {
        break missingId;
      }

      id = R.id.module_me_reset;
      TextView moduleMeReset = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeReset == null) {
        break missingId;
      }

      id = R.id.module_me_submit;
      TextView moduleMeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeSubmit == null) {
        break missingId;
      }

      // The root view itself is the top bar
      RelativeLayout rvTopbar = (RelativeLayout) rootView;

      // rootView is passed twice, once as the root and once as rvTopbar, and both casts require
      // the root to be a RelativeLayout.
      return new ModuleMeIncludePickerviewTopbarBinding((RelativeLayout) rootView, moduleMeCancel,
          moduleMeReset, moduleMeSubmit, rvTopbar);
    }
    // getResourceName turns the numeric ID held in id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
