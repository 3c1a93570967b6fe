/*
 * Binds the tv_content view of the item layout to LiveItemHolder.tvContent and clears it again on
 * unbind. The lookup throws if the view is missing or is not a TextView. A second unbind throws
 * because the target is already null.
 */
package zjol.com.cn.player.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;

public class LiveItemHolder_ViewBinding implements Unbinder {
  private LiveItemHolder target;

  @UiThread
  public LiveItemHolder_ViewBinding(LiveItemHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
