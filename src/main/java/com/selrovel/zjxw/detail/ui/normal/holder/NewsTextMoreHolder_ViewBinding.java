/*
 * Connects a related-list header's label and its "all" text view to the holder, and sends clicks
 * on the "all" view to the holder's onClick. The clicked view is kept so unbind can remove its
 * listener before dropping the reference. Unbind throws if called twice.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class NewsTextMoreHolder_ViewBinding implements Unbinder {
  private NewsTextMoreHolder holder;

  private View allView;

  @UiThread
  public NewsTextMoreHolder_ViewBinding(final NewsTextMoreHolder holder, View source) {
    this.holder = holder;

    holder.mTvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'mTvRelated'", TextView.class);
    // A single lookup fills both the mTvAll field and the click target, and castView throws unless
    // the view is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
    holder.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTextMoreHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTvRelated = null;
    holder.mTvAll = null;

    // Removing the listener means the view no longer holds the holder through the anonymous class.
    allView.setOnClickListener(null);
    allView = null;
  }
}
