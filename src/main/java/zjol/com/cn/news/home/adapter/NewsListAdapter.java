/*
 * Adapter for a news article list with a pull-to-refresh header, a load-more footer and an empty
 * page; the caller supplies data through an ArticleRequester. The constructor wires the header,
 * footer, empty view and item clicks, then shows the initial list. A refresh replaces the whole
 * list through setArticles. Load-more passes the sort number of the last ArticleBean and the page
 * number to requestMore, then appends the result. Footer state 2 marks that there are no more
 * pages, and 0 allows more.
 */
package zjol.com.cn.news.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;
import com.selrovel.core.recycleView.EmptyPageHolder;
import com.selrovel.core.recycleView.FooterLoadMoreCallback;
import com.selrovel.core.recycleView.FooterLoadMoreV2;
import com.selrovel.core.recycleView.RecyclerRefreshHelper;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.click.ClickTracker;

import net.core.api.callback.ApiCallback;

import zjol.com.cn.list.NewsBaseAdapter;
import zjol.com.cn.list.utils.ArticleJumper;
import zjol.com.cn.news.R;
import zjol.com.cn.news.common.utils.ArticleTracker;
import zjol.com.cn.news.home.bean.DataArticleList;

public class NewsListAdapter extends NewsBaseAdapter implements Loadable<DataArticleList>, RecyclerRefreshHelper.RefreshListener, OnItemClickListener {
    private FooterLoadMoreV2<DataArticleList> footerLoadMore;
    private RecyclerRefreshHelper headerHelper;
    private ArticleRequester listener;

    public NewsListAdapter(DataArticleList articleList, RecyclerView recyclerView, ArticleRequester listener) {
        // The list starts empty. setArticles runs last because it needs footerLoadMore.
        super(null);

        this.listener = listener;

        headerHelper = new RecyclerRefreshHelper(recyclerView, this);
        setHeaderRefresh(headerHelper.itemView);

        footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
        setFooterLoadMore(footerLoadMore.itemView);
        setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.Builder.create().image(R.mipmap.zjnews_news_empty_icon).text("暂无内容")).itemView);


        setOnItemClickListener(this);

        setArticles(articleList);
    }

    // 从列表末尾向前查找最后一篇文章的排序号
    private Long getLastSortNumber() {
        // Returns null when no item is an ArticleBean, for example on an empty list. requestMore
        // then receives null.
        Long sortNumber = null;

        for (int pos = getDataSize() - 1; pos >= 0; pos--) {
            Object obj = getData(pos);
            if (obj instanceof ArticleBean) {
                sortNumber = ((ArticleBean) obj).getSort_number();
                break;
            }
        }
        return sortNumber;
    }

    private boolean isLastPage(DataArticleList articleList) {
        // The last page is reached when the result, its list or its contents are empty, or when
        // has_more is false. For example, 10 articles with has_more false count as the last page.
        return articleList == null || articleList.getArticle_list() == null || articleList.getArticle_list().size() == 0 || !articleList.isHas_more();
    }

    private void setArticles(DataArticleList articleList) {
        // Cancels the calls APICallManager holds for this adapter, then replaces the data and
        // resets the footer.
        cancelRequests();
        // 刷新列表
        setData(articleList != null ? articleList.getArticle_list() : null);
        // 更新加载更多状态
        footerLoadMore.setState(isLastPage(articleList) ? 2 : 0);
    }

    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    @Override
    public void onLoadMore(LoadCallback<DataArticleList> callback) {
        listener.requestMore(callback, getLastSortNumber(), getPageNo());
    }

    @Override
    public void onLoadMoreSuccess(DataArticleList dataArticle, FooterLoadMoreCallback callback) {
        // The footer is set to 2 here when the last page arrives; only setArticles sets it back to
        // 0.
        if (isLastPage(dataArticle)) {
            // 没有更多数据
            footerLoadMore.setState(2);
        }

        // A null result appends nothing; an empty list may still be passed to addData.
        if (dataArticle != null) {
            // 添加到列表末尾，list可能是空列表
            addData(dataArticle.getArticle_list(), true);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // 处理协议跳转
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        ArticleJumper.jump(v.getContext(), getData(position));
        ArticleTracker.trackClick(v.getContext(), getData(position));
    }


    @Override
    public void onRefresh() {
        // The whole list is replaced on success. onAfter hides the header's refreshing state.
        listener.requestRefresh(new APIExpandCallBack<DataArticleList>() {
            @Override
            public void onSuccess(DataArticleList articleList) {
                setArticles(articleList);
            }

            @Override
            public void onAfter() {
                headerHelper.setRefreshing(false);
            }
        });
    }

    /**
     * Lets the caller run the actual requests. sortNumber may be null when the list holds no
     * ArticleBean.
     */
    public interface ArticleRequester {
        void requestRefresh(ApiCallback<DataArticleList> callback);

        void requestMore(LoadCallback<DataArticleList> callback, Long sortNumber, Integer pageNo);
    }


}
