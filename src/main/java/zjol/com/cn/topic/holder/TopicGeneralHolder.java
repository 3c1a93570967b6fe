/*
 * Loads an article's first picture into a single image view through Glide with the shared no-round
 * big options. bindView reads mData without a null check, so data must be set first.
 */
package zjol.com.cn.topic.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.topic.R;

public class TopicGeneralHolder extends BaseRecyclerViewHolder<ArticleBean> {
    ImageView imageView;

    public TopicGeneralHolder(ViewGroup parent) {
        super(parent, R.layout.module_topic_item_horizontal_hoder);
        imageView = itemView.findViewById(R.id.iv);
    }

    @Override
    public void bindView() {

        GlideApp.with(itemView.getContext())
                .load(mData.getFirstPic())
                .apply(AppGlideOptions.newsNoRoundBigOptions())
                .into(imageView);
    }
}
