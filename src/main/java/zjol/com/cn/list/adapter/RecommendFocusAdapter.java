/*
 * Supplies banner pages built from a list of articles. Each page gets a fresh
 * RecommendFocusBannerHolder, which is bound to its article and given the delete listener if one
 * was set. Looping is requested from the base pager only for two or more articles.
 */
package zjol.com.cn.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.view.banner.BannerPagerAdapter;

import java.util.List;

import zjol.com.cn.list.holder.RecommendFocusBannerHolder;
import zjol.com.cn.list.listeners.OnBannerItemChildClickListener;

public class RecommendFocusAdapter extends BannerPagerAdapter {
    public List<ArticleBean> articles;
    public OnBannerItemChildClickListener itemChildClickListener;

    public RecommendFocusAdapter(List<ArticleBean> articles) {
        // The loop flag is computed once, here; a null list or a single article passes false.
        super(articles != null && articles.size() > 1);
        this.articles = articles;
    }

    /**
     * Returns null instead of throwing when the list is null or the index is outside 0..size-1.
     */
    public ArticleBean getArticle(int position) {
        if (articles == null || position < 0 || position >= articles.size()) {
            return null;
        }
        return articles.get(position);
    }

    public List<ArticleBean> getArticles() {
        return articles;
    }

    /**
     * 用于设置焦点图删除事件监听
     */
    public void setOnBannerItemDeleteListener(OnBannerItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    @Override
    public View createView(ViewGroup container, int realPosition) {
        RecommendFocusBannerHolder holder = new RecommendFocusBannerHolder(container);
        holder.bind(articles.get(realPosition));
        //设置事件监听
        if (itemChildClickListener != null) {
            holder.setOnBannerItemChildClickListener(itemChildClickListener);
        }
        return holder.itemView;
    }


    @Override
    public int getRealCount() {
        // A null list counts as zero pages.
        return articles == null ? 0 : articles.size();
    }
}
