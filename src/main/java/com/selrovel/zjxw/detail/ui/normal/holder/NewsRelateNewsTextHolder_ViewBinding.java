/*
 * Links the text-only related-news holder's title, channel and like-count fields to views found by
 * id in the row, and clears them on unbind. A lookup throws when a view is missing or of the wrong
 * type, and a repeated unbind throws IllegalStateException.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class NewsRelateNewsTextHolder_ViewBinding implements Unbinder {
  private NewsRelateNewsTextHolder holder;

  @UiThread
  public NewsRelateNewsTextHolder_ViewBinding(NewsRelateNewsTextHolder holder, View source) {
    this.holder = holder;

    holder.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    holder.mChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mChannel'", TextView.class);
    holder.mPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'mPriseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRelateNewsTextHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored holder first makes any later unbind call fail the check above.
    this.holder = null;

    holder.mTitle = null;
    holder.mChannel = null;
    holder.mPriseNum = null;
  }
}
