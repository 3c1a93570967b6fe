/*
 * Attaches four views of a rank item layout to a RankTianMuItemHolder's fields and detaches them
 * on unbind, which throws if called twice for the same binding.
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

public class RankTianMuItemHolder_ViewBinding implements Unbinder {
  private RankTianMuItemHolder target;

  @UiThread
  public RankTianMuItemHolder_ViewBinding(RankTianMuItemHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The btn_follow view is fetched as a TextView, so any TextView subclass under that id passes
    // the type check.
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    target.ivIndex = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'ivIndex'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTianMuItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what lets the check above reject a second unbind.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.btnFollow = null;
    target.ivIndex = null;
  }
}
