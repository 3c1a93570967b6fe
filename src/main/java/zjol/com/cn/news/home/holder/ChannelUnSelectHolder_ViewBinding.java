/*
 * ButterKnife-style binder for ChannelUnSelectHolder: it assigns the location icon, the
 * hot-channel icon and the auto-sizing name text from source by id, and unbind nulls them so the
 * holder keeps no stale views.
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

public class ChannelUnSelectHolder_ViewBinding implements Unbinder {
    private ChannelUnSelectHolder holder;

    @UiThread
    public ChannelUnSelectHolder_ViewBinding(ChannelUnSelectHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws if the id is absent or the view has another type; the string names
        // the field in the error message.
        holder.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        holder.mIvHotChannel = Utils.findRequiredViewAsType(source, R.id.module_news_iv_hot_channel, "field 'mIvHotChannel'", ImageView.class);
        holder.mTvText = Utils.findRequiredViewAsType(source, R.id.module_news_tv_recommend_channel, "field 'mTvText'", AutoSizeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelUnSelectHolder holder = this.holder;
        // Guards against a second unbind: the holder reference is nulled on the first call.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.ivLocation = null;
        holder.mIvHotChannel = null;
        holder.mTvText = null;
    }
}
