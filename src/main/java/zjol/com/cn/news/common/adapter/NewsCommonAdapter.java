/*
 * Backs a channel's article list with paging, pinned top articles and positioned extra items.
 * resetData runs a fixed sequence. prepareTopArticles creates a fresh pendingInsertMap, wraps the
 * top articles and lets subclasses queue items through addExtraItems and addPendingInsert. The
 * filtered articles are then set, the top articles go in at index 0 and queued items are placed by
 * position. Items whose position lies past the loaded rows stay queued until a later page reaches
 * them, or are appended at the end once no pages remain. Duplicate filtering shares one
 * ArticleHistoryCache, and load-more pages by the last article's sort number.
 */
package zjol.com.cn.news.common.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.torvavel.news.listen.ArticleListMerger;

import com.core.network.api.ApiCall;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;
import com.selrovel.core.recycleView.FooterLoadMoreCallback;
import com.selrovel.core.recycleView.FooterLoadMoreV2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import zjol.com.cn.list.NewsBaseAdapter;
import zjol.com.cn.list.bean.RecommendArticleFocusBean;
import zjol.com.cn.list.bean.RecommendCommentBean;
import zjol.com.cn.list.contract.InsertPositionItem;
import zjol.com.cn.list.contract.ListRequestFragment;
import zjol.com.cn.news.contract.adapter.NewsAdapterHost;
import zjol.com.cn.news.common.utils.ArticleHistoryCache;
import zjol.com.cn.news.home.bean.DataArticleList;
import zjol.com.cn.news.home.bean.TopArticleWrappBean;
import zjol.com.cn.news.home.task.ChannelArticleTask;

public class NewsCommonAdapter extends NewsBaseAdapter implements Loadable<DataArticleList>, NewsAdapterHost {
    private final FooterLoadMoreV2<DataArticleList> footerLoadMore;
    protected String channelId;
    protected String channelType;
    private ArticleHistoryCache articleCache;
    /**
     * Number of pinned rows at the head of datas; insertPendingItems adds it to every queued
     * position.
     */
    private int topArticleCount;
    private ViewGroup recyclerGroup;
    private TopArticleWrappBean topArticleWrap;
    /**
     * Queued extra items keyed by their 1-based insert position. The TreeMap walks keys in
     * ascending order, so earlier items are placed before later positions are resolved.
     */
    private TreeMap<Integer, List<InsertPositionItem>> pendingInsertMap;

    public NewsCommonAdapter(DataArticleList bean, ViewGroup parent, String channelId, String channelType, boolean isEnglish) {
        super(null);
        this.recyclerGroup = parent;
        this.channelId = channelId;
        this.channelType = channelType;
        this.footerLoadMore = new FooterLoadMoreV2<>((RecyclerView) parent, this);
        setFooterLoadMore(footerLoadMore.footer);
        resetData(bean);
    }

