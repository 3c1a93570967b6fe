/*
 * Shows the community recommendation feed in a tab and plays its videos automatically. The first
 * time the tab is visible with a view, loadData(true) sends a cache-only request; its result
 * builds or resets the adapter in updateList, and when the callback reports hasCache the fragment
 * resets the page number and sends a network request with loadData(false). Pull-to-refresh goes
 * through onRefresh, and the adapter handles paging. apiCall holds the refresh request in flight:
 * the adapter reads it through getApiCall to cancel it before a load-more, and isRequestRunning
 * uses it to drop overlapping refreshes.
 */
package zjol.com.cn.fashion.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.ExposureAnalysticHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.listen.ListenHelper;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.click.ClickUtils;

import lib.net.api.ApiTask;
import lib.net.api.cache.CacheHeader;
import lib.net.api.callback.DataCallback;
import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.adapter.CommunityRecommendAdapter;
import zjol.com.cn.fashion.bean.CommunityListDataBean;
import zjol.com.cn.fashion.task.CommunityRecommendTask;
import zjol.com.cn.list.analytics.ListEventTracker;
import zjol.com.cn.list.callback.ApiFragment;
import zjol.com.cn.list.callback.Refreshable;
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment;
import zjol.com.cn.list.widget.CommonNewsDivider;
import zjol.com.cn.player.manager.list.ListPlayerManager;

/**
 * 文件描述 社区推荐页
 */
public class CommunityRecommendFragment extends AbsAutoPlayVideoFragment implements OnItemClickListener, com.obribex.adapter.page.b.e, ApiFragment, Refreshable {
    /**
     * Read from the arguments set by newInstance and passed along when a doc_type 10 entry is
     * opened.
     */
    private String channelName;
    private RecyclerView recyclerView;
    private CommunityRecommendAdapter adapter;
    private com.obribex.adapter.page.b pageHelper;
    private View rootView;
    /**
     * Server flag taken from each result; when set, each refresh asks for the next page, and at
     * first exposure it picks the data source label.
     */
    private boolean recommendSwitch;
    /**
     * Page number sent with refresh requests; reset to 1 when the flag is off or after a cache
     * hit.
     */
    private int pageNumber = 1;
    private ExposureAnalysticHelper exposureHelper;
    private LinearLayoutManager layoutManager;
    /**
     * Makes the first load run once, from whichever of onViewCreated and setUserVisibleHint first
     * finds the view created and the tab visible.
     */
    private boolean hasLoaded;
    /**
     * Refresh request in flight, or null; set from exe and cleared by the callbacks.
     */
    private com.core.network.api.a apiCall;

