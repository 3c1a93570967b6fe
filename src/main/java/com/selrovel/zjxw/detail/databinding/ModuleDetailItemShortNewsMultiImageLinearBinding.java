/*
 * Wraps a layout whose root view is itself a RecyclerView, so the binding's root and its
 * recyclerView field point at the same object. Both inflate overloads end in bind, which only
 * checks for null and casts, with no child lookups.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsMultiImageLinearBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ModuleDetailItemShortNewsMultiImageLinearBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemShortNewsMultiImageLinearBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsMultiImageLinearBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach set to false lets it build layout params from
    // that parent, while the addView below does the attaching; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_multi_image_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsMultiImageLinearBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied view is not a RecyclerView; the same reference
    // then fills both constructor arguments.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ModuleDetailItemShortNewsMultiImageLinearBinding((RecyclerView) rootView,
         recyclerView);
  }
}
