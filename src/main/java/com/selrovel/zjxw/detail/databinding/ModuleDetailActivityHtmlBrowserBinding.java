/*
 * Builds a holder for the HTML browser layout with typed access to its back ImageView, title
 * TextView and CommonWebView. The one-argument inflate delegates with no parent. The
 * three-argument inflate inflates and optionally attaches. Both end in bind, which also works on a
 * view inflated elsewhere. Lookups run in a fixed order, so when several children are absent only
 * the first in that order is named.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityHtmlBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailIvBack;

  @NonNull
  public final TextView moduleDetailTvTitle;

  @NonNull
  public final CommonWebView moduleDetailWebView;

  private ModuleDetailActivityHtmlBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailIvBack, @NonNull TextView moduleDetailTvTitle,
      @NonNull CommonWebView moduleDetailWebView) {
    this.rootView = rootView;
    this.moduleDetailIvBack = moduleDetailIvBack;
    this.moduleDetailTvTitle = moduleDetailTvTitle;
    this.moduleDetailWebView = moduleDetailWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityHtmlBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityHtmlBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_activity_html_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityHtmlBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.module_detail_iv_back;
      ImageView moduleDetailIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvBack == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_title;
      TextView moduleDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_web_view;
      CommonWebView moduleDetailWebView = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailWebView == null) {
        break missingId;
      }

      return new ModuleDetailActivityHtmlBrowserBinding((ConstraintLayout) rootView,
          moduleDetailIvBack, moduleDetailTvTitle, moduleDetailWebView);
    }
    // id still holds the constant assigned just before the break. For example, it is
    // R.id.module_detail_tv_title when the back image was found but the title was not, and
    // getResourceName turns it into a readable entry name for the message. The String local can
    // share the label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
