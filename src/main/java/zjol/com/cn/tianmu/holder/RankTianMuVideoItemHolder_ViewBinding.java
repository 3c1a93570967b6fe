/*
 * Binds eight views of a video rank item into a RankTianMuVideoItemHolder and releases them on
 * unbind. The views include a video image, a title, a duration label and a play container. Each
 * view is looked up by id within the supplied source view and checked against its expected class.
 * unbind may be called once, after which the holder's bound fields are all null.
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

public class RankTianMuVideoItemHolder_ViewBinding implements Unbinder {
  private RankTianMuVideoItemHolder target;

  @UiThread
  public RankTianMuVideoItemHolder_ViewBinding(RankTianMuVideoItemHolder target, View source) {
    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    target.ivIndex = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'ivIndex'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // rl_play is bound as a RelativeLayout, so the layout must hold a RelativeLayout or a subclass
    // under that id, or binding throws.
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTianMuVideoItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind on the same binding throws IllegalStateException instead of
    // touching the holder again.
    this.target = null;

    target.ivVideo = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnFollow = null;
    target.ivIndex = null;
    target.tvDuration = null;
    target.rlPlay = null;
  }
}
