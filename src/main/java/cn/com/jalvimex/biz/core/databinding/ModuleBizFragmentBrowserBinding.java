/*
 * Inflates or wraps the browser fragment layout and keeps direct references to its load
 * placeholder, header image, header view and web view. Both inflate overloads end in bind, which
 * looks up each child by id under the root and hands all four to the private constructor. A
 * binding therefore exists only when every view was found. Callers then use the public final
 * fields for the children and getRoot for the root.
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
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizFragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleBizIvHeader;

  @NonNull
  public final View moduleBizViewHeader;

  @NonNull
  public final CommonWebView webView;

  @NonNull
  public static ModuleBizFragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes get no parent to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching stays false here. This keeps root as the inflated view rather than the parent, and
    // the addView below does the attaching by hand.
    View root = inflater.inflate(R.layout.module_biz_fragment_browser, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleBizFragmentBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleBizIvHeader,
      @NonNull View moduleBizViewHeader, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizIvHeader = moduleBizIvHeader;
    this.moduleBizViewHeader = moduleBizViewHeader;
    this.webView = webView;
  }

  @NonNull
  public static ModuleBizFragmentBrowserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_header;
      ImageView moduleBizIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvHeader == null) {
        break missingId;
      }

      id = R.id.module_biz_view_header;
      View moduleBizViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewHeader == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ModuleBizFragmentBrowserBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleBizIvHeader, moduleBizViewHeader, webView);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // if only web_view is absent, the first three lookups pass and the message names web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
