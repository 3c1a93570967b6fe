/*
 * Lists POI search results for choosing a place, fetching later pages through a PoiSearcher when
 * the footer asks for more and capping the total at maxSize. The keyword set by setKeyword2 is
 * both the query for later pages and the text each location row highlights. selectedTitle goes to
 * every holder, so the matching row shows a check, or the blank row does when nothing is selected.
 * setSearcher must be called before the first load more. setData starts a new result set by
 * resetting the page counter and the footer state.
 */
package zjol.com.cn.location.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;

import java.util.List;

import zjol.com.cn.location.PoiSearcher;
import zjol.com.cn.location.callback.PoiSearchCallback;
import zjol.com.cn.location.holder.ItemBlankHolder;
import zjol.com.cn.location.holder.ItemLocationHolder;

/**
 * 描述	      定位查询小区的列表Adapter
 */
public class LocationAdapter extends BaseRecyclerAdapter<PoiItem> implements com.obribex.adapter.c<PoiResult> {
    /**
     * Last page requested. It starts at 1, so the first load more asks for page 2.
     */
    private int page = 1;
    private String keyword;
    //当前选中的
    private String selectedTitle;
    private int maxSize;
    PoiSearcher searcher;
    public static final int BLANK_VIEW_TYPE = 1;
    private FooterLoadMoreV2<PoiResult> footerLoadMore;

    public LocationAdapter(RecyclerView recyclerView, List<PoiItem> list) {
        this(recyclerView, list, null, Integer.MAX_VALUE);
    }

    public LocationAdapter(RecyclerView recyclerView, List<PoiItem> list, String selectedTitle, int maxSize) {
        super(list);
        this.selectedTitle = selectedTitle;
        this.maxSize = maxSize;
        footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);

        setFooterLoadMore(footerLoadMore.itemView);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // A null entry in the data list is drawn as the blank row instead of a location row.
        if (getData(position) == null) return BLANK_VIEW_TYPE;
        return super.getAbsItemViewType(position);
    }

    public void setSearcher(PoiSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BLANK_VIEW_TYPE)
            return new ItemBlankHolder(parent, selectedTitle);
        return new ItemLocationHolder(parent, selectedTitle);
    }

    @Override
    public boolean onAbsBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The keyword is set on the holder before the base binding runs, so a recycled holder does
        // not keep highlighting an older keyword.
        if (holder instanceof ItemLocationHolder) {
            ((ItemLocationHolder) holder).setKeyword(keyword);
        }
        return super.onAbsBindViewHolder(holder, position);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(final com.obribex.adapter.d<PoiResult> callback) {
        // The keyword is captured here and compared when the result arrives. If setKeyword2
        // changed it in the meantime, the stale page is dropped and the callback is not called.
        // The page counter is advanced before the request, even if the request later fails.
        final String currentKeyword = keyword;
        searcher.search(currentKeyword, ++page, new PoiSearchCallback() {
            @Override
            public void onSearchResult(PoiResult result, AMapLocation location) {
                if (TextUtils.equals(currentKeyword, keyword)) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int errCode) {
                callback.onError(null, errCode);
            }
        });
    }

    @Override
    public void onLoadMoreSuccess(PoiResult data, com.obribex.adapter.page.c viewHolder) {
        //没有更多数据时置为2，否则为0
        viewHolder.c(isLastPage(data) ? 2 : 0);
        if (data != null && data.getPois() != null) {

            // Trims the page so the list never grows past maxSize. With maxSize 25, 20 rows held
            // and 10 new POIs, canAdd is 5 and only the first 5 are added.
            int canAdd = maxSize - getDataSize();
            List<PoiItem> pois = data.getPois();
            /**可添加的条目数 要小于加载更多到下一页 的数据，
             * 则需要截取 可添加的数据*/
            if (pois.size() > canAdd) {
                pois = pois.subList(0, canAdd);
            }
            addData(pois, true);
        }
    }

    /**
     * Uses the size before this page is added. In the example above, 20 + 10 >= 25, so the footer
     * is set to 2. A null or empty page also counts as the last.
     */
    private boolean isLastPage(PoiResult data) {
        return data == null || data.getPois() == null ||
                data.getPois().size() == 0 ||
                getDataSize() + data.getPois().size() >= maxSize;
    }

    public void setKeyword2(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setData(List<PoiItem> list) {
        super.setData(list);
        // Resetting here means a new result set is paged from page 2 again, and the footer returns
        // to the state that offers more.
        page = 1;
        footerLoadMore.c(0);
    }
}
