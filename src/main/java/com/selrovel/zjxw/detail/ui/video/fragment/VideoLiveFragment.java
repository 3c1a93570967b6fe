/*
 * Shows a live event's timeline of posts in a RecyclerView that can be pulled to refresh and
 * loaded page by page. The article arrives through the fragment arguments, and a JSON copy of it
 * is made in onCreate. loadData runs NativeLiveTask and passes the result to bindData, which
 * builds the adapter once and afterwards replaces its data. onLoadMore appends further pages after
 * the lastSortNumber cursor. Both loading paths stop the shared LiveListPlayerManager player, and
 * the refresh and load-more calls cancel each other so a stale page is never merged into a
 * reloaded list.
 */
package com.selrovel.zjxw.detail.ui.video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.type.LoadType;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment;

import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.ILoadMore;
import com.obribex.adapter.page.LoadMoreState;
import com.obribex.adapter.page.RefreshHeader;
import com.core.network.api.ApiCall;
import com.core.network.callback.ApiCallback;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentVideoLiveBinding;
import com.selrovel.zjxw.detail.request.bean.NativeLiveBean;
import com.selrovel.zjxw.detail.request.task.NativeLiveTask;
import com.selrovel.zjxw.detail.ui.video.adapter.VideoLiveAdapter;

import kotlin.Unit;

import zjol.com.cn.player.manager.normal.LiveListPlayerManager;

@SuppressWarnings("unchecked")
public class VideoLiveFragment extends ViewBindingFragment<ModuleDetailFragmentVideoLiveBinding> implements RefreshHeader.OnRefreshListener, LoadMoreListener<NativeLiveBean> {
    /**
     * Flipped by toggleAndRefresh; its negation is sent with every request, and bindData marks the
     * first item only while it is true.
     */
    public boolean isFirstPage = true;
    public ArticleBean article;
    public VideoLiveAdapter adapter;
    public FooterLoadMoreV2<NativeLiveBean> footerLoadMore;
    public RefreshHeader mRefreshHeader;
    public ApiCall mLoadMoreCall, mRefreshCall;

    /**
     * Sort number of the last item received; sent as the load-more cursor and null until a
     * non-empty page arrives.
     */
    public @Nullable
    Long lastSortNumber;


