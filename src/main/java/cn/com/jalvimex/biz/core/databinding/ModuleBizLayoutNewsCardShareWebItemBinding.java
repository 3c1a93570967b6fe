/*
 * Binds a web share panel: a constraint layout root holding a loading placeholder and a web view.
 * inflate builds the tree and passes its root to bind. bind finds the placeholder, casts the root
 * for moduleBizClShareWeb, then finds the web view, throwing on the first child that is missing.
 * moduleBizClShareWeb and getRoot() therefore return the same object.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizLayoutNewsCardShareWebItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout moduleBizClShareWeb;

  @NonNull
  public final CommonWebView moduleBizWebViewShare;

  private ModuleBizLayoutNewsCardShareWebItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleBizClShareWeb, @NonNull CommonWebView moduleBizWebViewShare) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizClShareWeb = moduleBizClShareWeb;
    this.moduleBizWebViewShare = moduleBizWebViewShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutNewsCardShareWebItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardShareWebItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. The root joins parent below only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_biz_layout_news_card_share_web_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardShareWebItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a root of the wrong type fails with a
      // ClassCastException before the web view is searched.
      ConstraintLayout moduleBizClShareWeb = (ConstraintLayout) rootView;

      // Reusing id for this lookup means that if the web view is absent, the error names
      // module_biz_web_view_share, not the placeholder found earlier.
      id = R.id.module_biz_web_view_share;
      CommonWebView moduleBizWebViewShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizWebViewShare == null) {
        break missingId;
      }

      return new ModuleBizLayoutNewsCardShareWebItemBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleBizClShareWeb, moduleBizWebViewShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
