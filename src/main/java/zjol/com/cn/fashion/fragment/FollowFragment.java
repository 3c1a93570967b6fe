/*
 * Shows a feed that mixes articles from followed accounts with recommended content, with a card of
 * suggested users placed inside the feed. For a logged-in user, loadData zips a followed-content
 * request with a suggested-users request. If the followed list has no further pages, it then
 * fetches a first recommend page and appends it. A logged-out user gets only the recommend list.
 * The shared fields loadState, sortNumber and part act as paging cursors that onLoadMore reads,
 * and recentIds removes duplicate ids across the pages of one full load. Login and logout
 * broadcasts, publish success and notifyRefresh all lead back into a reload, and the inflated view
 * is cached and reused when the fragment's view is recreated.
 */
package zjol.com.cn.fashion.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.type.LoadType;
import cn.com.jalvimex.biz.core.model.type.RefType;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;
import cn.com.jalvimex.biz.core.recommend.task.RecommendTask;
import cn.com.jalvimex.biz.core.ui.dialog.FollowNavRecommendDialog;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper;
import cn.com.jalvimex.biz.core.utils.LimitQueue;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PublishUGCUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.ILoadMore;
import com.obribex.adapter.page.LoadMoreState;
import com.obribex.adapter.page.RefreshHeader;
import com.core.network.api.ApiCall;
import com.core.network.callback.ApiCallback;
import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.callback.OnWindowInsetsListener;
import com.selrovel.core.model.CustomException;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.adapter.FollowAdapter;
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentFollowBinding;
import zjol.com.cn.fashion.task.FollowedContentTask;
import zjol.com.cn.fashion.widget.FollowDivider;
import zjol.com.cn.fashion.widget.HeaderFollow;
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment;
import zjol.com.cn.list.listeners.FollowFragmentInterface;
import zjol.com.cn.player.manager.list.ListVideoPlayerManager;

/**
 * Acts as its own listener for item clicks, pull refresh, footer paging and window insets, so the
 * adapter, header, footer and activity all call back into this fragment.
 */
