/*
 * ButterKnife-style binder: the constructor looks up three required views in source by id and puts
 * them into ChannelHolder's fields, and unbind clears them again.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.widget.AutoSizeTextView;

public class ChannelHolder_ViewBinding implements Unbinder {
  private ChannelHolder holder;

  @UiThread
  public ChannelHolder_ViewBinding(ChannelHolder holder, View source) {
    this.holder = holder;

    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that error.
    holder.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", AutoSizeTextView.class);
    holder.ivDeleteCross = Utils.findRequiredViewAsType(source, R.id.iv_delete_cross, "field 'ivDeleteCross'", ImageView.class);
    holder.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelHolder holder = this.holder;
    // unbind may run only once; the holder reference is cleared, so a second call throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvText = null;
    holder.ivDeleteCross = null;
    holder.ivLocation = null;
  }
}
