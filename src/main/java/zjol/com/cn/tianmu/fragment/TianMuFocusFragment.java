/*
 * Shows one feed tab in a single RecyclerView, either as articles in a two-column staggered grid
 * or, when there are no articles, as recommended users in one column. The view is inflated once
 * and kept in rootView, so reading the arguments, registering the receivers and the first request
 * happen only on the first onViewCreated. requestData and loadData both run TianMuFocusTask and
 * hand the result to bindFocusBean. bindFocusBean picks which list to show and swaps in the
 * matching adapter, layout manager and refresh helper. Pull-to-refresh reaches onRefresh, login
 * and video-deletion broadcasts reload the data, and follow-change broadcasts update the follow
 * toast.
 */
package zjol.com.cn.tianmu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.listen.ArticleListMerger;

import com.core.network.api.ApiCall;
import com.selrovel.core.recycleView.EmptyPageHolder;
import com.selrovel.core.recycleView.RecyclerRefreshHelper;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.model.TabBean;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.request.ListRequestFragment;
import zjol.com.cn.list.utils.ArticleJumper;
import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.R2;
import zjol.com.cn.tianmu.adapter.TianMuFocusContentAdapter;
import zjol.com.cn.tianmu.adapter.TianMuFocusFansAdapter;
import zjol.com.cn.tianmu.bean.TianMuFocusBean;
import zjol.com.cn.tianmu.task.TianMuFocusTask;
import zjol.com.cn.tianmu.track.TianMuTracker;
import zjol.com.cn.tianmu.widget.FansSpaceDivider;
import zjol.com.cn.tianmu.widget.TianMuArticleOpener;

