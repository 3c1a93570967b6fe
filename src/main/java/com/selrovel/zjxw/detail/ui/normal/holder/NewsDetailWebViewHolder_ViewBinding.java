/*
 * Fills a NewsDetailWebViewHolder's CommonWebView field and its top container field from the
 * source view; unbind nulls both and clears target, and it throws if called again.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.zjxw.detail.R;

public class NewsDetailWebViewHolder_ViewBinding implements Unbinder {
  private NewsDetailWebViewHolder target;

  @UiThread
  public NewsDetailWebViewHolder_ViewBinding(NewsDetailWebViewHolder target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CommonWebView.class);
    // top_container is looked up as a plain ViewGroup, so any container layout type passes the
    // cast.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailWebViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mContainer = null;
  }
}
