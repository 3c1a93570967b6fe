/*
 * Attaches the row's tv_related TextView to the holder's mTvRelated field and releases it on
 * unbind.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class NewsStringTextHolder_ViewBinding implements Unbinder {
  private NewsStringTextHolder holder;

  @UiThread
  public NewsStringTextHolder_ViewBinding(NewsStringTextHolder holder, View source) {
    this.holder = holder;

    // A missing or non-TextView tv_related makes this throw during binding rather than later at
    // display time.
    holder.mTvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'mTvRelated'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsStringTextHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the holder here makes a repeated unbind fail the check above.
    this.holder = null;

    holder.mTvRelated = null;
  }
}
