/*
 * Connects a SpecialCommentTabHolder to its layout: the constructor finds the tv_tab text view in
 * the source view and stores it in tvTab, and unbind clears that field and the holder reference.
 */
package com.selrovel.zjxw.detail.ui.special.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class SpecialCommentTabHolder_ViewBinding implements Unbinder {
  private SpecialCommentTabHolder holder;

  @UiThread
  public SpecialCommentTabHolder_ViewBinding(SpecialCommentTabHolder holder, View source) {
    this.holder = holder;

    holder.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCommentTabHolder holder = this.holder;
    // A second unbind finds the reference already cleared and throws, so each binding can be
    // released only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTab = null;
  }
}
