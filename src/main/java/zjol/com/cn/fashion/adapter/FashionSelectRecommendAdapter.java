/*
 * Lists recommended articles for a channel in pages. refreshData first strips topped rows from the
 * current data and puts the response's top articles at the front of its list, then resets the
 * shared ArticleDedupCache and replaces the data. Later pages are requested with the channel id
 * and the last sort number, filtered through the cache, flagged with set_red_packet_video(true)
 * and appended. On refresh the footer is always set to state 0, while a load-more success sets
 * state 2 when isLastPage holds.
 */
package zjol.com.cn.fashion.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;

import com.core.network.api.ApiCall;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.recycleView.FooterLoadMoreCallback;
import com.selrovel.core.recycleView.FooterLoadMoreV2;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zjol.com.cn.fashion.task.SelectRecommendRequestTask;
import zjol.com.cn.list.fragment.ListRequestFragment;
import zjol.com.cn.list.holder.FashionHolder;
import zjol.com.cn.list.utils.ArticleDedupCache;

/**
 * 精选推荐的列表
 */
public class FashionSelectRecommendAdapter extends BaseRecyclerAdapter<ArticleBean> implements Loadable<ShortVideoBean> {

    private String channelId;
    private final FooterLoadMoreV2<ShortVideoBean> footerLoadMore;
    private ViewGroup container;
    private ArticleDedupCache seenFilter;

    public FashionSelectRecommendAdapter(ShortVideoBean bean, ViewGroup container, String channelId) {
        super(null);
        this.container = container;
        this.channelId = channelId;
        // The container is cast to RecyclerView, and the footer must exist before refreshData sets
        // its state.
        footerLoadMore = new FooterLoadMoreV2<>((RecyclerView) container, this);
        setFooterLoadMore(footerLoadMore.footerView);
        // refreshData also creates seenFilter, which filterDuplicates needs before it can be used.
        refreshData(bean);
    }

    /**
     * Cancel the pending API call of the attached fragment before starting a new one.
     */
    private void cancelPendingRequest() {
        Fragment fragment = BaseFragment.findAttachFragmentByView(container);
        if (fragment != null && fragment instanceof ListRequestFragment) {
            ApiCall apiCall = ((ListRequestFragment) fragment).getApiCall();
            if (apiCall != null) {
                apiCall.cancel();
            }
        }
    }

    /**
     * 过滤已展示过的文章。
     */
    private List<ArticleBean> filterDuplicates(List<ArticleBean> articleList) {
        List<ArticleBean> filtered = new ArrayList<>();
        if (articleList == null || articleList.size() == 0) return filtered;
        // Each article is checked before any is added, so equal articles within one batch both
        // pass; only later batches see them as already shown.
        for (int i = 0; i < articleList.size(); i++) {
            ArticleBean article = articleList.get(i);
            if (!seenFilter.contains(article)) {
                filtered.add(article);
            }
        }
        // Recording the kept articles makes later pages and refreshes-until-clear skip them.
        for (int i = 0; i < filtered.size(); i++) {
            seenFilter.add(filtered.get(i));
        }
        return filtered;
    }

    private boolean isLastPage(ShortVideoBean shortVideoBean) {
        return shortVideoBean == null
                || shortVideoBean.getArticle_list() == null
                || shortVideoBean.getArticle_list().size() == 0
                || !shortVideoBean.isHas_more();
    }

    public void appendData(List<ArticleBean> list) {
        addData(list, true);
    }

    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    @Override
    public void onLoadMore(LoadCallback<ShortVideoBean> callback) {
        cancelPendingRequest();
        // Sends the channel id and the sort number of the last article row, null when the list is
        // empty; the tag lets cancelRequests cancel this task.
        new SelectRecommendRequestTask(callback).setTag(this).exe(channelId, getLastSortNumber());
    }

    /**
     * 计算当前列表中文章条目的数量。
     */
    public int countArticles() {
        if (datas == null) return 0;
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof ArticleBean) count++;
        }
        return count;
    }

    /**
     * 获取最后一个文章条目的 sort_number。
     */
    public Long getLastSortNumber() {
        int datasSize = getDataSize();
        Long last_position = null;
        if (datasSize > 0) {
            // Scans from the last index down to 0 and stops at the first ArticleBean; with 3 rows
            // it reads index 2, then 1, then 0.
            for (int i = 1; datasSize - i >= 0; i++) {
                Object temp_data = getData(datasSize - i);
                if (temp_data instanceof ArticleBean) {
                    last_position = ((ArticleBean) temp_data).getSort_number();
                    break;
                }
            }
        }
        return last_position;
    }

    @Override
    public void onLoadMoreSuccess(ShortVideoBean bean, FooterLoadMoreCallback callback) {
        // Filtering comes before the last-page check, so a page made only of already-shown
        // articles becomes empty and sets state 2.
        if (bean != null) bean.setArticle_list(filterDuplicates(bean.getArticle_list()));
        if (isLastPage(bean)) {
            callback.setState(2);
        }
        if (bean != null) {
            // Only articles that arrive through load-more get this flag; those set by refreshData
            // do not.
            for (ArticleBean articleBean : bean.getArticle_list()) {
                articleBean.set_red_packet_video(true);
            }
            appendData(bean.getArticle_list());
        }
    }

    public void refreshData(ShortVideoBean shortVideoBean) {
        shortVideoBean = mergeTopArticles(shortVideoBean);
        cancelRequests();
        // Unlike isLastPage elsewhere, a refresh sets state 0 even for an empty or null response.
        footerLoadMore.setState(0);
        // seenFilter 仅在首次创建，后续 refresh 仅清空不重建
        if (seenFilter == null) {
            seenFilter = new ArticleDedupCache(60);
        } else {
            seenFilter.clear();
        }
        // The cache was just cleared, so the merged list is checked only against itself; a null
        // bean sets null data.
        setData(shortVideoBean != null ? filterDuplicates(shortVideoBean.getArticle_list()) : null);
    }

    /**
     * 移除当前列表中的置顶文章，并把 top_article_list 合并到 article_list 最前面。
     */
    private ShortVideoBean mergeTopArticles(ShortVideoBean bean) {
        if (datas != null && !datas.isEmpty()) {
            // Iterator.remove drops topped rows while walking the current data, before setData
            // replaces it.
            for (Iterator<ArticleBean> iterator = this.datas.iterator(); iterator.hasNext(); ) {
                ArticleBean next = iterator.next();
                if (next.isTopped()) {
                    iterator.remove();
                }
            }
        }
        if (bean != null) {
            if (bean.getArticle_list() != null) {
                if (bean.getTop_article_list() != null) {
                    // Changes the bean's own list: article_list [A, B] with top list [T] becomes
                    // [T, A, B].
                    bean.getArticle_list().addAll(0, bean.getTop_article_list());
                }
            } else {
                if (bean.getTop_article_list() != null) {
                    // With no article list, the top list itself is used as the article list.
                    bean.setArticle_list(bean.getTop_article_list());
                }
            }
        }
        return bean;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new FashionHolder(parent);
    }
}
