/*
 * Binds six child views of a video rank item layout into a RankActivityItemVideoHolder's fields
 * and later clears them. The constructor must run before unbind, which nulls target first and then
 * every bound field, so one binding can be unbound just once.
 */
package zjol.com.cn.tianmu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.tianmu.R;

public class RankActivityItemVideoHolder_ViewBinding implements Unbinder {
  private RankActivityItemVideoHolder target;

  @UiThread
  public RankActivityItemVideoHolder_ViewBinding(RankActivityItemVideoHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, naming the field in the
    // message.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.ivFocusStatus = Utils.findRequiredViewAsType(source, R.id.iv_focus_status, "field 'ivFocusStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivityItemVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call is stopped by the check above.
    this.target = null;

    target.tvPosition = null;
    target.tvName = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.ivContent = null;
    target.ivFocusStatus = null;
  }
}
