/*
 * Wraps a layout whose root is itself the CommonWebView, so bind does no child lookup: it casts
 * the root once and stores the same object as both rootView and webView.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutWebBinding implements ViewBinding {
  @NonNull
  private final CommonWebView rootView;

  @NonNull
  public final CommonWebView webView;

  private ModuleDetailLayoutWebBinding(@NonNull CommonWebView rootView,
      @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CommonWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_layout_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailLayoutWebBinding bind(@NonNull View rootView) {
    // The explicit check is the only guard against a null root, since no lookup runs here that
    // would fail on it; the exception carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException; webView and getRoot then
    // return the same view.
    CommonWebView webView = (CommonWebView) rootView;

    return new ModuleDetailLayoutWebBinding((CommonWebView) rootView, webView);
  }
}
