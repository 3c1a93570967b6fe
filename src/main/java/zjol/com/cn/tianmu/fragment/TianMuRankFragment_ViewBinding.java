/*
 * Assigns the RecyclerView with id recycler to TianMuRankFragment.mRecycler on construction and
 * sets it to null on unbind. The lookup throws if the view is missing or of another type.
 */
package zjol.com.cn.tianmu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.tianmu.R;

public class TianMuRankFragment_ViewBinding implements Unbinder {
  private TianMuRankFragment target;

  @UiThread
  public TianMuRankFragment_ViewBinding(TianMuRankFragment target, View source) {
    this.target = target;

    // Runs once per binding instance, with source as the root that is searched for the id.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TianMuRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
