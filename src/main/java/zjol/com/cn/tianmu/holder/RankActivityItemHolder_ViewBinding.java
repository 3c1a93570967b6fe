/*
 * Binds the eight child views of a rank item layout into the fields of a RankActivityItemHolder,
 * then clears them again. The constructor looks each view up by id inside the given source view
 * and casts it to the field's type. unbind drops the holder reference first and then nulls each
 * field, so it can succeed only once per binding.
 */
package zjol.com.cn.tianmu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.tianmu.R;

public class RankActivityItemHolder_ViewBinding implements Unbinder {
  private RankActivityItemHolder target;

  @UiThread
  public RankActivityItemHolder_ViewBinding(RankActivityItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view there has a different type,
    // and the quoted field name appears in that error.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCertInfo = Utils.findRequiredViewAsType(source, R.id.tv_cert_info, "field 'tvCertInfo'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivFocusStatus = Utils.findRequiredViewAsType(source, R.id.iv_focus_status, "field 'ivFocusStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivityItemHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.ivOrder = null;
    target.rlAvatar = null;
    target.tvName = null;
    target.tvCertInfo = null;
    target.tvNumber = null;
    target.ivAvatar = null;
    target.ivFocusStatus = null;
  }
}