public class TianMuFocusFragment extends DailyFragment implements View.OnClickListener, OnItemClickListener, RecyclerRefreshHelper.RefreshListener, ListRequestFragment {
    /**
     * Twenty minutes (1,200,000 ms); requestData(true) returns early when content is already shown
     * and the last request started less than this long ago.
     */
    public static final int REFRESH_INTERVAL_MS = 1200000;//刷新间隔
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.toast_tv)
    TextView toastTextView;

    /**
     * Filled from the arguments by readArguments; channelId is passed to both adapters, and
     * channelName only to the fans adapter.
     */
    public String channelId;
    public String channelName;

    /**
     * The first inflated view, kept when the view is recreated; onCreateView and onViewCreated
     * both treat non-null as "setup already done".
     */
    private View rootView;

    private TianMuFocusContentAdapter contentAdapter;
    private TianMuFocusFansAdapter fansAdapter;
    /**
     * One pull-to-refresh helper per adapter, each built with this fragment as its listener; both
     * can exist after the list has switched between articles and recommendations.
     */
    private RecyclerRefreshHelper contentRefresh;
    private RecyclerRefreshHelper fansRefresh;
    /**
     * A single instance, so both setup methods can remove it by identity before adding or leaving
     * it off.
     */
    private FansSpaceDivider fansDivider;
    private StaggeredGridLayoutManager contentLayoutManager;

    private BroadcastReceiver followChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateFollowToast();
        }
    };

    /**
     * Reloads through loadData, which skips the interval check and the load placeholder.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            //重新加载数据
            loadData();
        }
    };

    private BroadcastReceiver deleteVideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //重新加载数据
            loadData();
        }
    };

    /**
     * Placeholder bound to the initial request; it is cleared on success or when a new request
     * starts.
     */
    private LoadViewHolder loadHolder;
    /**
     * The call started by requestData; it is cancelled before a new one starts, cleared in onAfter
     * and exposed through getApiCall.
     */
    private ApiCall loadCall;
    private long lastLoadTime;//上次加载时间

    /**
     * Stores the tab's nav parameter as the channel id, plus the tab's name and type;
     * readArguments reads back the id and the name.
     */
    public static TianMuFocusFragment newInstance(TabBean bean) {
        TianMuFocusFragment fragment = new TianMuFocusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", bean.getNav_parameter());
        bundle.putString("channel_name", bean.getName());
        bundle.putString("channel_type", bean.getNav_type());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves channelId and channelName null when the fragment has no arguments.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelName = bundle.getString("channel_name");
            channelId = bundle.getString("channel_id");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null) {//只在首次创建视图时初始化
            rootView = view;
            readArguments();
            initView(rootView);
            requestData(true);

            // The three receivers are registered only inside this first-creation branch and
            // unregistered in onDestroy, so a recreated view does not register them twice.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                    loginReceiver, new IntentFilter(getContext().getString(R.string.intent_action_login_receiver)));

            LocalBroadcastManager.getInstance(getContext()).registerReceiver(deleteVideoReceiver, new IntentFilter("cn.zjol.action.USER_DELETE_VIDEO"));

            LocalBroadcastManager.getInstance(getContext()).registerReceiver(followChangedReceiver, new IntentFilter("follow_changed"));
        }
    }

    /**
     * Used by the login and video-deletion receivers; unlike requestData it shows no placeholder,
     * does not touch loadCall or lastLoadTime, and its onAfter stops both refresh indicators.
     */
    private void loadData() {
        new TianMuFocusTask(new APIExpandCallBack<TianMuFocusBean>() {
            @Override
            public void onSuccess(TianMuFocusBean data) {
                bindFocusBean(data);
                loadHolder = null;
            }

            @Override
            public void onAfter() {
                if(contentRefresh != null) {
                    contentRefresh.setRefreshing(false);
                }

                if(fansRefresh != null) {
                    fansRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(String error, int code) {
                super.onError(error, code);
            }
        }).exe(null, null, null);
    }

    /**
     * refresh true is the initial load with a full placeholder; false is a pull-to-refresh coming
     * from onRefresh.
     */
    private void requestData(boolean refresh) {
        //首次加载时，若已有数据且距上次加载不足20分钟则不再加载
        if(refresh) {
            // Example: content is shown and the last request started 10 minutes ago; 600,000 <
            // 1,200,000, so the method returns without requesting.
            if (contentAdapter != null && System.currentTimeMillis() - lastLoadTime < REFRESH_INTERVAL_MS) {
                return;
            }
        }

        // Ends any earlier placeholder and cancels any earlier call so that only one response
        // binds; on the pull-to-refresh path loadHolder stays null and no placeholder is bound.
        if(loadHolder != null) {
            loadHolder.finishLoad();
            loadHolder = null;
        }

        if(loadCall != null) {
            loadCall.cancel();
            loadCall = null;
        }

        // The task is tagged with this fragment, with a shortest time of 0 for the first load and
        // 1000 for a pull-to-refresh.
        APIBaseTask task = new TianMuFocusTask(new APIExpandCallBack<TianMuFocusBean>() {
            @Override
            public void onSuccess(TianMuFocusBean data) {
                bindFocusBean(data);
                loadHolder = null;
            }

            @Override
            public void onError(String error, int code) {
                // Only the pull-to-refresh path passes the error on to the base callback.
                if(!refresh) {
                    super.onError(error, code);
                }
            }

            @Override
            public void onAfter() {
                if(!refresh) {
                    //下拉刷新时结束刷新状态
                    if(contentRefresh != null) {
                        contentRefresh.setRefreshing(false);
                    }

                    if(fansRefresh != null) {
                        fansRefresh.setRefreshing(false);
                    }
                }

                // Cleared so getApiCall reports that no request is in flight.
                loadCall = null;
            }
        }).setTag(this).setShortestTime(refresh? 0 : 1000);

        if(refresh) {
            // The holder returned by the inherited replaceLoad is bound to the task on the next
            // line.
            loadHolder = replaceLoad(mRecycler, LoadViewHolder.LOADING_TYPE.NEWS);
        }

        loadCall = task.bindLoadViewHolder(loadHolder).exe(null, null, null);
        // Recorded when the request starts, so the interval check above counts from the start of
        // the request, not from its end.
        lastLoadTime = System.currentTimeMillis();
    }


    /**
     * Binds the views only if they are not bound yet, then creates the divider shared by both
     * setup methods.
     */
    private void initView(View rootView) {
        if(mRecycler == null) {
            ButterKnife.bind(this, rootView);
        }
        fansDivider = new FansSpaceDivider(15 , 15);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the kept view is detached from its old container
        // before it is returned for reuse.
        if(rootView != null) {
            ViewParent parent = rootView.getParent();
            if(parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(R.layout.module_tianmu_fragment_focus, container, false);
    }


    @Override
    public ApiCall getApiCall() {
        return loadCall;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(deleteVideoReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(followChangedReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //清除缓存的列表数据
        if(contentAdapter != null && contentAdapter.getData() == ArticleListMerger.getMerged()) {
            // Clears the merged list only when it is the very list object this adapter holds; a
            // different merged list is left alone.
            ArticleListMerger.merge(null, null);
        }
    }
    /**
     * When both lists are null or empty, an empty article list is set so that the content adapter
     * shows its own empty page.
     */
    private void bindFocusBean(TianMuFocusBean focusBean) {
        if(contentRefresh != null) {
            contentRefresh.setRefreshing(false);
        }
        if(fansRefresh != null) {
            fansRefresh.setRefreshing(false);
        }
        if(focusBean.getArticle_list() != null && !focusBean.getArticle_list().isEmpty()) {
            //优先显示内容
            showContentList(focusBean);
        } else if(focusBean.getRecommend_list() != null && !focusBean.getRecommend_list().isEmpty() ) {
            //然后才显示推荐
            showFansList(focusBean.getRecommend_list());
        } else {
            //显示空内容页
            focusBean.setArticle_list(new ArrayList<ArticleBean>());
            showContentList(focusBean);
        }
    }

    /**
     * The fans adapter is built on the first call and reused afterwards; later calls put it back,
     * with a linear layout, only when the content adapter is the one attached.
     */
    private void showFansList(List<UserInfoBean> data) {
        // Clears the 5dp left padding that the content grid sets.
        mRecycler.setPadding(0, 0, 0, 0);
        if(fansAdapter == null) {
            setupFansRecycler();
            fansAdapter = new TianMuFocusFansAdapter(mRecycler, data, channelId, channelName);

            fansAdapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.Builder.create()
                    .resId(R.mipmap.module_tianmu_chaoke_nofollow_img).content("\u6682\u65e0\u5173\u6ce8")).rootView);
            mRecycler.setAdapter(fansAdapter);
            fansRefresh = new RecyclerRefreshHelper(mRecycler, this);
            // The helper's refresh view becomes the adapter's header, which is what lets this list
            // be pulled to refresh.
            fansAdapter.setHeaderRefresh(fansRefresh.getRefreshView());
        } else {
            fansAdapter.setData(data);
            if(!(mRecycler.getAdapter() instanceof TianMuFocusFansAdapter)) {
                setupFansRecycler();
                mRecycler.setAdapter(fansAdapter);
            }
            fansAdapter.notifyDataSetChanged();
        }
    }

    /**
     * White background and a linear layout for the single-column list.
     */
    private void setupFansRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setBackgroundColor(0xffffffff);

        // Removing first keeps at most one copy of the divider when this runs again after a
        // switch.
        mRecycler.removeItemDecoration(fansDivider);
        mRecycler.addItemDecoration(fansDivider);
    }


    /**
     * Mirrors showFansList for articles: the first call builds the adapter, empty page, refresh
     * helper and click listener, and later calls rebind the data and put the adapter back with a
     * fresh grid if the fans list is showing.
     */
    private void showContentList(TianMuFocusBean focusBean) {
        mRecycler.setPadding(AppUtils.dp2px(5.0F) , 0 , 0, 0);
        if (contentAdapter == null) {
            setupContentRecycler();
            contentAdapter = new TianMuFocusContentAdapter(focusBean, mRecycler, channelId);

            contentAdapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.Builder.create()
                    .resId(R.mipmap.zjov_news_blank_icon).content("\u6682\u65e0\u5185\u5bb9")).rootView);
            mRecycler.setAdapter(contentAdapter);
            // Stops the indicator of any earlier helper before it is replaced.
            if(contentRefresh != null) {
                contentRefresh.setRefreshing(false)  ;
            }
            contentRefresh = new RecyclerRefreshHelper(mRecycler, this);
            contentAdapter.setHeaderRefresh(contentRefresh.getRefreshView());
            contentAdapter.setOnItemClickListener(this);
        } else {
            contentAdapter.bindData(focusBean);
            if(!(mRecycler.getAdapter() instanceof TianMuFocusContentAdapter)) {
                setupContentRecycler();
                mRecycler.setAdapter(contentAdapter);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }


    private void setupContentRecycler() {
        // Two columns; with GAP_HANDLING_NONE the manager does not fix gaps itself, so the
        // listener below calls invalidateSpanAssignments whenever the scroll state changes.
        contentLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        contentLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecycler.setLayoutManager(contentLayoutManager);

        mRecycler.removeItemDecoration(fansDivider);
        // Drops the divider used by the fans list and makes the background transparent.
        mRecycler.setBackgroundColor(0x00000000);

        //滚动状态变化时重新分配列
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                contentLayoutManager.invalidateSpanAssignments();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores a tap that isFastClick reports as too quick.
        if(ClickUtils.isFastClick()) {
            return;
        }

        // Only ArticleBean rows react to a click, and each handled click is tracked.
        if (contentAdapter.getData(position) instanceof ArticleBean) {
            ArticleBean itemData = (ArticleBean) contentAdapter.getData(position);

             // Type 1 marks a video row, the same test getVideoArticles uses to build the list
             // passed to the opener.
             if(contentAdapter.getAbsItemViewType(position) == 1) {
                 //视频条目，连同视频列表一起打开
                 TianMuArticleOpener.open(getContext(), itemData, getVideoArticles());
            } else {
                //其他条目，跳转详情
                ArticleJumper.jump(this, itemData);
                //保存数据
                 ArticleListMerger.merge(contentAdapter.getData(), itemData);
             }

            //记录点击
            TianMuTracker.trackClick(getContext(), itemData);
        }
    }

    /**
     * Collects every type-1 ArticleBean in adapter order, or returns an empty list when there is
     * no content adapter; for example, rows typed 1, 0, 1 yield the first and third articles.
     */
    private List<ArticleBean> getVideoArticles() {
        List<ArticleBean> artics = new ArrayList<>();
        if(contentAdapter == null) {
            return artics;
        }
        for(int i = 0; i < contentAdapter.getDataSize(); i++) {
            if(contentAdapter.getAbsItemViewType(i) == 1
                    && contentAdapter.getData(i) instanceof ArticleBean) {
                artics.add((ArticleBean)contentAdapter.getData(i));
            }
        }
        return artics;
    }

    /**
     * Linear search for the article whose video id, as text, equals id; when nothing matches it
     * returns 0, the same result as a match on the first item.
     */
    private int findVideoIndex(List<ArticleBean> besties, String id) {
        for(int i = 0; i < besties.size(); i++) {
            if(TextUtils.equals(besties.get(i).getVideo_id()+"", id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Cancels the content adapter's own requests and hides the follow toast before starting the
     * pull-to-refresh request.
     */
    @Override
    public void onRefresh() {
        if(contentAdapter != null) {
            contentAdapter.cancelRequests();
        }
        toastTextView.setVisibility(View.GONE);

        requestData(false);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Turns pull-to-refresh on or off for whichever helpers exist.
     */
    public void setRefreshEnabled(boolean enabled) {
        if(contentRefresh != null) {
            contentRefresh.setEnabled(enabled);
        };
        if(fansRefresh != null) {
            fansRefresh.setEnabled(enabled);
        };
    }
    /**
     * Shows the toast while at least one recommended user has a non-zero follow status and hides
     * it when none has; it does nothing until the fans list exists.
     */
    private void updateFollowToast() {
        boolean showToast = false;
        if(fansAdapter == null) {
            return;
        }

        List<UserInfoBean> recommendBeans = fansAdapter.getData();
        for(int i = 0; i < recommendBeans.size(); i++) {
            if(recommendBeans.get(i).getFollow_status() != 0) {
                showToast = true;
                break;
            }
        }

        if(showToast && toastTextView.getVisibility() != View.VISIBLE) {
            toastTextView.setVisibility(View.VISIBLE);

            // The listener is set each time the toast becomes visible; a tap hides it, scrolls to
            // the top, which also refreshes, and sends an analytics event.
            toastTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toastTextView.setVisibility(View.GONE);
                    TianMuFocusFragment.this.scrollToTop();
                    Analytics.create(getContext(), "200027", "\u9996\u9875", false).build().send();
                }
            });
        } else if(!showToast && toastTextView.getVisibility() == View.VISIBLE) {
            toastTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 滚动到顶部
     **/
    public void scrollToTop() {
        //滚动到顶部
        if (mRecycler == null) {
            return;
        }
        // After jumping to the first row, starts the refresh of whichever adapter is attached, so
        // scrolling to the top also reloads.
        mRecycler.scrollToPosition(0);
        if (mRecycler != null && mRecycler.getAdapter() instanceof TianMuFocusContentAdapter) {
            if(contentRefresh != null) {
                contentRefresh.startRefresh();
            }
        }
        if (mRecycler != null && mRecycler.getAdapter() instanceof TianMuFocusFansAdapter) {
            if(fansRefresh != null) {
                fansRefresh.startRefresh();
            }
        }
    }
}
