/*
 * Assigns the related-topic holder's masked image field from the row's subject image view, and
 * nulls it on unbind. A missing or mistyped view throws during lookup, and unbind may run only
 * once.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.uimode.widget.MaskImageView;
import com.selrovel.zjxw.detail.R;

public class NewsRelateSubjectHolder_ViewBinding implements Unbinder {
  private NewsRelateSubjectHolder holder;

  @UiThread
  public NewsRelateSubjectHolder_ViewBinding(NewsRelateSubjectHolder holder, View source) {
    this.holder = holder;

    holder.mImg = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'mImg'", MaskImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRelateSubjectHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mImg = null;
  }
}
