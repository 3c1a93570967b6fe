/*
 * Wraps module_detail_item_short_news_ip, whose root is a TextView exposed both as the root and as
 * ipText, so bind casts instead of looking anything up.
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

public final class ModuleDetailItemShortNewsIpBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView ipText;

  private ModuleDetailItemShortNewsIpBinding(@NonNull TextView root, @NonNull TextView ipText) {
    this.root = root;
    this.ipText = ipText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDetailItemShortNewsIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by addView only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsIpBinding bind(@NonNull View rootView) {
    // Only two failures are possible: a NullPointerException here for a null root, or a
    // ClassCastException at the cast when the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView ipText = (TextView) rootView;

    return new ModuleDetailItemShortNewsIpBinding((TextView) rootView, ipText);
  }
}
