/*
 * Feeds a RecyclerView with same-city articles in pages and asks for each further page with a
 * location parameter whose start is the sort number of the last article row. refreshData replaces
 * the whole list and resets the shared ArticleDedupCache, while onLoadMore and onLoadMoreSuccess
 * append pages filtered through that same cache. Requests are tagged with the adapter so
 * cancelRequests can drop them, and the attached fragment's own call is cancelled before each page
 * load. The footer's state follows the has_more flag and list size of each response.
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
import java.util.List;

import zjol.com.cn.fashion.bean.GpsLocationParam;
import zjol.com.cn.fashion.task.SameCityRequestTask;
import zjol.com.cn.list.fragment.ListRequestFragment;
import zjol.com.cn.list.holder.FashionHolder;
import zjol.com.cn.list.utils.ArticleDedupCache;

/**
 * 同城列表，加载更多时按位置参数请求，并用 {@link ArticleDedupCache} 过滤重复文章。
 */
public class FashionSameCityAdapter extends BaseRecyclerAdapter<ArticleBean> implements Loadable<ShortVideoBean> {

    private String channelId;
    private GpsLocationParam locationParam;
    private final FooterLoadMoreV2<ShortVideoBean> footerLoadMore;
    private ViewGroup container;
    private ArticleDedupCache seenFilter;

    public FashionSameCityAdapter(ShortVideoBean bean, ViewGroup container, String channelId, GpsLocationParam locationParam) {
        super(null);
        this.container = container;
        this.locationParam = locationParam;
        this.channelId = channelId;
        // The container is cast to RecyclerView, so it must be one, and the footer has to exist
        // before refreshData sets its state.
        footerLoadMore = new FooterLoadMoreV2<>((RecyclerView) container, this);
        setFooterLoadMore(footerLoadMore.footerView);
        // refreshData runs last because it also creates seenFilter, which filterDuplicates needs
        // before it can be used.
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
        // All articles are checked against the cache before any is added, so two equal articles in
        // one batch both pass; only later batches see them as already shown.
        for (int i = 0; i < articleList.size(); i++) {
            ArticleBean article = articleList.get(i);
            if (!seenFilter.contains(article)) {
                filtered.add(article);
            }
        }
        // Recording the kept articles makes later pages drop them.
        for (int i = 0; i < filtered.size(); i++) {
            seenFilter.add(filtered.get(i));
        }
        return filtered;
    }

    private Long getLastSortNumber() {
        int datasSize = getDataSize();
        Long last_position = null;
        if (datasSize > 0) {
            // Walks from the last index down to 0 and stops at the first ArticleBean; with 3 rows
            // it reads index 2, then 1, then 0, and an empty list returns null.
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

    private boolean isLastPage(ShortVideoBean shortVideoBean) {
        // True for a null response, a null or empty article list, or has_more false.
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
        // This changes the shared locationParam in place; start is null when the list is empty.
        this.locationParam.setStart(getLastSortNumber());
        // The tag lets cancelRequests cancel this task through APICallManager.
        new SameCityRequestTask(callback).setTag(this).exe(locationParam);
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

    @Override
    public void onLoadMoreSuccess(ShortVideoBean bean, FooterLoadMoreCallback callback) {
        if (bean != null) {
            // Filtering runs before isLastPage, so a page whose articles were all shown already
            // ends up empty and counts as the last one: 5 cached articles give an empty list and
            // footer state 2.
            bean.setArticle_list(filterDuplicates(bean.getArticle_list()));
        }
        if (isLastPage(bean)) {
            callback.setState(2);
        }
        if (bean != null) {
            appendData(bean.getArticle_list());
        }
    }

    public void refreshData(ShortVideoBean shortVideoBean) {
        cancelRequests();
        // State 2 when isLastPage holds, otherwise 0.
        footerLoadMore.setState(isLastPage(shortVideoBean) ? 2 : 0);
        // seenFilter 仅在首次创建，后续 refresh 仅清空不重建
        if (seenFilter == null) {
            seenFilter = new ArticleDedupCache(60);
        } else {
            seenFilter.clear();
        }
        // Since the cache was just cleared, the new list is checked only against itself, and its
        // articles are then recorded so later pages skip them; a null bean sets null data.
        setData(shortVideoBean != null ? filterDuplicates(shortVideoBean.getArticle_list()) : null);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new FashionHolder(parent);
    }
}
