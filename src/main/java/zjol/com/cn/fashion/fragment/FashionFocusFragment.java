/*
 * Shows the follow channel in one RecyclerView. When the fetched feed has articles, it shows them
 * as a two-column video grid; otherwise it shows a list of users, swapping adapter, layout manager
 * and divider to match. Each load zips three sources: the feed request, an audit query about
 * locally published videos, and a one-second delay. It then puts cached local articles in front
 * and may drop stale ones before showing the result. Broadcasts trigger a reload or the follow
 * toast. Lifecycle callbacks keep this fragment set as LocalArticleCache's active fragment while
 * it is visible.
 */
package zjol.com.cn.fashion.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.callbacks.FashionTouchMotion;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.utils.ExposureAnalysticHelper;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.core.network.api.ApiCall;
import com.selrovel.core.base.BaseFragment;
import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.recycleView.RecyclerRefreshHelper;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.DebugLog;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.model.TabBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.adapter.FashionFansAdapter;
import zjol.com.cn.fashion.adapter.FashionVideoAdapter;
import zjol.com.cn.fashion.bean.AuditListBean;
import zjol.com.cn.fashion.callback.FashionListListener;
import zjol.com.cn.fashion.task.AuditRequest;
import zjol.com.cn.fashion.task.FansRequest;
import zjol.com.cn.fashion.holder.EmptyViewHolder;
import zjol.com.cn.fashion.utils.ArticleTracker;
import zjol.com.cn.fashion.utils.LocalArticleCache;
import zjol.com.cn.fashion.widget.CustomThrowable;
import zjol.com.cn.fashion.widget.FansSpaceDivider;
import zjol.com.cn.list.fragment.ListRequestFragment;
import zjol.com.cn.list.fragment.AbsSyncLocalStatusFragment;
import zjol.com.cn.list.widget.TwoLineFashionDivider;
import zjol.com.cn.player.bean.FashionFocusBean;
import zjol.com.cn.player.utils.FeedCache;

/**
 * 关注页：有视频时展示视频列表，否则展示用户列表
 */
