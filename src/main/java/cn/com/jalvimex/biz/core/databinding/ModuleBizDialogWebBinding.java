/*
 * Binds the web dialog layout to typed fields: a close ImageView, an inner ConstraintLayout
 * container and a CommonWebView, all found by id under a ConstraintLayout root. inflate builds the
 * tree and passes the root to bind, which reaches the private constructor only after every lookup
 * succeeds, so the fields are never null; the first missing id is reported by a
 * NullPointerException.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.common.bridge.widget.CommonWebView;

public final class ModuleBizDialogWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Unlike the red packet dialog's field of the same name, this container is a plain
   * ConstraintLayout, so the layout's view with this id only needs to be one.
   */
  @NonNull
  public final ConstraintLayout moduleBizClContainer;

  @NonNull
  public final CommonWebView webView;

  private ModuleBizDialogWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout moduleBizClContainer, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.moduleBizClContainer = moduleBizClContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_biz_dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogWebBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id still held in "id".
    int id;
    missingId: {
      // Lookups go close, container, web view; when several are absent, only the earliest in this
      // order is named.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_container;
      ConstraintLayout moduleBizClContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout, separate from the inner
      // container checked above.
      return new ModuleBizDialogWebBinding((ConstraintLayout) rootView, ivClose, moduleBizClContainer,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
