/*
 * Shows the hot-news list with a load-more footer. Each response's hot_news is filtered against a
 * shared ArticleHistoryCache, so an article seen since the last reset appears once. Load-more asks
 * HotNewsTask for the page after the sort number of the last article row. Row types depend on doc
 * type and whether a first image URL exists. resetData cancels calls tagged with this adapter,
 * sets the footer, clears the cache and replaces the rows.
 */
package zjol.com.cn.news.common.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;

import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.recycleView.FooterLoadMoreCallback;
import com.selrovel.core.recycleView.FooterLoadMoreV2;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.news.common.utils.ArticleHistoryCache;
import zjol.com.cn.news.home.bean.DataArticleList;
import zjol.com.cn.news.home.task.HotNewsTask;
import zjol.com.cn.news.home.holder.HotNewsTextHolder;
import zjol.com.cn.news.home.holder.HotNewsTextImageHolder;
import zjol.com.cn.news.home.holder.HotNewsVideoTextImageHolder;

public class HotNewsAdapter extends BaseRecyclerAdapter implements Loadable<DataArticleList> {
    private final FooterLoadMoreV2<DataArticleList> footerLoadMore;
    private ArticleHistoryCache articleCache;

    public HotNewsAdapter(DataArticleList bean, RecyclerView recyclerView) {
        super(null);
        footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
        setFooterLoadMore(footerLoadMore.footer);
        resetData(bean);
    }

    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    /**
     * Only articles absent from the cache are kept, and they are cached after the scan. Example:
     * [A, B] with B cached returns [A], and A is then cached.
     */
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

    /**
     * Walks back from the last row to the first ArticleBean and returns its sort number. Example:
     * rows [A, B, X] with X not an article gives B's. No article rows, or no rows at all, gives
     * null.
     */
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

    @Override
    public int getAbsItemViewType(int position) {
        Object item = getData(position);
        if (item instanceof ArticleBean) {
            ArticleBean bean = (ArticleBean) item;
            // Whether the first image URL is non-empty decides which holder is used.
            boolean haveImage = !TextUtils.isEmpty(bean.urlByIndex(0));
            if (bean.getDoc_type() == 9) {
                // Type 14 has no case of its own in onAbsCreateViewHolder, so image-less doc type
                // 9 rows use the text holder, as do types 1 and 0.
                return haveImage ? 16 : 14;
            }
            if (haveImage) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    protected boolean isNoMore(DataArticleList bean) {
        // Any empty or missing hot_news list counts as the end, whatever has_more says.
        return bean == null || bean.getHot_news() == null || bean.getHot_news().size() == 0 || !bean.isHas_more();
    }

    @Override
    public void onLoadMore(LoadCallback<DataArticleList> callback) {
        new HotNewsTask(callback).setTag(this).exe(findLastSortNumber());
    }

    @Override
    public void onLoadMoreSuccess(DataArticleList data, FooterLoadMoreCallback callback) {
        List<ArticleBean> filtered = filterDuplicates(data.getHot_news());
        data.setArticle_list(filtered);
        if (isNoMore(data)) {
            callback.setState(2);
        }
        if (data != null) {
            // start is taken before adding, and addData is told not to notify, so one range insert
            // covers just the new rows. Example: 10 data rows plus 1 footer gives start 10; adding
            // 4 gives 15 - 1 - 10 = 4.
            int start = getItemCount() - getFooterCount();
            addData(filtered, false);
            notifyItemRangeInserted(start, getItemCount() - getFooterCount() - start);
        }
    }

    public void resetData(DataArticleList bean) {
        cancelRequests();
        // The footer state is set from the raw response before filtering, so a page made only of
        // duplicates still leaves loading enabled.
        footerLoadMore.setState(isNoMore(bean) ? 2 : 0);
        if (articleCache == null) {
            articleCache = new ArticleHistoryCache(60);
        } else {
            articleCache.clear();
        }
        setData(bean != null ? filterDuplicates(bean.getHot_news()) : null);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new HotNewsTextImageHolder(parent);
            case 16:
                return new HotNewsVideoTextImageHolder(parent);
            default:
                return new HotNewsTextHolder(parent);
        }
    }
}
