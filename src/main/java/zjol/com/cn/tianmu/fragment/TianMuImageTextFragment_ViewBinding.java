/*
 * Looks up the view with id recycler as a RecyclerView, assigns it to
 * TianMuImageTextFragment.mRecycler and clears that field on unbind. The lookup throws if the view
 * is missing or of another type.
 */
package zjol.com.cn.tianmu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.tianmu.R;

public class TianMuImageTextFragment_ViewBinding implements Unbinder {
  private TianMuImageTextFragment target;

  @UiThread
  public TianMuImageTextFragment_ViewBinding(TianMuImageTextFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TianMuImageTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the field, so any later unbind hits the check above and throws.
    this.target = null;

    target.mRecycler = null;
  }
}
