/*
 * Binds the rank screen layout, whose root is a ConstraintLayout, to four typed child views.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * the placeholder, the back and share images and the web view in that order. It returns a binding
 * only when all four exist, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleDetailIvBack;

  @NonNull
  public final ImageView moduleDetailIvShare;

  @NonNull
  public final CommonWebView moduleDetailWebView;

  private ModuleDetailActivityRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleDetailIvBack,
      @NonNull ImageView moduleDetailIvShare, @NonNull CommonWebView moduleDetailWebView) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleDetailIvBack = moduleDetailIvBack;
    this.moduleDetailIvShare = moduleDetailIvShare;
    this.moduleDetailWebView = moduleDetailWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind always gets this layout's root. A
    // non-null parent is required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.module_detail_activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityRankBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and leaves id set to the
    // lookup that failed. For example, a layout lacking module_detail_iv_share reports that id,
    // and module_detail_web_view is never checked.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_back;
      ImageView moduleDetailIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvBack == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_share;
      ImageView moduleDetailIvShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvShare == null) {
        break missingId;
      }

      id = R.id.module_detail_web_view;
      CommonWebView moduleDetailWebView = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailWebView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other type fails
      // here with a ClassCastException, but only after all four lookups succeed.
      return new ModuleDetailActivityRankBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleDetailIvBack, moduleDetailIvShare, moduleDetailWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
