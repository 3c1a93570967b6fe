/*
 * Binds a layout whose root is itself a single TextView, so the root and
 * moduleDetailTvOriginalDeclare are the same object. inflate creates the view from
 * module_detail_item_related_original_declare and passes it to bind, which needs no child lookups.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemRelatedOriginalDeclareBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleDetailTvOriginalDeclare;

  private ModuleDetailItemRelatedOriginalDeclareBinding(@NonNull TextView rootView,
      @NonNull TextView moduleDetailTvOriginalDeclare) {
    this.rootView = rootView;
    this.moduleDetailTvOriginalDeclare = moduleDetailTvOriginalDeclare;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemRelatedOriginalDeclareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRelatedOriginalDeclareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below, so the returned view is the TextView, not the parent.
    View root = inflater.inflate(R.layout.module_detail_item_related_original_declare, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemRelatedOriginalDeclareBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly, with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with ClassCastException.
    TextView moduleDetailTvOriginalDeclare = (TextView) rootView;

    return new ModuleDetailItemRelatedOriginalDeclareBinding((TextView) rootView,
        moduleDetailTvOriginalDeclare);
  }
}
