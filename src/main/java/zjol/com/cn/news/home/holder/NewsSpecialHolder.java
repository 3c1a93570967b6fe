/*
 * Shows a topic item as one large picture with a title, filled from mData in bindView.
 */
package zjol.com.cn.news.home.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.selrovel.core.glide.GlideApp;
import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.news.R;

/**
 * 专题
 */
public class NewsSpecialHolder extends SuperNewsHolder {
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public NewsSpecialHolder(ViewGroup parent) {
        // Inflates the topic layout without attaching it to parent, leaving attachment to the
        // list. The fields are bound only after super returns, because itemView is set there.
        super(BaseRecyclerViewHolder.inflate(R.layout.module_news_item_news_topic, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        GlideApp.with(mIvPicture).load(mData.urlByIndex(0)).apply(AppGlideOptions.newsBigOptions()).into(mIvPicture);
        r(mTvTitle, null);
    }

}
