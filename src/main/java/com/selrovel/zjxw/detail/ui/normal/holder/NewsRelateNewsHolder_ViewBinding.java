/*
 * Connects a related-news row's image, title, channel and like-count views to the holder's fields,
 * and detaches them later. The constructor finds each view by id and throws if one is missing or
 * of the wrong type. Unbind may run only once, because a second call throws.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class NewsRelateNewsHolder_ViewBinding implements Unbinder {
  private NewsRelateNewsHolder holder;

  @UiThread
  public NewsRelateNewsHolder_ViewBinding(NewsRelateNewsHolder holder, View source) {
    this.holder = holder;

    holder.mImg = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mImg'", ImageView.class);
    holder.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    holder.mChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mChannel'", TextView.class);
    holder.mPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'mPriseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be cleared before the holder's view fields are
    // nulled.
    NewsRelateNewsHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mImg = null;
    holder.mTitle = null;
    holder.mChannel = null;
    holder.mPriseNum = null;
  }
}
