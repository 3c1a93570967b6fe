/*
 * Finds the fragment's recycler view in the given root view and assigns it to mRecyclerView,
 * throwing if no such view exists. unbind clears that field and throws if called a second time, so
 * it must run exactly once per binding.
 */
package com.selrovel.daily.search.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.search.R;

public class SearchHomeFragment_ViewBinding implements Unbinder {
  private SearchHomeFragment target;

  @UiThread
  public SearchHomeFragment_ViewBinding(SearchHomeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_home_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
