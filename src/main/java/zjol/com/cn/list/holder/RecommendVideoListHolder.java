/*
 * Hosts a horizontal, start-snapping list of recommended articles under a title. It uses a looping
 * carousel adapter when round_carousel is set and there are more than two articles, and a plain
 * adapter otherwise. In carousel mode the list auto-advances one snapped item every 3 seconds, but
 * only while the holder is attached, visible to the user and not being dragged. Attach/detach, the
 * visibility hint, activity pause/resume and the drag state all go through startAutoScroll and
 * stopAutoScroll. Ad impressions are sent when scrolling settles and at first draw. A tap opens a
 * player or the article and then sends click analytics; the ad close button removes that item.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.task.AdReportTask;
import com.selrovel.core.utils.ContextUtils;
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemChildClickListener;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.LoopRecommendVideoAdapter;
import zjol.com.cn.list.adapter.RecommendVideoAdapter;
import zjol.com.cn.list.callback.holder.ListRefreshCallback;
import zjol.com.cn.list.widget.RecommendTitleView;

public class RecommendVideoListHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements ListRefreshCallback, OnItemClickListener, OnItemChildClickListener {
    private RecyclerView recyclerView;
    private RecommendTitleView recommendTitle;
    private GravitySnapHelper snapHelper;
    private BaseRecyclerAdapter adapter;
    /**
     * This flag is set only by a user drag, so an idle state that follows an auto-scroll does not
     * restart the timer; only the end of a manual drag does.
     */
    private boolean scrolling;
    /**
     * The default is true, so a holder that never receives a visibility hint can still
     * auto-scroll.
     */
    private boolean visibleToUser = true;
    private LifecycleActivity.ActivityCallbacks activityCallback;
    /**
     * This flag is set by the attach callbacks and required by startAutoScroll and the resume
     * callback.
     */
    private boolean attached = false;
    private Context context;
    private Disposable autoScrollDisposable;
    private boolean englishPage;
    // Ad items that were fully visible at the last impression report.
    private final Set<ArticleBean> reportedVisibleAds = Collections.newSetFromMap(new IdentityHashMap<>());

    public RecommendVideoListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_video_holder);
        this.context = parent.getContext();
        recyclerView = itemView.findViewById(R.id.recycler);
        recommendTitle = itemView.findViewById(R.id.recommendTitle);
        // Items snap to the start edge, with a slower smooth scroll of 50 ms per inch.
        snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.setScrollMsPerInch(50);
        snapHelper.setSnapToPadding(true);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, impressions are re-checked every time, but the
                // auto-scroll restarts only if a user drag caused the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolling) {
                        scrolling = false;
                        startAutoScroll();
                    }
                    reportImpressions();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                    stopAutoScroll();
                }

            }
        });
        // This one-shot pre-draw listener removes itself, so the ads visible at the first layout
        // are reported once without waiting for a scroll.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                reportImpressions();
                return true;
            }
        });
        englishPage = ContextUtils.isViewEnglish(parent);
    }

    /**
     * 只有轮播时关注屏幕可见性
     */
    private void registerLifecycleCallbacks() {
        // Only a LifecycleActivity host gets pause/resume handling. The null check keeps repeated
        // binds from registering a second callback.
        if (context instanceof LifecycleActivity) {
            LifecycleActivity activity = (LifecycleActivity) context;
            if (activityCallback == null) {
                activityCallback = new LifecycleActivity.ActivityCallbacks() {
                    @Override
                    public void onActivityDestroyed(LifecycleActivity activity) {
                        super.onActivityDestroyed(activity);
                        // The callback unregisters itself when the activity is destroyed.
                        activity.unregisterActivityCallbacks(this);
                    }

                    @Override
                    public void onActivityPaused(LifecycleActivity activity) {
                        super.onActivityPaused(activity);
                        stopAutoScroll();
                    }

                    @Override
                    public void onActivityResumed(LifecycleActivity activity) {
                        super.onActivityResumed(activity);
                        // On resume, scrolling restarts only if the holder is still attached and
                        // visible; startAutoScroll also re-checks carousel mode.
                        if (attached && visibleToUser) {
                            startAutoScroll();
                        }
                    }
                };
                activity.registerActivityCallbacks(activityCallback);
            }
        }
    }

    private void reportClick(View view, ArticleBean articleBean, Fragment fragment) {
        Bundle bundle;
        // Empty strings are the defaults when no fragment or arguments are found. Bundle.getString
        // can still return null if a key is missing.
        String channelId = "";
        String channelName = "";
        if (fragment != null && (bundle = fragment.getArguments()) != null) {
            channelId = bundle.getString("channel_id");
            channelName = bundle.getString("channel_name");
        }
        // When the host context implements VideoItemListener, it receives the click instead, and
        // no analytics event is sent from here.
        if (view.getContext() instanceof RecommendVideoAdapter.VideoItemListener) {
            ((RecommendVideoAdapter.VideoItemListener) view.getContext()).onVideoItemClick(articleBean);
        } else {
            // The business ad id is built from the container's id and style, not from the clicked
            // article.
            String businessADId = new AnalyticsTracker.AnalyticsBuilder()
                    .objectId(mData.getId())
                    .style(mData.getStyle())
                    .build();
            AnalyticsTracker.create("", "", false).pageType("")
                    .mlfId(articleBean.getMlf_id())
                    .objectId(articleBean.getId())
                    .url(articleBean.getUrl())
                    .channelId(channelId)
                    .channelName(channelName)
                    .accountId(articleBean.getAccount_id())
                    .accountNickName(articleBean.getAccount_nick_name())
                    .businessAdId(businessADId)
                    .build()
                    .send();
        }
    }

    /**
     * 上报曝光
     */
    private void reportImpressions() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null || mData == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Only completely visible items count as impressions.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // A value below 0 means no item is fully visible. Clearing the set lets ads that come back
        // into full view report again.
        if (first < 0) {
            reportedVisibleAds.clear();
            return;
        }
        List<ArticleBean> articleList = mData.getArticles();
        int total = articleList.size();
        int index;
        Set<ArticleBean> visibleAds = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = first; i <= last; i++) {
            // Carousel adapter positions can run past the list size, so they are wrapped. For
            // example, with 5 articles, position 7 maps to index 2.
            index = i >= total ? i % total : i;
            ArticleBean articleBean = articleList.get(index);
            // An item counts as an ad only if it has both a business tag and an impression tracker
            // URL.
            if (articleBean != null && !TextUtils.isEmpty(articleBean.getBusinessTag())
                    && !TextUtils.isEmpty(articleBean.getImp_tracker())) {
                visibleAds.add(articleBean);
                if (!reportedVisibleAds.contains(articleBean)) {
                    new AdReportTask(articleBean.getImp_tracker()).exe();
                }
            }
        }
        // The remembered set is replaced rather than merged, so it always mirrors the latest fully
        // visible ads.
        reportedVisibleAds.clear();
        reportedVisibleAds.addAll(visibleAds);
    }

    private void setupAdapter() {
        // A new adapter is built on every call. Lifecycle callbacks are registered in carousel
        // mode and removed otherwise, because only the carousel auto-scrolls.
        if (isCarousel()) {
            adapter = new LoopRecommendVideoAdapter(mData.getArticles(), englishPage,false);
            registerLifecycleCallbacks();
        } else {
            adapter = new RecommendVideoAdapter(mData.getArticles(), englishPage,false);
            unregisterLifecycleCallbacks();
        }
        recyclerView.setAdapter(adapter);
        adapter.addItemChildClickViewIds(R.id.module_list_iv_business_ad_close);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    private boolean isCarousel(){
        // The carousel needs at least 3 articles; with 2 or fewer the plain adapter is used even
        // if round_carousel is set.
        return mData.isRound_carousel() && mData.getArticles() != null && mData.getArticles().size() > 2;
    }

    private void unregisterLifecycleCallbacks() {
        if (context instanceof LifecycleActivity) {
            LifecycleActivity activity = (LifecycleActivity) context;
            if (activityCallback != null) {
                activity.unregisterActivityCallbacks(activityCallback);
                activityCallback = null;
            }
        }
    }

    private void startAutoScroll() {
        // Any running timer is stopped first, so at most one interval subscription exists at a
        // time.
        stopAutoScroll();
        if (isCarousel() && visibleToUser && attached) {
            // Ticks are timed on the io scheduler but handled on the main thread. Each tick asks
            // the snap helper to scroll one position past the currently snapped item.
            autoScrollDisposable = Observable.interval(3L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        snapHelper.smoothScrollToPosition(snapHelper.getCurrentSnappedPosition() + 1);
                    });
        }
    }

    private void stopAutoScroll() {
        // The disposable is nulled after disposal, so a later stop does nothing.
        if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
            autoScrollDisposable.dispose();
            autoScrollDisposable = null;
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.module_list_iv_business_ad_close) {
            // Auto-scroll is paused while the list is changed, so a tick cannot scroll during the
            // rebuild.
            stopAutoScroll();
            List<ArticleBean> data = adapter.getData();
            if (isCarousel()) {
                // The adapter position is wrapped into the data range before removal. The adapter
                // is then rebuilt, which re-checks carousel mode with the shorter list. The posted
                // scroll runs after the new adapter lays out and moves to the item before the
                // removed one. For example, removing position 3 scrolls to 2, and removing 0 stays
                // at 0.
                position = position >= data.size() ? position % data.size() : position;
                data.remove(position);
                setupAdapter();
                int finalPosition = position > 0 ? position - 1 : position;
                recyclerView.post(() -> {
                    snapHelper.smoothScrollToPosition(finalPosition);
                    startAutoScroll();
                });
            } else {
                // In the plain list, the removal is animated, and the range change makes the items
                // that follow rebind with their shifted positions.
                data.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, data.size() - position);
            }
        }
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        recommendTitle.setData(mData);
        // A fresh horizontal layout manager is set on each bind, before the adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        setupAdapter();
    }

    @Override
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<ArticleBean> data = adapter.getData();
        // The position is wrapped in the same way as the carousel positions, so a looped position
        // still finds its article.
        ArticleBean articleBean = data.get(position < adapter.getDataSize() ? position : position % adapter.getDataSize());
        Fragment fragment = BaseFragment.findAttachFragmentByView(itemView);
        // For doc types 9 and 10, every item of those types in the row is marked as coming from a
        // recommendation and passed to the full-screen vertical player. It is wrapped in a binder,
        // and the start position is the clicked item's index within that filtered list.
        if (articleBean.getDoc_type() == 10 || articleBean.getDoc_type() == 9) {
            List<ArticleBean> videoList = new ArrayList<>();
            for (ArticleBean bean : data) {
                if (bean.getDoc_type() == 10 || bean.getDoc_type() == 9) {
                    bean.setFromRecommend(true);
                    bean.setQueryRecommendVideo(false);
                    videoList.add(bean);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putBinder("data", new BigDataWrapper(videoList));
            bundle.putInt("position", videoList.indexOf(articleBean));
            Nav.with(itemView.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_player_full_screen_local_vertical));
        } else {
            if (fragment == null) {
                NewsUtils.itemClick(view.getContext(), articleBean);
            } else {
                NewsUtils.itemClick(fragment, articleBean);
            }
        }
        // Click analytics run after either kind of navigation.
        reportClick(view, articleBean, fragment);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // The flag is set before starting, because startAutoScroll requires attached to be true.
        attached = true;
        startAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        attached = false;
        // Clearing the set makes every visible ad report again when the holder is next attached.
        reportedVisibleAds.clear();
        stopAutoScroll();
    }

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        // The visibility hint alone decides whether to start or stop; startAutoScroll still checks
        // carousel mode and attachment.
        this.visibleToUser = visibleToUser;
        if (visibleToUser) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }
}
