/*
 * Shows the posts of a native live stream in a RecyclerView, fetched page by page with
 * NativeLiveTask using the live id from the ArticleBean passed in the arguments. The first
 * response from loadLiveInfo builds the adapter with the refresh header, load-more footer and
 * empty view. Later refreshes only swap its data, and onLoadMore appends pages anchored at the
 * last item's sort number. The request field holds the call in flight, so toggleSortOrder can
 * cancel it before reloading in the other order. Refresh and visibility callbacks destroy the
 * shared VideoPlayerManager player and briefly disable playback in the adapter.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.obribex.adapter.PageCallback;
import com.obribex.adapter.PageListener;
import com.obribex.adapter.page.EmptyView;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.LoadMoreState;
import com.obribex.adapter.page.PageLoadController;
import com.core.network.api.ApiRequest;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.network.task.NativeLiveTask;
import com.selrovel.zjxw.detail.request.bean.NativeLiveBean;
import com.selrovel.zjxw.detail.ui.video.adapter.VideoLiveAdapter;

import zjol.com.cn.player.manager.normal.VideoPlayerManager;

public class VideoLiveFragment extends DailyFragment implements PageLoadController.Listener, PageListener<NativeLiveBean> {
    private VideoLiveAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private FooterLoadMoreV2<NativeLiveBean> footerLoadMore;
    private PageLoadController loadMoreHelper;
    private ArticleBean articleBean;
    /**
     * Requests pass the inverse of this flag to NativeLiveTask; flipping it only takes effect
     * through the reload in toggleSortOrder.
     */
    private boolean sortDesc = true;

    /**
     * Latest request started by loadLiveInfo or onLoadMore, cleared on success, so toggleSortOrder
     * can cancel a call still running for the old order.
     */
    private ApiRequest request;

    private void loadLiveInfo(boolean refreshing) {
        APIExpandCallBack<NativeLiveBean> callBack = new APIExpandCallBack<NativeLiveBean>() {
            @Override
            public void onSuccess(NativeLiveBean nativeLiveBean) {
                // Clearing the handle first keeps toggleSortOrder from cancelling a call that has
                // already delivered.
                request=null;
                showLiveList(nativeLiveBean);
            }

            @Override
            public void onAfter() {
                // Ends any refresh indicator still running, whether the refresh came from the
                // controller or from toggleSortOrder.
                super.onAfter();
                if (loadMoreHelper != null && loadMoreHelper.isRefreshing()) {
                    loadMoreHelper.setRefreshing(false);
                }
            }
        };
        // the full-page loading view is only shown for the first load, not for refreshes
        request= new NativeLiveTask(callBack)
                .setTag(this)
                .bindLoadViewHolder(refreshing ? null : replaceLoad(recyclerView))
                .exe(articleBean.getNative_live_info().getLive_id(), !sortDesc);
    }

    /**
     * Disables playback in the adapter, then re-enables it 500 ms later on a Handler bound to the
     * calling thread's looper, so play stays off for the first half second after the page returns.
     */
    private void resetVideoPlayState() {
        if (adapter != null) {
            adapter.setPlayEnabled(false);
            new Handler().postDelayed(() -> {
                if (adapter != null) {
                    adapter.setPlayEnabled(true);
                }
            }, 500);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // loadLiveInfo and onLoadMore read the live id from this bean, so the fragment needs
            // it under this key.
            articleBean = (ArticleBean) getArguments().getSerializable("fragment_detail_bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_detail_fragment_video_live, container, false);
    }

    private void initView() {
        recyclerView = findViewById(R.id.lv_notice);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The controller must exist before the first load: showLiveList takes its header view, and
        // onAfter reads its refreshing state.
        loadMoreHelper = new PageLoadController(recyclerView);
        loadMoreHelper.setListener(this);

        // Passing false shows the full-page loading view for this first fetch.
        loadLiveInfo(false);

    }

    @Override
    public void onRefresh() {
        // Reloads without the full-page loading view, then destroys the shared player if a video
        // container row is on screen and a player is built.
        loadLiveInfo(true);
        if (getVideoContainer() != null && VideoPlayerManager.getInstance().getBuilder() != null) {
            VideoPlayerManager.getInstance().onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetVideoPlayState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden, the player is destroyed only if its container is the one in this list, so a
        // player owned by another page is left alone. Both branches cope with running before the
        // view exists, since getVideoContainer and resetVideoPlayState return early without a
        // layout manager or adapter.
        if (!isVisibleToUser) {
            ViewGroup videoContainer = getVideoContainer();
            if (videoContainer != null && VideoPlayerManager.getInstance().getBuilder() != null
                    && videoContainer == VideoPlayerManager.getInstance().getBuilder().getContainer()) {
                VideoPlayerManager.getInstance().onDestroy();
            }
        } else {
            resetVideoPlayState();
        }
    }

    @Override
    public void onLoadMore(PageCallback<NativeLiveBean> pageCallback) {
        // The page is anchored at getLastSortNumber, so it continues after the last loaded item in
        // the current order; no load-view holder is bound, so no full-page loader shows.
        request = new NativeLiveTask(pageCallback)
                .setTag(this)
                .exe(articleBean.getNative_live_info().getLive_id(), !sortDesc, getLastSortNumber());
    }

    @Override
    public void onLoadMoreSuccess(NativeLiveBean data, LoadMoreState state) {
        request=null;
        // State 2 marks the end of the list, 0 allows further loading.
        state.setState(isNoMore(data) ? 2 : 0);
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // Adapter position of the last data row before the append: with one header, ten rows
            // and one footer, getItemCount is 12 and this gives 12 - 1 - 1 = 10. It is rebound
            // after addData because it is no longer the last row.
            int oldLastPosition = adapter.getItemCount() - adapter.getFooterCount() - 1;
            adapter.addData(data.getList(), true);
            adapter.notifyItemChanged(oldLastPosition);
        }
    }

    private boolean isNoMore(NativeLiveBean liveBean) {
        boolean noMore;
        // A null response counts as the end of the list, so paging stops.
        if (liveBean == null) {
            noMore = true;
        } else {
            noMore = !liveBean.isHas_more();
        }
        return noMore;
    }

    // sort number of the last non-null item, 0 if there is none
    private long getLastSortNumber() {
        // Walks back from the last data index past null entries. With three items where the last
        // is null and the middle has sort number 57, it checks index 2, then 1, and returns 57. An
        // empty list, or one holding only nulls, gives 0.
        int size = adapter.getDataSize();
        if (size > 0) {
            NativeLiveBean.ListBean firstData;
            int i = 1, firstIndex;
            do {
                firstIndex = size - i++;
                if (firstIndex < 0) {
                    return 0L;
                }
                firstData = (NativeLiveBean.ListBean) adapter.getData(firstIndex);
            } while (firstData == null);
            return firstData.getSort_number();
        }
        return 0L;
    }

    private void showLiveList(NativeLiveBean liveBean) {
        // The first response creates the adapter, footer and empty view and attaches them.
        // Afterwards the same adapter gets the new list (null when missing) and a full redraw, and
        // the footer state is reset from has_more.
        if (adapter == null) {
            adapter = new VideoLiveAdapter(liveBean, articleBean);
            adapter.setHeaderRefresh(loadMoreHelper.getItemView());
            footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
            adapter.setFooterLoadMore(footerLoadMore.itemView);
            footerLoadMore.setState(isNoMore(liveBean) ? 2 : 0);

            EmptyView emptyView = new EmptyView(recyclerView, EmptyView.Builder.create()
                    .text("暂无内容")
                    .image(R.mipmap.module_biz_ic_empty_content));
            adapter.setEmptyView(emptyView.itemView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(liveBean != null && liveBean.getList() != null ? liveBean.getList() : null);
            footerLoadMore.setState(isNoMore(liveBean) ? 2 : 0);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Flips the order and cancels any pending request, so a stale page in the old order cannot
     * land. It also clears a refresh already in progress and scrolls to the top before reloading.
     * The view must exist, since recyclerView is used directly.
     */
    public void toggleSortOrder() {
        sortDesc = !sortDesc;
        if(request != null){
            request.cancel();
            request = null;
        }
        if(loadMoreHelper != null && loadMoreHelper.isRefreshing())
            loadMoreHelper.setRefreshing(false);
        recyclerView.scrollToPosition(0);
        if (loadMoreHelper != null) {
            // The refresh goes through the controller, whose listener is this fragment;
            // loadLiveInfo is called directly only when no controller exists.
            loadMoreHelper.startRefresh();
        } else {
            loadLiveInfo(true);
        }
    }

    /**
     * Searches only the rows currently attached to the layout manager for a descendant tagged
     * "video_container" and returns the first match. It returns null before layout or when no such
     * row is on screen.
     */
    public ViewGroup getVideoContainer() {
        if (layoutManager == null) {
            return null;
        }
        for (int i = 0; i < this.layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view instanceof ViewGroup) {
                ViewGroup container = view.findViewWithTag("video_container");
                if (container != null) {
                    return (ViewGroup) container;
                }
            }
        }

        return null;
    }
}
