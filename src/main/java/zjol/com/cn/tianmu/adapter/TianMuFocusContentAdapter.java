/*
 * Shows a paged list of articles in a staggered grid, with a vertical or landscape card chosen per
 * article. bindData starts over: it cancels this adapter's requests, sets the footer state,
 * empties the duplicate cache and shows the filtered first page. Load-more cancels the hosting
 * fragment's pending call, requests the next page keyed by the last article's sort_number, drops
 * articles still in the cache, merges and appends. readCache is shared across all pages until the
 * next bindData.
 */
package zjol.com.cn.tianmu.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.torvavel.news.listen.ArticleListMerger;

import com.core.network.api.ApiCall;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.recycleView.FooterLoadMoreCallback;
import com.selrovel.core.recycleView.FooterLoadMoreV2;
import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.fragment.ListRequestFragment;
import zjol.com.cn.list.utils.ArticleDedupCache;
import zjol.com.cn.tianmu.bean.TianMuFocusBean;
import zjol.com.cn.tianmu.task.TianMuFocusRequest;
import zjol.com.cn.tianmu.holder.TianMuFocusLandHolder;
import zjol.com.cn.tianmu.holder.TianMuFocusVerticalHolder;

/**
 * 关注中的最新视频
 */
public class TianMuFocusContentAdapter extends BaseRecyclerAdapter implements Loadable<TianMuFocusBean> {
    /**
     * Articles with doc_type 10 use TYPE_VERTICAL; every other article uses TYPE_LAND.
     */
    public static final int TYPE_VERTICAL = 1;
    public static final int TYPE_LAND = 2;
    /**
     * Footer state is 2 whenever hasNoMoreData holds and 0 otherwise.
     */
    private final FooterLoadMoreV2<TianMuFocusBean> loadMoreFooter;
    private String channelId;
    private ViewGroup parentGroup;
    /**
     * Created or emptied in bindData, which the constructor calls, so filterNewArticles always
     * finds it set.
     */
    private ArticleDedupCache readCache;

    public TianMuFocusContentAdapter(TianMuFocusBean data, ViewGroup recyclerView, String channelId) {
        super(null);
        parentGroup = recyclerView;
        this.channelId = channelId;
        // The cast needs recyclerView to really be a RecyclerView, or construction throws
        // ClassCastException.
        loadMoreFooter = new FooterLoadMoreV2<>((RecyclerView) recyclerView, this);
        setFooterLoadMore(loadMoreFooter.itemView);
        // Runs after the footer exists, because bindData sets its state.
        bindData(data);
    }

    /**
     * Only a ListRequestFragment hosting the list exposes an ApiCall; any other host, or none,
     * makes this a no-op.
     */
    private void cancelPendingRequest() {
        Fragment fragment = BaseFragment.findAttachFragmentByView(parentGroup);
        if (fragment == null || !(fragment instanceof ListRequestFragment)) {
            return;
        }
        ApiCall apiCall = ((ListRequestFragment) fragment).getApiCall();
        if (apiCall != null) {
            apiCall.cancel();
        }
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Items that are not articles keep the base adapter's view type.
        if (getData(position) instanceof ArticleBean) {
            if (((ArticleBean) getData(position)).getDoc_type() == 10) {
                return TYPE_VERTICAL;
            } else {
                return TYPE_LAND;
            }
        }
        return super.getAbsItemViewType(position);
    }

    @Override
    public void onLoadMore(LoadCallback<TianMuFocusBean> loadCallback) {
        // The fragment's own call is stopped before the next page is asked for.
        cancelPendingRequest();
        // Tagging the request with this adapter lets cancelRequests cancel it; the sort number is
        // null when the list holds no article.
        new TianMuFocusRequest(loadCallback).setTag(this).exe(getLastSortNumber());
    }

    @Override
    public void onLoadMoreSuccess(TianMuFocusBean data, FooterLoadMoreCallback status) {
        if (data != null) {
            // Filtering runs before the end check, so a page of 10 articles all still cached
            // becomes empty and sets the footer to 2.
            data.setArticle_list(filterNewArticles(data.getArticle_list()));
        }
        if (hasNoMoreData(data)) {
            status.setState(2);
        }
        if (data != null) {
            ArticleListMerger.merge(getData(), data.getArticle_list());
            appendArticles(data.getArticle_list());
        }
    }

    public void bindData(TianMuFocusBean data) {
        // Stops any load-more still running so a late page is not appended to the new data.
        cancelRequests();
        loadMoreFooter.setState(hasNoMoreData(data) ? 2 : 0);

        // Emptying the cache keeps the new first page from being filtered against the old list.
        if (readCache == null) {
            readCache = new ArticleDedupCache(60);
        } else {
            readCache.clear();
        }

        // Null data passes null to setData instead of an empty list.
        List<ArticleBean> list = data != null ? filterNewArticles(data.getArticle_list()) : null;
        setData(list);
    }

    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    /**
     * True for a null bean, a null or empty article list, or has_more false.
     */
    private boolean hasNoMoreData(TianMuFocusBean data) {
        return data == null || data.getArticle_list() == null || data.getArticle_list().size() == 0 || !data.isHas_more();
    }

    /**
     * 加载更多
     */
    public void appendArticles(List<ArticleBean> articles) {
        addData(articles, true);
    }

    /**
     * 从末尾向前查找最后一条文章的 sort_number，作为分页参数
     */
    private Long getLastSortNumber() {
        // Walks back from the end past non-article items; with 5 items where index 4 is a footer
        // item and index 3 an article, index 3's sort_number is returned, and null if no article
        // is found.
        int size = getDataSize();
        if (size > 0) {
            for (int i = 1; ; i++) {
                int index = size - i;
                if (index < 0) {
                    return null;
                }
                Object data = getData(index);
                if (data instanceof ArticleBean) {
                    return ((ArticleBean) data).getSort_number();
                }
            }
        }
        return null;
    }

    /**
     * Keeps articles not yet in readCache and records them in it; null or empty input gives a new
     * empty list, never null.
     */
    private List<ArticleBean> filterNewArticles(List<ArticleBean> articles) {
        List<ArticleBean> news = new ArrayList<>();
        if (articles == null || articles.size() == 0) {
            return news;
        }
        for (int i = 0; i < articles.size(); i++) {
            ArticleBean a = articles.get(i);
            if (!readCache.contains(a)) {
                news.add(a);
            }
        }
        for (int i = 0; i < news.size(); i++) {
            readCache.put(news.get(i));
        }
        return news;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall back to the landscape holder.
        if (viewType == TYPE_VERTICAL) {
            return new TianMuFocusVerticalHolder(parent);
        } else if (viewType == TYPE_LAND) {
            return new TianMuFocusLandHolder(parent);
        } else {
            return new TianMuFocusLandHolder(parent);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Margins are set on each attach, and only when the list uses StaggeredGridLayoutManager;
        // dp values are converted to pixels.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.rightMargin = AppUtils.dp2px(2.5f);
            layoutParams.bottomMargin = AppUtils.dp2px(5.0f);
        }
    }

}