public class FollowFragment extends AbsAutoPlayVideoFragment
        implements OnItemClickListener, RefreshHeader.OnRefreshListener,
        FollowFragmentInterface, LoadMoreListener<RecommendBean>, OnWindowInsetsListener {

    /**
     * Values of loadState. With STATE_FOLLOW_TAB the next page is requested with
     * FollowedContentTask and sortNumber.
     */
    public static final int STATE_FOLLOW_TAB = 1;
    /**
     * With STATE_RECOMMEND_TAB the next page is requested with RecommendTask, sortNumber and part.
     */
    public static final int STATE_RECOMMEND_TAB = 2;

    /**
     * Set only on the first inflate; later onCreateView calls return cachedView and keep this
     * binding.
     */
    private ModuleFashionFragmentFollowBinding binding;
    private RefreshHeader refreshHeader;

    /**
     * Assigned once in onViewCreated and then returned by every later onCreateView, so the list,
     * adapter and header survive view recreation.
     */
    private View cachedView;

    //数据适配
    private FooterLoadMoreV2<RecommendBean> footerLoadMore;
    /**
     * Created on the first renderList call; until then it is null, which the broadcast receiver
     * checks before refreshing.
     */
    private FollowAdapter adapter;

    //频道名称
    private String channelName;

    //1 关注页，2推荐页 上下拉动要记录是什么页 请求分页
    private int loadState;

    /**
     * Created together with the adapter; on later renders only its state is switched.
     */
    private HeaderFollow headerFollow;
    //多少个关注
    private int followCount;

    /**
     * Holds the sort_number of the last item in the most recent list passed through filterData,
     * and is null until such a list arrives.
     */
    private Long sortNumber;//关注列表sort_number

    /**
     * Holds only load-more requests, so that cancelLoadMore can cancel an in-flight page when a
     * pull refresh starts.
     */
    private ApiCall currentCall;
    /**
     * Updated from each recommend response and sent back with recommend load-more requests.
     */
    private int part;//推荐列表 part

    //是否已经请求过数据
    private boolean initialLoadDone;

    //关注弹窗数据是否正在请求中
    private boolean dialogShown = false;

    //已加载过的id，用于去重
    LimitQueue<String> recentIds;

    //曝光统计
    private ExposureAnalyticsHelper exposureHelper;

    /**
     * Only the tab's name is read from tabBean; it is joined to a fixed prefix with ';' and
     * becomes the channel_name extra passed on video clicks.
     */
    public static FollowFragment newInstance(TabBean tabBean) {
        FollowFragment fragment = new FollowFragment();
        Bundle args = new Bundle();
        args.putString("channel_name", ""+ "潮圈" + ";" + tabBean.getName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // channelName stays null when no arguments were set.
        if (getArguments() != null) {
            channelName = getArguments().getString("channel_name");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view must be detached from its old
        // container before it is returned; otherwise adding it to the new container throws
        // IllegalStateException.
        if (cachedView != null) {
            ViewParent parent = cachedView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(cachedView);
            }
            return cachedView;
        }
        binding = ModuleFashionFragmentFollowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Undoes the two registrations made in initListener. Because initListener runs on every
        // onViewCreated, this pairing keeps one receiver and one insets listener per view
        // lifecycle.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).unregisterWindowInsetsListener(this);
        }
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also tried from setUserVisibleHint; dialogShown prevents overlapping requests.
        showFollowDialogIfNeeded();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, even when the cached view is reused, because onDestroyView
        // removes the listeners each time.
        initListener();
        // View setup and the first load happen only for the first view. A reused view keeps its
        // data.
        if (cachedView == null) {
            cachedView = view;
            initView();

            // When the page is not visible yet, the first load is deferred until
            // setUserVisibleHint reports it visible. initialLoadDone makes sure only one of the
            // two paths starts it.
            if (getUserVisibleHint() && !initialLoadDone) {
                initialLoadDone = true;
                loadData(LoadType.Init.INSTANCE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; requiring cachedView means binding is ready
        // before loadData touches the placeholder.
        if (isVisibleToUser && !initialLoadDone && cachedView != null) {
            initialLoadDone = true;
            loadData(LoadType.Init.INSTANCE);
        }
        // Runs every time the page becomes visible once a view exists, not just on the first time.
        if (isVisibleToUser && cachedView != null) {
            showFollowDialogIfNeeded();
        }
    }

    //返回列表 RecyclerView
    @Override
    public RecyclerView getRecyclerView() {
        // Returns null before the first inflate, so callers of this override must handle a null
        // list.
        return binding != null ? binding.moduleNewsRvFollow : null;
    }

    //列表曝光统计
    public void reportExposure() {
        // The helper is created lazily and bound to the list. It is reached from the pre-draw
        // listener in renderList, after binding exists.
        if (exposureHelper == null) {
            exposureHelper = new ExposureAnalyticsHelper();
            exposureHelper.setRecyclerView(binding.moduleNewsRvFollow);
            exposureHelper.setPageType("关注频道页");
        }
        exposureHelper.doAnalytics();
    }

    private void showFollowDialogIfNeeded() {
        // dialogShown works as an in-flight flag. It is set before the request and cleared in both
        // callbacks, so repeated resume or visibility events during one request start no second
        // one.
        if (dialogShown || !getUserVisibleHint()) return;
        // Continues only when ActivityTaskManager reports the task keyed "1" as selected.
        if (!ActivityTaskManager.isTaskSelected("1")) return;

        dialogShown = true;
        new RecommendTask(new APIExpandCallBack<RecommendBean>() {

            @Override
            public void onSuccess(RecommendBean data) {
                if (!UIExtKt.isAlive(FollowFragment.this)) return;
                dialogShown = false;
                if (data == null) return;
                // A response with no suggested users finishes the task and shows no dialog. A null
                // response does neither.
                if (data.getPc_list() == null || data.getPc_list().isEmpty()) {
                    ActivityTaskManager.finishTask(getActivity());
                    return;
                }
                FollowNavRecommendDialog recommendDialog = FollowNavRecommendDialog.newInstance((ArrayList) data.getPc_list());
                recommendDialog.showDialog(getChildFragmentManager());
                // Both dismiss paths report an analytics event. Only followAll also finishes the
                // task.
                recommendDialog.setOnDismissListener(new FollowNavRecommendDialog.OnDismissListener() {
                    @Override
                    public void closeDialog() {
                        Analytics.createBuilderWithPageAndTrack("330001", "关注频道页", false).eventName("点击关注列表弹窗").eventAction("关闭")
                                .build().report();
                    }

                    @Override
                    public void followAll() {
                        ActivityTaskManager.finishTask(getActivity());
                        Analytics.createBuilderWithPageAndTrack("330001", "关注频道页", false).eventName("点击关注列表弹窗").eventAction("一键关注")
                                .build().report();
                    }
                });
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                dialogShown = false;
            }
        }).cacheMode("force_network").cacheAge(0)
                .exe("gzFollowAllUsers", 1);
    }

    /**
     * A successful publish leads to notifyRefresh, and the placeholder's retry button leads to a
     * Retry load.
     */
    private void initView() {
        //发布视频入口
        binding.moduleNewsRlPublishVideo.refresh();
        binding.moduleNewsRlPublishVideo.setOnPublishSuccessCallback(() -> onPublishSuccess());

        binding.loadPlaceholder.setOnRetryClickListener(() -> retryLoad());
    }

    private void initListener() {
        // Login and logout arrive as local broadcasts; each one triggers the handling in
        // FollowBroadcastReceiver.
        broadcastReceiver = new FollowBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user_login");
        intentFilter.addAction("user_logout");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).registerWindowInsetsListener(this);
        }
    }

    private FollowBroadcastReceiver broadcastReceiver;

    @Override
    public void onWindowInsetsChanged(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        // The divider sits below the status bar plus the R.dimen.dp_44 size. For example, a 72 px
        // status bar and a dimension that resolves to 132 px give a top margin of 204 px.
        UIExtKt.setMarginTop(binding.viewDivider, statusBarHeight + UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_44));
    }

    private void loadData(LoadType type) {
        // Only Init and Retry cover the screen with the loading placeholder. A Refresh shows the
        // pull header instead, so the current list stays visible.
        if (type == LoadType.Init.INSTANCE || type == LoadType.Retry.INSTANCE) {
            binding.loadPlaceholder.showLoading();
        }

        //已登录刷新+关注列表，没有登录只刷新recommend列表
        if (UserBiz.get().isLoginUser()) {
            // The login state is read at call time, so a reload after a login or logout broadcast
            // switches paths.
            loadFollowAndRecommend(type);//已登录
        } else {
            loadRecommendOnly(type);
        }
    }

    /**
     * Returns Unit because the placeholder expects a Kotlin function for its retry callback.
     */
    private Unit retryLoad() {
        loadData(LoadType.Retry.INSTANCE);
        return Unit.INSTANCE;
    }

    //同刷关注接口和推荐接口，渲染列表
    @SuppressLint("CheckResult")
    private void loadFollowAndRecommend(LoadType loadType) {

        //组合请求方法
        Observable<RecommendBean> follow = Observable.create(new ObservableOnSubscribe<RecommendBean>() {
                    @Override
                    public void subscribe(ObservableEmitter<RecommendBean> emitter) throws Exception {
                        // Turns the callback-based followed-content request into a one-item
                        // Observable so that it can be zipped with the suggested-users request.
                        new FollowedContentTask(new APIExpandCallBack<RecommendBean>() {
                            @Override
                            public void onSuccess(RecommendBean data) {
                                if (!UIExtKt.isAlive(FollowFragment.this)) return;

                                // loadState switches to follow paging as soon as this response
                                // arrives, before the zipped result is rendered.
                                loadState = STATE_FOLLOW_TAB;
                                if (data != null) {
                                    // followCount keeps its previous value when the response is
                                    // null; renderList later uses it to choose the header state.
                                    followCount = data.getCount_follows();
                                }

                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                                if (!UIExtKt.isAlive(FollowFragment.this)) return;
                                if (!UIExtKt.isAlive(FollowFragment.this)) return;

                                // A followed-content failure fails the whole zip and ends in
                                // handleLoadError.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new CustomException(code, msg));
                                }
                            }
                        }).cacheMode(loadType == LoadType.Init.INSTANCE ? "cache_when_no_network" : "force_network")
                                .cacheAge(Integer.MAX_VALUE).exe();
                    }
                }).subscribeOn(Schedulers.io());

        // Wraps the suggested-users request the same way as the followed-content request.
        Observable<RecommendBean> recommend = Observable.create(new ObservableOnSubscribe<RecommendBean>() {
            @Override
            public void subscribe(ObservableEmitter<RecommendBean> emitter) throws Exception {
                new RecommendTask(new APIExpandCallBack<RecommendBean>() {
                    @Override
                    public void onSuccess(RecommendBean data) {
                        if (!UIExtKt.isAlive(FollowFragment.this)) return;

                        emitter.onNext(data);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (!UIExtKt.isAlive(FollowFragment.this)) return;
                        // A failure here emits an empty RecommendBean instead of an error. The zip
                        // then still succeeds, and the feed renders without the suggested-users
                        // card.
                        emitter.onNext(new RecommendBean());
                        emitter.onComplete();
                    }
                }).cacheMode(loadType == LoadType.Init.INSTANCE ? "cache_when_no_network" : "force_network")
                        .cacheAge(Integer.MAX_VALUE).exe("gzInterestedPeople", 1);
            }
        }).subscribeOn(Schedulers.io());
        //follow  请求关注列表接口
        //recommend 请求推荐列表接口
        Observable.zip(follow, recommend, (followBean, peopleBean) -> {
            {
                // The dedup window is cleared before each full load, so ids from the previous list
                // do not hide items in the new one.
                resetRecentIds();

                List<Object> list = new ArrayList<>();
                // filterData also moves sortNumber to the last followed item, which is the cursor
                // for the next follow page.
                List<ArticleBean> newsList = filterData(followBean != null ? followBean.getFollow_recommend_list() : null);
                if (newsList.size() > 0) list.addAll(newsList);

                //当关注内容小于等于3条时，不插入推荐人数项内容
                if (newsList.size() > 3) {
                    //在第4条插入推荐人数项
                    if (peopleBean != null && peopleBean.getPc_list() != null && !peopleBean.getPc_list().isEmpty()) {
                        // The card goes in only when more than three followed items survive dedup
                        // and at least one user was suggested.
                        ProposalRecommendBean bean = new ProposalRecommendBean();
                        bean.setUsers(peopleBean.getPc_list());
                        bean.setTitle("你可能感兴趣的人");
                        bean.setTitle_show(true);
                        bean.setRef_type(RefType.RECOMMEND_USER.getType());
                        // Index 3 places the card after the first three articles. For example,
                        // with five articles the list is articles 0–2, the card, then articles
                        // 3–4.
                        list.add(3, bean);
                    }
                }
                // The second value is the followed list's has_more flag; a null response counts as
                // no more.
                return new Pair<>(list, followBean != null && followBean.isHas_more());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // While followed content has more pages, the feed shows only followed items.
                    // After the last followed page, recommend content is appended.
                    if (!UIExtKt.isAlive(FollowFragment.this)) return;
                    //关注列表还有更多时直接渲染
                    if(pair.getSecond() == true)
                        renderList(pair.getFirst(), pair.getSecond(), loadType);
                    else //否则继续请求推荐列表，拼接在关注列表后面
                        loadRecommendPage(pair.getFirst(),pair.getSecond(), loadType);
                }, throwable -> {
                    // Covers the followed-content failure and any exception thrown inside the zip
                    // function.
                    if (!UIExtKt.isAlive(FollowFragment.this)) return;
                    handleLoadError(loadType, throwable);
                });
    }



    //未登录时只请求推荐列表
    private void loadRecommendOnly(LoadType loadType) {
        // Used for logged-out users. It fills the list from content_list and leaves followCount
        // untouched.
        new RecommendTask(new APIExpandCallBack<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean data) {
                if (!UIExtKt.isAlive(FollowFragment.this)) return;

                // Ends a pull refresh before rendering, so the header does not keep spinning.
                if (refreshHeader != null && refreshHeader.isRefreshing()) {
                    refreshHeader.finishRefresh();
                }
                binding.loadPlaceholder.hide();
                // Paging continues with RecommendTask, using the part and sortNumber taken from
                // this response.
                loadState = STATE_RECOMMEND_TAB;
                if (data != null) {
                    part = data.getPart();
                }

                resetRecentIds();

                List<Object> list = new ArrayList<>();
                List<ArticleBean> newsList = filterData(data != null ? data.getContent_list() : null);
                if (!newsList.isEmpty()) list.addAll(newsList);

                renderList(list, data != null && data.isHas_more(), loadType);
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isAlive(FollowFragment.this)) return;
                if (refreshHeader != null && refreshHeader.isRefreshing()) {
                    refreshHeader.finishRefresh();
                }

                // Init and Retry failures replace the screen with the error page. A refresh
                // failure only shows a toast, so the existing list stays.
                if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE) {
                    binding.loadPlaceholder.showError();
                } else {
                    ZBToast.showShortTextToast(getActivity(), msg);
                }
            }
        }).cacheMode(loadType == LoadType.Init.INSTANCE ? "cache_when_no_network" : "force_network")
                .cacheAge(Integer.MAX_VALUE).exe("gzRecommend", 3);
    }

    /**
     * Handles failures of the zipped path the same way loadRecommendOnly handles its own, but
     * takes the toast text from the throwable's message.
     */
    private void handleLoadError(LoadType loadType, Throwable throwable) throws Exception {
        if (!UIExtKt.isAlive(FollowFragment.this)) return;
        if (refreshHeader != null && refreshHeader.isRefreshing()) {
            refreshHeader.finishRefresh();
        }
        if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE) {
            binding.loadPlaceholder.showError();
        } else {
            ZBToast.showShortTextToast(getActivity(), throwable.getMessage());
        }
    }

    /**
     * Appends the first recommend page to items, which is changed in place. loadState switches to
     * recommend paging before the request, so the next load-more uses RecommendTask.
     */
    private void loadRecommendPage(List<Object> items, boolean hasMore, LoadType loadType) {
        loadState = STATE_RECOMMEND_TAB;
        new RecommendTask(new APIExpandCallBack<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean data) {
                if (!UIExtKt.isAlive(FollowFragment.this)) return;

                if (data != null) {
                    // part comes from this first recommend page; the following recommend load-more
                    // sends it back.
                    part = data.getPart();
                }

                //有内容添加推荐分割
                if (data != null && data.getContent_list() != null && !data.getContent_list().isEmpty()) {
                    // Integer markers go into the list for the adapter: 102 when followed items
                    // come before the recommend content, and 101 when recommend content starts the
                    // list.
                    if (!items.isEmpty()) {
                        items.add(102);
                    } else {
                        items.add(101);
                    }
                }

                // filterData moves sortNumber to the last recommend item, so the next recommend
                // page pages from there.
                List<ArticleBean> newsList = filterData(data != null ? data.getContent_list() : null);
                // On the LoadMore path the items are added to the data already shown. On other
                // paths renderList replaces the whole list.
                if (loadType == LoadType.LoadMore.INSTANCE) {
                    if (!newsList.isEmpty()) items.addAll(newsList);
                    adapter.addData(items, true);
                    // The footer follows the recommend response's has_more flag, because followed
                    // content is already exhausted at this point.
                    footerLoadMore.onStateChanged(data != null && data.isHas_more() ? LoadMoreState.Idle.INSTANCE : LoadMoreState.NoMore.INSTANCE);
                } else {
                    if (!newsList.isEmpty()) items.addAll(newsList);
                    renderList(items, data != null && data.isHas_more(), loadType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (!UIExtKt.isAlive(FollowFragment.this)) return;
                // If the recommend page fails, the followed items are still shown. Both callers
                // pass hasMore as false, so the footer ends in NoMore.
                if (loadType == LoadType.LoadMore.INSTANCE) {
                    adapter.addData(items, true);
                    footerLoadMore.onStateChanged(hasMore ? LoadMoreState.Idle.INSTANCE : LoadMoreState.NoMore.INSTANCE);
                } else {
                    renderList(items, hasMore, loadType);
                }
            }
        }).cacheAge(Integer.MAX_VALUE)
                .exe("gzRecommend", 3);
    }

    /**
     * True while a full-screen load or a pull refresh runs; load-more requests and results are
     * ignored during that time.
     */
    private boolean isRefreshing() {
        return (binding != null && binding.loadPlaceholder.isLoading())
                || (refreshHeader != null && refreshHeader.isRefreshing());
    }

    /**
     * The queue is created once and then only cleared, so every full load starts with an empty set
     * of seen ids.
     */
    private void resetRecentIds() {
        if (recentIds == null) {
            recentIds = new LimitQueue<>(60);
        } else {
            recentIds.clear();
        }
    }

    /**
     * Always returns a new list that is never null. Null or empty input gives an empty list and
     * leaves sortNumber unchanged. recentIds must already exist, which resetRecentIds on the first
     * full load ensures.
     */
    private List<ArticleBean> filterData(List<ArticleBean> list) {
        List<ArticleBean> items = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ArticleBean bean = list.get(i);
                //取最后一项的 sort_number 作为分页参数
                if (i == size - 1) sortNumber = bean.getSort_number();

                // Items whose id is already in recentIds are dropped; each kept id is added so
                // that later pages skip it.
                if (!recentIds.contains(bean.getId())) {
                    bean.setUser_page_type(6);//潮圈页埋点 type 为 6
                    items.add(bean);
                    recentIds.put(bean.getId());
                }
            }
        }
        return items;
    }

    /**
     * 条目点击
     *
     * @param view     点击的最顶层 itemView
     * @param position 点击条目在所有数据中的位置
     */
    @Override
    public void onItemClick(@NonNull View view, int position) {
        // Repeated taps inside ClickTracker's fast-click window are ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }
        Object data = adapter.getData(position);
        // Only articles respond to taps; the suggested-users card and the integer markers are
        // skipped.
        if (data instanceof ArticleBean) {
            ArticleBean itemBean = (ArticleBean) data;
            // Doc types 9 and 10 open the single-video route. The item URL is kept, but its path
            // is replaced with the router path string, so scheme, host and query stay the same.
            if (itemBean.getDoc_type() == 9 || itemBean.getDoc_type() == 10) {
                Bundle bundle = new Bundle();
                bundle.putString("channel_name", channelName);
                String customUrl = Uri.parse(itemBean.getUrl()).buildUpon().path(getString(R.string.router_path_play_single_video)).build().toString();
                Nav.with(view.getContext()).setExtras(bundle).to(customUrl);
            } else {
                NewsUtils.itemClick(this, itemBean);
            }

            //列表点击
            Analytics.AnalyticsExtBuilder extBuilder = new Analytics.AnalyticsExtBuilder();
            // The reported position is one-based, so the item at position 0 is reported as 1.
            String ext = extBuilder.articlePosition(position + 1).exposureIds(itemBean.getId()).dataSource("TM").build();
            Analytics.createBuilderWithPageAndTrack("200007", "关注频道页", false).eventName("新闻列表点击").eventAction("关注")
                    .selfObjectId(itemBean.getId())
                    .eventObjectId(itemBean.getMlf_id()).eventObjectName(itemBean.getDoc_title()).eventLinkUrl(itemBean.getUrl())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .eventObjectClassId(itemBean.getAccount_id()).eventObjectClassName(itemBean.getAccount_nick_name())
                    .ext(ext).build().report();
        }
    }

    /**
     * The first call sets up the layout manager, divider, refresh header, footer, empty view,
     * title header and adapter. Later calls only switch the header state, update the footer and
     * replace the data.
     */
    private void renderList(List<Object> dataList, boolean hasMore, LoadType loadType) {
        binding.loadPlaceholder.hide();

        if (refreshHeader != null && refreshHeader.isRefreshing()) {
            refreshHeader.finishRefresh();
        }

        // The header state is 1 for a logged-out user, 2 for a logged-in user who follows at least
        // one account (followCount above zero), and 3 for a logged-in user who follows none.
        int state;
        if (!UserBiz.get().isLoginUser()) {
            state = 1;
        } else if (followCount > 0) {
            state = 2;
        } else {
            state = 3;
        }


        //列表绘制后上报曝光
        binding.moduleNewsRvFollow.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.moduleNewsRvFollow.getViewTreeObserver().removeOnPreDrawListener(this);
                if (binding.moduleNewsRvFollow.getChildCount() > 0) reportExposure();
                return true;
            }
        });

        if (adapter == null) {
            binding.moduleNewsRvFollow.setLayoutManager(new LinearLayoutManager(getActivity()));
            FollowDivider itemDecoration = new FollowDivider(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_0_5),
                    UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15),
                    UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15),
                    getActivity().getColor(R.color.color_ececec));
            binding.moduleNewsRvFollow.addItemDecoration(itemDecoration);

            adapter = new FollowAdapter(dataList);

            // The refresh header and load-more footer are built around the list and attached to
            // the adapter as its header and footer views.
            refreshHeader = new RefreshHeader(binding.moduleNewsRvFollow, this);
            adapter.setHeaderRefresh(refreshHeader.getItemView());

            footerLoadMore = new FooterLoadMoreV2<>(binding.moduleNewsRvFollow, this);
            // The footer starts idle when more pages exist and in NoMore otherwise.
            footerLoadMore.onStateChanged(hasMore ? LoadMoreState.Idle.INSTANCE : LoadMoreState.NoMore.INSTANCE);
            adapter.setFooterLoadMore(footerLoadMore.itemView);

            EmptyPageHolder emptyView = new EmptyPageHolder(binding.moduleNewsRvFollow,
                    EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_core_ic_empty_content).withContent("暂无内容"));
            adapter.setEmptyView(emptyView.itemView);

            headerFollow = new HeaderFollow(binding.moduleNewsRvFollow, state);//关注和推荐的标题卡片
            adapter.addHeaderView(headerFollow.getItemView());

            adapter.setOnItemClickListener(this);
            binding.moduleNewsRvFollow.setAdapter(adapter);
        } else {
            // Updates the existing title header to the state just computed.
            if (headerFollow != null) headerFollow.showState(state);
            footerLoadMore.onStateChanged(hasMore ? LoadMoreState.Idle.INSTANCE : LoadMoreState.NoMore.INSTANCE);
            adapter.setData(dataList, true);
        }

        // Autoplay is scheduled only when the page is visible and resumed; playIfVisible checks
        // this again after the delay.
        if (getUserVisibleHint() && isResumed()) {
            if (loadType == LoadType.Refresh.INSTANCE) {
                // A pull refresh first tears down the shared list video player, so a video from
                // the old list does not keep playing.
                ListVideoPlayerManager.getInstance().onDestroy();
            }
            // The delay is 500 ms after a refresh and 200 ms otherwise. The Handler posts to the
            // calling thread's looper, which here is the main thread.
            new Handler().postDelayed(() -> playIfVisible(), loadType == LoadType.Refresh.INSTANCE ? 500L : 200L);
        }
    }

    private void playIfVisible() {
        if (getUserVisibleHint() && isResumed()) {
            autoPlayVisibleVideo();
        }
    }

    /**
     * While a full load or pull refresh runs, the footer goes back to idle and no page is
     * requested.
     */
    @Override
    public void onLoadMore(ApiCallback<RecommendBean> callback) {
        if (isRefreshing()) {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            return;
        }
        switch (loadState) {
            case STATE_FOLLOW_TAB:
                // Follow pages are keyed only by sortNumber. The response reaches
                // onLoadMoreSuccess through the footer's callback.
                currentCall = new FollowedContentTask(callback)
                        .cacheMode("force_network").cacheAge(0)
                        .exe(sortNumber);
                break;
            case STATE_RECOMMEND_TAB:
                // Recommend pages send both cursors, sortNumber and part.
                currentCall = new RecommendTask(callback)
                        .cacheMode("force_network").cacheAge(0)
                        .exe("gzRecommend", 3, sortNumber, part);
                break;
        }
    }

    /**
     * Receives pages started by onLoadMore. Clearing currentCall ensures cancelLoadMore never
     * cancels a finished call.
     */
    @Override
    public void onLoadMoreSuccess(RecommendBean bean, ILoadMore iLoadMore) {
        if (!UIExtKt.isAlive(FollowFragment.this)) return;
        currentCall = null;
        // A refresh that started while this page was in flight wins; the page is dropped so it is
        // not appended to the new list.
        if (isRefreshing()) {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            return;
        }
        switch (loadState) {
            case STATE_FOLLOW_TAB:
                List<ArticleBean> followList = filterData(bean != null ? bean.getFollow_recommend_list() : null);
                // While followed content has more pages, the page is appended and the footer stays
                // idle.
                if (bean != null && bean.isHas_more()) {
                    if (!followList.isEmpty()) {
                        adapter.addData((List) followList, true);
                    }
                    iLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
                } else {
                    //关注列表已加载完成，从首页开始加载推荐列表
                    loadRecommendPage((List) followList, false, LoadType.LoadMore.INSTANCE);
                }
                break;
            case STATE_RECOMMEND_TAB:
                if (bean != null) {
                    // part advances with each recommend page.
                    part = bean.getPart();
                }
                List<ArticleBean> recommendList = filterData(bean != null ? bean.getContent_list() : null);
                if (!recommendList.isEmpty()) {
                    adapter.addData((List) recommendList, true);
                }
                // The footer switches to NoMore when the response is null or reports no more
                // pages.
                iLoadMore.onStateChanged(bean != null && bean.isHas_more()
                        ? LoadMoreState.Idle.INSTANCE : LoadMoreState.NoMore.INSTANCE);
                break;
        }
    }

    //出错时重新加载，否则滚回顶部并下拉刷新
    @Override
    public void notifyRefresh() {
        // Does nothing before the view exists or while a load or refresh is already running.
        if (binding == null) return;
        if (isRefreshing()) return;
        // When the error page is showing, a full Retry load runs, because a pull refresh needs a
        // visible list.
        if (binding.loadPlaceholder.isShowError()) {
            loadData(LoadType.Retry.INSTANCE);
            return;
        }
        // The list scrolls to the top first, so the refresh header is visible when the refresh
        // starts.
        binding.moduleNewsRvFollow.scrollToPosition(0);
        if (refreshHeader != null) refreshHeader.startRefresh();
    }

    @Override
    public void onRefresh() {
        // An in-flight load-more is cancelled before the reload, so its page cannot land on the
        // refreshed list.
        cancelLoadMore();
        loadData(LoadType.Refresh.INSTANCE);
    }

    public void cancelLoadMore() {
        // Only acts when footerLoadMore.isLoading() is true. The footer is reset whether or not a call is
        // held.
        if (footerLoadMore != null && footerLoadMore.isLoading()) {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            if (currentCall != null) {
                currentCall.cancel();
            }
            currentCall = null;
        }
    }

    /**
     * Declared as an inner class so it can reach binding, adapter and notifyRefresh of the
     * fragment.
     */
    public class FollowBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "user_login":
                case "user_logout":
                    // A refresh runs only once the list has been built; before that, the pending
                    // first load already reads the new login state.
                    if(binding != null && adapter != null){
                        notifyRefresh();
                    }
                    // On an account change, the publish helper's callback and cached publish info
                    // are cleared and the publish entry is redrawn.
                    PublishUGCUtils.getInstance().setPublishCallback(null);
                    PublishUGCUtils.getInstance().setCurrentPublishCacheInfo(null);
                    if(binding != null) binding.moduleNewsRlPublishVideo.refresh();
                    break;
            }
        }
    }

    /**
     * Returns Unit because the publish view expects a Kotlin function for its success callback.
     */
    private Unit onPublishSuccess(){
        //刷新页面
        notifyRefresh();
        return Unit.INSTANCE;
    }

    public void resetPublishVideo(){
        // The publish entry is refreshed only when it is not visible.
        if(binding != null && binding.moduleNewsRlPublishVideo.getVisibility() != View.VISIBLE){
            binding.moduleNewsRlPublishVideo.refresh();
        }
    }
}
