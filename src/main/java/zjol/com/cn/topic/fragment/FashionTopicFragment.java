/*
 * Shows a topic list in a RecyclerView and loads it once, the first time the fragment has both its
 * view and the user-visible hint: first from cache only, then from the network with caching turned
 * off. A pull-to-refresh comes back through onRefresh into the same loadData. Results go through
 * bindData, which builds the adapter, the refresh header and the empty view on the first bind and
 * only swaps the data after that. The request field holds the running call and is cleared in
 * onLoaded and onAfter, so isRequestRunning lets only one fetch run at a time. Item clicks open
 * the topic's URL and send a tracking event.
 */
package zjol.com.cn.topic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.TopicElementsBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.ExposureAnalysticHelper;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.PageLoadController;
import com.core.network.api.ApiCall;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.click.ClickUtils;

import net.request.core.ApiTask;
import net.request.core.cache.CacheHeader;
import net.request.core.callback.ApiCallback;

import zjol.com.cn.list.contract.ApiFragment;
import zjol.com.cn.topic.R;
import zjol.com.cn.topic.adapter.FashionTopicAdapter;
import zjol.com.cn.topic.bean.FashionTopicBean;
import zjol.com.cn.topic.task.FashionTopicTask;

/**
 * 描述：时尚话题--话题列表页
 */
public class FashionTopicFragment extends DailyFragment implements PageLoadController.OnRefreshListener, ApiFragment, OnItemClickListener {
    /**
     * Call returned by exe(). It is non-null while a fetch runs and is cleared in both onLoaded
     * and onAfter. It is also exposed through getRequest.
     */
    private ApiCall request;

    private RecyclerView recyclerView;
    private FashionTopicAdapter adapter;
    private PageLoadController pageHelper;
    private ExposureAnalysticHelper exposureHelper;
    /**
     * First view passed to onViewCreated. onCreateView hands it back instead of inflating a new
     * one.
     */
    private View rootView;
    /**
     * Set when the first cache load starts. Whichever of onViewCreated and setUserVisibleHint
     * first sees both a view and visibility triggers that load, and only once.
     */
    private boolean loaded;

    private void loadData(final boolean fromCache) {
        // A refresh while a fetch is in flight only stops the spinner and is dropped, so two
        // requests never overlap.
        if (isRequestRunning()) {
            if (pageHelper != null) {
                pageHelper.setRefreshing(false);
            }
            return;
        }
        ApiCallback<FashionTopicBean> requestListener = new ApiCallback<FashionTopicBean>() {
            @Override
            public void onSuccess(FashionTopicBean fashionTopicBean) {

            }

            @Override
            public void onLoaded(FashionTopicBean bean, boolean bindView) {
                // Cleared before bindData and notifyRefresh. A refresh started from here may call
                // loadData again, and isRequestRunning would otherwise still see this call as
                // running.
                request = null;
                bindData(bean);
                if (bindView) {
                    notifyRefresh();
                }
            }

            @Override
            public void onError(String e, int code) {
                ZBToast.showShort(e);
            }

            @Override
            public void onAfter() {
                // Only network loads own the pull-to-refresh spinner. The cache-only load shows
                // its progress through the load view holder bound below.
                if (!fromCache) {
                    if (pageHelper != null) {
                        pageHelper.setRefreshing(false);
                    }
                }
                request = null;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onBefore() {

            }
        };


        // Cache loads bind the holder from replaceLoad(recyclerView) as their loading view.
        // Network refreshes pass null and rely on the refresh header.
        ApiTask task = new FashionTopicTask(requestListener).setTag(this)
                .bindLoadViewHolder(fromCache ? replaceLoad(recyclerView) : null);
        if (fromCache) {
            task.addHeader(CacheHeader.getKey(), "cache_only");
        } else {
            task.addHeader(CacheHeader.getKey(), "no_cache");
        }
        request = task.exe();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
    }

    private void bindData(FashionTopicBean fashionTopicBean) {
        // Runs once, on the next draw after the new data is laid out, then removes itself.
        // Exposure analytics run only if rows exist, so an empty list reports nothing.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                //已经测量布局完成, 解绑监听.
                if (recyclerView.getChildCount() > 0) {
                    analyseExposure();
                }
                return true;
            }
        });
        // pageHelper stays null until the first data arrives. This is why loadData and
        // notifyRefresh check it before use.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new ListSpaceDivider(0.5, R.color.color_ececec, 15.0F, 15.0F, true, false, true));
            adapter = new FashionTopicAdapter(fashionTopicBean, recyclerView);
            recyclerView.setAdapter(adapter);

            // The fragment is passed in as the refresh listener, so a pull gesture ends up in
            // onRefresh.
            pageHelper = new PageLoadController(recyclerView, this);
            adapter.setHeaderRefresh(pageHelper.getItemView());
            adapter.setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.Builder.create().setImage(R.mipmap.module_biz_ic_empty_content).setText("")).itemView);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.updateData(fashionTopicBean);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * tabBean is not read. Each call returns a new fragment with no arguments.
     */
    public static FashionTopicFragment newInstance(TabBean tabBean) {
        return new FashionTopicFragment();
    }

    @Override
    public void notifyRefresh() {
        // Does nothing before the first bind, because pageHelper has not been created yet.
        if (recyclerView != null && pageHelper != null) {
            recyclerView.scrollToPosition(0);
            pageHelper.startRefresh();
        }
    }

    @Override
    public ApiCall getRequest() {
        return request;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //当rootView不为null时，不需要从新inflate, 直接返回即可.
        if (rootView != null) {
            // A reused view may still be attached to the old container. A View can have only one
            // parent, so adding it to a new one while attached throws IllegalStateException.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(R.layout.module_topic_fragment_fashion_topic, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.cancelLoadMore();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Debounces repeated taps.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Clicks at or past getDataSize are ignored, so getData(position) is only reached for real
        // data rows.
        if (adapter == null || adapter.getData() == null || position >= adapter.getDataSize()) {
            return;
        }
        TopicElementsBean bean = adapter.getData(position);
        // Items without a URL neither navigate nor send a tracking event.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            Nav.with(this).to(bean.getUrl());
            AnalyticsTracker.create("", "", false)
                    .setEventName("")
                    .setTopicName(bean.getName())
                    .setTopicId(bean.getId())
                    .build()
                    .send();
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Any pending load-more is cancelled before the list is reloaded from the network.
            adapter.cancelLoadMore();
        }
        loadData(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only for the first view. A reused rootView skips initView and the initial load.
        if (rootView == null) {
            rootView = view;
            initView();
            if (getUserVisibleHint() && !loaded) {
                loaded = true;
                loadData(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the fragment becomes visible after its view already exists.
        if (isVisibleToUser && !loaded && rootView != null) {
            loaded = true;
            loadData(true);
        }
    }

    public boolean isRequestRunning() {
        return request != null && request.isExecuted();
    }

    public void analyseExposure() {
        // The helper is created and bound to the list on the first pass only. Later passes call
        // doAnalytics on the same helper.
        if (exposureHelper == null) {
            exposureHelper = new ExposureAnalysticHelper();
            exposureHelper.setRecyclerView(recyclerView);
            exposureHelper.collectAnalytics();
        }
        exposureHelper.doAnalytics();
    }
}
