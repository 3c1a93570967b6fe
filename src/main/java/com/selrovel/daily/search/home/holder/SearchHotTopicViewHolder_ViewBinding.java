/*
 * Gives SearchHotTopicViewHolder its hot-topic RecyclerView and the container view around it, and
 * requires both to exist in the source view. unbind clears both fields and throws if it has
 * already run once, so the holder must not touch either view after unbinding.
 */
package com.selrovel.daily.search.home.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.search.R;

public class SearchHotTopicViewHolder_ViewBinding implements Unbinder {
  private SearchHotTopicViewHolder target;

  @UiThread
  public SearchHotTopicViewHolder_ViewBinding(SearchHotTopicViewHolder target, View source) {
    this.target = target;

    target.mHotContainerView = Utils.findRequiredViewAsType(source, R.id.search_hot_view, "field 'mHotContainerView'", RecyclerView.class);
    // The container is looked up as a plain View with no cast, so a view of any type with this id
    // is accepted.
    target.mHotTopicContainerView = Utils.findRequiredView(source, R.id.search_hot_topic_container, "field 'mHotTopicContainerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotContainerView = null;
    target.mHotTopicContainerView = null;
  }
}
