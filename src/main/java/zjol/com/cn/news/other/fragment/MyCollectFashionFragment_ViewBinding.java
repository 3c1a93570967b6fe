/*
 * Sets a MyCollectFashionFragment's mRecycler from a given root view and resets it to null on
 * unbind, so the fragment keeps no view reference after teardown.
 */
package zjol.com.cn.news.other.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;

public class MyCollectFashionFragment_ViewBinding implements Unbinder {
  private MyCollectFashionFragment target;

  @UiThread
  public MyCollectFashionFragment_ViewBinding(MyCollectFashionFragment target, View source) {
    this.target = target;

    // The source must contain a RecyclerView with the recycler id, or this throws with the quoted
    // field name in the message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectFashionFragment target = this.target;
    // A repeat unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
