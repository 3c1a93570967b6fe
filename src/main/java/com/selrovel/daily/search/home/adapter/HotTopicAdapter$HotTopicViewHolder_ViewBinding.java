/*
 * Finds the hot-topic row's name TextView inside the row's source view and assigns it to the
 * holder's mTopicView, failing at construction if the layout lacks it. unbind clears the field and
 * the stored holder, and a second call throws, which exposes a double release.
 */
package com.selrovel.daily.search.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.search.R;

public class HotTopicAdapter$HotTopicViewHolder_ViewBinding implements Unbinder {
  private HotTopicAdapter.HotTopicViewHolder target;

  @UiThread
  public HotTopicAdapter$HotTopicViewHolder_ViewBinding(HotTopicAdapter.HotTopicViewHolder target,
      View source) {
    this.target = target;

    target.mTopicView = Utils.findRequiredViewAsType(source, R.id.search_hot_topic_name, "field 'mTopicView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicAdapter.HotTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicView = null;
  }
}