    private void updateList(CommunityListDataBean data, boolean hasCache) {
        // One-shot listener: it removes itself at the next draw and runs exposure analytics only
        // if the list has child views by then.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (recyclerView.getChildCount() > 0) {
                    analyzeExposure();
                }
                return true;
            }
        });
        // The first result builds the list, its divider, refresh header, empty view and click
        // listener; later results only reset the adapter's data.
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new CommonNewsDivider(requireActivity(), 0.5F, 15f, 15f, R.color.color_ececec));
            adapter = new CommunityRecommendAdapter(data, recyclerView, pageNumber);
            recyclerView.setAdapter(adapter);
            pageHelper = new com.obribex.adapter.page.b(recyclerView, this);
            adapter.setHeaderRefresh(pageHelper.getItemView());
            adapter.setEmptyView(new com.obribex.adapter.page.a(recyclerView, com.obribex.adapter.page.a.a_2.e()
                    .f(R.mipmap.module_biz_ic_empty_content)
                    .d("暂无内容")).itemView);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.resetData(data, pageNumber);
            adapter.notifyDataSetChanged();
        }
        // Autoplay runs only while the tab is visible and resumed. When the second argument is
        // true, which loadData passes for network results, the list player is released first and
        // playback waits 500 ms instead of 200 ms.
        if (getUserVisibleHint() && isResumed()) {
            if (hasCache) {
                ListPlayerManager.getInstance().release();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the tab may be hidden or paused during the delay.
                    if (isResumed() && getUserVisibleHint()) {
                        autoPlay();
                    }
                }
            }, hasCache ? 500 : 200);
        }
    }

    /**
     * The channel name is the tab name behind a fixed label and a semicolon.
     */
    public static CommunityRecommendFragment newInstance(TabBean tab) {
        CommunityRecommendFragment fragment = new CommunityRecommendFragment();
        Bundle args = new Bundle();
        args.putString("channel_name", "潮客;" + tab.getName());
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData(boolean useCache) {
        // A refresh that is still running makes this call return early, after pageHelper.z(false)
        // when the helper exists.
        if (isRequestRunning()) {
            if (pageHelper != null) {
                pageHelper.z(false);
            }
            return;
        }
        // Refreshes always send sort number 0 and offset 0; only the page number varies.
        Integer sortNumber = 0;
        Integer offset = 0;
        // Holds this request's own call so that onAfter clears apiCall only when no newer request
        // has replaced it. E.g. a cache-only request whose onResult starts the network request
        // finds apiCall pointing at the new call in onAfter, and leaves it set.
        final com.core.network.api.a[] ownCall = new com.core.network.api.a[1];
        ApiTask request = new CommunityRecommendTask(new DataCallback<CommunityListDataBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(CommunityListDataBean data) {
                apiCall = null;
            }

            @Override
            public void onResult(CommunityListDataBean data, boolean hasCache) {
                // Cleared before the nested loadData(false) below so that isRequestRunning does
                // not reject it.
                apiCall = null;
                if (data != null) {
                    recommendSwitch = data.isShequ_recommend_switch();
                    if (!recommendSwitch) {
                        pageNumber = 1;
                    }
                }
                // A cache-only result always updates the list, even when it is empty or null. A
                // network result updates the list only when it has articles; otherwise the rows
                // stay and the adapter only gets the current page number.
                if (useCache || (data != null && data.getArticle_list() != null && data.getArticle_list().size() != 0)) {
                    updateList(data, !useCache);
                    // A cache hit resets paging to page 1 and follows with a network request.
                    if (hasCache) {
                        pageNumber = 1;
                        if (pageHelper != null) {
                            pageHelper.z(true);
                        }
                        loadData(false);
                    }
                } else {
                    if (adapter != null) {
                        adapter.setPageIndex(pageNumber);
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String msg, int code) {
                ZBToast.showShort(msg);
            }

            @Override
            public void onAfter() {
                // Only the network request calls pageHelper.z(false) when it ends.
                if (!useCache && pageHelper != null) {
                    pageHelper.z(false);
                }
                if (apiCall == ownCall[0]) {
                    apiCall = null;
                }
            }
        }).setTag(this).bindLoadViewHolder(useCache ? replaceLoad(recyclerView) : null);
        // The header makes the first request read only from cache and later requests skip the
        // cache.
        if (useCache) {
            request.addHeader(CacheHeader.getHeaderName(), "cache_only");
        } else {
            request.addHeader(CacheHeader.getHeaderName(), "no_cache");
        }
        // exe returns the call that apiCall and ownCall share.
        apiCall = ownCall[0] = request.exe(sortNumber, offset, pageNumber);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.module_fashion_rv_community_recommend);
    }

    public boolean isRequestRunning() {
        // True while apiCall is set and reports isExecuted.
        return apiCall != null && apiCall.isExecuted();
    }

    public void analyzeExposure() {
        // Built once, so the data source label reflects recommendSwitch at first exposure; later
        // calls only rerun doAnalytics.
        if (exposureHelper == null) {
            exposureHelper = new ExposureAnalysticHelper();
            exposureHelper.setRecyclerView(recyclerView);
            exposureHelper.setPageType("社区推荐页");
            String source = recommendSwitch ? "cbdn" : "TM";
            exposureHelper.setDataSource(source);
            exposureHelper.collectAnalytics();
        }
        exposureHelper.doAnalytics();
    }

    @Override
    public com.core.network.api.a getApiCall() {
        // Read by the adapter's cancelPendingRequest to cancel a refresh before a load-more.
        return apiCall;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void notifyRefresh() {
        // Scrolls to the top and calls pageHelper.m() only once the list is set up and no refresh
        // is running.
        if (recyclerView != null && pageHelper != null && adapter != null && !isRequestRunning()) {
            recyclerView.scrollToPosition(0);
            pageHelper.m();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view kept from the first creation, detached from its old parent, so the
        // list, adapter and scroll state survive a view rebuild; onViewCreated then skips set-up.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(R.layout.module_fashion_fragment_community_recommend, container, false);
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // Cancels the load-more tasks tagged with the adapter.
            adapter.cancelRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Compares by reference: ListenHelper is cleared only when it still holds this adapter's
        // list, which onItemClick sets.
        if (adapter != null && adapter.getData() == ListenHelper.getData()) {
            ListenHelper.setData(null, null);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rapid repeat taps are ignored; widget rows that are not ArticleBean do nothing.
        if (ClickUtils.isFastClick()) return;
        Object object = adapter.getData(position);
        if (object instanceof ArticleBean) {
            ArticleBean articleBean = (ArticleBean) adapter.getData(position);
            // doc_type 10 entries open their URL with the channel name and the article in the
            // extras; other entries go through NewsUtils.itemClick.
            if (((ArticleBean) object).getDoc_type() == 10) {
                Bundle bundle = new Bundle();
                bundle.putString("channel_name", channelName);
                bundle.putSerializable("data", articleBean);
                Nav.with(this)
                        .setExtras(bundle)
                        .to(articleBean.getUrl());
            } else {
                NewsUtils.itemClick(this, articleBean);
            }
            ListenHelper.setData(adapter.getData(), articleBean);
            ListEventTracker.trackClick(this, articleBean);
        }
    }

    @Override
    public void onRefresh() {
        // Ignored until the first load has started.
        if (!hasLoaded) {
            return;
        }
        if (adapter != null) {
            // Cancels paging so it does not run alongside the refresh.
            adapter.cancelRequests();
        }
        if (isRequestRunning()) {
            if (pageHelper != null) {
                pageHelper.z(false);
            }
            return;
        }
        // With the flag on, each refresh asks for the next page, e.g. page 1 becomes 2, and
        // pageHelper.y gets the new number.
        if (recommendSwitch) {
            pageNumber++;
            pageHelper.y(pageNumber);
        }
        loadData(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set-up and the first load run only for the first view; a reused rootView skips them.
        if (rootView == null) {
            rootView = view;
            if (getArguments() != null) {
                channelName = getArguments().getString("channel_name");
            }
            initView(view);
            if (getUserVisibleHint() && !hasLoaded) {
                hasLoaded = true;
                loadData(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a tab that becomes visible after its view exists; onViewCreated covers the
        // reverse order.
        if (isVisibleToUser && !hasLoaded && rootView != null) {
            hasLoaded = true;
            loadData(true);
        }
        // 将可见状态传给当前可见的holder
        if (layoutManager != null && recyclerView != null) {
            // Passes visibility to each holder on screen; e.g. with rows 3 to 6 visible, holders
            // 3, 4, 5 and 6 get the flag. An empty list gives -1 for both positions, and the loop
            // stops at once because no view exists there.
            int min = layoutManager.findFirstVisibleItemPosition();
            int max = layoutManager.findLastVisibleItemPosition();
            View childAt;
            for (int i = min; i < max + 1; i++) {
                childAt = layoutManager.findViewByPosition(i);
                if (childAt == null){
                    break;
                }
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
                if (viewHolder instanceof BaseRecyclerViewHolder) {
                    BaseRecyclerViewHolder recyclerViewHolder = (BaseRecyclerViewHolder) viewHolder;
                    recyclerViewHolder.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }
}
