package zjol.com.cn.news.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntegerRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.TabBean;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.widget.AutoSizeTextView;
import zjol.com.cn.news.home.activity.ManageChannelActivity;

/**
 * Row for a channel not yet selected. It shows the name, plus a location icon when the tab is an
 * area.
 */
public class ChannelUnSelectHolder extends BaseRecyclerViewHolder<TabBean> {

    @BindView(R.id.iv_location)
    ImageView ivLocation;//定位图片
    @BindView(R.id.module_news_iv_hot_channel)
    ImageView mIvHotChannel;//新标签，推荐频道
    @BindView(R.id.module_news_tv_recommend_channel)
    AutoSizeTextView mTvText;//推荐频道
    private ManageChannelActivity.ChannelItemListener listener;

    public ChannelUnSelectHolder(ViewGroup parent, ManageChannelActivity.ChannelItemListener listener) {
        super(inflate(R.layout.module_news_item_channel_unselect, parent, false));
        // Binding must run before bindView reads the annotated fields.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    private int getIntegerRes(@IntegerRes int sizeRes) {
        return itemView.getContext().getResources().getInteger(sizeRes);
    }

    @Override
    public void bindView() {

        ivLocation.setVisibility(TextUtils.equals(mData.getNav_type(), "area") ? View.VISIBLE : View.GONE);
        // Reads back the visibility just set, so it always follows mData.isArea(). With the icon
        // shown, smaller sizes start at shorter names: 13dp already at 4 instead of 15dp.
        if (ivLocation.getVisibility() == View.VISIBLE) {
            // 带定位标签 15dp 4字   13dp 5字   10dp 6字  9dp   7字以上
            mTvText.setSizeRanges("15dp,0,3;13dp,4,4;10dp,5,5;9dp,6,+");
        } else {
            // 普通标签 15dp 5字   12dp 6字   11dp   7字以上
            mTvText.setSizeRanges("15dp,0,4;12dp,5,5;11dp,6,+");
        }
        mTvText.setText(mData.getName());
    }
}
