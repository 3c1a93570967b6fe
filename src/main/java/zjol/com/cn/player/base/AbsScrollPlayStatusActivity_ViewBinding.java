/*
 * Binds nine views of an AbsScrollPlayStatusActivity by resource id into the activity's fields,
 * and unbind nulls them again. The one-argument constructor searches the window's decor view.
 * Unbind may run only once: it clears target first, so a second call throws.
 */
package zjol.com.cn.player.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.view.ratio.RatioFrameLayout;

import zjol.com.cn.player.R;
import zjol.com.cn.player.customview.RedPacketCountDownView;
import zjol.com.cn.player.customview.TaskCountDownView;
import zjol.com.cn.player.ui.widget.MyDrawerLayout;

public class AbsScrollPlayStatusActivity_ViewBinding implements Unbinder {
  private AbsScrollPlayStatusActivity target;

  @UiThread
  public AbsScrollPlayStatusActivity_ViewBinding(AbsScrollPlayStatusActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbsScrollPlayStatusActivity_ViewBinding(AbsScrollPlayStatusActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout lacking any of these ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    target.mRedCountdownView = Utils.findRequiredViewAsType(source, R.id.red_count_down, "field 'mRedCountdownView'", RedPacketCountDownView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.container_recommend, "field 'recommendLayout'", RelativeLayout.class);
    target.recommendPlayerLayout = Utils.findRequiredViewAsType(source, R.id.container_recommend_player, "field 'recommendPlayerLayout'", RatioFrameLayout.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.container_recommend_thumb, "field 'ivThumb'", ImageView.class);
    target.mTaskCountdownView = Utils.findRequiredViewAsType(source, R.id.module_player_task_count_down, "field 'mTaskCountdownView'", TaskCountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsScrollPlayStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above rather than
    // run again.
    this.target = null;

    // After this, the activity must not touch these fields; each is null.
    target.mRecyclerView = null;
    target.ivBack = null;
    target.drawerLayout = null;
    target.mRedCountdownView = null;
    target.recommendLayout = null;
    target.recommendPlayerLayout = null;
    target.ivRecommend = null;
    target.ivThumb = null;
    target.mTaskCountdownView = null;
  }
}