    /**
     * Appends everything still queued, in ascending position order, after the last row. It is used
     * once no further page can make room for those items.
     */
    private void flushPendingInserts() {
        Iterator<Map.Entry<Integer, List<InsertPositionItem>>> iterator = pendingInsertMap.entrySet().iterator();
        List<InsertPositionItem> staticItems = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<InsertPositionItem>> entry = iterator.next();
            staticItems.addAll(entry.getValue());
        }
        datas.addAll(datas.size(), staticItems);
        pendingInsertMap.clear();
    }

    private void cancelFragmentRequest() {
        Fragment fragment = BaseFragment.findAttachFragmentByView(recyclerGroup);
        if (fragment instanceof ListRequestFragment) {
            ApiCall call = ((ListRequestFragment) fragment).getRequestCall();
            if (call != null) call.cancel();
        }
    }

    private int findInsertIndex(int position) {
        if (position >= datas.size() || position < 0) {
            return -1;
        }
        for (int index = 0; index < datas.size(); index++) {
            if (index < position) continue;
            Object item = datas.get(index);
            if (!(item instanceof InsertPositionItem) || ((InsertPositionItem) item).getInsertPosition() > position) {
                return index;
            }
        }
        return -1;
    }

    /**
     * The wrap is cleared after use so a later call cannot insert the same top articles twice.
     */
    private void insertTopArticles() {
        if (topArticleWrap != null) {
            List<ArticleBean> topArticleList = topArticleWrap.getElements();
            datas.addAll(0, topArticleList);
            topArticleWrap = null;
            topArticleCount = topArticleList.size();
        } else {
            topArticleCount = 0;
        }
    }

    /**
     * A new map on every reset drops any items still queued from the previous data.
     */
    private void prepareTopArticles(DataArticleList dataArticleList) {
        pendingInsertMap = new TreeMap<>();
        if (dataArticleList.getTop_article_list() != null && !dataArticleList.getTop_article_list().isEmpty()) {
            topArticleWrap = new TopArticleWrappBean(dataArticleList.getTop_article_list());
        }
        addExtraItems(dataArticleList);
    }

    @Override
    public boolean isRecommendItem(int position) {
        // Adapter positions include header rows, so they are shifted into datas indexes before the
        // lookup.
        position = position - getHeaderCount();
        if (position < 0) {
            return false;
        }
        if (position < datas.size()) {
            Object item = datas.get(position);
            if (item instanceof RecommendCommentBean || item instanceof RecommendArticleFocusBean) {
                return true;
            }
        }
        return false;
    }

    public void appendArticles(List<ArticleBean> articles) {
        addData(articles, true);
    }

    @Override
    public void onLoadMore(LoadCallback<DataArticleList> callback) {
        cancelFragmentRequest();
        new ChannelArticleTask(callback).setTag(this).exe(channelId, findLastSortNumber(), getRequestExtra());
    }

    /**
     * Runs inside prepareTopArticles, before the article rows exist, so overrides should only
     * queue items with addPendingInsert.
     */
    protected void addExtraItems(DataArticleList dataArticleList) {

    }

    protected void addPendingInsert(InsertPositionItem positionItem) {
        if (positionItem == null) return;
        int position = positionItem.getInsertPosition();
        // Items that share a position are grouped and inserted together in the order they were
        // queued.
        if (pendingInsertMap.get(position) == null) {
            pendingInsertMap.put(position, new ArrayList<InsertPositionItem>());
        }
        pendingInsertMap.get(position).add(positionItem);
    }

    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    protected List<ArticleBean> filterDuplicates(List<ArticleBean> source) {
        List<ArticleBean> result = new ArrayList<>();
        if (source == null || source.size() == 0) {
            return result;
        }
        for (int index = 0; index < source.size(); index++) {
            ArticleBean item = source.get(index);
            if (!articleCache.contains(item)) {
                result.add(item);
            }
        }
        for (int index = 0; index < result.size(); index++) {
            articleCache.put(result.get(index));
        }
        return result;
    }

    protected Long findLastSortNumber() {
        int size = getDataSize();
        if (size > 0) {
            int index = 1;
            while (true) {
                int last = size - index;
                if (last < 0) break;
                index++;
                if (getData(last) instanceof ArticleBean) {
                    return ((ArticleBean) getData(last)).getSort_number();
                }
            }
        }
        return null;
    }

    protected void insertPendingItems() {
        Iterator<Map.Entry<Integer, List<InsertPositionItem>>> iterator = pendingInsertMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<InsertPositionItem>> entry = iterator.next();
            int key = entry.getKey();
            List<InsertPositionItem> value = entry.getValue();
            if (!value.isEmpty()) {
                // Keys are 1-based and counted below the pinned rows. Example: key 5 with 2 top
                // articles targets index 6. An entry is removed only once it is placed; otherwise
                // it waits for a later page.
                int insertIndex = findInsertIndex((key - 1) + topArticleCount);
                if (insertIndex >= 0) {
                    datas.addAll(insertIndex, value);
                    iterator.remove();
                }
            }
        }
    }

    protected boolean isNoMore(DataArticleList bean) {
        return bean == null || bean.getArticle_list() == null || bean.getArticle_list().size() == 0 || !bean.isHas_more();
    }

    @Override
    public void onLoadMoreSuccess(DataArticleList data, FooterLoadMoreCallback callback) {
        // The filtered list replaces the response's own, so the end check below also treats a page
        // of only duplicates as the end.
        data.setArticle_list(filterDuplicates(data.getArticle_list()));
        if (isNoMore(data)) {
            callback.setState(2);
        }
        ArticleListMerger.merge(getData(), data.getArticle_list());
        // Leftover queued items were left over because their index was past the old end, so they
        // can only land at or after start. One range notification therefore covers the new
        // articles and those items.
        int start = getItemCount() - getFooterCount();
        addData(data.getArticle_list(), false);
        insertPendingItems();
        if (isNoMore(data)) {
            flushPendingInserts();
        }
        notifyItemRangeInserted(start, getItemCount() - getFooterCount() - start);
    }

    /**
     * bean must not be null: prepareTopArticles and the article filter both dereference it.
     */
    public void resetData(DataArticleList bean) {
        cancelRequests();
        footerLoadMore.setState(isNoMore(bean) ? 2 : 0);
        prepareTopArticles(bean);
        if (articleCache == null) {
            articleCache = new ArticleHistoryCache(60);
        } else {
            articleCache.clear();
        }
        // Articles are set first and the top articles then go in at index 0. Queued items are
        // placed last, because their indexes are offset by topArticleCount.
        setData(filterDuplicates(bean.getArticle_list()));
        insertTopArticles();
        insertPendingItems();
        if (isNoMore(bean)) {
            flushPendingInserts();
        }
    }
}
