/*
 * Gives typed access to the module_search_item_flexbox layout, whose root is a single TextView.
 * Both inflate overloads end in bind, which casts the given view to TextView and stores that one
 * view twice, as the private root and as tvContent, so both fields refer to the same view.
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
 * 搜索
 * ViewBinding
 */
public final class ModuleSearchItemFlexboxBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public static ModuleSearchItemFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchItemFlexboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the inflated view rather than parent, while parent
    // still supplies its layout params. The view is attached by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_search_item_flexbox, parent, false);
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

  private ModuleSearchItemFlexboxBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ModuleSearchItemFlexboxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvContent = (TextView) rootView;

    return new ModuleSearchItemFlexboxBinding((TextView) rootView, tvContent);
  }
}
