/*
 * Binds HotNewsActivity's seven view fields to views looked up by ID, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. Each lookup
 * throws an IllegalStateException if the ID is missing or the view has the wrong type.
 */
package zjol.com.cn.news.home.activity;

import android.view.View;
import android.widget.ImageView;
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

public class HotNewsActivity_ViewBinding implements Unbinder {
    private HotNewsActivity target;

    @UiThread
    public HotNewsActivity_ViewBinding(HotNewsActivity target) {
        // Uses the whole window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotNewsActivity_ViewBinding(HotNewsActivity target, View source) {
        this.target = target;

        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.ivTopBarBack = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_back, "field 'ivTopBarBack'", ImageView.class);
        target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
        target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotNewsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.toolbarLayout = null;
        target.appBar = null;
        target.mRecycler = null;
        target.ivTopBarBack = null;
        target.tvTopBarTitle = null;
        target.rlTopbar = null;
        target.rlTop = null;
    }
}
