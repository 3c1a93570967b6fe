/*
 * Wraps the module_detail_activity_browser view tree, rooted at a FitWindowsLinearLayout, and
 * exposes close, back and share images, a collect text, a title text and a CommonWebView. Either
 * inflate overload leads to bind, which checks all six children in a fixed order. It builds the
 * binding only if every child is present, and otherwise throws naming the first missing id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.fitsys.FitWindowsLinearLayout;
import com.common.bridge.widget.CommonWebView;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final FitWindowsLinearLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CommonWebView webView;

  /**
   * Reached only from bind, after each child has passed its null check.
   */
  private ModuleDetailActivityBrowserBinding(@NonNull FitWindowsLinearLayout root,
      @NonNull ImageView closeIcon, @NonNull ImageView backIcon, @NonNull ImageView shareIcon,
      @NonNull TextView collectText, @NonNull TextView titleText, @NonNull CommonWebView webView) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.collectText = collectText;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FitWindowsLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDetailActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below does any attaching and the return value is the
    // root itself. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_detail_activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in this order, so if both iv_close and web_view are absent the exception names
      // iv_close.
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_share;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView collectText = rootView.findViewById(id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tv_red_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // FitWindowsLinearLayout.
      return new ModuleDetailActivityBrowserBinding((FitWindowsLinearLayout) rootView, closeIcon,
          backIcon, shareIcon, collectText, titleText, webView);
    }
    // getResourceName gives the full package:type/entry name, for example ending in id/web_view
    // when only the web view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
