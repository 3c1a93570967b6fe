/*
 * Shows one channel's articles in a vertical RecyclerView and loads them lazily, the first time
 * the fragment is both created and visible. loadData runs an ImageTextListTask, and its success
 * callback passes the result to showArticles. On the first result showArticles builds the list
 * machinery, and on later results it only swaps the data. The loadTask field is shared by
 * loadData, isLoading, onRefresh and scrollToTop, so only one request runs at a time, and the
 * callbacks clear it. Item clicks open an article and hand the list to ListenManager, and
 * onDestroyView clears that playlist if it is still this list.
 */
package zjol.com.cn.tianmu.fragment;

import android.os.Bundle;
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
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.ExposureAnalysticHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.listen.ListenManager;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.b;
import com.core.network.api.ApiCall;
import com.selrovel.core.model.TabBean;

import zjol.com.cn.list.api.ApiFragment;
import zjol.com.cn.list.bean.DataArticleList;
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment;
import zjol.com.cn.list.widget.CommonNewsDivider;
import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.adapter.TianMuTextImageAdapter;
import zjol.com.cn.tianmu.task.ImageTextListTask;
import zjol.com.cn.tianmu.tracking.ArticleTracker;

public class TianMuImageTextFragment extends AbsAutoPlayVideoFragment implements OnItemClickListener,
        b.e,
        ApiFragment {
    public String channelName;
    public String channelId;

    private RecyclerView recyclerView;
    private View rootView;

    /**
     * Set from exe() in loadData and reset to null in onSuccess and onAfter, so null means no
     * request is pending.
     */
    private ApiCall loadTask;
    private TianMuTextImageAdapter adapter;
    private b pageLoader;
    /**
     * Set once the first load starts, so later visibility changes never reload; refreshes go
     * through onRefresh instead.
     */
    private boolean hasLoaded;
    private ExposureAnalysticHelper exposureHelper;


    private void showArticles(DataArticleList data) {
        // The listener is added before the adapter changes, so it fires on the next draw after the
        // new rows are laid out. It removes itself at once, so each call reports exposure at most
        // once, and only when at least one row was laid out.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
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
        // The first result builds the layout manager, divider, adapter, pageLoader header, empty
        // view and click listener. Because pageLoader only exists after this, scrollToTop and the
        // early-return paths skip it until the first success. Later results reuse all of it and
        // only reset the adapter's data.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new CommonNewsDivider(getActivity(), 0.5f, 15, 15, R.color.color_ececec));
            adapter = new TianMuTextImageAdapter(data, recyclerView, channelId, channelName);
            recyclerView.setAdapter(adapter);
            pageLoader = new b(recyclerView, this);
            adapter.setHeaderRefresh(pageLoader.getItemView());
            adapter.setEmptyView(new com.obribex.adapter.page.a(recyclerView, com.obribex.adapter.page.a.a_2.e()
                    .f(R.mipmap.module_biz_ic_empty_content)
                    .d("")).itemView);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.resetData(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Packs the tab's nav parameter, name and nav type into the arguments; initArgs reads back
     * only channel_name and channel_id.
     */
    public static TianMuImageTextFragment newInstance(TabBean bean) {
        TianMuImageTextFragment fragment = new TianMuImageTextFragment();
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
        // A request already in flight wins: this call is dropped, after calling
        // pageLoader.z(false) if the loader exists.
        if (isLoading()) {
            if (null != pageLoader) pageLoader.z(false);
            return;
        }
        loadTask = new ImageTextListTask(new APIExpandCallBack<DataArticleList>() {
            @Override
            public void onSuccess(DataArticleList dataArticleList) {
                loadTask = null;
                showArticles(dataArticleList);
            }

            @Override
            public void onAfter() {
                loadTask = null;
                // Only refresh loads (viewLoad false) call pageLoader.z(false) here; the initial
                // load is bound to the load view holder from replaceLoad instead.
                if (!viewLoad && null != pageLoader)
                    pageLoader.z(false);
            }

            @Override
            public void onError(String errMessage, int errCode) {
                // The default error handling in super runs only for refresh loads; errors on the
                // initial, holder-bound load skip it.
                if (!viewLoad) {
                    super.onError(errMessage, errCode);
                }
            }
        })
                .setTag(this)
                .bindLoadViewHolder(viewLoad ? replaceLoad(recyclerView) : null)
                .exe();
    }

    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelName = bundle.getString("channel_name");
            channelId = bundle.getString("channel_id");
        }
    }

    private void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler);
    }

    /**
     * True only while a task exists and reports itself executed; once onSuccess or onAfter clears
     * loadTask, it is false.
     */
    public boolean isLoading() {
        return loadTask != null && loadTask.isExecuted();
    }

    /**
     * The helper is created once and reused, but the RecyclerView and channel are set again on
     * every call before collecting, so it always reads the current rows.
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view inflated on first creation is kept in rootView and reused. It is detached from
        // its old parent first, because Android will not add a view that still has a parent.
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
            // Stops any load-more work the adapter started before the fragment is destroyed.
            adapter.cancelLoadMore();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //清空音频播放器数据
        if (null != adapter && adapter.getData() == ListenManager.getPlaylist()) {
            ListenManager.setPlaylist(null, null);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (com.selrovel.core.utils.click.ClickUtils.isFastClick()) {
            return;
        }
        // Rows that are not ArticleBean are ignored. For an article, the whole adapter list
        // becomes the playlist with the clicked item as current, then the article is opened and
        // the click is tracked.
        if (adapter.getData(position) instanceof ArticleBean) {
            ArticleBean bean = (ArticleBean) adapter.getData(position);
            ListenManager.setPlaylist(adapter.getData(), bean);
            NewsUtils.itemClick(this, bean);
            ArticleTracker.trackClick(getContext(), bean);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is cancelled first. A refresh that arrives while a request is pending calls
        // pageLoader.z(false) and starts nothing.
        if (null != adapter) {
            adapter.cancelLoadMore();
        }
        if (isLoading()) {
            if (null != pageLoader) pageLoader.z(false);
            return;
        }
        loadData(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is null only on first creation; when onCreateView returns the cached view, this
        // block is skipped, so arguments, views and the first load are set up once.
        if (rootView == null) {
            rootView = view;
            initArgs();
            initView(rootView);
            // This covers a fragment that is already visible when its view is created;
            // setUserVisibleHint covers one that becomes visible later.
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
            // Visibility can be reported before the view exists; returning without setting
            // hasLoaded leaves the first load to onViewCreated.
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
