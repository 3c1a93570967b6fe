/*
 * A RecyclerView adapter for place search hits, with a footer that loads further pages. Null
 * entries are drawn with ItemBlankHolder; other entries use ItemLocationHolder, which receives the
 * current keyword on each bind. When the footer asks for more, onLoadMore requests the next page
 * of mKeyword from the shared LocationSearchManager. onLoadMoreSuccess then sets the footer state
 * and appends the new items, trimmed to mMaxSize. The owning screen must supply the keyword, the
 * manager and page resets.
 */
package cn.com.jalvimex.biz.core.location.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.location.LocationSearchManager;
import cn.com.jalvimex.biz.core.location.callbacks.OnAroundSearchCallback;
import cn.com.jalvimex.biz.core.location.holder.ItemBlankHolder;
import cn.com.jalvimex.biz.core.location.holder.ItemLocationHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.ILoadMore;
import com.obribex.adapter.page.LoadMoreState;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.core.network.callback.ApiCallback;

import java.util.List;

public class LocationAdapter extends BaseRecyclerAdapter<PoiItemV2> implements LoadMoreListener<PoiResultV2> {

    /**
     * View type used for positions whose item is null.
     */
    private static final int VIEW_TYPE_NO = 1;

    private Context mContext;

    private FooterLoadMoreV2<PoiResultV2> mLoadMore;

    private String mSelectedLocation;

    private LocationSearchManager mLocationSearchManager;

    private int mCurrentPageNum = 1;
    private int mMaxSize;
    private String mKeyword;

    public LocationAdapter(RecyclerView recyclerView, List<PoiItemV2> data) {
        // No selected location, no size cap and footer loading always on.
        this(recyclerView, data, null, Integer.MAX_VALUE, true);
    }

    public LocationAdapter(RecyclerView recyclerView, List<PoiItemV2> data, String selectedLocation, int maxSize, boolean isNeedLoadMore) {
        super(data);

        mContext = recyclerView.getContext();
        mSelectedLocation = selectedLocation;
        mMaxSize = maxSize;

        // The footer is skipped only when loading more is not needed and there are fewer than two
        // items. It starts as NoMore for empty data and Idle otherwise.
        if (!isNeedLoadMore && (null == data || data.size() < 2)) return;

        mLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
        setFooterLoadMore(mLoadMore.itemView);
        mLoadMore.onStateChanged((null == data || data.isEmpty()) ? LoadMoreState.NoMore.INSTANCE : LoadMoreState.Idle.INSTANCE);
    }

    @Override
    public int getAbsItemViewType(int position) {
        PoiItemV2 cityData = getData(position);
        if (null == cityData) {
            return VIEW_TYPE_NO;
        }
        return super.getAbsItemViewType(position);
    }

    @Override
    public boolean onAbsBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemLocationHolder) {
            ItemLocationHolder locationHolder = (ItemLocationHolder) holder;
            locationHolder.setKeyword(mKeyword);
        }
        return super.onAbsBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NO) {
            return new ItemBlankHolder(parent, mSelectedLocation);
        } else {
            return new ItemLocationHolder(parent, mSelectedLocation, mKeyword);
        }
    }

    @Override
    public void onLoadMore(ApiCallback<PoiResultV2> callback) {
        // The page number is pre-incremented, so after page 1 is shown the first load asks for
        // page 2, and a failure steps it back to 1 so the next attempt retries the same page. The
        // checks for values above 1 drop a callback that arrives after setCurrentPageNum(1) was
        // called for a new search.
        mLocationSearchManager.getAroundAddressList(mContext, mKeyword, ++mCurrentPageNum, new OnAroundSearchCallback() {
            @Override
            public void onAroundSearched(PoiResultV2 poiResultV2) {
                if (mCurrentPageNum > 1) {
                    callback.onSuccess(poiResultV2);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (mCurrentPageNum > 1) {
                    mCurrentPageNum = mCurrentPageNum - 1;
                    callback.onError(errorCode, null);
                }
            }
        });
    }

    @Override
    public void onLoadMoreSuccess(PoiResultV2 data, ILoadMore iLoadMore) {
        // The footer state is decided from the size before appending.
        boolean isNoMore = noMore(data);
        iLoadMore.onStateChanged(isNoMore ? LoadMoreState.NoMore.INSTANCE : LoadMoreState.Idle.INSTANCE);

        if (null != data && null != data.getPois()) {
            // Only the room left under mMaxSize is appended: with a cap of 50, 45 items shown and
            // 20 returned, five are added. The default cap of Integer.MAX_VALUE never trims.
            int freeSize = mMaxSize - getDataSize();
            List<PoiItemV2> list = data.getPois();
            addData(list.size() > freeSize ? list.subList(0, freeSize) : list, true);
        }
    }

    private boolean noMore(PoiResultV2 data) {
        // No more pages when the result is null or empty, or when appending would reach the cap,
        // as in 45 + 20 ≥ 50.
        return null == data || null == data.getPois() || data.getPois().isEmpty() || (getDataSize() + data.getPois().size()) >= mMaxSize;
    }

    public void setCurrentPageNum(int currentPageNum) {
        this.mCurrentPageNum = currentPageNum;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public void setLocationSearchManager(LocationSearchManager locationSearchManager) {
        this.mLocationSearchManager = locationSearchManager;
    }
}
