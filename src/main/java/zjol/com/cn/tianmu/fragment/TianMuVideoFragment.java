/*
 * Shows one channel's short videos in a two-column staggered grid and loads them lazily, the first
 * time the fragment is both created and visible. loadData sends a TianMuShortVideoListTask, and
 * showVideos turns each result into the grid. It builds the adapter once and resets it with each
 * later bean. Refresh loads carry a no_cache header, and the shared loadTask field keeps one
 * request in flight. Tapping a video that has a URL opens the short video player with the whole
 * list and the tapped position, and every tap is reported to AnalyticsTracker.
 */
package zjol.com.cn.tianmu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.TianMuShortVideoListTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.ExposureAnalysticHelper;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.b;
import com.core.network.api.ApiCall;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.DisplayUtils;

import cn.torvavel.news.analytics.AnalyticsTracker;
import network.core.api.ApiTask;
import network.core.api.header.HeaderKeys;
import zjol.com.cn.list.api.ApiFragment;
import zjol.com.cn.list.fragment.AbsSyncLocalStatusFragment;
import zjol.com.cn.list.widget.StaggerSpaceItemDecoration;
import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.adapter.TianMuVideoAdapter;

public class TianMuVideoFragment extends AbsSyncLocalStatusFragment implements OnItemClickListener,
        b.e,
        ApiFragment {
    public String channelName;
    public String channelId;

    private RecyclerView recyclerView;
    private View rootView;
    /**
     * Assigned only from task.exe() and cleared in onSuccess and onAfter; isLoading, getLoadTask
     * and scrollToTop read it.
     */
    private ApiCall loadTask;
    private TianMuVideoAdapter adapter;
    private b pageLoader;
    private boolean hasLoaded;
    private ExposureAnalysticHelper exposureHelper;


    private void showVideos(ShortVideoBean bean) {


        // The listener is added before the adapter changes, so it fires on the next draw after the
        // new items are laid out. It removes itself, so exposure is reported at most once per
        // result, and only when at least one item is visible.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (recyclerView.getChildCount() > 0) {
                            // 首屏
                            reportExposure();
                        }
                        return true;
                    }
                });


        // The first bean sets up a vertical grid with 2 spans, a spacing decoration of 13, the
        // adapter, pageLoader header, empty view and click listener. Later beans only reset the
        // existing adapter.
        if (adapter == null) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager
                    (2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.addItemDecoration(new StaggerSpaceItemDecoration(13));
            adapter = new TianMuVideoAdapter(bean, recyclerView, channelId);
            recyclerView.setAdapter(adapter);
            pageLoader = new b(recyclerView, this);
            adapter.setHeaderRefresh(pageLoader.getItemView());
            adapter.setEmptyView(new com.obribex.adapter.page.a(recyclerView, com.obribex.adapter.page.a.a_2.e()
                    .f(R.mipmap.module_biz_ic_empty_content)
                    .d("")).itemView);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.resetWithBean(bean);
            adapter.notifyDataSetChanged();
        }
    }

    public static TianMuVideoFragment newInstance(TabBean bean) {
        TianMuVideoFragment fragment = new TianMuVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", bean.getNav_parameter());
        bundle.putString("channel_name", bean.getName());
        bundle.putString("channel_type", bean.getNav_type());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取数据
     *
     * @param viewLoad viewLoad 是否在页面显示加载动画
     */
    private void loadData(final boolean viewLoad) {
        // A pending request wins: this call is dropped, after calling pageLoader.z(false) if the
        // loader exists.
        if (isLoading()) {
            if (null != pageLoader) pageLoader.z(false);
            return;
        }
        // The task is held in a local variable so a header can be added before it runs; loadTask
        // only gets the value returned by exe().
        ApiTask task = new TianMuShortVideoListTask(new APIExpandCallBack<ShortVideoBean>() {
            @Override
            public void onSuccess(ShortVideoBean bean) {
                loadTask = null;
                showVideos(bean);
            }

            @Override
            public void onAfter() {
                // Only refresh loads call pageLoader.z(false); the field is cleared afterwards in
                // either case.
                if (!viewLoad && null != pageLoader)
                    pageLoader.z(false);
                loadTask = null;
            }

            @Override
            public void onError(String errMessage, int errCode) {
                // On refresh loads the error message is shown as a short toast and then passed to
                // the default handling; the initial load does neither.
                if (!viewLoad) {
                    ZBToast.showShort(errMessage);
                    super.onError(errMessage, errCode);
                }
            }
        })
                .setTag(this)
                .bindLoadViewHolder(viewLoad ? replaceLoad(recyclerView) : null);
        // Only refresh loads send no_cache under the HeaderKeys.cacheControl() key; the initial
        // load sends no such header.
        if (!viewLoad) {
            task.addHeader(HeaderKeys.cacheControl(), "no_cache");
        }
        loadTask = task.exe();
    }

    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelName = bundle.getString("channel_name");
            channelId = bundle.getString("channel_id");
        }
    }

    /**
     * Reads the rootView field rather than a parameter, so it must run after onViewCreated assigns
     * it.
     */
    private void initView() {
        recyclerView = rootView.findViewById(R.id.recycler);
    }

    /**
     * True only while a task exists and reports itself executed.
     */
    public boolean isLoading() {
        return loadTask != null && loadTask.isExecuted();
    }

    /**
     * Reuses one helper, but sets the RecyclerView and channel again on each call before
     * collecting and sending exposure data.
     */
    public void reportExposure() {
        if (exposureHelper == null) {
            exposureHelper = new ExposureAnalysticHelper();
        }

        exposureHelper.setRecyclerView(recyclerView);
        exposureHelper.setPageType("");
        exposureHelper.setChannelId(channelId);
        exposureHelper.setChannelName(channelName);
        exposureHelper.collectAnalytics();
        exposureHelper.doAnalytics();
    }


    /**
     * 滚动到顶部并刷新
     */
    public void scrollToTop() {
        // Ignored until the first success has built pageLoader, and also while a request is in
        // flight.
        if (recyclerView != null && pageLoader != null && !isLoading()) {
            recyclerView.scrollToPosition(0);
            pageLoader.m();
        }
    }

    // ========================= fragment生命周期 & 接口 =========================

    @Override
    public ApiCall getLoadTask() {
        return loadTask;
    }

    /**
     * 防止重复创建子视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view, detached from its previous parent, so the layout is inflated
        // only once per fragment instance.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(R.layout.module_tianmu_fragment_tianmu, container, false);
    }

    @Override
    public void onDestroy() {
        if (null != adapter) {
            // Cancels the adapter's pending requests before the fragment is destroyed.
            adapter.cancelRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (com.selrovel.core.utils.click.ClickUtils.isFastClick()) {
            return;
        }
        ArticleBean bean = adapter.getData(position);

        // Navigation happens only for items with a non-empty URL.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            // The player receives the tapped position, a channel name from a string resource, and
            // the full adapter list wrapped in BigDataWrapper and stored as a binder extra.
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("channel_name", DisplayUtils.getString(R.string.module_biz_chao_mei_hao)
                    + "");
            bundle.putBinder("data", new BigDataWrapper<>(adapter.getData()));
            Nav.with(this).setExtras(bundle).toPath(DisplayUtils.getString(R.string
                    .router_path_short_video_tianmu_play_activity));
        }
        // Analytics are sent on every tap that passes the fast-click check, even when the item has
        // no URL and nothing opens. The position is 1-based, so tapping the first item reports 1.
        String extra = new AnalyticsTracker.AnalyticsBuilder()
                .setObjectType("")
                .setPosition(position + 1)
                .setObjectId(bean.getId())
                .build();
        AnalyticsTracker.create("", "", false)
                .setPageType("")
                .setMlfId(bean.getMlf_id())
                .setArticleId(bean.getId())
                .setTitle(bean.getList_title())
                .setUrl(bean.getUrl())
                .setChannelId(bean.getChannel_id())
                .setChannelName(bean.getChannel_name())
                .setSection("")
                .setAccountName(bean.getAccount_nick_name())
                .setExtra(extra)
                .setAccountId(bean.getAccount_id())
                .build()
                .send();
    }

    @Override
    public void onRefresh() {
        if (null != adapter) {
            // Pending adapter requests are cancelled first. A refresh that arrives during a load
            // then calls pageLoader.z(false) and starts nothing.
            adapter.cancelRequests();
        }
        if (isLoading()) {
            if (null != pageLoader)
                pageLoader.z(false);
            return;
        }
        loadData(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is null only for the first view, so arguments, views and the first visible load
        // are set up once even when the cached view is returned again.
        if (rootView == null) {
            rootView = view;
            initArgs();
            initView();
            if (getUserVisibleHint() && !hasLoaded) {
                hasLoaded = true;
                loadData(true);
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !hasLoaded) {
            // If visibility is reported before the view exists, hasLoaded stays false so that
            // onViewCreated can start the first load.
            if (rootView == null) {
                return;
            }
            hasLoaded = true;
            loadData(true);
        }
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
