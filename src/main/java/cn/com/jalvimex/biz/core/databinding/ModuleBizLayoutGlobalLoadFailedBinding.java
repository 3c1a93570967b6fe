/*
 * Binds the global load-failure layout: an icon, back and close images, and title, message and
 * retry texts inside a ConstraintLayout root. inflate builds the view from its layout resource and
 * passes it to bind, which checks each required child by id before calling the private
 * constructor. layoutFailed is not a child: bind assigns the root itself to it, so layoutFailed
 * and getRoot return the same view.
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

public final class ModuleBizLayoutGlobalLoadFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is the same object as rootView; bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout layoutFailed;

  @NonNull
  public final ImageView moduleBizIvBack;

  @NonNull
  public final ImageView moduleBizIvClose;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvErrorRetry;

  @NonNull
  public final TextView tvErrorTitle;

  private ModuleBizLayoutGlobalLoadFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout layoutFailed,
      @NonNull ImageView moduleBizIvBack, @NonNull ImageView moduleBizIvClose,
      @NonNull TextView tvErrorMsg, @NonNull TextView tvErrorRetry, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutFailed = layoutFailed;
    this.moduleBizIvBack = moduleBizIvBack;
    this.moduleBizIvClose = moduleBizIvClose;
    this.tvErrorMsg = tvErrorMsg;
    this.tvErrorRetry = tvErrorRetry;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutGlobalLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView attaches the root only when attachToParent is true, so parent must then be non-null. A
   * bind failure after that point leaves the root already attached.
   */
  @NonNull
  public static ModuleBizLayoutGlobalLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_layout_global_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutGlobalLoadFailedBinding bind(@NonNull View rootView) {
    // The lookups run in this order: iv_icon, back, close, message, retry, title. For example, if
    // both the close icon and the retry text are absent, the exception names the close icon
    // because it is checked first.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout fails here only
      // after iv_icon has been found.
      ConstraintLayout layoutFailed = (ConstraintLayout) rootView;

      id = R.id.module_biz_iv_back;
      ImageView moduleBizIvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvBack == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_close;
      ImageView moduleBizIvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvClose == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_error_retry;
      TextView tvErrorRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new ModuleBizLayoutGlobalLoadFailedBinding((ConstraintLayout) rootView, ivIcon,
          layoutFailed, moduleBizIvBack, moduleBizIvClose, tvErrorMsg, tvErrorRetry, tvErrorTitle);
    }
    // Reached only by break; id is the last value assigned, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
