/*
 * Binds the row's related-label text view to the holder's mTvRelated and clears it on unbind.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class NewsStringClickMoreHolder_ViewBinding implements Unbinder {
  private NewsStringClickMoreHolder holder;

  @UiThread
  public NewsStringClickMoreHolder_ViewBinding(NewsStringClickMoreHolder holder, View source) {
    this.holder = holder;

    // Throws if the row has no tv_related view or it is not a TextView, so a layout mismatch fails
    // when the holder is created.
    holder.mTvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'mTvRelated'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsStringClickMoreHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this the stored holder is null, so a second unbind throws.
    this.holder = null;

    holder.mTvRelated = null;
  }
}
