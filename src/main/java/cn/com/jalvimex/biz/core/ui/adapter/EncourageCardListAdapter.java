/*
 * Shows a paged list of encourage cards and fetches further pages through a footer load-more
 * control. The constructor seeds the footer state, the paging cursor and the rows from the first
 * page. After that, onLoadMore requests the page after the last sort number. onLoadMoreSuccess
 * then updates the footer, moves the cursor and appends rows. The footer control and
 * mLastSortNumber are the state these calls share.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.EncourageCardBean;
import cn.com.jalvimex.biz.core.model.EncourageCardListBean;
import cn.com.jalvimex.biz.core.network.task.encourage.EncourageCardListTask;
import cn.com.jalvimex.biz.core.ui.holder.EncourageCardHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.ILoadMore;
import com.obribex.adapter.page.LoadMoreState;
import com.core.network.callback.ApiCallback;
import com.selrovel.core.utils.UIExtKt;

/**
 * 激励正文适配器
 */
public class EncourageCardListAdapter extends BaseRecyclerAdapter<EncourageCardBean> implements LoadMoreListener<EncourageCardListBean> {

    /**
     * Kept so that load-more results arriving after the view is gone can be dropped.
     */
    private ViewGroup mParent;
    /**
     * Holds the id given to the constructor; it is sent as the first argument of every load-more
     * request.
     */
    private int mUnused;
    private FooterLoadMoreV2<EncourageCardListBean> mLoadMore;
    /**
     * Paging cursor: the sort number of the last card seen, null until a non-empty page arrives.
     */
    private @Nullable
    Long mLastSortNumber;



    public EncourageCardListAdapter(EncourageCardListBean data, ViewGroup parent, int id) {
        // Rows are set further down through setData, once the footer and cursor are ready.
        super(null);
        this.mParent = parent;
        this.mUnused = id;
        // parent must be a RecyclerView or this cast throws. The footer is created before
        // updateLoadMoreState so that call is not skipped by its null check.
        mLoadMore = new FooterLoadMoreV2<>((RecyclerView) parent, this);
        this.setFooterLoadMore(mLoadMore.itemView);
        updateLoadMoreState(data);
        updateLastSortNumber(data);
        // A null bean gives setData a null list.
        setData(data != null ? data.getList() : null);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        return new EncourageCardHolder(parent);
    }

    /**
     * Takes the last card's sort number. A null or empty page leaves the previous cursor, so an
     * empty response does not reset paging. Example: a page ending with a card whose sort number
     * is 28 makes the next request pass 28.
     */
    private void updateLastSortNumber(EncourageCardListBean data) {
        if (null != data && data.getList() != null && !data.getList().isEmpty()) {
            mLastSortNumber = data.getList().get(data.getList().size() - 1).getSort_number();
        }
    }

    /**
     * 更新上拉加载状态
     *
     * @param data 服务器返回数据
     */
    private void updateLoadMoreState(EncourageCardListBean data) {
        // Idle only when data is non-null and has_more is true; a null response or has_more false
        // switches the footer to NoMore.
        if (mLoadMore != null) {
            mLoadMore.onStateChanged(data != null && data.isHas_more() ? LoadMoreState.Idle.INSTANCE : LoadMoreState.NoMore.INSTANCE);
        }
    }

    @Override
    public void onLoadMore(ApiCallback<EncourageCardListBean> callback) {
        // Requests the next page with cache mode force_network and cache age 0, keyed by mUnused
        // and the current cursor; the result goes to the given callback.
        new EncourageCardListTask(callback).cacheMode("force_network").cacheAge(0).exe(mUnused, mLastSortNumber);
    }

    @Override
    public void onLoadMoreSuccess(@Nullable EncourageCardListBean bean, @Nullable ILoadMore iLoadMore) {
        // view 被销毁, 不响应数据回调
        if (!UIExtKt.isViewAlive(mParent)) {
            return;
        }
        // 更新加载状态
        updateLoadMoreState(bean);
        // Only a non-empty list moves the cursor and adds rows; the footer state above is updated
        // even for a null or empty page.
        if (null != bean && bean.getList() != null && !bean.getList().isEmpty()) {
            // 更新 id
            updateLastSortNumber(bean);
            // 添加 数据
            addData(bean.getList(), true);
        }
    }
}
