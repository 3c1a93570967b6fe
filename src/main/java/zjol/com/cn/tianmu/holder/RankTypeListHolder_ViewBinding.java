/*
 * Binds a RankTypeListHolder's nested RecyclerView, title text and ll_all container from its item
 * view, and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package zjol.com.cn.tianmu.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.tianmu.R;

public class RankTypeListHolder_ViewBinding implements Unbinder {
  private RankTypeListHolder target;

  @UiThread
  public RankTypeListHolder_ViewBinding(RankTypeListHolder target, View source) {
    this.target = target;

    // The view under this id must be an androidx RecyclerView; any other class makes binding
    // throw.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTypeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvTitle = null;
    target.llAll = null;
  }
}
