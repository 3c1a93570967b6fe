/*
 * Finds the category title TextView in the source view and stores it in the holder's
 * mCategoryName, throwing during construction if the view is absent. unbind nulls that field and
 * the holder reference, so a second call throws and the holder must not use the field afterwards.
 */
package com.selrovel.daily.search.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.search.R;

public class SearchHomeCategoryViewHolder_ViewBinding implements Unbinder {
  private SearchHomeCategoryViewHolder target;

  @UiThread
  public SearchHomeCategoryViewHolder_ViewBinding(SearchHomeCategoryViewHolder target,
      View source) {
    this.target = target;

    target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.search_home_category, "field 'mCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryName = null;
  }
}
