/*
 * Binds a WebLinkActivity's web view, outer container, empty-state container and web-view wrapper
 * layout from a root view into its fields. Unlike the other link bindings, it wires no click
 * handlers. As a result, unbind only nulls the four fields, and it can do so only once.
 */
package com.selrovel.zjxw.detail.ui.link;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.zjxw.detail.R;

public class WebLinkActivity_ViewBinding implements Unbinder {
  private WebLinkActivity target;

  @UiThread
  public WebLinkActivity_ViewBinding(WebLinkActivity target) {
    // Looks views up under the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebLinkActivity_ViewBinding(WebLinkActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CommonWebView.class);
    // The outer container comes from ry_container, not the detail_container used by the other
    // detail screens.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ry_container, "field 'mContainer'", ViewGroup.class);
    target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'mEmptyContainer'", FrameLayout.class);
    target.llWebViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_web_view_container, "field 'llWebViewContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mContainer = null;
    target.mEmptyContainer = null;
    target.llWebViewContainer = null;
  }
}
