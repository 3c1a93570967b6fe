/*
 * Connects a SpecialMoreTopBarHolder to its layout: the constructor finds the iv_top_share image
 * view in the source view and stores it in mShareView, and unbind clears that field and the holder
 * reference.
 */
package com.selrovel.zjxw.detail.ui.special.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class SpecialMoreTopBarHolder_ViewBinding implements Unbinder {
  private SpecialMoreTopBarHolder holder;

  @UiThread
  public SpecialMoreTopBarHolder_ViewBinding(SpecialMoreTopBarHolder holder, View source) {
    this.holder = holder;

    holder.mShareView = Utils.findRequiredViewAsType(source, R.id.iv_top_share, "field 'mShareView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialMoreTopBarHolder holder = this.holder;
    // Unbind may run only once: the holder reference is nulled first, so a repeat call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mShareView = null;
  }
}
