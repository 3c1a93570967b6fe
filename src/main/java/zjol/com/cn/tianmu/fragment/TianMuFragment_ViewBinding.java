/*
 * Binds the view with id recycler into TianMuFragment.mRecycler when constructed and sets it back
 * to null on unbind. findRequiredViewAsType throws if that view is missing or is not a
 * RecyclerView.
 */
package zjol.com.cn.tianmu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.tianmu.R;

public class TianMuFragment_ViewBinding implements Unbinder {
  private TianMuFragment target;

  @UiThread
  public TianMuFragment_ViewBinding(TianMuFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TianMuFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
