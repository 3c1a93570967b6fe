/*
 * Inflates a fixed top row for the channel tab list. bindView is empty, so the row shows only its
 * layout and ignores any bound data.
 */
package zjol.com.cn.news.home.holder;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.news.R;

public class ChannelTabTopHolder extends BaseRecyclerViewHolder {

    public ChannelTabTopHolder(ViewGroup viewGroup) {
        super(DisplayUtils.inflate(R.layout.module_news_channel_tab_top, viewGroup, false));
    }

    @Override
    public void bindView() {
    }


}
