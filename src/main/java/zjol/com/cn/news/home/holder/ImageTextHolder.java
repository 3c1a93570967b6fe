/*
 * Inflates the image-text item layout for an ArticleBean, but its bindView is empty, so no article
 * data reaches the views.
 */
package zjol.com.cn.news.home.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.news.R;

public class ImageTextHolder extends BaseRecyclerViewHolder<ArticleBean> {

    public ImageTextHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_news_item_image_text_holder);
    }

    @Override
    public void bindView() {
    }
}