    /**
     * Wraps the article so it can go into the Bundle with putBinder under "data", the key onCreate
     * reads back.
     */
    public static VideoLiveFragment newInstance(ArticleBean article) {
        Bundle bundle = new Bundle();
        BigDataWrapper wrapper = new BigDataWrapper<>(article);
        bundle.putBinder("data", wrapper);
        VideoLiveFragment detailFragment = new VideoLiveFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    private void initView() {


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mBinding.lvNotice.setLayoutManager(manager);
        mBinding.lvNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stops the player once its container has left the window, for example after the
                // playing row scrolls out and is detached.
                if(LiveListPlayerManager.getInstance().getMediaController()!=null
                        &&LiveListPlayerManager.getInstance().getBuilder()!=null
                        &&LiveListPlayerManager.getInstance().getBuilder().getContainer()!=null
                        &&!LiveListPlayerManager.getInstance().getBuilder().getContainer().isAttachedToWindow() ){
                    LiveListPlayerManager.getInstance().onDestroy();

                }
            }
        });
        mRefreshHeader = new RefreshHeader(mBinding.lvNotice, this);
        mBinding.loadPlaceholder.setOnRetryClickListener(() -> {
            loadData(LoadType.Retry.INSTANCE);
            return Unit.INSTANCE;
        });


    }

    private void loadData(LoadType loadType) {
        // Stops any playing item because the list is about to be reloaded.
        if(LiveListPlayerManager.getInstance().getMediaController()!=null){
            LiveListPlayerManager.getInstance().onDestroy();
        }
        if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE)
            mBinding.loadPlaceholder.showLoading();
        mRefreshCall = new NativeLiveTask(new APIExpandCallBack<NativeLiveBean>() {
            @Override
            public void onSuccess(NativeLiveBean live) {

                // Late callbacks after the fragment has died return here before they touch
                // mBinding.
                if (!UIExtKt.isAlive(VideoLiveFragment.this)) {
                    return;
                }

                mRefreshCall = null;

                if (mRefreshHeader != null && mRefreshHeader.isRefreshing())
                    mRefreshHeader.finishRefresh();

                mBinding.loadPlaceholder.hide();
                bindData(live);
            }

            @Override
            public void onError(int errCode, @Nullable String errorMsg) {
                super.onError(errCode, errorMsg);
                if (!UIExtKt.isAlive(VideoLiveFragment.this)) {
                    return;
                }
                mRefreshCall = null;
                if (mRefreshHeader != null && mRefreshHeader.isRefreshing())
                    mRefreshHeader.finishRefresh();

                // Init and Retry load behind the full-screen placeholder, so their failure shows
                // its error state; a header refresh keeps the list and shows a toast instead.
                if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE)
                    mBinding.loadPlaceholder.showError();
                else
                    ZBToast.showShortTextToast(getActivity(), errorMsg);
            }
        }).exe(article.getId(), article.getLive_third_type(), article.getNative_live_info().getImage_live_id(), !isFirstPage);
    }

    /**
     * Creates the adapter, header, footer and empty view on the first call; later calls only
     * update the footer state and replace the whole list.
     */
    public final void bindData(@Nullable NativeLiveBean live) {
        //添加一个新标识
        if (isFirstPage && live != null && live.getList() != null && !live.getList().isEmpty()) {
            live.getList().get(0).setFirst(true);
        }

        // An empty or null page leaves the previous cursor unchanged.
        updateLastSortNumber(live);

        if (adapter == null) {
            adapter = new VideoLiveAdapter(live, article);
            adapter.setHeaderRefresh(mRefreshHeader.getItemView());
            footerLoadMore = new FooterLoadMoreV2<>(mBinding.lvNotice, this);
            // The footer must exist before its state is set; updateLoadMoreState does nothing
            // while footerLoadMore is null.
            updateLoadMoreState(live);
            adapter.setFooterLoadMore(footerLoadMore.itemView);
            adapter.setEmptyView(new EmptyPageHolder(mBinding.lvNotice, EmptyPageHolder.ArgsBuilder.create().withContent("暂无内容").withIconRes(R.mipmap.module_core_ic_empty_content)).itemView);
            mBinding.lvNotice.setAdapter(adapter);

        } else {
            updateLoadMoreState(live);
            adapter.setData(live != null && live.getList() != null ? live.getList() : null, true);
        }

    }

    /**
     * 取消加载更多
     */
    public void cancelLoadMore() {
        // Acts only while the footer is loading: it returns the footer to Idle and drops the
        // pending call.
        if (footerLoadMore != null && footerLoadMore.isLoading()) {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            if (mLoadMoreCall != null) {
                mLoadMoreCall.cancel();
            }
            mLoadMoreCall = null;
        }
    }

    /**
     * 取消刷新
     */
    public void cancelRefresh() {
        if (mRefreshCall != null) {
            mRefreshCall.cancel();
            mRefreshCall = null;
        }
    }

    @Override
    public void onLoadMoreSuccess(NativeLiveBean live, ILoadMore iLoadMore) {

        if (!UIExtKt.isAlive(this)) {
            return;
        }

        mLoadMoreCall = null;
        // A refresh in progress will replace the list, so this page is dropped and the footer is
        // reset so it can trigger again.
        if (isRefreshing()) {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            return;
        }

        // Runs before the empty check so that an empty final page still switches the footer to
        // NoMore when has_more is false.
        updateLoadMoreState(live);

        if (live == null || live.getList() == null || live.getList().isEmpty()) {
            return;
        }

        updateLastSortNumber(live);


        // Position of the last item before the footer; for example 12 items with 1 footer gives
        // 10. That row, the old tail, is rebound after the append.
        int tail = adapter.getItemCount() - adapter.getFooterCount() - 1;
        adapter.addData(live.getList(), true);
        adapter.notifyItemChanged(tail);
    }

    public void toggleAndRefresh() {
        // Changes the flag sent with both the refresh and the load-more requests, so both
        // in-flight calls are cancelled and the list returns to the top.
        isFirstPage = !isFirstPage;
        cancelRefresh();
        cancelLoadMore();
        mBinding.lvNotice.scrollToPosition(0);

        // With the list showing, a header that is already refreshing is reloaded directly;
        // otherwise the header's refresh is started (this fragment is its listener). With the
        // placeholder in error or loading, a Retry load runs behind the placeholder.
        if (!mBinding.loadPlaceholder.isShowError() && !mBinding.loadPlaceholder.isLoading()) {
            if (mRefreshHeader != null) {
                if (mRefreshHeader.isRefreshing()) {
                    loadData(LoadType.Retry.INSTANCE);
                } else {
                    mRefreshHeader.startRefresh();
                }
            }
        } else {
            if (mBinding.loadPlaceholder.isShowError()) {
                mBinding.loadPlaceholder.showLoading();
            }
            loadData(LoadType.Retry.INSTANCE);
        }
    }

    private boolean isRefreshing() {
        // True if the header is refreshing or the placeholder is loading (&& binds before ||).
        return mRefreshHeader != null && mRefreshHeader.isRefreshing() || mBinding.loadPlaceholder.isLoading();
    }

    public final void updateLastSortNumber(NativeLiveBean live) {
        if (live != null && live.getList() != null && !live.getList().isEmpty()) {
            lastSortNumber = live.getList().get(live.getList().size() - 1).getSort_number();
        }
    }

    public final void updateLoadMoreState(NativeLiveBean live) {
        if (footerLoadMore != null) {
            // A null page or has_more false gives NoMore; otherwise the footer returns to Idle.
            footerLoadMore.onStateChanged((live == null || !live.isHas_more()) ? LoadMoreState.NoMore.INSTANCE : LoadMoreState.Idle.INSTANCE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            try {
                // If getData succeeds but the JSON copy throws, article keeps the uncopied object;
                // if the cast fails, article stays null.
                BigDataWrapper wrapper = (BigDataWrapper) getArguments().getBinder("data");
                if (wrapper != null) {
                    article = (ArticleBean) wrapper.getData();
                    // 通过 JSON 复制一份
                    article = JsonUtils.parseObject(JsonUtils.toJson(article), ArticleBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadMore(ApiCallback<NativeLiveBean> callback) {
        // No page is requested while a reload runs; the footer is put back to Idle so it does not
        // stay stuck loading.
        if (isRefreshing()) {
            if (footerLoadMore.isLoading()) {
                footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            }
            return;
        }
        // Forces a network request with cache age 0 and passes lastSortNumber so the server
        // continues after the last item shown.
        mLoadMoreCall = new NativeLiveTask(callback).cacheMode("force_network").cacheAge(0)
                .exe(article.getId(), article.getLive_third_type(), article.getNative_live_info().getImage_live_id(), !isFirstPage, lastSortNumber);
    }

    @Override
    public void onRefresh() {
        // Cancels paging first so a page from before the refresh cannot be appended to the
        // refreshed list.
        cancelLoadMore();
        loadData(LoadType.Refresh.INSTANCE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData(LoadType.Init.INSTANCE);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops playback when the page is no longer visible to the user.
        if(!isVisibleToUser&&LiveListPlayerManager.getInstance().getMediaController()!=null){
            LiveListPlayerManager.getInstance().onDestroy();
        }
    }

}
