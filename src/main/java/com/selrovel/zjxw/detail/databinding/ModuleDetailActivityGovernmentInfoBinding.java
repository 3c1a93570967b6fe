/*
 * Gives typed access to a constraint-layout screen with back, close and share images, a loading
 * placeholder and a web view. inflate inflates the layout without attaching it, optionally adds it
 * to the parent, and passes the root to bind. bind can also be called directly on a root that is
 * already inflated. bind looks up the five children in order and either returns a fully filled
 * binding or throws, naming the first id it did not find.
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

/**
 * {@link com.selrovel.zjxw.detail.R.layout#module_detail_activity_government_info}.
 */
public final class ModuleDetailActivityGovernmentInfoBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only after the five lookups pass. A root of any other
   * type then throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CommonWebView webView;

  private ModuleDetailActivityGovernmentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivShare,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.loadPlaceholder = loadPlaceholder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityGovernmentInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityGovernmentInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_detail_activity_government_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityGovernmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and breaks, id
    // identifies exactly that view. For example, a missing close image leaves id at its own id
    // after the back image was found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ModuleDetailActivityGovernmentInfoBinding((ConstraintLayout) rootView, ivBack,
          ivClose, ivShare, loadPlaceholder, webView);
    }
    // This runs only after a break, since the block otherwise returns. getResourceName gives the
    // full name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
