/*
 * Binds the common browser layout. It finds nine children: a load placeholder, five image views, a
 * title text view, a web view and a plain view, and exposes them as public final fields. Both
 * inflate overloads produce the root and delegate to bind, the only place the lookups happen. bind
 * either returns a binding whose nine fields are all non-null or throws before constructing
 * anything. getRoot gives back the ConstraintLayout root that bind cast and stored.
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

public final class ModuleBizFragmentCommonBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleBizCrystalIvBack;

  @NonNull
  public final ImageView moduleBizCrystalIvShare;

  @NonNull
  public final ImageView moduleBizIvBack;

  @NonNull
  public final ImageView moduleBizIvShare;

  @NonNull
  public final ImageView moduleBizIvTitle;

  @NonNull
  public final TextView moduleBizTvTitle;

  @NonNull
  public final CommonWebView moduleBizWebView;

  @NonNull
  public final View viewActionBar;

  @NonNull
  public static ModuleBizFragmentCommonBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentCommonBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and attaching is left to the addView below. This way
    // the value handed to bind is always the inflated root, not the parent.
    View root = inflater.inflate(R.layout.module_biz_fragment_common_browser, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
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
   * Private, reached only from bind once all nine lookups have returned non-null views.
   */
  private ModuleBizFragmentCommonBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ImageView moduleBizCrystalIvBack, @NonNull ImageView moduleBizCrystalIvShare,
      @NonNull ImageView moduleBizIvBack, @NonNull ImageView moduleBizIvShare,
      @NonNull ImageView moduleBizIvTitle, @NonNull TextView moduleBizTvTitle,
      @NonNull CommonWebView moduleBizWebView, @NonNull View viewActionBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizCrystalIvBack = moduleBizCrystalIvBack;
    this.moduleBizCrystalIvShare = moduleBizCrystalIvShare;
    this.moduleBizIvBack = moduleBizIvBack;
    this.moduleBizIvShare = moduleBizIvShare;
    this.moduleBizIvTitle = moduleBizIvTitle;
    this.moduleBizTvTitle = moduleBizTvTitle;
    this.moduleBizWebView = moduleBizWebView;
    this.viewActionBar = viewActionBar;
  }

  @NonNull
  public static ModuleBizFragmentCommonBrowserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only one missing id is reported
      // per call. For example, if module_biz_iv_share and view_action_bar are both absent, the
      // first four lookups pass and the message names module_biz_iv_share.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_crystal_iv_back;
      ImageView moduleBizCrystalIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCrystalIvBack == null) {
        break missingId;
      }

      id = R.id.module_biz_crystal_iv_share;
      ImageView moduleBizCrystalIvShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCrystalIvShare == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_back;
      ImageView moduleBizIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvBack == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_share;
      ImageView moduleBizIvShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvShare == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_title;
      ImageView moduleBizIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvTitle == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_title;
      TextView moduleBizTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTitle == null) {
        break missingId;
      }

      id = R.id.module_biz_web_view;
      // The result is assigned as a CommonWebView, so a view with this id of a different class
      // raises ClassCastException rather than the missing-view exception.
      CommonWebView moduleBizWebView = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizWebView == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      View viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The arguments follow the
      // constructor's parameter order exactly.
      return new ModuleBizFragmentCommonBrowserBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleBizCrystalIvBack, moduleBizCrystalIvShare, moduleBizIvBack, moduleBizIvShare,
          moduleBizIvTitle, moduleBizTvTitle, moduleBizWebView, viewActionBar);
    }
    // Runs only after a break; id is the last id tried, and its resource name completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
