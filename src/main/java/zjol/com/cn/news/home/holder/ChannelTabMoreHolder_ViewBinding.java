/*
 * ButterKnife-style binder that fills ChannelTabMoreHolder's two view fields from source by id,
 * and clears them in unbind.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;

public class ChannelTabMoreHolder_ViewBinding implements Unbinder {
  private ChannelTabMoreHolder holder;

  @UiThread
  public ChannelTabMoreHolder_ViewBinding(ChannelTabMoreHolder holder, View source) {
    this.holder = holder;

    // A missing view or a wrong view type throws, and the message names the field.
    holder.mTvHasMore = Utils.findRequiredViewAsType(source, R.id.tv_has_more, "field 'mTvHasMore'", TextView.class);
    holder.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelTabMoreHolder holder = this.holder;
    // A repeated unbind throws because the holder reference was already cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvHasMore = null;
    holder.llContent = null;
  }
}
