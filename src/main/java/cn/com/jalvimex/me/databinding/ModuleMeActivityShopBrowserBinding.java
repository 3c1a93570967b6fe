/*
 * Binds the shop browser layout: three ImageViews, a load placeholder, a title TextView and a
 * CommonWebView under a ConstraintLayout root. The inflate overloads only produce the root view
 * and optionally attach it; bind does the lookups in ID order (iv_close, iv_red_back,
 * iv_red_share, load_placeholder, tv_red_title, web_view) and either builds the instance or throws
 * with the first missing ID's name.
 */
package cn.com.jalvimex.me.databinding;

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

import cn.com.jalvimex.me.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleMeActivityShopBrowserBinding implements ViewBinding {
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
  public final TextView tvRedTitle;

  @NonNull
  public final CommonWebView webView;

  @NonNull
  public static ModuleMeActivityShopBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityShopBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaving attachment out of this call keeps the returned view the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.module_me_activity_shop_browser, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Reachable only from bind; all six child arguments are non-null by then.
   */
  private ModuleMeActivityShopBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivRedBack, @NonNull ImageView ivRedShare,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull TextView tvRedTitle,
      @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRedBack = ivRedBack;
    this.ivRedShare = ivRedShare;
    this.loadPlaceholder = loadPlaceholder;
    this.tvRedTitle = tvRedTitle;
    this.webView = webView;
  }

  @NonNull
  public static ModuleMeActivityShopBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three ImageViews share one type, so the IDs, not the types, decide which field gets
    // which view.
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

      id = R.id.tv_red_title;
      TextView tvRedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      // A web_view of another class fails here with ClassCastException, after the five earlier
      // lookups already succeeded.
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ModuleMeActivityShopBrowserBinding((ConstraintLayout) rootView, ivClose, ivRedBack,
          ivRedShare, loadPlaceholder, tvRedTitle, webView);
    }
    // For example, a layout lacking only tv_red_title yields a message with a name ending in
    // id/tv_red_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