public class FashionFocusFragment extends AbsSyncLocalStatusFragment implements
        OnItemClickListener, RecyclerRefreshHelper.RefreshListener,
        FashionListListener, ListRequestFragment, FashionTouchMotion {
    /**
     * Twenty minutes in milliseconds (20 × 60 × 1000 = 1,200,000). requestData skips a load that
     * shows the loading view if the video adapter exists and the last load started less than this
     * long ago.
     */
    public static final int REFRESH_INTERVAL_MS = 20 * 60 * 1000;
    public String channelName;
    public String channelId;
    private View rootView;
    //布局管理器
    private GridLayoutManager mLayoutManager;
    //下拉刷新控制类
    private RecyclerRefreshHelper videoHelper;
    private RecyclerRefreshHelper fansHelper;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.toast_tv)
    TextView toastTextView;
    //适配器
    private FashionVideoAdapter adapter;
    private FashionFansAdapter fansAdapter;
    private FansSpaceDivider fansDivider;
    private ApiCall apiRequest;
    private ExposureAnalysticHelper exposureHelper;
    private TwoLineFashionDivider divider;
    /**
     * Set when requestData starts a request, not when it finishes, so a slow or failed load still
     * counts toward the throttle.
     */
    private long lastLoadTime;
    private LoadViewHolder loadViewHolder;
    /**
     * Read from the init_after_publish argument; when true, requestData never filters local
     * articles against the audit list.
     */
    private boolean initAfterPublish = false;
    /**
     * Registered in onViewCreated and unregistered in onDestroy; a login reloads without the
     * loading view.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //登录成功之后刷新数据
            reloadOnLogin();
        }
    };
    /**
     * Listens for the local follow_changed broadcast so the toast reflects the follow states now
     * held by the user list.
     */
    private BroadcastReceiver followChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //关注状态被更改时，更改Toast
            updateFollowToast();
        }
    };

    // 获取关注列表数据
    Observable<FashionFocusBean> focusListObservable = Observable.create((ObservableEmitter<FashionFocusBean> emit) -> {
        // This body runs again on every subscription, once per requestData call. Any request still
        // held in apiRequest is cancelled first, so getApiCall exposes the newest feed request.
        if (apiRequest != null) {
            apiRequest.cancel();
            apiRequest = null;
        }
        // Success emits the bean and completes. Failure emits a CustomThrowable carrying the
        // server message and code, which ends the zip in requestData through onError.
        apiRequest = new FansRequest(new APIExpandCallBack<FashionFocusBean>() {
            @Override
            public void onSuccess(FashionFocusBean fashionBean) {
                emit.onNext(fashionBean);
                emit.onComplete();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Cleared once the request finishes either way, so getApiCall returns null between
                // loads.
                apiRequest = null;
            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                emit.onError(new CustomThrowable(msg, code));
                emit.onComplete();
            }
        }).exe(null, null, null);
    }).subscribeOn(Schedulers.io());

    // 查询正在审核中的video_id
    Observable<AuditListBean> auditListObservable = Observable.create(new ObservableOnSubscribe<AuditListBean>() {

        // True only if the cache is non-empty and at least one cached article's publish-success
        // timestamp is over 10 s old. For example, an article published 12,000 ms ago gives 12000
        // > 10000, so the audit is requested.
        private boolean expired() {
            // 如果localCache无本地缓存，则不进行网络请求
            if (LocalArticleCache.getLocalArticles().isEmpty()) return false;
            // 判断是否存在超过10秒没有发布成功的文章。
            boolean expired = false;
            for (ArticleBean article : LocalArticleCache.getLocalArticles()) {
                if (System.currentTimeMillis() - article.getPublish_success_timestamp() > 10 * 1000) {
                    expired = true;
                }
            }
            return expired;
        }

        @Override
        public void subscribe(ObservableEmitter<AuditListBean> emit) throws Exception {
            // With no stale local article, no network call is made. A bean with forbiddenCompare
            // set is emitted instead, which makes requestData skip the filter.
            if (!expired()) {
                AuditListBean forbiddenApi = new AuditListBean();
                forbiddenApi.setForbiddenCompare(true);
                emit.onNext(forbiddenApi);
                emit.onComplete();
                return;
            }
            // An audit failure becomes the same forbiddenCompare bean, so this source never
            // errors; only the feed request can fail the zip.
            new AuditRequest(new APIExpandCallBack<AuditListBean>() {

                @Override
                public void onSuccess(AuditListBean bean) {
                    emit.onNext(bean);
                    emit.onComplete();
                }

                @Override
                public void onError(String msg, int code) {
                    super.onError(msg, code);
                    AuditListBean forbiddenApi = new AuditListBean();
                    forbiddenApi.setForbiddenCompare(true);
                    emit.onNext(forbiddenApi);
                    emit.onComplete();
                }
            }).cacheMode("force_network").exe();
        }
    }).subscribeOn(Schedulers.io());

    // 延时信号
    Observable<String> delayObservable = Observable.create((ObservableEmitter<String> emit) -> {
        // Emits one empty string on the main handler a second after subscription. Since zip waits
        // for all three sources, no result is shown sooner than one second after a load begins.
        DisplayUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                emit.onNext("");
                emit.onComplete();
            }
        }, 1 * 1000);
    }).subscribeOn(Schedulers.io());

    /**
     * 填充用户列表
     */
    private void showFansList(List<UserInfoBean> userList) {
        // 设置界面边距为0
        mRecycler.setPadding(0, 0, 0, 0);

        // 如果适配器为空，新建适配器
        if (fansAdapter == null) {
            // The first display builds the adapter with an empty view and its own pull-to-refresh
            // header; fansHelper is created only here.
            setupFansLayout();
            // 创建适配器对象.
            fansAdapter = new FashionFansAdapter(mRecycler, userList, channelId, channelName);
            fansAdapter.setEmptyView(new EmptyViewHolder(mRecycler).itemView);
            // 添加到视图.
            mRecycler.setAdapter(fansAdapter);
            // 下拉刷新帮助类
            fansHelper = new RecyclerRefreshHelper(mRecycler, this);
            fansAdapter.setHeaderRefresh(fansHelper.getRefreshView());
        }
        // 否则更新数据源
        else {
            // Later displays replace the data, and reinstall layout and adapter only when the
            // video grid is currently attached.
            fansAdapter.setData(userList);
            // 当前适配器不是用户列表适配器时，切换布局
            if (!(mRecycler.getAdapter() instanceof FashionFansAdapter)) {
                setupFansLayout();
                mRecycler.setAdapter(fansAdapter);
            }
            // 刷新
            fansAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置关注布局
     */
    private void setupFansLayout() {
        // 设置间距
        if (fansDivider == null) {
            fansDivider = new FansSpaceDivider(15, 15);
        }
        // 布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        // 设置背景色
        mRecycler.setBackgroundColor(Color.WHITE);

        // Both decorations are removed before the fans one is added, so switching lists back and
        // forth never stacks dividers.
        mRecycler.removeItemDecoration(divider);
        mRecycler.removeItemDecoration(fansDivider);
        mRecycler.addItemDecoration(fansDivider);
    }

    /**
     * 设置视频界面
     */
    private void showVideoList(FashionFocusBean bean) {
        // 设置界面边距
        mRecycler.setPadding(DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), 0);
        // 适配器为空时创建适配器
        if (adapter == null) {
            // The first display builds the grid adapter, its refresh header and the click
            // listener, so item taps reach onItemClick only from this adapter.
            setupVideoLayout();
            // 初始化适配器
            adapter = new FashionVideoAdapter(bean, mRecycler, channelId);
            mRecycler.setAdapter(adapter);
            if (videoHelper != null) {
                videoHelper.setRefreshing(false);
            }
            //下拉刷新
            videoHelper = new RecyclerRefreshHelper(mRecycler, this);
            adapter.setHeaderRefresh(videoHelper.getRefreshView());
            adapter.setOnItemClickListener(this);
        }
        // 否则更新数据源
        else {
            // refreshData replaces the adapter's feed; the grid layout is reinstalled only when
            // the user list is currently attached.
            adapter.refreshData(bean);
            // 当前适配器不是视频适配器时，切换布局
            if (!(mRecycler.getAdapter() instanceof FashionVideoAdapter)) {
                setupVideoLayout();
                mRecycler.setAdapter(adapter);
            }
            // 刷新
            adapter.notifyDataSetChanged();
        }
        // 界面曝光
        onExposureAnalystic();
        // onExposureAnalystic points the helper at the current list and collects items;
        // doAnalytics then reports them after every video display.
        exposureHelper.doAnalytics();
    }

    /**
     * 视频列表 间距 布局
     */
    private void setupVideoLayout() {
        if (divider == null) {
            divider = new TwoLineFashionDivider();
        }
        // Two columns; a new manager is installed each time the grid is set up.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecycler.setLayoutManager(mLayoutManager);
        // Same remove-then-add order as setupFansLayout, leaving a single video divider.
        mRecycler.removeItemDecoration(fansDivider);
        mRecycler.removeItemDecoration(divider);
        mRecycler.addItemDecoration(divider);
        // 背景设置为透明
        mRecycler.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 移除本地缓存中已不在审核列表、且创建超过10秒的本地文章，返回过滤后的数据
     */
    private FashionFocusBean filterUnauditedArticles(FashionFocusBean bean, AuditListBean auditApi) {
        // A null audit bean or a null id list counts as no video under review, so every cached
        // local article older than 10 s qualifies for removal.
        List<String> data = auditApi == null ? new ArrayList<>() : (auditApi.getAuditing_video_ids() == null ? new ArrayList<>() : auditApi.getAuditing_video_ids());
        // Removal goes through the iterator so the list can shrink while it is walked; the bean is
        // changed in place and returned.
        Iterator<ArticleBean> iterator = bean.getArticle_list().iterator();
        while (iterator.hasNext()) {
            ArticleBean article = iterator.next();
            // 条件1, 本地数据
            boolean isVideo = article.isLocalData();
            // 条件2, 在本地缓存中
            boolean isInCache = LocalArticleCache.contains(article.getOptCode());
            // 条件3, 该视频不在待审核的视频库中
            boolean notAudit = !data.contains(article.getVideo_id());
            // 条件4. localCache中的数据， 大于10秒的情况下
            long timestamp = LocalArticleCache.getTimestamp(article.getOptCode());
            // Age is measured from the cache entry's timestamp; for example, an entry stored
            // 15,000 ms ago passes, since 15000 > 10000.
            boolean createLongTime = System.currentTimeMillis() - timestamp > 1000 * 10;
            // An article is dropped only when all four conditions hold. It is also removed from
            // LocalArticleCache, so mergeLocalArticles no longer finds it there.
            if (isVideo && isInCache && notAudit && createLongTime) {
                // 移除无效数据
                iterator.remove();
                // 同时移除缓存数据。
                LocalArticleCache.remove(article.getOptCode());
            }
        }
        return bean;
    }

    /**
     * 更新关注是否被选择了的提示框
     */
    private void updateFollowToast() {
        // Only the user list carries follow states; before it has been shown there is nothing to
        // check.
        if (fansAdapter == null) {
            return;
        }
        List<UserInfoBean> userList = fansAdapter.getData();
        boolean result = false;
        for (UserInfoBean bean : userList) {
            // Any user with a non-zero follow status counts as followed.
            if (bean.getFollow_status() != 0) {
                result = true;
                break;
            }
        }
        // The click handler is attached only when the toast turns visible. Tapping it hides the
        // toast and starts a refresh of the current list.
        if (result && toastTextView.getVisibility() != View.VISIBLE) {
            toastTextView.setVisibility(View.VISIBLE);
            toastTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toastTextView.setVisibility(View.GONE);
                    //刷新显示被关注用户的视频
                    notifyRefresh();
                    AnalyticsTracker.create("", "", false)
                            .build()
                            .send();
                }
            });
        }

        // When no user is followed any longer, a visible toast is hidden.
        if (!result && toastTextView.getVisibility() == View.VISIBLE) {
            toastTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 登录成功后回调
     */
    private void reloadOnLogin() {
        // No loading view, and so no throttle; a login always refetches.
        loadData(false);
    }

    /**
     * Finds a video id's position by comparing as strings. It returns 0 when none matches, so the
     * player starts at the first item.
     */
    private int indexOfVideo(List<ArticleBean> source, String video_id) {
        for (int i = 0; i < source.size(); i++) {
            // String concatenation turns the id into text the same way onItemClick builds
            // video_id, so the two compare consistently.
            if (TextUtils.equals("" + source.get(i).getVideo_id(), video_id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 创建本Fragment的实例
     */
    public static FashionFocusFragment newInstance(TabBean tab) {
        FashionFocusFragment fashionListFragment = new FashionFocusFragment();
        Bundle args = new Bundle();
        // These keys are read back by readArguments. onItemClick also reads channel_id from the
        // fragment found for the clicked view.
        args.putString("channel_id", tab.getNav_parameter());
        args.putString("channel_name", tab.getName());
        args.putString("channel_type", tab.getNav_type());
        args.putBoolean("init_after_publish", tab.isDefaultable());
        fashionListFragment.setArguments(args);
        return fashionListFragment;
    }

    /**
     * 绑定Fragment的视图
     */
    private void initView(View view) {
        // Binding happens once; a reused root view keeps its bound fields.
        if (mRecycler == null) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecycler;
    }

    /**
     * 读取Fragment的参数
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments, the channel fields stay null and initAfterPublish stays false.
        if (arguments != null) {
            channelName = arguments.getString("channel_name");
            channelId = arguments.getString("channel_id");
            initAfterPublish = arguments.getBoolean("init_after_publish");
        }
    }

    private void logLocalList(List<ArticleBean> data) {
        for (ArticleBean bean : data) {
            DebugLog.log("FashionFocusFragment", "logLocalList==" + bean.getList_title() + "==video_id==" + bean.getVideo_id());
        }
    }

    /**
     * 在正常请求结果后， 本地加载，并合并
     */
    private FashionFocusBean mergeLocalArticles(FashionFocusBean mBean) {
        // Whatever findMissing returns for the server list and the cache is inserted at index 0 in
        // its own order. This puts local articles ahead of server ones and changes the server list
        // itself.
        List<ArticleBean> cacheList = LocalArticleCache.getLocalArticles();
        if (DisplayUtils.isDebug()) {
            logLocalList(cacheList);
        }
        List<ArticleBean> article_list = mBean.getArticle_list();
        List<ArticleBean> tempList = LocalArticleCache.findMissing(article_list, cacheList);
        article_list.addAll(0, tempList);
        mBean.setArticle_list(article_list);
        return mBean;
    }

    /**
     * 加载数据
     *
     * @param showLoad 是否显示加载动画
     */
    private void loadData(boolean showLoad) {
        // Normal loads filter stale local articles; only reloadFromTop passes skipFilter.
        requestData(showLoad, false);
    }

    /**
     * 请求数据
     *
     * @param showLoad 是否显示加载动画
     * @param skipFilter skipFilter 强制刷新时不进行过滤。
     */
    private void requestData(boolean showLoad, boolean skipFilter) {
        // 20分钟内不会触发显示数据
        if (showLoad && adapter != null) {
            // For example, a load with the loading view 5 minutes after the last gives 300,000 <
            // 1,200,000 ms and returns early. While only the user list exists, adapter is null and
            // this throttle does not apply.
            if (System.currentTimeMillis() - lastLoadTime < REFRESH_INTERVAL_MS) {
                return;
            }
        }

        // A loading view left from an earlier request is closed before a new one starts.
        if (loadViewHolder != null) {
            loadViewHolder.finishLoad();
            loadViewHolder = null;
        }
        if (showLoad) {
            // The loading view replaces the list; its retry calls loadData(true) again.
            loadViewHolder = replaceLoad(mRecycler, LoadViewHolder.LOADING_TYPE.NEWS);
            loadViewHolder.showLoading();
            loadViewHolder.setOnRetryListener(new LoadViewHolder.OnRetryListener() {
                @Override
                public void onRetry() {
                    loadData(true);
                }
            });
        }

        // zip pairs the first item of each source, so the combiner runs once per load after the
        // feed, audit and delay have all emitted. An error from the feed ends the load without a
        // result.
        Observable.zip(focusListObservable, auditListObservable, delayObservable, new Function3<FashionFocusBean, AuditListBean, String, FashionFocusBean>() {
            @Override
            public FashionFocusBean apply(FashionFocusBean result, AuditListBean auditApi, String ignore) throws Exception {
                result = mergeLocalArticles(result);
                // 如果当前处于forbiddenCompare模式 或者是 skipFilter模式，或者 initAfterPublish 模式，都不走过滤
                if (auditApi.isForbiddenCompare() || skipFilter || initAfterPublish) {
                    return result;
                }
                result = filterUnauditedArticles(result, auditApi);
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FashionFocusBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // 显示请求结果
            @Override
            public void onNext(FashionFocusBean resultApi) {
                // A non-empty article list wins; otherwise the user list is shown if present. With
                // neither, the current view stays, but the loading view is still closed.
                if (!resultApi.getArticle_list().isEmpty()) {
                    showVideoList(resultApi);
                } else if (resultApi.getFan_list() != null) {
                    showFansList(resultApi.getFan_list());
                }
                // 结束加载动画
                if (loadViewHolder != null) {
                    loadViewHolder.finishLoad();
                    loadViewHolder = null;
                }
            }

            @Override
            public void onError(Throwable e) {
                // 显示错误信息 再次加载
                if (loadViewHolder != null) {
                    // Errors other than CustomThrowable are reported with code 0. Only loads that
                    // showed a loading view display the failure.
                    int code = 0;
                    if (e instanceof CustomThrowable) {
                        code = ((CustomThrowable) e).getCode();
                    }
                    loadViewHolder.showFailed(code);
                }
                // 出错时不会再回调onComplete，在此结束下拉刷新
                onComplete();
            }

            @Override
            public void onComplete() {
                // Stops both pull-to-refresh spinners, whichever list is showing.
                if (videoHelper != null) {
                    videoHelper.setRefreshing(false);
                }
                if (fansHelper != null) {
                    fansHelper.setRefreshing(false);
                }
            }
        });
        // Recorded as soon as the request is started.
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * 过滤掉不在本地缓存中的本地视频
     *
     * @param data 需要过滤的列表
     * @return 返回可用视频列表
     */
    private List<ArticleBean> filterPlayableArticles(List<ArticleBean> data) {
        // Builds a new list in the same order, keeping every server article and only those local
        // articles still in LocalArticleCache.
        List<ArticleBean> mData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // 如果是本地数据
            if (data.get(i).isLocalData()) {
                // 在本地文章缓存中才保留
                if (LocalArticleCache.contains(data.get(i).getOptCode())) {
                    mData.add(data.get(i));
                }
            } else {
                mData.add(data.get(i));
            }
        }
        return mData;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void reloadFromTop() {
        // A forced reload from the top: no loading view, and skipFilter is set, so stale local
        // articles are kept.
        if (mRecycler != null) {
            mRecycler.scrollToPosition(0);
        }
        requestData(false, true);
    }

    @Override
    public ApiCall getApiCall() {
        // The in-flight feed request, or null when none is running.
        return apiRequest;
    }

    /**
     * 列表刷新接口
     */
    @Override
    public void notifyRefresh() {
        if (mRecycler == null) return;
        // Scrolls up, then starts the pull-to-refresh helper that belongs to the adapter currently
        // attached.
        mRecycler.scrollToPosition(0);
        if (mRecycler != null && mRecycler.getAdapter() instanceof FashionVideoAdapter) {
            if (videoHelper != null) videoHelper.startRefresh();
        }
        if (mRecycler != null && mRecycler.getAdapter() instanceof FashionFansAdapter) {
            if (fansHelper != null) fansHelper.startRefresh();
        }
    }

    /**
     * 构造Fragment的布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation. A view can have only one parent, so it is
        // detached from its old container before being returned again.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        } else {
            return inflater.inflate(R.layout.module_fashion_fragment_fashion_focus, container, false);
        }
    }

    /**
     * 首次创建视图时读取参数、加载数据并注册广播
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only for the first view, so arguments, binding, the initial load and both receivers
        // are set up once per fragment instance.
        if (rootView == null) {
            rootView = view;
            readArguments();
            initView(view);
            // 请求网络数据
            loadData(true);
            // Both receivers registered here are unregistered in onDestroy.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, new IntentFilter(getContext().getString(R.string.intent_action_login_receiver)));
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(followChangedReceiver, new IntentFilter("follow_changed"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // LocalArticleCache tracks the fragment in front: pausing, hiding or destroying clears it,
        // while resuming or showing sets it.
        LocalArticleCache.setActiveFragment(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 同步当前显示的Fragment
        LocalArticleCache.setActiveFragment(this);
    }

    @Override
    public void onDestroy() {
        LocalArticleCache.setActiveFragment(null);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(followChangedReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Pull-to-refresh cancels pending adapter requests and hides the follow toast, then
            // reloads without the loading view and so without the throttle.
            adapter.cancelRequests();
        }
        toastTextView.setVisibility(View.GONE);
        loadData(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LocalArticleCache.setActiveFragment(null);
        } else {
            LocalArticleCache.setActiveFragment(this);
        }
    }

    @Override
    public void onExposureAnalystic() {
        // Created lazily, then reconfigured on every call with the current RecyclerView and
        // channel before collecting.
        if (exposureHelper == null) {
            exposureHelper = new ExposureAnalysticHelper();
        }
        exposureHelper.setRecyclerView(mRecycler);
        exposureHelper.setPageType("");
        exposureHelper.setChannelId(channelId);
        exposureHelper.setChannelName(channelName);
        exposureHelper.setDataSource("");
        exposureHelper.collectAnalytics();
    }



    /**
     * 列表条目点击事件
     * @param view
     * @param position 播放列表位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // Rapid repeated taps are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Only the video adapter has this listener, so position indexes its data.
        ArticleBean article = adapter.getData(position);
        // 如果是不能播放的本地数据 不能再打开
        if (article.isLocalData() && !LocalArticleCache.contains(article.getOptCode())) {
            // A local article no longer in the cache cannot be played, so the tap does nothing.
            return;
        }
        // 详情页
        AnalyticsTracker.create("", "", false)
                .channelId(channelId)
                .channelName(channelName)
                .accountId(article.getAccount_id())
                .authorName(article.getAuthor())
                .pageType("")
                .build()
                .send();

        Bundle bundle = new Bundle();
        String video_id = article.getVideo_id() + "";
        String article_id = article.getId() + "";

        // The player gets only playable articles, so the index comes from this filtered list, not
        // the adapter position. For example, with adapter [A local and uncached, B, C], tapping C
        // at position 2 gives source [B, C] and index 1.
        List<ArticleBean> source = filterPlayableArticles(adapter.getData());

        int index = indexOfVideo(source, video_id);
        bundle.putString("", article_id);

        bundle.putString("uuid", article.getUuid());
        // Stored as a long.
        bundle.putLong("position", index);
        bundle.putString("channel_name", channelName + "");

        // channel_id is added only when a fragment is found for the clicked view and has
        // arguments; a missing key gives an empty string.
        Fragment fragment = BaseFragment.findAttachFragmentByView(view);
        if (fragment != null) {
            if (fragment.getArguments() != null) {
                bundle.putString("channel_id", fragment.getArguments().getString("channel_id", ""));
            }
        }

        // The filtered list is handed to the player through FeedCache before navigating.
        FeedCache.getInstance().setData(source);
        Nav.with(getContext()).setExtras(bundle)
                .toPath("/player/FashionFocusPlayActivity");

        // Click tracking uses the adapter position, not the filtered index.
        ArticleTracker.trackClick(article, "", position);
    }
}
