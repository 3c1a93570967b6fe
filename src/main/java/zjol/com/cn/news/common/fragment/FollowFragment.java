/*
 * Shows the follow channel feed. For a logged-in user it joins followed content, interest
 * recommendations and a draft-box audit check into one list; for a guest it shows a single
 * recommendation list. loadData cancels any running request, may show a loading cover, then
 * branches on login state, and both branches end in bindData. On its first call bindData builds
 * the adapter, refresh header and follow header; later calls reset the data, and each call may
 * schedule autoplay. The root view is cached so one-time setup runs once, and hasLoaded delays the
 * first load until the page is both created and visible.
 */
package zjol.com.cn.news.common.fragment;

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;
import cn.com.jalvimex.biz.core.recommend.task.RecommendTask;
import cn.com.jalvimex.biz.core.ui.dialog.FollowNavRecommendDialog;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.torvavel.news.analytics.Analytics;

import com.core.network.api.ApiCall;
import com.jalvimex.video.PublishHelper;
import com.jalvimex.video.PublishTask;
import com.selrovel.core.recycleView.EmptyPageHolder;
import com.selrovel.core.recycleView.RecyclerRefreshHelper;
import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.model.TabBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.functions.Function3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.fashion.bean.AuditListBean;
import zjol.com.cn.fashion.widget.CustomThrowable;
import zjol.com.cn.launcher.MainActivity;
import zjol.com.cn.list.callback.ListRequestFragment;
import zjol.com.cn.list.fragment.AbsSyncLocalStatusFragment;
import zjol.com.cn.list.utils.ArticleJumper;
import zjol.com.cn.news.R;
import zjol.com.cn.news.common.adapter.FollowAdapter;
import zjol.com.cn.news.common.utils.PublishRecordUtils;
import zjol.com.cn.news.common.widget.PublishVideoLayout;
import zjol.com.cn.news.home.activity.ChannelListActivity;
import zjol.com.cn.news.home.task.FollowRecommendTask;
import zjol.com.cn.news.home.holder.HeaderFollow;
import zjol.com.cn.player.manager.normal.DailyPlayerManager;
import zjol.com.cn.player.utils.FeedCache;

/**
 * @desc: 关注频道列表页
 */

