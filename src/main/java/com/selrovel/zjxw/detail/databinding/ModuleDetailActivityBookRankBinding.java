/*
 * Gives typed access to a constraint-layout screen with a loading placeholder, back and share
 * images, a title text and a web view. Callers either inflate the layout, and inflate always ends
 * in bind, or they pass an already inflated root straight to bind. bind looks up each required
 * child by id and throws on the first one that is absent. So a binding that was built never holds
 * a null view.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

/**
 * {@link com.selrovel.zjxw.detail.R.layout#module_detail_activity_book_rank}.
 */
public final class ModuleDetailActivityBookRankBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind casts the passed root to this type, so a root of any
   * other type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleDetailIvBack;

  @NonNull
  public final ImageView moduleDetailIvShare;

  @NonNull
  public final TextView moduleDetailTvTitle;

  @NonNull
  public final CommonWebView moduleDetailWebView;

  private ModuleDetailActivityBookRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleDetailIvBack,
      @NonNull ImageView moduleDetailIvShare, @NonNull TextView moduleDetailTvTitle,
      @NonNull CommonWebView moduleDetailWebView) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleDetailIvBack = moduleDetailIvBack;
    this.moduleDetailIvShare = moduleDetailIvShare;
    this.moduleDetailTvTitle = moduleDetailTvTitle;
    this.moduleDetailWebView = moduleDetailWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityBookRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The inflater then has no parent to resolve the root's layout
    // attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityBookRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand below, so parent only supplies layout
    // params here. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_detail_activity_book_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityBookRankBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was missing, and the code after the block can report it.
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

      id = R.id.module_detail_tv_title;
      TextView moduleDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_web_view;
      CommonWebView moduleDetailWebView = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailWebView == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed. A root of the wrong type therefore
      // raises ClassCastException, not the missing-view error.
      return new ModuleDetailActivityBookRankBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleDetailIvBack, moduleDetailIvShare, moduleDetailTvTitle, moduleDetailWebView);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its full
    // package:id/entry name. For example, a missing title text yields a message that ends in the
    // name of module_detail_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
