/*
 * Wraps the wasu_lib_ui_item_recycleview_common layout, whose root is itself a RecyclerView. bind
 * does no child lookups: it rejects a null root and stores the cast root in both rootView and
 * rootview.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;

/**
 * View binding of the wasu_lib_ui_item_recycleview_common layout.
 */
public final class WasuLibUiItemRecycleviewCommonBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same RecyclerView as the private root, so getRoot and this field return one object.
   */
  @NonNull
  public final RecyclerView rootview;

  private WasuLibUiItemRecycleviewCommonBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rootview) {
    this.rootView = rootView;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuLibUiItemRecycleviewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, as the root is added to it after
   * inflation.
   */
  @NonNull
  public static WasuLibUiItemRecycleviewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wasu_lib_ui_item_recycleview_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibUiItemRecycleviewCommonBinding bind(@NonNull View rootView) {
    // The only check bind makes, since no child view is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a RecyclerView; both arguments are the same
    // object.
    return new WasuLibUiItemRecycleviewCommonBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
