/*
 * Binds five views of SubscribeChannelActivity by id onto its fields. Utils.findRequiredViewAsType
 * throws when a view is missing or has the wrong type. unbind nulls those fields, and calling it a
 * second time throws.
 */
package zjol.com.cn.news.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import zjol.com.cn.news.R;

public class SubscribeChannelActivity_ViewBinding implements Unbinder {
  private SubscribeChannelActivity target;

  @UiThread
  public SubscribeChannelActivity_ViewBinding(SubscribeChannelActivity target) {
    // With no source view given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeChannelActivity_ViewBinding(SubscribeChannelActivity target, View source) {
    this.target = target;

    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.toolbarLayout = null;
    target.appBar = null;
    target.mRecycler = null;
    target.rlTop = null;
    target.tvChannelName = null;
  }
}
