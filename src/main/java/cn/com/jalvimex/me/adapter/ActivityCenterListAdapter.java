/*
 * Recycler adapter for the activity center, mixing one king-kong entry with ListBean activity
 * rows. The king-kong entry is stored as the king_kong_list List itself at index 0, and
 * getAbsItemViewType tells the two kinds apart by whether an item is a List. The adapter is also
 * its own load-more callback: FooterLoadMoreV2 receives `this`, onLoadMore sends an
 * ActivityCenterRequest keyed by the last activity's sort number, and onLoadMoreSuccess appends
 * the returned page. The footer value always comes from isNoMoreData: 2 when it is true, 0
 * otherwise.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.me.bean.ActivityCenterListResponse;
import cn.com.jalvimex.me.task.ActivityCenterRequest;
import cn.com.jalvimex.me.holder.ActivityCenterKingKongViewHolder;
import cn.com.jalvimex.me.holder.ActivityCenterListViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.selrovel.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityCenterListAdapter extends BaseRecyclerAdapter implements com.obribex.adapter.c<ActivityCenterListResponse.DataBean> {

    /**
     * 列表项类型
     */
    private static final int TYPE_KING_KONG = 0;
    private static final int TYPE_LIST = 1;

    private final FooterLoadMoreV2<ActivityCenterListResponse.DataBean> footerLoadMore;


    public ActivityCenterListAdapter(RecyclerView recyclerView, ActivityCenterListResponse.DataBean source) {
        // Starts with no data, then attaches the footer before bindData fills the rows.
        super(null);
        footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
        setFooterLoadMore(footerLoadMore.itemView);
        bindData(source);
    }

    /**
     * 根据位置获取对应的类型
     */
    @Override
    public int getAbsItemViewType(int position) {
        Object data = getData(position);
        // Only the king-kong entry is stored as a List, so any List item maps to TYPE_KING_KONG
        // and every other item, ListBean included, maps to TYPE_LIST.
        if (data instanceof List) {   // 金刚区
            return TYPE_KING_KONG;
        } else {
            return TYPE_LIST;        // 活动列表
        }
    }

    /**
     * 获得最后一条活动数据的排序值
     */
    protected String getLastSortNumber() {
        int normalSize = getDataSize();
        if (normalSize <= 0)
            return null;
        // Scans backwards from index normalSize-1 down to 0, skipping the king-kong List. For data
        // [kingKongList, A, B] it returns B's sort number as a String. It returns null when no
        // ListBean is present, and that null is passed to the request in onLoadMore.
        for (int j = 1; normalSize - j >= 0; j++) {
            Object data = getData(normalSize - j);
            if (data instanceof ActivityCenterListResponse.ListBean) {
                return String.valueOf(((ActivityCenterListResponse.ListBean) data).getSort_number_double());
            }
        }
        return null;
    }

    public boolean isNoMoreData(ActivityCenterListResponse.DataBean data) {
        // A null response, a null list or an empty list all count as no more data, whatever
        // has_more says; otherwise the result is simply !has_more.
        if (data != null && data.list != null && data.list.size() != 0)
            return !data.has_more;
        return true;
    }

    /**
     * 加载更多成功
     */
    @Override
    public void onLoadMoreSuccess(ActivityCenterListResponse.DataBean data, com.obribex.adapter.page.c load) {
        // The footer value is set before the new page is appended; a null response still sets it
        // to 2.
        load.c(isNoMoreData(data) ? 2 : 0);
        if (data != null) {
            addData(data.list, true);
        }
    }

    public void bindData(ActivityCenterListResponse.DataBean data) {
        if (data == null)
            return;
        //列表数据
        if (data.list != null && data.list.size() > 0) {
            // The activity list is set first, so the king-kong entry inserted below lands in front
            // of it at index 0.
            setData(data.list);
        }
        //金刚区数据
        if (data.king_kong_list != null && data.king_kong_list.size() > 0) {
            // With existing data, the king-kong List is inserted at index 0 of the same list.
            // Otherwise the singleton list is copied into an ArrayList, because
            // Collections.singletonList cannot grow and later addData calls must append to it.
            if (datas != null) {
                ((List) datas).add(0, data.king_kong_list);
            } else {
                setData(new ArrayList<>(Collections.singletonList(data.king_kong_list)));
            }
        }
    }

    public void updateFooterState(ActivityCenterListResponse.DataBean loadMoreData) {
        if (footerLoadMore == null) return;
        // Same 2-or-0 rule as onLoadMoreSuccess, used when a page arrives outside the footer's own
        // callback.
        footerLoadMore.c(isNoMoreData(loadMoreData) ? 2 : 0);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_KING_KONG) {
            return new ActivityCenterKingKongViewHolder(parent);
        } else {
            return new ActivityCenterListViewHolder(parent);
        }
    }


    @Override
    public void onLoadMore(com.obribex.adapter.d<ActivityCenterListResponse.DataBean> callback) {
        // Tags the request with the current top activity and asks for items after the last
        // activity's sort number, which may be null.
        new ActivityCenterRequest(callback).setTag(DisplayUtils.getTopActivity()).exe(getLastSortNumber());
    }


    public void setFooterNoMore() {
        if (footerLoadMore == null) return;
        // Sets the same value, 2, that isNoMoreData produces for an exhausted list.
        footerLoadMore.c(2);
    }
}
