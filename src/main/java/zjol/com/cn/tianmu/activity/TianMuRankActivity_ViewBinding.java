/*
 * Fills the view fields of TianMuRankActivity from its layout and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. It looks up six views by id, each required and cast to its field's type. unbind
 * nulls every field and can succeed only once per binding.
 */
package zjol.com.cn.tianmu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.widget.wheelview.LoopView;

public class TianMuRankActivity_ViewBinding implements Unbinder {
  private TianMuRankActivity target;

  @UiThread
  public TianMuRankActivity_ViewBinding(TianMuRankActivity target) {
    // The decor view only holds these ids once the activity's content view is set, so this must
    // run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TianMuRankActivity_ViewBinding(TianMuRankActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted field
    // name goes into that error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.mLoopView = Utils.findRequiredViewAsType(source, R.id.loopView, "field 'mLoopView'", LoopView.class);
    target.rlLoop = Utils.findRequiredViewAsType(source, R.id.rl_loop, "field 'rlLoop'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TianMuRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.mRecycler = null;
    target.tvDate = null;
    target.tvType = null;
    target.mLoopView = null;
    target.rlLoop = null;
    target.ivArrow = null;
  }
}
