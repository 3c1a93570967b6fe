/*
 * Finds the hot-word FlexboxLayout in the source view and assigns it to mHotWordContainer,
 * throwing if the layout has no such view. unbind clears the field and throws on a second call, so
 * the holder must not touch the container after unbinding.
 */
package com.selrovel.daily.search.home.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.selrovel.daily.search.R;

public class SearchHotWordViewHolder_ViewBinding implements Unbinder {
  private SearchHotWordViewHolder target;

  @UiThread
  public SearchHotWordViewHolder_ViewBinding(SearchHotWordViewHolder target, View source) {
    this.target = target;

    target.mHotWordContainer = Utils.findRequiredViewAsType(source, R.id.search_hot_word, "field 'mHotWordContainer'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotWordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotWordContainer = null;
  }
}
