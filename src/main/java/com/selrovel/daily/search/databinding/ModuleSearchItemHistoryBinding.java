/*
 * Gives typed access to the module_search_item_history layout, whose root is one TextView.
 * Inflating goes through bind, which checks for null and casts the root to TextView. The root is
 * then kept as both rootView and tvContent, so text set through tvContent changes the root itself.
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
 * 搜索历史记录item
 */
public final class ModuleSearchItemHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public static ModuleSearchItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent size the new view without adding it yet. The
    // addView below does the attaching, and it would throw if attachToParent were true and parent
    // null.
    View root = inflater.inflate(R.layout.module_search_item_history, parent, false);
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

  private ModuleSearchItemHistoryBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ModuleSearchItemHistoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvContent = (TextView) rootView;

    return new ModuleSearchItemHistoryBinding((TextView) rootView, tvContent);
  }
}
