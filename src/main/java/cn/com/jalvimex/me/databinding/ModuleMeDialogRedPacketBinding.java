/*
 * Binds the module_me_dialog_red_packet layout. Its required children are two ImageViews, a
 * CommonLoadPlaceholder, a RoundCornerConstraintLayout container and a CommonWebView, all under a
 * ConstraintLayout root. The inflate overloads build the layout and delegate to bind. Bind checks
 * the five children in order and constructs the binding only when all are found, so every public
 * field is non-null. The web view, placeholder and loading image are exposed side by side, and the
 * binding imposes no relationship between them.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

public final class ModuleMeDialogRedPacketBinding implements ViewBinding {
  /**
   * The view given to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Typed as RoundCornerConstraintLayout, not as the ConstraintLayout root type.
   */
  @NonNull
  public final RoundCornerConstraintLayout moduleMeClContainer;

  @NonNull
  public final CommonWebView webView;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ModuleMeDialogRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoading,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RoundCornerConstraintLayout moduleMeClContainer, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleMeClContainer = moduleMeClContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeDialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is this layout's root; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.module_me_dialog_red_packet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeDialogRedPacketBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      // The result is assigned to custom widget types here and below. A view of a different class
      // under one of these IDs throws ClassCastException instead of counting as missing.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_me_cl_container;
      RoundCornerConstraintLayout moduleMeClContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeClContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; other root types throw ClassCastException.
      return new ModuleMeDialogRedPacketBinding((ConstraintLayout) rootView, ivClose, ivLoading,
          loadPlaceholder, moduleMeClContainer, webView);
    }
    // Only reached by break, with id set to the first ID not found. For example, a missing
    // web_view after the other four succeed reports R.id.web_view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
