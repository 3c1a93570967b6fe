/*
 * Binds the same two view ids as the category row, a hot label and a comment count, onto the
 * detail text holder, and clears them on unbind. The holder is kept only until the first unbind.
 */
package cn.com.jalvimex.comment.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.comment.R;

public class VideoDetailTextHolder_ViewBinding implements Unbinder {
  private VideoDetailTextHolder target;

  @UiThread
  public VideoDetailTextHolder_ViewBinding(VideoDetailTextHolder target, View source) {
    this.target = target;

    // The two required lookups fail at bind time if the inflated layout lacks tv_hot or
    // tv_comment_num.
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'mTvHot'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated unbind throws instead of nulling the
    // fields twice.
    this.target = null;

    target.mTvHot = null;
    target.mTvNum = null;
  }
}
