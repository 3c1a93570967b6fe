/*
 * Finds the fragment's recycler and toast views by id and stores them in its fields, then clears
 * those fields on unbind.
 */
package zjol.com.cn.tianmu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.tianmu.R;

public class TianMuFocusFragment_ViewBinding implements Unbinder {
  private TianMuFocusFragment target;

  @UiThread
  public TianMuFocusFragment_ViewBinding(TianMuFocusFragment target, View source) {
    this.target = target;

    // Required lookups: each view is found by id and cast to its field's type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.toastTextView = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toastTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TianMuFocusFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.toastTextView = null;
  }
}
