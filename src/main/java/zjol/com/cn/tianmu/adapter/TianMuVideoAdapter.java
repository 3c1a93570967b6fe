/*
 * Feeds a paged short-video list of ArticleBean items and loads further pages through
 * TianMuShortVideoListTask. Every batch is deduplicated against a queue of articles already taken
 * in. resetWithBean replaces the whole list: it cancels requests tagged with this adapter, sets
 * the footer state and empties the queue before filtering the new first page. Each load-more
 * cancels the hosting ApiFragment's request, then asks for the page after the last article's sort
 * number. onLoadMoreSuccess filters that page and appends it.
 */
package zjol.com.cn.tianmu.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.network.task.TianMuShortVideoListTask;
import cn.com.jalvimex.biz.core.utils.LimitQueue;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.core.network.api.ApiCall;
import com.selrovel.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.callback.ApiFragment;
import zjol.com.cn.list.holder.FashionItemHolder;

public class TianMuVideoAdapter extends BaseRecyclerAdapter<ArticleBean> implements com.obribex.adapter.c<ShortVideoBean> {

    private final FooterLoadMoreV2<ShortVideoBean> footerLoadMore;

    /**
     * Dedup memory used by filterNewArticles. It is created in the first resetWithBean call and
     * cleared, not replaced, on later resets.
     */
    private LimitQueue articleQueue;

    private ViewGroup recyclerView;

    private String sourceName;

    public TianMuVideoAdapter(ShortVideoBean data, ViewGroup recyclerView, String sourceName) {
        super(null);
        this.recyclerView = recyclerView;
        this.sourceName = sourceName;
        // The footer must exist before resetWithBean runs, because that call sets its state. The
        // cast requires the passed ViewGroup to be a RecyclerView.
        footerLoadMore = new FooterLoadMoreV2<>((RecyclerView) recyclerView, this);
        setFooterLoadMore(footerLoadMore.itemView);
        resetWithBean(data);
    }


    /**
     * 获取分页请求参数的tag
     *
     * @return 无为null
     */
    @Nullable
    private Long getLastOneTag() {
        int dataSize = getDataSize();
        if (dataSize > 0) {
            // Scans from the end so the sort number comes from the last article held, skipping
            // items that are not ArticleBean. It returns null when no article is held, for example
            // after an empty first page.
            for (int i = dataSize - 1; i >= 0; i--) {
                Object data = getData(i);
                if (data instanceof ArticleBean) {
                    return ((ArticleBean) data).getSort_number();
                }
            }
        }
        return null;
    }

    /**
     * 取消原有请求
     */
    private void cancelFragmentRequest() {
        // 取消订阅的请求
        Fragment fragment = BaseFragment.findAttachFragmentByView(recyclerView);
        // Only a host fragment implementing ApiFragment exposes a call to cancel. Any other host,
        // or none found, leaves requests running.
        if (fragment instanceof ApiFragment) {
            ApiCall requestCall = ((ApiFragment) fragment).getRequestCall();
            if (requestCall != null) {
                requestCall.cancel();
            }
        }
    }

    /**
     * 判断是否已经到最后一页
     */
    private boolean isLastPage(ShortVideoBean bean) {
        // Example: a page of 10 articles with has_more false counts as last, and so does a page
        // whose has_more is true but whose list is empty.
        return bean == null || bean.getArticle_list() == null || bean.getArticle_list().size() == 0 || !bean.isHas_more();
    }

    /**
     * 添加到最后面
     */
    public void addArticles(List<ArticleBean> articles) {
        addData(articles, true);
    }

    /**
     * 添加到最前面
     */
    public boolean prependArticles(List<ArticleBean> articles) {
        if (articles == null || articles.isEmpty()) {
            return false;
        } else {
            // A null or empty data list is replaced by the incoming list itself instead of being
            // appended to.
            if (datas != null && !datas.isEmpty()) {
                datas.addAll(0, articles);
            } else {
                datas = articles;
            }
            // A full refresh is used because every existing row moves down by articles.size()
            // positions.
            notifyDataSetChanged();
            return true;
        }
    }

    /**
     * 取消所有请求
     */
    public void cancelRequests() {
        // Cancels by this adapter as tag, matching the setTag(this) given to each
        // TianMuShortVideoListTask in onLoadMore.
        APICallManager.get().cancel(TianMuVideoAdapter.this);
    }

    /**
     * 赛选新的文章实体 去重
     */
    public List<ArticleBean> filterNewArticles(List<ArticleBean> articles) {
        List<ArticleBean> items = new ArrayList<>();
        // Every item is checked against the queue before any is recorded, so only the articles
        // returned by this call are offered to it.
        if (articles == null || articles.size() == 0) return items;
        for (int i = 0; i < articles.size(); i++) {
            ArticleBean bean = articles.get(i);
            if (!articleQueue.hasElement(bean)) {
                items.add(bean);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            // 加入到缓存去重
            articleQueue.offer(items.get(i));
        }
        return items;
    }

    /**
     * 计算视频文章数量
     */
    public int countArticleItems() {
        // Counts only ArticleBean entries, so any other item type in the list is excluded. Returns
        // 0 when no list is set.
        int count = 0;
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof ArticleBean) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its view type, uses FashionItemHolder.
        return new FashionItemHolder(parent, false);
    }

    /**
     * Cancelling the fragment's call first stops an older fetch from running alongside this one.
     * The page cursor is null while no article is held.
     */
    @Override
    public void onLoadMore(com.obribex.adapter.d<ShortVideoBean> handler) {
        // 取消原有请求
        cancelFragmentRequest();

        // 发起新请求
        new TianMuShortVideoListTask(handler)
                .setTag(this)
                .exe(getLastOneTag());
    }

    @Override
    public void onLoadMoreSuccess(ShortVideoBean data, com.obribex.adapter.page.c footer) {
        // The last-page check uses the raw server page before deduplication. For example, a page
        // of 10 already-seen articles with has_more true still passes 0 and appends nothing.
        footer.c(isLastPage(data) ? 2 : 0);
        if (data != null) {
            // The bean's own list is swapped for the filtered one, so later readers of this bean
            // see only the new articles.
            data.setArticle_list(filterNewArticles(data.getArticle_list()));
            addArticles(data.getArticle_list());
        }
    }

    /**
     * 重置数据
     */
    public void resetWithBean(ShortVideoBean data) {
        // 取消原有请求
        cancelRequests();
        // 重置加载更多状态
        footerLoadMore.c(isLastPage(data) ? 2 : 0);
        // 重置 articleQueue去重队列
        if (articleQueue == null) {
            // Created here because the constructor calls this method before anything else sets the
            // queue. It must exist before filterNewArticles runs below.
            articleQueue = new LimitQueue(60);
        } else {
            articleQueue.clear();
        }
        // 新数据更新列表
        setData(data != null ? filterNewArticles(data.getArticle_list()) : null);
    }
}
