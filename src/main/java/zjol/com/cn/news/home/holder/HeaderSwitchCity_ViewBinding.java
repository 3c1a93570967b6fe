/*
 * ButterKnife-style binder that sets HeaderSwitchCity's switch layout from source by id and clears
 * it in unbind.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;

public class HeaderSwitchCity_ViewBinding implements Unbinder {
  private HeaderSwitchCity holder;

  @UiThread
  public HeaderSwitchCity_ViewBinding(HeaderSwitchCity holder, View source) {
    this.holder = holder;

    // Throws if the view is missing or not a RelativeLayout.
    holder.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderSwitchCity holder = this.holder;
    // A second unbind throws because the holder was already released.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.rlSwitch = null;
  }
}
