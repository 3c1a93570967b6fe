/*
 * Backs a user's published-articles list with paged loading. The constructor attaches a load-more
 * footer and fills the first page through refreshData. Later pages come from onLoadMore, which
 * asks UserPublishListTask for items after lastCreateDate and hands the results to
 * onLoadMoreSuccess. Each page's articles pass through prepareArticles, and the create date of a
 * page's last item becomes the cursor for the next request. setUserId must be called before the
 * footer triggers a load, since the request sends the stored id.
 */
package cn.com.jalvimex.userhome.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.userhome.api.task.UserPublishListTask;
import cn.com.jalvimex.userhome.bean.UserVideoResponse;

import com.obribex.adapter.page.FooterLoadMoreV2;
import com.core.network.api.a;
import com.selrovel.core.base.BaseFragment;

import java.util.List;

import zjol.com.cn.list.adapter.CommunityBaseAdapter;
import zjol.com.cn.list.callback.ApiFragment;

/**
 * 说明: 个人中心之发表
 */

public class UserPublishAdapter extends CommunityBaseAdapter implements com.obribex.adapter.c<UserVideoResponse> {

    private FooterLoadMoreV2<UserVideoResponse> footerLoadMore;
    private String userId;
    /**
     * Paging cursor: the create date of the last article received; it stays 0 until a non-empty
     * page arrives.
     */
    private long lastCreateDate;
    private ViewGroup recyclerView;

    public UserPublishAdapter(RecyclerView recyclerView, UserVideoResponse response) {
        super(null);
        this.recyclerView = recyclerView;
        footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
        setFooterLoadMore(footerLoadMore.itemView);
        refreshData(response);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }


    /**
     * 取消上一个请求
     */
    private void cancelPendingLoad() {
        // Cancels the API call held by the fragment hosting the list, but only if that fragment is
        // an ApiFragment and its call is non-null.
        Fragment fragment = BaseFragment.findAttachFragmentByView(recyclerView);

        if (fragment instanceof ApiFragment) {
            a request = ((ApiFragment) fragment).getApiCall();
            if (null != request) {
                request.cancel();
            }
        }
    }

    private List<ArticleBean> prepareArticles(List<ArticleBean> elements) {
        // Changes the list in place: an empty url falls back to the article url, and every item
        // gets show_focus false and showHomeTop true.
        for (ArticleBean data : elements) {
            if (TextUtils.isEmpty(data.getUrl())) data.setUrl(data.getArticle_url());
            data.setShow_focus(false);
            data.setShowHomeTop(true);
        }
        return elements;
    }

    @Override
    public void onLoadMore(com.obribex.adapter.d<UserVideoResponse> callback) {
        cancelPendingLoad();
        // Tagging the request with this adapter lets cancelRequests drop the call by that tag.
        new UserPublishListTask(callback).setTag(this).exe(userId, "3", lastCreateDate);
    }


    @Override
    public void onLoadMoreSuccess(UserVideoResponse response, com.obribex.adapter.page.c footer) {
        // 2: no more data, 0: default state
        footer.c(isLastPage(response) ? 2 : 0);
        if (response != null && response.elements != null && !response.elements.isEmpty()) {
            updateLastCreateDate(response.elements);
            response.elements = prepareArticles(response.elements);
            addData(response.elements, true);
        }
    }


    public void updateLastCreateDate(List<ArticleBean> list) {
        if (list != null && !list.isEmpty()) {
            lastCreateDate = list.get(list.size() - 1).getCreate_date();
        }
    }

    private boolean isLastPage(UserVideoResponse response) {
        // A page counts as last when it is missing, empty or has has_more false; a page of 10
        // items with has_more true leaves the footer in state 0.
        return response == null || response.elements == null || response.elements.size() == 0 || !response.has_more;
    }

    public void refreshData(UserVideoResponse response) {
        // Cancelling first keeps an earlier load-more response from appending to the list that is
        // being replaced.
        cancelRequests();
        footerLoadMore.c(isLastPage(response) ? 2 : 0);
        if (response != null && response.elements != null && !response.elements.isEmpty()) {
            super.setData(prepareArticles(response.elements));
            updateLastCreateDate(response.elements);
        } else {
            super.setData(null);
        }
    }
}
