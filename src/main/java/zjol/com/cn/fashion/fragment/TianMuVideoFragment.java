/*
 * A tab fragment showing short videos in a two-column staggered grid. The first load runs once,
 * when the fragment is both created and visible, reading cache first. Pull-to-refresh and retry
 * from the error page go to the network, and further pages are fetched by `TianMuVideoAdapter`
 * itself. The fragment acts as `RefreshCallOwner`, so the adapter skips paging while either the
 * header refresh or the full-page loader is active. The root view is kept across view recreation,
 * so setup and first load happen once; exposure analytics run after each render is laid out, and
 * click analytics run per item tap.
 */
package zjol.com.cn.fashion.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalvimex.biz.core.callbacks.RefreshCallOwner;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.task.TianMuShortVideoListTask;
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.StaggeredSpaceDivider;
import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.HeaderRefresh;
import com.core.network.callback.ApiCacheResultCallback;
import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.callback.OnWindowInsetsListener;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import kotlin.Unit;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.adapter.TianMuVideoAdapter;
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentTianmuVideoBinding;
import zjol.com.cn.list.fragment.AbsSyncStatusFragmentUser;

public class TianMuVideoFragment extends AbsSyncStatusFragmentUser implements OnItemClickListener,
        HeaderRefresh.OnRefreshListener, RefreshCallOwner, OnWindowInsetsListener {

    /**
     * Read from the arguments; `analyzeExposure` uses it for the channel id and name.
     */
    private TabBean tab;
    private ModuleFashionFragmentTianmuVideoBinding binding;
    /**
     * The first root view, returned again by `onCreateView` so the binding and adapter survive
     * view recreation.
     */
    private View cachedView;
    /**
     * Ensures `loadVideos(0)` runs once, whichever of `onViewCreated` or `setUserVisibleHint` sees
     * visibility first.
     */
    private boolean hasLoaded;
    private TianMuVideoAdapter adapter;
    private ExposureAnalyticsHelper exposureHelper;
    private HeaderRefresh headerRefresh;

    private void renderVideos(ShortVideoBean item) {
        // A one-shot pre-draw listener defers exposure analytics until the new items are laid out;
        // it removes itself so it fires once per render, and it skips analytics when no child is
        // on screen.
        binding.recycler.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.recycler.getViewTreeObserver().removeOnPreDrawListener(this);
                if (binding.recycler.getChildCount() > 0) {
                    analyzeExposure();
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
        // The first render builds the grid, spacing, header, empty page and adapter; later renders
        // only rebind data, which also resets the adapter's duplicate filter.
        if (adapter == null) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            binding.recycler.setLayoutManager(layoutManager);
            binding.recycler.addItemDecoration(new StaggeredSpaceDivider.Builder().setSpace(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_5)).build());
            adapter = new TianMuVideoAdapter(item, binding.recycler);
            headerRefresh = new HeaderRefresh(binding.recycler, this);
            adapter.setHeaderRefresh(headerRefresh.getItemView());
            adapter.setEmptyView(new EmptyPageHolder(binding.recycler, EmptyPageHolder.ArgsBuilder.newBuilder().resId(R.mipmap.module_core_ic_empty_content).content("暂无内容")).itemView);
            adapter.setOnItemClickListener(TianMuVideoFragment.this);
            binding.recycler.setAdapter(adapter);
        } else {
            adapter.bindData(item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The tab is stored under `"data"` as a `Serializable`, which `initArgs` reads back.
     */
    public static TianMuVideoFragment newInstance(TabBean tabBean) {
        TianMuVideoFragment fragment = new TianMuVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", tabBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    // type: 0 first load (cache first), 1 pull to refresh, 4 reload from the error page
    private void loadVideos(int type) {
        // The full-page loader shows only for the first load and for retry; pull-to-refresh shows
        // its progress in the header instead.
        if (type == 0 || type == 4) {
            binding.loadPlaceholder.showLoading();
        }
        // Type 0 reads cache first, and every other type forces the network; the cache age is the
        // largest `int`.
        new TianMuShortVideoListTask(new ApiCacheResultCallback<ShortVideoBean>() {
            @Override
            public void onSuccess(ShortVideoBean item, boolean fromCache) {
                // Results that arrive after the fragment is no longer valid are ignored.
                if (!UIExtKt.isFragmentValid(TianMuVideoFragment.this)) {
                    return;
                }
                binding.loadPlaceholder.hide();
                if (headerRefresh != null && headerRefresh.isRefreshing()) {
                    headerRefresh.finishRefresh();
                }
                renderVideos(item);
                // When the first load is served from cache, `notifyRefresh` follows: the
                // placeholder is already hidden, so it scrolls to the top and starts a header
                // refresh to fetch fresh data.
                if (type == 0) {
                    if (fromCache) {
                        TianMuVideoFragment.this.notifyRefresh();
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (!UIExtKt.isFragmentValid(TianMuVideoFragment.this)) {
                    return;
                }
                if (headerRefresh != null && headerRefresh.isRefreshing()) {
                    headerRefresh.finishRefresh();
                }
                // Failed first loads and retries show the error page, while a failed
                // pull-to-refresh keeps the current list and shows a toast.
                if (type == 0 || type == 4) {
                    binding.loadPlaceholder.showError();
                } else {
                    ZBToast.show(TianMuVideoFragment.this.getActivity(), errMsg);
                }
            }
        }).cacheMode(type == 0 ? "cache_first" : "force_network")
                .cacheAge(Integer.MAX_VALUE).exe();
    }

    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = (TabBean) bundle.getSerializable("data");
        }
    }

    private void initView() {
        // Retry uses type 4, which shows the loader again and forces the network.
        binding.loadPlaceholder.setOnRetryClickListener(() -> {
            loadVideos(4);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return binding != null ? binding.recycler : null;
    }

    public void analyzeExposure() {
        // The helper is created on the first exposure pass, and it reads `tab` at that point, so
        // the arguments must carry a tab.
        if (exposureHelper == null) {
            exposureHelper = new ExposureAnalyticsHelper();
            exposureHelper.setRecyclerView(binding.recycler);
            exposureHelper.setPageType("首页");
            exposureHelper.setChannelId(tab.getNav_parameter());
            exposureHelper.setChannelName(tab.getName());
        }
        exposureHelper.doAnalytics();
    }

    @Override
    public boolean isRefreshing() {
        // Either kind of loading counts, so `notifyRefresh` and the adapter's paging both wait
        // while any load is running.
        return (headerRefresh != null && headerRefresh.isRefreshing()) || binding.loadPlaceholder.isLoading();
    }

    @Override
    public void notifyRefresh() {
        super.notifyRefresh();
        // Nothing happens while a load is running; on the error page a retry load replaces the
        // header refresh.
        if (binding != null && !isRefreshing()) {
            if (binding.loadPlaceholder.isShowError()) {
                loadVideos(4);
            } else {
                binding.recycler.scrollToPosition(0);
                if (headerRefresh != null) {
                    headerRefresh.startRefresh();
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root is detached from its old parent before reuse, since a view can have only
        // one parent.
        if (cachedView != null) {
            ViewParent parent = cachedView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(cachedView);
            }
            return cachedView;
        }
        binding = ModuleFashionFragmentTianmuVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in `onViewCreated`, so header-height updates stop with
        // the view.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).unregisterWindowInsetsListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(@NonNull View v, int position) {
        // Rapid repeat taps are ignored.
        if (ClickTracker.isDoubleClick()) return;
        ArticleBean articleBean = adapter.getData(position);
        // Navigation needs a URL and passes the whole list in a binder wrapper along with the
        // tapped index; the analytics event below is sent even when there is no URL.
        if (!TextUtils.isEmpty(articleBean.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("channel_name", getString(R.string.module_biz_chao_ming_hao) + ";最新");
            bundle.putBinder("data", new BigDataWrapper<>(adapter.getData()));
            Nav.with(getActivity()).setExtras(bundle).to(getString(R.string.router_path_short_video_tianmu_play_activity));
        }
        String source = "TM";
        // The analytics position is 1-based, so the first item reports 1.
        String position_order = new Analytics.AnalyticsExtBuilder().source(source).position(position + 1).objectId(articleBean.getId()).build();
        Analytics.create("200007", "首页", false)
                .eventName("新闻列表点击")
                .mlfId(articleBean.getMlf_id())
                .articleId(articleBean.getId())
                .title(articleBean.getList_title())
                .url(articleBean.getUrl())
                .channelId(articleBean.getChannel_id())
                .channelName(articleBean.getChannel_name())
                .classifyCode("C01")
                .accountNickName(articleBean.getAccount_nick_name())
                .extJson(position_order)
                .accountId(articleBean.getAccount_id())
                .build().send();
    }

    @Override
    public void onRefresh() {
        // Cancelling the pending page first keeps a late page from being appended to refreshed
        // data.
        if (adapter != null) {
            adapter.cancelLoading();
        }
        loadVideos(1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup and the first load run only for the first view, but the insets listener is
        // registered on every call, matching `onDestroyView`.
        if (cachedView == null) {
            cachedView = view;
            initArgs();
            initView();
            // The first load waits until the tab is visible; if it is not yet,
            // `setUserVisibleHint` starts it later.
            if (getUserVisibleHint() && !hasLoaded) {
                hasLoaded = true;
                loadVideos(0);
            }
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).registerWindowInsetsListener(this);
        }
    }

    @Override
    public void onWindowInsetsChanged(boolean isConsumed, int left, int top, int right) {
        // The header height is the top inset plus 44dp; for example, a top inset of 24px with
        // `dp_44` at 132px gives 156px.
        UIExtKt.setHeight(binding.viewHeader, top + UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_44));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null `cachedView` means the binding exists, so loading is possible.
        if (isVisibleToUser && !hasLoaded && cachedView != null) {
            hasLoaded = true;
            loadVideos(0);
        }
    }
}
