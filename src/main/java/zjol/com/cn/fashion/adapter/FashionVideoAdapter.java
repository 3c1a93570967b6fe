/*
 * Pages a channel's followed-content feed of ArticleBean rows, showing each with one of two
 * holders chosen by whether the article is local data. refreshData resets the shared
 * ArticleDedupCache and replaces the data. onLoadMore asks for the next page with the channel id,
 * the last sort number and the current article count, and onLoadMoreSuccess filters that page
 * through the cache, passes it with the current data through ArticleMerger, then appends the
 * result. Requests carry the adapter as tag so cancelRequests can drop them.
 */
package zjol.com.cn.fashion.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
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
import java.util.List;

import zjol.com.cn.fashion.holder.UGCPublishHolder;
import zjol.com.cn.fashion.utils.ArticleMerger;
import zjol.com.cn.fashion.task.FocusRequestTask;
import zjol.com.cn.list.fragment.ListRequestFragment;
import zjol.com.cn.list.holder.FashionHolder;
import zjol.com.cn.list.utils.ArticleDedupCache;
import zjol.com.cn.player.bean.FashionFocusBean;

/**
 * 关注列表适配器
 */
public class FashionVideoAdapter extends BaseRecyclerAdapter<ArticleBean> implements Loadable<FashionFocusBean> {
    /**
     * View types returned by getAbsItemViewType and read by onAbsCreateViewHolder.
     */
    public static final int VIEW_TYPE_ARTICLE = 1;
    public static final int VIEW_TYPE_UGC = 2;

    private final FooterLoadMoreV2<FashionFocusBean> footerLoadMore;
    private ViewGroup container;
    private String channelId;
    private ArticleDedupCache seenFilter;

    public FashionVideoAdapter(FashionFocusBean focusBean, ViewGroup container, String channelId) {
        super(null);
        this.container = container;
        this.channelId = channelId;
        // The container is cast to RecyclerView, and the footer must exist before refreshData sets
        // its state.
        footerLoadMore = new FooterLoadMoreV2<>((RecyclerView) container, this);
        setFooterLoadMore(footerLoadMore.footerView);
        // refreshData also creates seenFilter, which filterDuplicates needs before it can be used.
        refreshData(focusBean);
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
        // pass.
        for (int i = 0; i < articleList.size(); i++) {
            ArticleBean article = articleList.get(i);
            if (!seenFilter.contains(article)) {
                filtered.add(article);
            }
        }
        for (int i = 0; i < filtered.size(); i++) {
            seenFilter.add(filtered.get(i));
        }
        return filtered;
    }

    private boolean isLastPage(FashionFocusBean fashionFocusBean) {
        // True for a null response, a null or empty article list, or has_more false.
        boolean flag = false;
        if (fashionFocusBean == null
                || fashionFocusBean.getArticle_list() == null
                || fashionFocusBean.getArticle_list().size() == 0
                || !fashionFocusBean.isHas_more()) {
            flag = true;
        }
        return flag;
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Local-data articles get VIEW_TYPE_UGC and others VIEW_TYPE_ARTICLE; anything that is not
        // an ArticleBean defers to the base class.
        if (getData(position) instanceof ArticleBean) {
            if (getData(position).isLocalData()) {
                return VIEW_TYPE_UGC;
            } else {
                return VIEW_TYPE_ARTICLE;
            }
        }
        return super.getAbsItemViewType(position);
    }

    public void appendData(List<ArticleBean> list) {
        addData(list, true);
    }

    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    @Override
    public void onLoadMore(LoadCallback<FashionFocusBean> callback) {
        cancelPendingRequest();
        // The third argument is the count of ArticleBean rows, alongside the sort number of the
        // last one, which is null when the list is empty.
        new FocusRequestTask(callback).setTag(this).exe(channelId, getLastSortNumber(), countArticles());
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
    private Long getLastSortNumber() {
        int datasSize = getDataSize();
        Long last_position = null;
        if (datasSize > 0) {
            // Scans from the last index down to 0 and stops at the first ArticleBean; with 3 rows
            // it reads index 2, then 1, then 0.
            for (int i = 1; (datasSize - i) >= 0; i++) {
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
    public void onLoadMoreSuccess(FashionFocusBean bean, FooterLoadMoreCallback callback) {
        // Filtering comes before the last-page check, so a page made only of already-shown
        // articles becomes empty and sets state 2.
        if (bean != null) bean.setArticle_list(filterDuplicates(bean.getArticle_list()));
        if (isLastPage(bean)) {
            callback.setState(2);
        }
        if (bean != null) {
            // The cache has recorded the filtered page, while the merged list that replaces it is
            // what gets appended.
            bean.setArticle_list(ArticleMerger.mergeArticles(getData(), bean.getArticle_list()));
            appendData(bean.getArticle_list());
        }
    }

    public void refreshData(FashionFocusBean fashionFocusBean) {
        cancelRequests();
        // State 2 when isLastPage holds, otherwise 0.
        footerLoadMore.setState(isLastPage(fashionFocusBean) ? 2 : 0);
        // seenFilter 仅在首次创建，后续 refresh 仅清空不重建
        if (seenFilter == null) {
            seenFilter = new ArticleDedupCache(60);
        } else {
            seenFilter.clear();
        }
        // The cache was just cleared, so the new list is checked only against itself; a null bean
        // sets null data.
        setData(fashionFocusBean != null ? filterDuplicates(fashionFocusBean.getArticle_list()) : null);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ARTICLE) {
            return new FashionHolder(parent);
        } else if (viewType == VIEW_TYPE_UGC) {
            return new UGCPublishHolder(parent);
        } else {
            // Any view type other than the two constants gets no holder.
            return null;
        }
    }
}
