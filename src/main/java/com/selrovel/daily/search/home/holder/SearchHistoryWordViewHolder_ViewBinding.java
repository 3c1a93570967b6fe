/*
 * Connects SearchHistoryWordViewHolder to its flex layout of recent words and to a delete icon
 * whose taps go to the holder's onClick. Both views are looked up in the given source view, and
 * construction throws if either is missing. unbind clears the field, detaches the listener and
 * drops both references, and it throws on a second call.
 */
package com.selrovel.daily.search.home.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.selrovel.daily.search.R;

public class SearchHistoryWordViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryWordViewHolder target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View deleteButton;

  @UiThread
  public SearchHistoryWordViewHolder_ViewBinding(final SearchHistoryWordViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mFlexLately = Utils.findRequiredViewAsType(source, R.id.flex_lately, "field 'mFlexLately'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    deleteButton = view;
    // Debouncing drops quick repeat taps, so one burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryWordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlexLately = null;

    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