public class FollowFragment extends AbsSyncLocalStatusFragment implements OnItemClickListener,
        RecyclerRefreshHelper.RefreshListener, ListRequestFragment, PublishVideoLayout.OnPublishSuccessListener {

//============================================控件==================================================
    RecyclerView recyclerView;

    /**
     * Taken from the layout in initView. The login receiver changes it, and so does the public
     * showPublishVideo method.
     */
    PublishVideoLayout publishVideoLayout;

    //============================================可调用的成员变量======================================================
    // 数据
    private FollowAdapter adapter;
    // status
    private LoadViewHolder loadViewHolder;

    /**
     * Filled by readArguments, then copied onto each clicked article, into navigation extras and
     * into the adapter as column name and id.
     */
    public String channelName, channelId;

    /**
     * Created on the first bindData, so setHeaderRefreshEnabled and notifyRefresh do nothing
     * before the first successful load.
     */
    private RecyclerRefreshHelper refreshHelper;
    private LinearLayoutManager layoutManager;

    /**
     * Holds the request most recently started. followObservable and interestedObservable both
     * assign it when subscribed, and so does the guest load. loadData cancels it before starting a
     * new load.
     */
    private ApiCall apiCall;
    /**
     * Set in onSubscribe of the zipped logged-in chain; disposing it in loadData drops the results
     * of a load that a newer one has replaced.
     */
    private io.reactivex.disposables.Disposable loadDisposable;
    // 数据来源(1=关注，2=推荐)
    private int dataSource;

    /**
     * Created with the adapter on first bind; later binds only call updateStatus on it.
     */
    private HeaderFollow headerFollow;
    /**
     * Overwritten only when a non-null follow response arrives, and never reset, so after logout
     * bindData still sees the old value; it picks header status 2 when above zero.
     */
    private int followCount;
    /**
     * Reset to 0 at the start of each loadData, then set from the follow list size. Drafts are
     * prepended later in mergeRecommend, so a list of 4 followed items plus 1 draft still passes 4
     * to the adapter.
     */
    private int recommendCount;
    private boolean hasLoaded;   // 是否已加载过数据（用于懒加载控制）
    private View cachedView;     // 缓存的根 View（用于复用，解决切换闪动和重复绑定）
    /**
     * Keeps checkFollowAllDialog from starting a second request while one is pending; onAfter
     * clears it.
     */
    private boolean followAllRunning = false;

    // 关注数据源
    Observable<RecommendBean> followObservable = Observable.create(new ObservableOnSubscribe<RecommendBean>() {
        @Override
        public void subscribe(final ObservableEmitter<RecommendBean> emitter) throws Exception {
            // Every subscription creates and runs a new FollowRecommendTask, so each zip in
            // loadLoggedInData requests the follow data again.
            apiCall = new FollowRecommendTask(new APIExpandCallBack<RecommendBean>() {
                @Override
                public void onSuccess(RecommendBean recommendBean) {
                    // Marks the bound data as follow-sourced; the adapter receives this value. The
                    // guest load sets 2 instead.
                    dataSource = 1;
                    if (recommendBean != null) {
                        // The follow count drives the header status in bindData; the recommend
                        // count goes to the adapter.
                        followCount = recommendBean.getCount_follows();
                        if (recommendBean.getFollow_recommend_list() != null) {
                            recommendCount = recommendBean.getFollow_recommend_list().size();
                        }
                    }
                    emitter.onNext(recommendBean);
                    emitter.onComplete();
                }

                @Override
                public void onError(String error, int status) {
                    super.onError(error, status);
                    // 关注数据请求失败，传递错误信息
                    if (!emitter.isDisposed()) {
                        // This is the only source of the three that fails the zip. The
                        // CustomThrowable carries the status code, which the zipped observer
                        // passes to showFailed.
                        emitter.onError(new CustomThrowable(error, status));
                    }
                }

            }).setTag(this).exe();
        }
    }).g5(io.reactivex.schedulers.Schedulers.c());

    // 兴趣推荐数据源
    Observable<RecommendBean> interestedObservable = Observable.create(new ObservableOnSubscribe<RecommendBean>() {
        @Override
        public void subscribe(final ObservableEmitter<RecommendBean> emitter) throws Exception {
            // Feeds the pc_list that mergeRecommend copies into the final response.
            apiCall = new RecommendTask(new APIExpandCallBack<RecommendBean>() {
                @Override
                public void onSuccess(RecommendBean recommendBean) {
                    emitter.onNext(recommendBean);
                    emitter.onComplete();
                }

                @Override
                public void onError(String error, int status) {
                    super.onError(error, status);
                    // 兴趣推荐请求失败，传递空对象，不影响整体流程
                    emitter.onNext(new RecommendBean());
                    emitter.onComplete();
                }
            }).setTag(this).exe("gzInterestedPeople", 1);
        }
    }).g5(io.reactivex.schedulers.Schedulers.c());

    // 审核信息数据源
    Observable<AuditListBean> auditObservable = Observable.create(new ObservableOnSubscribe<AuditListBean>() {

        /**
         * 判断是否需要请求审核列表
         * @return true: 需要请求, false: 不需要请求
         */
        private boolean needsAudit() {
            // 无草稿数据，不需要请求
            if (PublishRecordUtils.getDrafts().isEmpty()) {
                // With no drafts nothing needs pruning, so the audit request is skipped.
                return false;
            }


            // Returns true at the first uploaded task older than 10 seconds. A task created 12000
            // ms ago gives 12000 > 10000, so the audit is needed; one created 5000 ms ago does not
            // count.
            for (PublishTask task : PublishHelper.getUploadedTasks()) {
                if (System.currentTimeMillis() - task.getInfo().getCreateTime() > 10 * 1000) {
                    // 若有超过10s的审核中视频上传，则需要过滤，所以请求审核接口
                    return true;
                }
            }
            return false;
        }

        @Override
        public void subscribe(final ObservableEmitter<AuditListBean> emitter) throws Exception {
            // 草稿箱为空或所有审核中的视频上传时间都太近，都不需要请求审核列表
            if (!needsAudit()) {
                // Emits an empty bean without any network call so the zip can still complete.
                emitter.onNext(new AuditListBean());
                emitter.onComplete();
                return;
            }

            // 有可能需要移除的视频，必须请求审核并处理
            new zjol.com.cn.fashion.task.AuditListTask(new APIExpandCallBack<AuditListBean>() {
                @Override
                public void onSuccess(AuditListBean auditListBean) {
                    // 根据auditListBean中的数据，删除草稿箱中已经不在审核中的视频
                    deleteUnauditedVideos(auditListBean);

                    emitter.onNext(auditListBean);
                    emitter.onComplete();
                }

                @Override
                public void onError(String error, int status) {
                    super.onError(error, status);
                    // 审核接口请求失败，传递空对象，不影响整体流程，只影响草稿箱数据更新
                    emitter.onNext(new AuditListBean());
                    emitter.onComplete();
                }
            })
                    .cachePolicy("no_cache")
                    .exe();
        }
    }).g5(io.reactivex.schedulers.Schedulers.c());

    // 登录广播接收
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts with no action are ignored.
            if (TextUtils.isEmpty(action)) return;

            switch (action) {
                // Login and logout share one branch: scroll to the top and force a reload.
                case "cn.zjol.action.USER_LOGOUT":
                case "cn.zjol.action.USER_LOGIN":
                    // The adapter exists only after a first bind, so a broadcast before the first
                    // load does not start a load of its own.
                    if (recyclerView != null && adapter != null) {
                        recyclerView.scrollToPosition(0);
                        loadData(true);
                    }
                    // showPublishVideo sets the publish layout's status to true, and the next
                    // lines set it back to false, so false is the status left after this branch.
                    showPublishVideo();
                    if (null != publishVideoLayout) {
                        publishVideoLayout.setStatus(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

//============================================生命周期========================================

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 如果缓存 View 已存在，说明曾经创建过 View（例如 ViewPager 预加载 -> 再切回），
        // 则直接复用已创建的 View，避免重新 inflate 带来的闪动和重复绑定问题。
        if (cachedView != null) {
            // A View can have only one parent, so the cached view is detached from its old
            // container before it is returned; adding it while still attached throws
            // IllegalStateException.
            ViewParent parent = cachedView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(cachedView);
            }
            return cachedView;
        }
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.module_news_fragment_follow, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // 如果缓存 View 尚未建立，则缓存并执行一次性初始化（readArguments, initView 等）
        if (cachedView == null) {
            // Caching here makes the next onViewCreated skip this block, so initView does not
            // register the login receiver a second time.
            cachedView = rootView;
            readArguments();
            initView(rootView);

            // 仅在可见且未加载过时加载数据
            if (getUserVisibleHint() && !hasLoaded) {
                // hasLoaded is set before loading so setUserVisibleHint cannot start a duplicate
                // first load.
                hasLoaded = true;
                loadData(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当 Fragment 从不可见变为可见时，若还未加载过数据则触发加载
        if (isVisibleToUser && !hasLoaded && cachedView != null) {
            // Handles a page that becomes visible after its view exists. If the hint arrives
            // before the view exists, cachedView is null and onViewCreated does the first load
            // instead.
            hasLoaded = true;
            loadData(true);
        }

        if (isVisibleToUser && cachedView != null) {
            // Runs on every gain of visibility and on every resume; followAllRunning and the task
            // check inside keep this from stacking requests.
            checkFollowAllDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFollowAllDialog();
    }

//============================================逻辑========================================

    /**
     * 检查是否需要弹出一键关注列表
     */
    private void checkFollowAllDialog() {

        // Needs three things: no pending check, the page is visible, and ActivityTaskManager
        // reports task "1" as selected.
        if (!followAllRunning && getUserVisibleHint() && ActivityTaskManager.isTaskSelected("1")) {
            followAllRunning = true;
            new RecommendTask(new APIExpandCallBack<RecommendBean>() {
                @Override
                public void onSuccess(RecommendBean result) {
                    // A null result leaves the task in place. An empty or missing pc_list finishes
                    // the task without showing a dialog.
                    if (result == null) return;
                    if (result.getPc_list() == null
                            || result.getPc_list().size() == 0) {
                        ActivityTaskManager.finishTask(getActivity());
                        return;
                    }
                    // Built with the channel list from the response and shown through the child
                    // fragment manager, so it is tied to this fragment.
                    FollowNavRecommendDialog dialog = new FollowNavRecommendDialog(result.getPc_list());
                    dialog.showDialog(getChildFragmentManager());
                    dialog.setOnDismissListener(new FollowNavRecommendDialog.OnDismissListener() {
                        @Override
                        public void closeDialog() {
                            // Closing only sends analytics; the task is not finished, so a later
                            // check can show the dialog again.
                            Analytics.create(getActivity(), "330001", "关注频道页", false)
                                    .setEventName("点击关注列表弹窗")
                                    .setActionName("关闭")
                                    .build()
                                    .send();

                        }

                        @Override
                        public void followAll() {
                            // Follow-all finishes the task, so later checks stop once
                            // isTaskSelected no longer reports it.
                            ActivityTaskManager.finishTask(getActivity());

                            Analytics.create(getActivity(), "330001", "关注频道页", false)
                                    .setEventName("点击关注列表弹窗")
                                    .setActionName("一键关注")
                                    .build()
                                    .send();
                        }
                    });
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Clears the guard so a later resume or visibility change can check again.
                    followAllRunning = false;
                }

                @Override
                public void onError(String error, int status) {
                    super.onError(error, status);
                }
            }).setTag(FollowFragment.this)
                    .exe("gzFollowAllUsers", 1);
        }
    }

    /**
     * 删除草稿箱中已上传且不再审核中的视频
     */
    private void deleteUnauditedVideos(AuditListBean auditListBean) {
        // A missing audit list counts as empty. Then every uploaded task older than 10 seconds
        // that has a token is removed.
        List<String> auditingIds = (auditListBean == null || auditListBean.getAuditing_video_ids() == null) ? new ArrayList<String>() : auditListBean.getAuditing_video_ids();
        List<PublishTask> publishTasks = PublishHelper.getPublishTasks();

        // The loop runs over a copy, so publishTask.remove() can change the draft list without
        // touching the list being iterated.
        List<PublishTask> publishTaskList = new ArrayList<>();
        publishTaskList.addAll(publishTasks);

        for (final PublishTask publishTask : publishTaskList) {
            // 草稿箱中的视频的状态信息不全，可能无法获取到视频信息，需要跳过
            if (publishTask.getInfo() == null) {
                // Tasks with no info are skipped, since each test below reads that info.
                continue;
            }
            boolean uploaded = publishTask.isUploaded();
            // auditing is true when the task has a token whose id is not among auditingIds. For
            // example, token id 42 against ids ["17"] gives true, and against ["42"] gives false.
            boolean auditing = publishTask.getInfo().getToken() != null && !auditingIds.contains(String.valueOf(publishTask.getInfo().getToken().getId()));
            long createTime = publishTask.getInfo().getCreateTime();
            long now = System.currentTimeMillis();
            // 筛选出数据不全手动提交时可能需要移除的数据
            boolean timeout = now - createTime > 10 * 1000;
            // A task is removed only when all three tests hold: uploaded, its id is not among the
            // audited ids, and it is older than 10 seconds.
            if (uploaded && auditing && timeout) {
                // 从草稿箱中移除
                publishTask.remove();
                // The video and the cover are deleted in separate try blocks, so an error on the
                // video file does not stop the cover from being deleted.
                try {
                    String VideoPath = publishTask.getInfo().getVideoPath();
                    if (!TextUtils.isEmpty(VideoPath)) {
                        File file = new File(VideoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 删除图片
                try {
                    // The cover image file is deleted the same way: skipped when the path is empty
                    // or the file does not exist.
                    String imagePath = publishTask.getInfo().getCoverPath();
                    if (!TextUtils.isEmpty(imagePath)) {
                        File imageFile = new File(imagePath);
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

//============================================事件========================================

    /**
     * 获取该频道实例
     *
     * @param tab 频道数据
     * @return FollowFragment
     */

    public static FollowFragment newInstance(TabBean tab) {
        FollowFragment fragment = new FollowFragment();
        // Bundle提供数据
        Bundle bundle = new Bundle();
        // These keys are the same ones readArguments reads back.
        bundle.putString("channel_id", tab.getNav_parameter());
        bundle.putString("channel_name", tab.getName());
        bundle.putString("channel_type", tab.getNav_type());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建登录监听IntentFilter
     *
     * @return
     */
    private IntentFilter buildLoginFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // These are the two actions the login receiver's switch handles.
        intentFilter.addAction("cn.zjol.action.USER_LOGIN");
        intentFilter.addAction("cn.zjol.action.USER_LOGOUT");
        return intentFilter;
    }

    /**
     * 读取传递过来的数据
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelName = bundle.getString("channel_name");
            channelId = bundle.getString("channel_id");
        }
    }

    /**
     * True only for the exact path "/video.html" with isVertical=1 or video_jump_mode=1. A URL
     * with path /video.html and query video_jump_mode=1 gives true; isVertical=0 with no mode
     * gives false.
     */
    private boolean isVerticalVideoUrl(String sourceUrl) {
        if (TextUtils.isEmpty(sourceUrl)) return false;
        Uri originUri = Uri.parse(sourceUrl);
        if (originUri == null) return false;
        String verticalValue = originUri.getQueryParameter("isVertical");
        String videoJumpModelValue = originUri.getQueryParameter("video_jump_mode");
        return TextUtils.equals("/video.html", originUri.getPath())
                && (TextUtils.equals("1", verticalValue) || TextUtils.equals("1", videoJumpModelValue));
    }

    /**
     * 与本地草稿箱合并
     */
    private RecommendBean mergeRecommend(RecommendBean mainData, RecommendBean mainRecommend) {
        // 草稿箱数据
        List<ArticleBean> draftList = PublishRecordUtils.getDraftArticles();
        // The follow response is changed in place and returned, not copied.
        RecommendBean response = mainData;

        // 取关注数据
        List<ArticleBean> followList = mainData.getFollow_recommend_list();
        // A missing follow list gets a new empty list, but that list is set back on the response
        // only when drafts are added.
        if (followList == null) {
            followList = new ArrayList<>();
        }
        //取栏目列表
        response.setPc_list(mainRecommend.getPc_list());
        //合并
        List<ArticleBean> sort = PublishRecordUtils.pickNewDrafts(followList, draftList);
        // New drafts go to the front. Follow list [A, B] and picked drafts [D1] give [D1, A, B].
        if (sort.size() > 0) {
            followList.addAll(0, sort);
            response.setFollow_recommend_list(followList);
        }
        return response;
    }

    /**
     * 加载数据
     *
     * @param isForce
     */
    private void loadData(final boolean isForce) {
        // Reset so a failed or guest load does not keep the count from an earlier follow response.
        recommendCount = 0;
        // Any loading cover still showing is closed before the next one is made, so two covers
        // never stack.
        if (null != loadViewHolder) {
            loadViewHolder.finishLoad();
            loadViewHolder = null;
        }
        // Only forced loads show the loading cover. Pull-to-refresh and publish success pass false
        // and rely on the refresh header.
        if (isForce) {
            loadViewHolder = replaceLoad(recyclerView, LoadViewHolder.LOADING_TYPE.NEWS);
            loadViewHolder.showLoading();

            // Retry always reloads in forced mode, which shows the cover again.
            loadViewHolder.setOnRetryListener(new LoadViewHolder.OnRetryListener() {
                @Override
                public void onRetry() {
                    loadData(true);
                }
            });
        }

        // 取消之前的请求
        if (apiCall != null) {
            // Cancelling here keeps a slower earlier response from binding over the new one.
            apiCall.cancel();
            apiCall = null;
        }
        if (loadDisposable != null) {
            // Disposing the zipped chain stops a pending logged-in result from reaching bindData.
            loadDisposable.dispose();
            loadDisposable = null;
        }

        UserBiz userBiz = UserBiz.get();
        // Login state is read at load time, so the login broadcast only needs to call loadData to
        // switch branches.
        if (userBiz.isLoginUser()) { // 已登录
            loadLoggedInData(isForce);
        } else { // 未登录
            loadGuestData(isForce);
        }
    }

    /**
     * 初始化View
     *
     * @param rootView
     */
    private void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.module_news_rv_follow);
        publishVideoLayout = (PublishVideoLayout) rootView.findViewById(R.id.module_news_rl_publish_video);
        // Registered once, because initView runs only on first view creation; onDestroy
        // unregisters it.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, buildLoginFilter());

        publishVideoLayout.setStatus(false);
        publishVideoLayout.setOnPublishSuccessListener(this);
    }

    /**
     * 加载已登录用户的数据
     * 并根据草稿箱及审核中接口过滤掉未完成审核的视频
     */
    private void loadLoggedInData(final boolean isForce) {
        // zip waits for one item from each of the three sources. Only the follow source can fail
        // the chain. The audit result is not used in the combiner; it matters only through the
        // draft pruning it triggers before emitting.
        Observable.zip(followObservable, interestedObservable, auditObservable, new Function3<RecommendBean, RecommendBean, AuditListBean, RecommendBean>() {
            @Override
            public RecommendBean apply(@NonNull RecommendBean recommendBean, @NonNull RecommendBean recommendBean2, @NonNull AuditListBean auditListBean) throws Exception {
                return mergeRecommend(recommendBean, recommendBean2);
            }
        })
                .g5(io.reactivex.schedulers.Schedulers.c())
                .y3(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // 保存 disposable 用于取消请求
                        loadDisposable = disposable;
                    }

                    // A refresh (isForce false) binds with onlyLocal true, which skips stopping
                    // the player and autoplays after 100 ms. A forced load stops the player and
                    // waits 500 ms.
                    @Override
                    public void onNext(RecommendBean recommendBean) {
                        // 绑定数据并显示UI
                        bindData(recommendBean, !isForce);

                        // 隐藏加载动画
                        if (loadViewHolder != null) {
                            loadViewHolder.finishLoad();
                            loadViewHolder = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 任意一个请求失败，都会执行此方法
                        if (loadViewHolder != null) {
                            // Errors that are not a CustomThrowable show as failure status 0.
                            int status = 0;
                            if (e instanceof zjol.com.cn.fashion.widget.CustomThrowable) {
                                status = ((zjol.com.cn.fashion.widget.CustomThrowable) e).getCode();
                            }
                            loadViewHolder.showFailed(status);
                        }

                        if (!isForce) {
                            if (null != refreshHelper) {
                                refreshHelper.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isForce) {
                            if (null != refreshHelper) {
                                refreshHelper.setRefreshing(false);
                            }
                        }

                        // Clears the reference once the chain finishes, so getApiCall no longer
                        // returns a finished request.
                        apiCall = null;
                    }
                });

    }

    /**
     * 加载未登录用户的数据
     */
    private void loadGuestData(final boolean isForce) {
        // Guests get one RecommendTask, with no audit or draft merge. Refreshes pass 1000 to
        // setShortestTime and forced loads pass 0.
        apiCall = new RecommendTask(new APIExpandCallBack<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean recommendBean) {
                // Marks the list as recommendation-sourced for the adapter.
                dataSource = 2;

                bindData(recommendBean, !isForce);

                if (null != loadViewHolder) {
                    loadViewHolder.finishLoad();
                    loadViewHolder = null;
                }
            }

            @Override
            public void onAfter() {
                if (!isForce) {
                    if (null != refreshHelper) {
                        refreshHelper.setRefreshing(false);
                    }
                }

                // Cleared once the request ends, success or failure.
                apiCall = null;
            }

            @Override
            public void onError(String error, int status) {
                if (!isForce) {
                    // The base error handling runs only for non-forced loads; forced loads report
                    // the failure through the loading cover instead.
                    super.onError(error, status);
                }
                if (null != loadViewHolder) {
                    loadViewHolder.showFailed(status);
                }
            }
        }).setTag(FollowFragment.this)
                .setShortestTime(isForce ? 0 : 1000)
                .exe("gzRecommend", 3);
    }

    /**
     * 绑定本地&网络data
     */
    private void bindData(RecommendBean bean, boolean onlyLocal) {
        // Header status: a guest gets 1; a logged-in user gets 2 when followCount is above zero
        // and 3 otherwise. For example, followCount 5 gives 2, and 0 gives 3.
        int status = 1;
        if (!UserBiz.get().isLoginUser()) {
            status = 1;
        } else if (followCount > 0) {
            status = 2;
        } else {
            status = 3;
        }

        // The first bind builds the layout manager, adapter, refresh header, follow header and
        // empty view. Later binds reuse them and only swap in new data.
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new FollowAdapter(bean, recyclerView, dataSource, recommendCount);
            adapter.setColumnName(channelName);
            adapter.setColumnId(channelId);

            refreshHelper = new RecyclerRefreshHelper(recyclerView, FollowFragment.this);
            adapter.setHeaderRefresh(refreshHelper.getItemView());
            headerFollow = new HeaderFollow(recyclerView, status);
            adapter.addHeaderView(headerFollow.getItemView());
            adapter.setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.Builder.create()
                    .image(zjol.com.cn.fashion.R.mipmap.module_fashion_same_city_status_icon)
                    .content("~暂无内容~"))
                    .itemView);
            adapter.setOnItemClickListener(FollowFragment.this);
            recyclerView.setAdapter(adapter);
        } else {
            if (headerFollow != null) {
                headerFollow.updateStatus(status);
            }
            adapter.resetData(bean, dataSource, recommendCount);
            adapter.notifyDataSetChanged();
            // 刷新后滚动到顶部
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself on its first call, so it runs once. Returning
                    // false when no children exist yet skips that frame.
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (recyclerView.getChildCount() > 0) {
                        LinearLayoutManager layoutManager =
                                (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        // Autoplay is scheduled only when the host is MainActivity or ChannelListActivity.
        if (!(getActivity() instanceof MainActivity)
                && !(getActivity() instanceof ChannelListActivity)){
            return;
        }

        // Host and top activity are compared by simple class name. This must match and the page
        // must be visible for autoplay to be scheduled.
        if (getActivity().getClass().getSimpleName().equals(AppUtils.getTopActivity().getClass().getSimpleName())
                && getUserVisibleHint()) {
            // 刷新时停止视频播放，等待item创建后再次自动播放
            if (!onlyLocal) {
                DailyPlayerManager.get().stop();
            }
            // The delay lets the new item views be created before autoPlayVideo looks for a
            // player: 100 ms for refresh binds, 500 ms for forced ones.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoPlayVideo(layoutManager, recyclerView);
                }
            }, onlyLocal ? 100 : 500);



        }
    }

//============================================覆写==========================================

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        // Returns null until the first bind creates the adapter.
        return this.adapter;
    }

    @Override
    public void onPublishSuccess() { // 发布成功后，执行刷新操作
        // Runs a non-forced load, so the list refreshes under the refresh header without the
        // loading cover.
        loadData(false);
    }

    @Override
    public ApiCall getApiCall() {
        // Returns the request in flight; null between loads.
        return apiCall;
    }

//============================================可调用的方法======================================================

    /**
     * 设置HeaderRefresh是否可刷新
     *
     * @param bl true 可以 false 不能
     */
    public void setHeaderRefreshEnabled(boolean bl) {
        // Has no effect until the first bind creates refreshHelper.
        if (refreshHelper != null) {
            refreshHelper.setEnabled(bl);
        }
    }

    /**
     * 显示发布视频转圈图标
     */
    public void showPublishVideo() {
        if (null != publishVideoLayout) {
            // status true marks the publish layout as busy; the login receiver sets it back to
            // false.
            publishVideoLayout.setStatus(true);
        }
    }

    @Override
    public void notifyRefresh() {
        // Does nothing before the first bind. Otherwise it scrolls to the top and lets
        // refreshHelper start the refresh, which ends in onRefresh.
        if (recyclerView != null && refreshHelper != null) {
            recyclerView.scrollToPosition(0);
            refreshHelper.autoRefresh();
        }
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        if (null != loginReceiver) {
            // Matches the single registration in initView.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }

        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // The adapter's own requests are cancelled before a non-forced reload.
            adapter.cancelRequests();
        }

        loadData(false);
    }

    @Override
    public void onItemClick(View view, int position) {

        // A second tap in quick succession is ignored.
        if (ClickUtils.isDoubleClick()) {
            return;
        }

        // Positions whose data is not an ArticleBean are ignored.
        if (!(adapter.getData(position) instanceof ArticleBean)) return;
        ArticleBean bean = (ArticleBean) adapter.getData(position);
        // The clicked bean itself is stamped with this page's channel before it is passed to any
        // screen.
        bean.setChannel_id(channelId);
        bean.setChannel_name(channelName);

        //草稿箱条目
        if (bean.isLocalData()){
            // A draft opens the local player; it is handed over as a one-item list through
            // FeedCache, not through extras.
            List<ArticleBean> list = new ArrayList<>();
            list.add(bean);
            FeedCache.getInstance().setArticles(list);
            Nav.with(getContext()).toPath("/player/PlaySingleMineActivity");
        }else if (bean.isUGC()) {
            // 天目号文章
            Bundle bundle = new Bundle();
            // UGC items open by uuid with the channel context.
            bundle.putString("channel_id", channelId);
            bundle.putString("channel_name", channelName);
            bundle.putString("uuid", bean.getUuid());

            Nav.with(view.getContext())
                    .setExtras(bundle)
                    .toPath("/tianmu/play/single");
        } else if (!TextUtils.isEmpty(bean.getUrl())) {
            // doc_type 9 combined with a vertical-video URL opens the single-video player by id;
            // any other item with a URL goes through ArticleJumper. Items with no URL open
            // nothing.
            if (bean.getDoc_type() == 9
                    && isVerticalVideoUrl(bean.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("channel_id", channelId);
                bundle.putString("channel_name", channelName);
                bundle.putString("id", bean.getId());

                Nav.with(view.getContext())
                        .setExtras(bundle)
                        .toPath("/play/single/video");
            } else {
                ArticleJumper.jump(view.getContext(), bean);
            }
        }

        // Drafts send no click analytics.
        if (bean.isLocalData()) return;
        // 列表点击事件
        Analytics.create(AppUtils.getContext(), "200007", "关注频道页", false)
                .setEventName("新闻列表点击")
                .setObjectId(bean.getId() + "")
                .setMlfId(bean.getMlf_id() + "")
                .setObjectName(bean.getList_title())
                .setUrl(bean.getUrl())
                .setChannelId(channelId)
                .setChannelName(channelName)
                .setObjectType("C01")
                .setAccountId(bean.getAccount_id())
                .setAccountNickName(bean.getAccount_nick_name())
                .build()
                .send();
    }

}
