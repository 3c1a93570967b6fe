/*
 * Finds the fragment's six views by id and assigns them to its fields, then sets those fields back
 * to null on unbind. The fragment's initView creates it through ButterKnife.bind. unbind may run
 * only once.
 */
package zjol.com.cn.fashion.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.widget.SameCityErrorView;

public class FashionSameCityFragment_ViewBinding implements Unbinder {
  private FashionSameCityFragment target;

  @UiThread
  public FashionSameCityFragment_ViewBinding(FashionSameCityFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLocationStatusView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mLocationStatusView'", SameCityErrorView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llSwitchCity = Utils.findRequiredViewAsType(source, R.id.ll_switch_city, "field 'llSwitchCity'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionSameCityFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mLocationStatusView = null;
    target.appBar = null;
    target.tvCity = null;
    target.llSwitchCity = null;
    target.container = null;
  }
}
