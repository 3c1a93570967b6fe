/*
 * Lists search results for friends in a RecyclerView, mixing followed accounts
 * (SearchFollowListBean elements) and recommended people (the bean's pc_list). Only a
 * SearchFollowListBean gets a load-more footer; paging then runs SearchFollowListTask with the
 * keyword, the current account id and the sort number of the last follow item, and
 * onLoadMoreSuccess appends the next page. Both setData and onLoadMoreSuccess drop entries lacking
 * an id or a page URL and mark each kept entry shared when its id is in mShardAccountIds. That
 * same list object is handed to every view holder this adapter creates.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.SearchFollowListBean;
import cn.com.jalvimex.biz.core.network.task.SearchFollowListTask;
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;
import cn.com.jalvimex.biz.core.recommend.model.RecommendPersonBean;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.ui.recyclerviewholder.RecommendFriendsListViewHolder;
import cn.com.jalvimex.biz.core.ui.recyclerviewholder.SearchFriendsListViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchFriendsListAdapter extends
        BaseRecyclerAdapter implements com.obribex.adapter.c<SearchFollowListBean> {

    /**
     * View types: getAbsItemViewType returns TYPE_FOLLOW for ElementsBean items and TYPE_RECOMMEND
     * for any other item.
     */
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_RECOMMEND = 2;
    private FooterLoadMoreV2<SearchFollowListBean> mLoadMore;
    private String mKeyword;
    /**
     * The one list shared with all holders; setData and onLoadMoreSuccess read it to set each
     * item's shared flag, so ids added to it show up when data is next set or appended.
     */
    private List<String> mShardAccountIds = new ArrayList<>();
    private UmengShareBean mUmengShareBean;

    public SearchFriendsListAdapter(RecommendBean bean, ViewGroup viewGroup,
            String pKeyword, UmengShareBean umengShareBean) {
        super(null);
        mUmengShareBean = umengShareBean;
        // Only follow results page; for other beans mLoadMore stays null and every later footer
        // update is skipped. In the follow case viewGroup must be a RecyclerView, or the cast
        // throws ClassCastException.
        if (bean instanceof SearchFollowListBean) {
            mLoadMore = new FooterLoadMoreV2<>((RecyclerView) viewGroup, this);
            setFooterLoadMore(mLoadMore.itemView);
        }
        setData(bean, pKeyword);
    }

    @Override
    public int getAbsItemViewType(int position) {
        Object item = getData(position);
        if (item instanceof SearchFollowListBean.ElementsBean) {
            return TYPE_FOLLOW;
        }
        return TYPE_RECOMMEND;
    }

    /**
     * 从末尾往前找最后一个关注项的排序号，用作分页参数
     */
    protected Long getLastOneTag() {
        int size = getDataSize();
        if (size > 0) {
            // Walks backward past recommend items: for items [follow with sort 5, recommend], i=1
            // is skipped and i=0 returns 5; with no follow item i reaches -1 and null is returned.
            for (int i = size - 1; ; i--) {

                if (i < 0) {
                    return null;
                }

                Object data = getData(i);
                if (data instanceof SearchFollowListBean.ElementsBean) {
                    SearchFollowListBean.ElementsBean elementsBean = (SearchFollowListBean.ElementsBean) data;
                    return elementsBean.getSort_number();
                }
            }
        }
        return null;
    }

    @Override
    public boolean onAbsBindViewHolder(RecyclerView.ViewHolder pHolder, int position) {
        // Follow holders get the current keyword before the base binding runs.
        if (pHolder instanceof SearchFriendsListViewHolder) {
            ((SearchFriendsListViewHolder) pHolder).setKeyword(mKeyword);
        }
        return super.onAbsBindViewHolder(pHolder, position);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FOLLOW) {
            return new SearchFriendsListViewHolder(viewGroup, mUmengShareBean, mShardAccountIds);
        }
        return new RecommendFriendsListViewHolder(viewGroup, mUmengShareBean, mShardAccountIds);
    }

    @Override
    public void onLoadMore(com.obribex.adapter.d<SearchFollowListBean> callback) {
        // The last follow item's sort number is the paging cursor, and null is passed when no
        // follow item is loaded yet.
        new SearchFollowListTask(callback).setTag(this).exe(mKeyword,
                UserBiz.get().getAccountID(), getLastOneTag());
    }

    public void setData(RecommendBean bean, String keyword) {
        mKeyword = keyword;
        if (bean instanceof SearchFollowListBean) {
            List<SearchFollowListBean.ElementsBean> list = ((SearchFollowListBean) bean).getElements();
            if (list != null && list.size() > 0) {
                Iterator<SearchFollowListBean.ElementsBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    SearchFollowListBean.ElementsBean next = iterator.next();
                    // Removing through the iterator edits the bean's own list in place, so the
                    // list later handed to the base setData is the filtered one.
                    if (next == null || TextUtils.isEmpty(next.getAccount_id()) || TextUtils
                            .isEmpty(next.getAuthor_url())) {
                        iterator.remove();
                    } else {
                        next.setShared(mShardAccountIds.contains(next.getAccount_id()));
                    }
                }
            }
        } else if (bean != null) {
            List<RecommendPersonBean> list = bean.getPc_list();
            if (list != null && list.size() > 0) {
                Iterator<RecommendPersonBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    RecommendPersonBean next = iterator.next();
                    if (next == null || TextUtils.isEmpty(next.getId()) || TextUtils
                            .isEmpty(next.getHome_page_url())) {
                        iterator.remove();
                    } else {
                        next.setShared(mShardAccountIds.contains(next.getId()));
                    }
                }
            }
        }
        // Picks the list to show: null for a null bean, elements for a follow bean, otherwise
        // pc_list.
        setData(bean == null ? null :
                (bean instanceof SearchFollowListBean ? ((SearchFollowListBean) bean).getElements() :
                        bean.getPc_list()));
        if (mLoadMore != null) {
            // Footer state is 2 when noMore holds (null bean or has_more false) and 0 otherwise.
            mLoadMore.c(noMore(bean) ? 2 : 0);
        }
    }

    @Override
    public void onLoadMoreSuccess(SearchFollowListBean data, com.obribex.adapter.page.c pageState) {
        if (mLoadMore != null) {
            // The footer state comes from the response's has_more before its elements are filtered
            // with the same rules as setData.
            mLoadMore.c(noMore(data) ? 2 : 0);
        }
        if (data != null && data.getElements() != null && data.getElements().size() > 0) {
            List<SearchFollowListBean.ElementsBean> list = data.getElements();
            if (list != null && list.size() > 0) {
                Iterator<SearchFollowListBean.ElementsBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    SearchFollowListBean.ElementsBean next = iterator.next();
                    if (next == null || TextUtils.isEmpty(next.getAccount_id()) || TextUtils
                            .isEmpty(next.getAuthor_url())) {
                        iterator.remove();
                    } else {
                        next.setShared(mShardAccountIds.contains(next.getAccount_id()));
                    }
                }
            }
        }
        // Appends the filtered elements; a null response passes null.
        addData(data == null ? null : data.getElements(), true);
    }


    /**
     * A null bean counts as having no more pages.
     */
    private boolean noMore(RecommendBean bean) {
        return bean == null || !bean.isHas_more();
    }
}
