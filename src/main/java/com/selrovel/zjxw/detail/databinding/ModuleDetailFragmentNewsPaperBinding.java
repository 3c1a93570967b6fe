/*
 * Binds a layout with a ConstraintLayout root that contains a load placeholder, a ProgressBar and
 * a CommonWebView. Callers reach bind through either inflate overload or directly. bind looks up
 * the three children in order and throws a NullPointerException naming the first absent id;
 * otherwise it builds the binding.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFragmentNewsPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself rather than a child, so flRoot and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout flRoot;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final CommonWebView webView;

  private ModuleDetailFragmentNewsPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flRoot, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ProgressBar pbWeb, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.loadPlaceholder = loadPlaceholder;
    this.pbWeb = pbWeb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFragmentNewsPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFragmentNewsPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_detail_fragment_news_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFragmentNewsPaperBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id reported in the exception.
    int id;
    missingId: {
      // The root becomes flRoot by a cast, not a lookup, so it can never trigger the missing-view
      // path; a root that is not a ConstraintLayout fails here with a ClassCastException before
      // any id is assigned.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      // Lookups run placeholder, progress bar, web view. For example, with the placeholder present
      // but pb_web absent, id is R.id.pb_web at the break and web_view is never searched.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.pb_web;
      ProgressBar pbWeb = ViewBindings.findChildViewById(rootView, id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside flRoot, so both constructor arguments are the
      // same ConstraintLayout.
      return new ModuleDetailFragmentNewsPaperBinding((ConstraintLayout) rootView, flRoot, loadPlaceholder,
          pbWeb, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
