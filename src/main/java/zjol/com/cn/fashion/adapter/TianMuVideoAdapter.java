/*
 * Feeds a short-video list and pages it. `bindData` replaces the list. `onLoadMore` asks
 * `TianMuShortVideoListTask` for the next page, keyed by the last item's sort number, and
 * `onLoadMoreSuccess` appends the result. Both paths pass items through `filterDuplicates`, which
 * shares the `seenIds` queue, so an id already shown is dropped; `bindData` clears that queue
 * first. While the hosting fragment or activity reports a refresh, paging is skipped and the
 * footer is reset to idle, so a page result is not appended on top of data being replaced.
 */
package zjol.com.cn.fashion.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.RefreshCallOwner;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.task.TianMuShortVideoListTask;
import cn.com.jalvimex.biz.core.utils.LimitQueue;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.LoadMore;
import com.core.network.api.ApiCall;
import com.core.network.callback.ApiCallback;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.holder.FashionItemHolder;

public class TianMuVideoAdapter extends BaseRecyclerAdapter<ArticleBean> implements LoadMoreListener<ShortVideoBean> {

    /**
     * The footer drives paging by calling `onLoadMore`; `cancelLoading` checks its loading state
     * before cancelling anything.
     */
    private final FooterLoadMoreV2<ShortVideoBean> footerLoadMore;
    /**
     * The page request in flight, kept so `cancelLoading` can cancel it; it is cleared when a page
     * arrives.
     */
    private ApiCall pendingCall;
    /**
     * Ids shown since the last `bindData`, capped at 60 by `LimitQueue`; it is created in
     * `bindData`, so `filterDuplicates` depends on `bindData` having run once.
     */
    private LimitQueue<String> seenIds;
    private ViewGroup recycler;

    public TianMuVideoAdapter(ShortVideoBean bean, ViewGroup recycler) {
        // The adapter starts empty; `bindData` at the end fills it, and it runs after the footer
        // exists because it sets the footer state.
        super(null);
        this.recycler = recycler;
        footerLoadMore = new FooterLoadMoreV2<>((RecyclerView) recycler, this);
        setFooterLoadMore(footerLoadMore.itemView);
        bindData(bean);
    }

    /**
     * A page ends paging when it is missing, empty or has `has_more` false; a page of 10 items
     * with `has_more` false still ends it.
     */
    private boolean isNoMoreData(ShortVideoBean bean) {
        return bean == null
                || bean.getArticle_list() == null
                || bean.getArticle_list().isEmpty()
                || !bean.isHas_more();
    }

    @Nullable
    private Long getLastSortNumber() {
        // Walks back from the end past null entries; the first non-null item's sort number is the
        // cursor, and an empty list gives null.
        for (int i = getDataSize() - 1; i >= 0; i--) {
            ArticleBean articleBean = getData(i);
            if (articleBean != null) {
                return articleBean.getSort_number();
            }
        }
        return null;
    }

    @Override
    public void onLoadMoreSuccess(ShortVideoBean bean, LoadMore emptyView) {
        // If the list view is gone, the result is dropped and `pendingCall` is left untouched.
        if (!UIExtKt.isViewValid(recycler)) return;
        pendingCall = null;
        // A refresh is under way and will replace the list, so this page is discarded rather than
        // appended.
        if (isOwnerRefreshing()) {
            footerLoadMore.setState(0);
            return;
        }

        // 2: no more data, 0: idle
        emptyView.setState(isNoMoreData(bean) ? 2 : 0);

        if (bean != null) {
            List<ArticleBean> list = bean.getArticle_list();
            // The filtered list is written back into the bean so the appended items match it.
            List<ArticleBean> filt = filterDuplicates(list);
            bean.setArticle_list(filt);
            addData(bean.getArticle_list());
        }
    }

    public void bindData(ShortVideoBean bean) {
        // A pending page is cancelled so a late result cannot append to the new data.
        cancelLoading();
        footerLoadMore.setState(isNoMoreData(bean) ? 2 : 0);
        // Clearing, rather than keeping, the ids lets a fresh bind show items seen before.
        if (seenIds == null) {
            seenIds = new LimitQueue<>(60);
        } else {
            seenIds.clear();
        }
        // A null bean binds a null list.
        setData(bean != null ? filterDuplicates(bean.getArticle_list()) : null);
    }

    public void addData(List<ArticleBean> beans) {
        addData(beans, true);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FashionItemHolder(parent, true);
    }

    @Override
    public void onLoadMore(ApiCallback<ShortVideoBean> apiCallback) {
        if (isOwnerRefreshing()) {
            footerLoadMore.setState(0);
            return;
        }
        // The cursor is null on an empty list; the request always goes to the network with zero
        // cache age.
        pendingCall = new TianMuShortVideoListTask(apiCallback).cacheMode("force_network").cacheAge(0).exe(getLastSortNumber());
    }

    public void cancelLoading() {
        // This acts only while the footer shows loading; otherwise `pendingCall` is left as is.
        if (footerLoadMore != null && footerLoadMore.isLoading()) {
            footerLoadMore.setState(0);
            if (pendingCall != null) {
                pendingCall.cancel();
            }
            pendingCall = null;
        }
    }

    /**
     * Keeps order and the first occurrence of each id, recording ids as it goes, so repeats within
     * one page also drop. For example, `[a, b, a]` with `a` already seen gives `[b]`. The result
     * is a new list, empty for null input.
     */
    public List<ArticleBean> filterDuplicates(List<ArticleBean> articleBeans) {
        List<ArticleBean> list = new ArrayList<>();
        if (articleBeans != null && !articleBeans.isEmpty()) {
            for (int i = 0; i < articleBeans.size(); i++) {
                ArticleBean bean = articleBeans.get(i);
                if (!seenIds.contains(bean.getId())) {
                    list.add(bean);
                    seenIds.put(bean.getId());
                }
            }
        }
        return list;
    }

    /**
     * The enclosing fragment is asked first, then the activity; if neither is a
     * `RefreshCallOwner`, the answer is false.
     */
    public boolean isOwnerRefreshing() {
        Fragment fragment = UIExtKt.findFragment(recycler);
        if (fragment instanceof RefreshCallOwner) {
            return ((RefreshCallOwner) fragment).isRefreshing();
        }
        Activity activity = ContextUtils.findActivity(recycler.getContext());
        if (activity instanceof RefreshCallOwner) {
            return ((RefreshCallOwner) activity).isRefreshing();
        }
        return false;
    }
}
