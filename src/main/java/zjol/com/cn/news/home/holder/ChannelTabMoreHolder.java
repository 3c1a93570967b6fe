/*
 * A row holder whose content is shown or hidden by where its bound item sits in a channel list.
 * setChannels replaces that list and rebinds straight away.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.news.R;

public class ChannelTabMoreHolder extends BaseRecyclerViewHolder {

    private LinearLayout contentLayout;

    private List channels;

    public ChannelTabMoreHolder(ViewGroup parent, List channels) {
        super(inflate(R.layout.module_news_channel_tab_more, parent, false));
        contentLayout = itemView.findViewById(R.id.ll_content);
        this.channels = channels;
    }

    @Override
    public void bindView() {
        // The row is disabled on every bind, so it does not perform clicks.
        itemView.setEnabled(false);
        // Hidden for an empty list and for the last item
        if (channels == null || channels.isEmpty() || channels.indexOf(mData) == channels.size() - 1) {
            // indexOf matches by equals, so the first equal element decides. An item absent from
            // the list gets -1 and stays visible.
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setChannels(List channels) {
        this.channels = channels;
        // It rebinds at once, so mData must already be set before this is called.
        bindView();
    }
}
