/*
 * Shows a paged article list with a load-more footer. The constructor installs the footer and
 * fills the first page through refreshData. When the footer asks for more, onLoadMore requests the
 * next page keyed by the last article's sort number, and onLoadMoreSuccess appends that page. Each
 * page's article count and has_more flag set the footer to state 2 or 0, and requests are tagged
 * with the adapter so refreshData can cancel pending ones before it replaces the list.
 */
package zjol.com.cn.news.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;

import java.util.List;

import zjol.com.cn.list.holder.FashionHolder;
import zjol.com.cn.news.home.task.FashionLoadMoreTask;

/**
 * 描述: 文章列表适配器, 支持加载更多
 */
public class FashionTianMuAdapter extends BaseRecyclerAdapter<ArticleBean>
        implements com.obribex.adapter.c<ShortVideoBean> {
    private String channelId;
    private final FooterLoadMoreV2<ShortVideoBean> footerLoadMore;

    /**
     * The container must be a RecyclerView or the cast throws; the base list starts null and is
     * filled by refreshData.
     */
    public FashionTianMuAdapter(ShortVideoBean data, ViewGroup container, String channelId) {
        super(null);
        this.channelId = channelId;
        footerLoadMore = new FooterLoadMoreV2<>((RecyclerView) container, this);
        setFooterLoadMore(footerLoadMore.itemView);
        refreshData(data);
    }


    @Override
    public void onLoadMoreSuccess(ShortVideoBean data, com.obribex.adapter.page.c callback) {
        // The footer state is set from the same hasNoMore check that refreshData uses, before the
        // new articles are appended.
        footerLoadMore.c(hasNoMore(data) ? 2 : 0);

        if (data != null) {
            appendArticles(data.getArticle_list());
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {

        return new FashionHolder(parent);
    }


    /**
     * 执行加载下一页
     */
    @Override
    public void onLoadMore(com.obribex.adapter.d<ShortVideoBean> loadMoreCallback) {
        // The page key is the sort number of the last article; it is null when the list holds no
        // ArticleBean.
        new FashionLoadMoreTask(loadMoreCallback).setTag(this).exe(getLastOneTag());
    }


    //取消网络
    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    /**
     * 刷新数据 , 控制是否可加载下一页
     */
    public void refreshData(ShortVideoBean data) {
        // Pending next-page requests tagged with this adapter are cancelled first, so a request
        // made for the old list is dropped.
        cancelRequests();

        footerLoadMore.c(hasNoMore(data) ? 2 : 0);
        setData(data != null ? data.getArticle_list() : null);
    }


    /**
     * 追加数据
     *
     * @param articles
     */
    public void appendArticles(List<ArticleBean> articles) {
        addData(articles, true);
    }


    /**
     * 获取文章数量
     *
     * @return 文章数量
     */
    public int countArticles() {
        // Counts only ArticleBean items, so any other entries in datas are skipped; a null datas
        // gives 0.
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

    /**
     * 获取分页标签
     */
    private Long getLastOneTag() {
        int size = getDataSize();

        if (size > 0) {
            // Walks backward from index size-1 down to 0, returning the sort number of the first
            // ArticleBean it finds; with size 5 it checks 4, 3, 2, 1, 0.
            for (int i = 1; size - i >= 0; i++) {
                Object o = getData(size - i);
                if (o instanceof ArticleBean) {
                    return ((ArticleBean) o).getSort_number();
                }
            }
        }
        return null;
    }

    /**
     * 是否没有更多数据
     *
     * @param data 对象
     * @return true or false
     */
    private boolean hasNoMore(ShortVideoBean data) {
        // Any one condition is enough: null data, a null or empty article list, or has_more false.
        return data == null || data.getArticle_list() == null || data.getArticle_list().size() == 0 || !data.isHas_more();
    }
}
