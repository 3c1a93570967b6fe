/*
 * Ties a SwitchCityHolder's mTvCity field to the tv_city view of its item layout and clears it in
 * unbind. The lookup throws if that view is absent or is not a TextView, and a second unbind
 * throws as well.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;

public class SwitchCityHolder_ViewBinding implements Unbinder {
  private SwitchCityHolder target;

  @UiThread
  public SwitchCityHolder_ViewBinding(SwitchCityHolder target, View source) {
    this.target = target;

    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchCityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
  }
}
