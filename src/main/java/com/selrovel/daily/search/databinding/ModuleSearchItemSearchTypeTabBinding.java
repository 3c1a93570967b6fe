/*
 * Gives typed access to the module_search_item_search_type_tab layout, whose root is a single
 * TextView. inflate hands the inflated view to bind, and bind casts it and uses that one TextView
 * for both getRoot and moduleSearchTvName.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.daily.search.R;

/**
 * 搜索——类型标签
 * ViewBinding
 */
public final class ModuleSearchItemSearchTypeTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleSearchTvName;

  @NonNull
  public static ModuleSearchItemSearchTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchItemSearchTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the tab view itself, and parent only lends layout
    // params. A true attachToParent adds the view manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_search_item_search_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ModuleSearchItemSearchTypeTabBinding(@NonNull TextView rootView,
      @NonNull TextView moduleSearchTvName) {
    this.rootView = rootView;
    this.moduleSearchTvName = moduleSearchTvName;
  }

  @NonNull
  public static ModuleSearchItemSearchTypeTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The name field is the root itself, so a root that is not a TextView fails here with
    // ClassCastException.
    TextView moduleSearchTvName = (TextView) rootView;

    return new ModuleSearchItemSearchTypeTabBinding((TextView) rootView, moduleSearchTvName);
  }
}
