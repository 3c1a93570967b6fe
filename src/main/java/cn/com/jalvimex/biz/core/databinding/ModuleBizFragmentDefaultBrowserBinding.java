/*
 * Holds typed references to the eight child views of the browser-fragment layout and to its
 * ConstraintLayout root, so callers don't repeat view lookups. An instance comes from inflate,
 * which creates the view tree and passes it to bind, or from calling bind directly on a tree
 * inflated elsewhere. bind resolves every required id in a fixed order. It builds the binding only
 * after all eight are found and otherwise throws, so a returned binding never holds a null view.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizFragmentDefaultBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRedBack;

  @NonNull
  public final ImageView ivRedShare;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout moduleBizNavContainer;

  @NonNull
  public final View moduleBizViewDivider;

  @NonNull
  public final TextView tvRedTitle;

  @NonNull
  public final CommonWebView webView;

  /**
   * Private, so bind is the only way to get an instance, and it passes in only views it has
   * already checked are non-null.
   */
  private ModuleBizFragmentDefaultBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivRedBack, @NonNull ImageView ivRedShare,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleBizNavContainer, @NonNull View moduleBizViewDivider,
      @NonNull TextView tvRedTitle, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRedBack = ivRedBack;
    this.ivRedShare = ivRedShare;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizNavContainer = moduleBizNavContainer;
    this.moduleBizViewDivider = moduleBizViewDivider;
    this.tvRedTitle = tvRedTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizFragmentDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // left to the addView below, so inflate returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.module_biz_fragment_default_browser, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizFragmentDefaultBrowserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_red_back;
      ImageView ivRedBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBack == null) {
        break missingId;
      }

      id = R.id.iv_red_share;
      ImageView ivRedShare = ViewBindings.findChildViewById(rootView, id);
      if (ivRedShare == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_nav_container;
      ConstraintLayout moduleBizNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizNavContainer == null) {
        break missingId;
      }

      id = R.id.module_biz_view_divider;
      View moduleBizViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewDivider == null) {
        break missingId;
      }

      id = R.id.tv_red_title;
      TextView tvRedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new ModuleBizFragmentDefaultBrowserBinding((ConstraintLayout) rootView, ivClose,
          ivRedBack, ivRedShare, loadPlaceholder, moduleBizNavContainer, moduleBizViewDivider,
          tvRedTitle, webView);
    }
    // Example: if iv_close is found but iv_red_back is not, id still holds R.id.iv_red_back.
    // getResourceName then gives its package:id/iv_red_back form, and the message names that view;
    // lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
