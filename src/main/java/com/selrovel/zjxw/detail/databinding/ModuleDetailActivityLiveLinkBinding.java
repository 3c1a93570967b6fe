/*
 * Binds the live-link layout, a ConstraintLayout holding a bottom bar, a top bar holder, a
 * CommonWebView and two separate CommonLoadPlaceholder views. Inflation goes through inflate,
 * which hands the new root to bind. bind resolves the five children in order and builds the holder
 * only when all are present, so each public field is non-null for the life of the object. The
 * holder keeps references only and adds no listeners or state of its own.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.topbar.CommonNewsTopBarHolder;
import com.selrovel.zjxw.detail.widget.DetailBottomView;

public final class ModuleDetailActivityLiveLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailBottomView detailBottomContainer;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * This field is typed as CommonNewsTopBarHolder, not a toolbar widget. A view of another class
   * under R.id.tool_bar fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final CommonNewsTopBarHolder toolBar;

  /**
   * This shares its type with loadPlaceholder but is bound to a different ID, so the two are
   * separate views that callers address independently.
   */
  @NonNull
  public final CommonLoadPlaceholder webPlaceholder;

  @NonNull
  public final CommonWebView webView;

  private ModuleDetailActivityLiveLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailBottomView detailBottomContainer,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull CommonNewsTopBarHolder toolBar,
      @NonNull CommonLoadPlaceholder webPlaceholder, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.detailBottomContainer = detailBottomContainer;
    this.loadPlaceholder = loadPlaceholder;
    this.toolBar = toolBar;
    this.webPlaceholder = webPlaceholder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityLiveLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityLiveLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_activity_live_link, parent, false);
    // Attaching happens after inflation has finished without attaching, so the root enters the
    // parent exactly once. attachToParent set to true needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityLiveLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.detail_bottom_container;
      DetailBottomView detailBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomContainer == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonNewsTopBarHolder toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.web_placeholder;
      CommonLoadPlaceholder webPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (webPlaceholder == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ModuleDetailActivityLiveLinkBinding((ConstraintLayout) rootView,
          detailBottomContainer, loadPlaceholder, toolBar, webPlaceholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
