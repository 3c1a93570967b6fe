/*
 * Binds the simple browser layout, exposing its toolbar and web view as non-null fields under a
 * ConstraintLayout root. Inflation and binding meet in bind, which requires both children and
 * throws a NullPointerException naming the first missing one.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivitySimpleBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final CommonWebView webView;

  @NonNull
  public static ModuleMeActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflated root as the return value; attachment, if asked, happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_activity_simple_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleMeActivitySimpleBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonToolbar toolBar, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @NonNull
  public static ModuleMeActivitySimpleBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The toolbar is checked before the web view, so a layout missing both reports tool_bar.
    missingId: {
      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once both views are found.
      return new ModuleMeActivitySimpleBrowserBinding((ConstraintLayout) rootView, toolBar, webView);
    }
    // The resource name, such as one ending in id/web_view, makes the failure point to the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
