/*
 * Binds a recommendation card with a title and a horizontally snapping list of video articles,
 * which becomes an endless carousel advancing every three seconds when the round-carousel flag is
 * on and there are more than two articles. bindView installs a fresh layout manager, and
 * setupAdapter chooses the looping or plain adapter and registers or drops an activity
 * pause/resume listener to match. A scroll listener pauses auto-scroll while the user drags and
 * resumes it when scrolling settles; the attach, detach and visibility hooks start or stop it
 * through startAutoScroll, which checks isCarousel, userVisible and attached. Fully visible ad
 * items get one impression report each time they come into view, and item clicks open the article
 * or a vertical video player and send an analytics event.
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

public class RecommendVideoHorizontalRectHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements ListRefreshCallback, OnItemClickListener, OnItemChildClickListener {
    private RecyclerView recyclerView;
    private LifecycleActivity.ActivityCallback activityCallback;
    private Context context;
    private RecommendTitleView titleView;
    /**
     * Snaps items to the start edge; its current snapped position is the base for each auto-scroll
     * step.
     */
    private GravitySnapHelper snapHelper;
    /**
     * Set only by a user drag, so an automatic smooth scroll reaching idle does not restart the
     * timer on its own.
     */
    private boolean userScrolling;
    /**
     * userVisible starts true and attached false, so nothing auto-scrolls until
     * onViewAttachedToWindow.
     */
    private boolean userVisible = true;
    private boolean attached = false;
    private boolean englishPage;
    private BaseRecyclerAdapter adapter;

    /**
     * Subscription of the running three-second timer; null or disposed while auto-scroll is
     * stopped.
     */
    private Disposable autoScrollDisposable;
    // Ad items that were fully visible at the last impression report.
    private final Set<ArticleBean> reportedVisibleAds = Collections.newSetFromMap(new IdentityHashMap<>());

    public RecommendVideoHorizontalRectHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_video_holder);
        context = parent.getContext();
        recyclerView = itemView.findViewById(R.id.recycler);
        titleView = itemView.findViewById(R.id.recommendTitle);

        snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.setScrollMsPerInch(50);
        snapHelper.setSnapToPadding(true);
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, restart the timer after a user drag, and report any ads that have
                // settled fully on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (userScrolling) {
                        userScrolling = false;
                        startAutoScroll();
                    }
                    reportImpressions();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = true;
                    stopAutoScroll();
                }
            }
        });

        // Reports impressions once for the first frame drawn, then removes itself so later reports
        // come from the scroll listener.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                reportImpressions();
                return true;
            }
        });

        // Read once from the parent view and passed to both adapters.
        englishPage = ContextUtils.isViewEnglish(parent);
    }

    private void registerLifecycleCallback() {
        if (context instanceof LifecycleActivity) {
            LifecycleActivity fragmentActivity = (LifecycleActivity) context;
            // Registered at most once per holder; the field stays set until
            // unregisterLifecycleCallback clears it.
            if (this.activityCallback == null) {
                this.activityCallback = new LifecycleActivity.ActivityCallback() {

                    @Override
                    public void onActivityDestroyed(LifecycleActivity activity) {
                        super.onActivityDestroyed(activity);
                        // On destroy the listener removes itself from the activity.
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
                        // Resume restarts only when attached and visible; startAutoScroll also
                        // checks isCarousel.
                        if (attached && userVisible) {
                            startAutoScroll();
                        }
                    }
                };
                fragmentActivity.registerActivityCallbacks(this.activityCallback);
            }
        }
    }

    private void reportItemClick(@NonNull View view, ArticleBean articleBean, Fragment fragment) {
        String channelId = "";
        String channelName = "";
        // Channel id and name come from the enclosing fragment's arguments when there is one;
        // otherwise they stay empty strings.
        if (fragment != null) {
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                channelId = arguments.getString("channel_id");
                channelName = arguments.getString("channel_name");
            }
        }
        // If the hosting Context implements the video item listener, the click is handed to it and
        // no analytics event is sent from here.
        if (view.getContext() instanceof RecommendVideoAdapter.VideoItemListener) {
            ((RecommendVideoAdapter.VideoItemListener) view.getContext()).onVideoItemClick(articleBean);
        } else {
            String extra = new AnalyticsTracker.AnalyticsBuilder().setId(mData.getId()).setStyle(mData.getStyle())
                    .build();
            AnalyticsTracker.track("", "", false)
                    .setModule("")
                    .setMlfId(articleBean.getMlf_id())
                    .setArticleId(articleBean.getId())
                    .setUrl(articleBean.getUrl())
                    .setChannelId(channelId)
                    .setChannelName(channelName)
                    .setAccountId(articleBean.getAccount_id())
                    .setAccountNickName(articleBean.getAccount_nick_name())
                    .setExtra(extra)
                    .setDefault()
                    .track();
        }
    }

    /**
     * Sends an impression for each fully visible ad that was not fully visible at the previous
     * report; an item is an ad when both its business tag and impression tracker are non-empty.
     * Looping positions are mapped back with a modulo: with 4 articles, visible positions 9 to 10
     * map to indices 1 and 2. An ad that stays on screen is reported once; one that leaves and
     * returns is reported again.
     */
    private void reportImpressions() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null || mData == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // No completely visible item: forget the previous set so the next ads that appear are
        // reported afresh.
        if (firstVisibleItemPosition < 0) {
            reportedVisibleAds.clear();
            return;
        }
        List<ArticleBean> data = ((ProposalRecommendBean) mData).getArticles();
        int dataCount = data.size();
        // Identity-based set, so two separate beans with equal contents are tracked separately.
        Set<ArticleBean> visibleAds = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            ArticleBean articleBean = data.get(i >= dataCount ? i % dataCount : i);
            if (articleBean == null) {
                continue;
            }
            if (!TextUtils.isEmpty(articleBean.getBusinessTag()) && !TextUtils.isEmpty(articleBean.getImp_tracker())) {
                visibleAds.add(articleBean);
                if (!reportedVisibleAds.contains(articleBean)) {
                    new AdReportTask(articleBean.getImp_tracker()).exe();
                }
            }
        }
        // Replace rather than merge, so ads that left the screen become reportable again.
        reportedVisibleAds.clear();
        reportedVisibleAds.addAll(visibleAds);
    }

    /**
     * The looping adapter comes with the activity listener and the plain one drops it; both get
     * the ad close button id registered for child clicks, which onItemChildClick handles.
     */
    private void setupAdapter() {
        if (isCarousel()) {
            adapter = new LoopRecommendVideoAdapter(((ProposalRecommendBean) mData).getArticles(), englishPage, true);
            registerLifecycleCallback();
        } else {
            adapter = new RecommendVideoAdapter(((ProposalRecommendBean) mData).getArticles(), englishPage, true);
            unregisterLifecycleCallback();
        }
        recyclerView.setAdapter(adapter);
        adapter.addItemChildClickViewIds(R.id.module_list_iv_business_ad_close);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * At two articles or fewer the plain adapter is used and the timer never starts.
     */
    private boolean isCarousel() {
        return mData.isRound_carousel() &&
                ((ProposalRecommendBean) mData).getArticles() != null &&
                ((ProposalRecommendBean) mData).getArticles().size() > 2;
    }

    private void unregisterLifecycleCallback() {
        if (context instanceof LifecycleActivity) {
            LifecycleActivity fragmentActivity = (LifecycleActivity) context;
            if (this.activityCallback != null) {
                fragmentActivity.unregisterActivityCallbacks(this.activityCallback);
                activityCallback = null;
            }
        }
    }

    private void startAutoScroll() {
        // Dispose any running timer first so at most one subscription exists.
        stopAutoScroll();
        // Every restart path (scroll idle, resume, attach, visibility, ad close) goes through
        // here, so the full condition is re-checked each time; the interval's first tick comes
        // three seconds after subscribing and each tick targets the current snapped position plus
        // one.
        if (isCarousel() && userVisible && attached) {
            // 定时平滑滚动到下一项
            autoScrollDisposable = Observable.interval(3L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aLong -> snapHelper.smoothScrollToPosition(snapHelper.getCurrentSnappedPosition() + 1));
        }
    }

    private void stopAutoScroll() {
        if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
            autoScrollDisposable.dispose();
            autoScrollDisposable = null;
        }
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        titleView.setData((ProposalRecommendBean) mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        setupAdapter();
    }

    @Override
    public void refresh() {
        // Redraws the current items without rebuilding the adapter or changing carousel mode.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps that ClickUtils judges too close together are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (adapter != null) {
            List<ArticleBean> dataList = adapter.getData();
            // Looping positions can exceed the data size, so they are reduced modulo getDataSize;
            // with 6 items, position 14 maps to index 2.
            ArticleBean bean = dataList.get(position >= adapter.getDataSize() ? position % adapter.getDataSize() : position);
            Fragment fragment = BaseFragment.findAttachFragmentByView(itemView);
            // For doc type 9 or 10, every article of those types is collected and flagged as
            // coming from recommendation, then passed with the clicked one's index to the
            // full-screen vertical player; other types open through NewsUtils, using the fragment
            // when one is found.
            if (bean.getDoc_type() == 10 || bean.getDoc_type() == 9) {
                List<ArticleBean> dataSource = new ArrayList<>();
                for (ArticleBean itemBean : dataList) {
                    if (itemBean.getDoc_type() == 10 || itemBean.getDoc_type() == 9) {
                        itemBean.setFromRecommend(true);
                        itemBean.setQueryRecommendVideo(false);
                        dataSource.add(itemBean);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putBinder("data", new BigDataWrapper<>(dataSource));
                bundle.putInt("position", dataSource.indexOf(bean));
                Nav.with(itemView.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_player_full_screen_local_vertical));
            } else {
                if (fragment == null) {
                    NewsUtils.itemClick(view.getContext(), bean);
                } else {
                    NewsUtils.itemClick(fragment, bean);
                }
            }
            // The click is reported for both branches.
            reportItemClick(view, bean, fragment);
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.module_list_iv_business_ad_close) {
            // The timer is stopped first; the carousel branch restarts it once the rebuilt list
            // has scrolled.
            stopAutoScroll();
            List<ArticleBean> articleBeanList = adapter.getData();
            if (isCarousel()) {
                // The adapter is rebuilt because looping positions depend on the list size.
                // Example: 5 articles and a close at position 12 remove index 2, the adapter is
                // rebuilt with 4, and the list scrolls to index 1. If removal leaves two articles,
                // setupAdapter switches to the plain adapter and startAutoScroll does nothing.
                int size = articleBeanList.size();
                if (position >= size) {
                    position = position % size;
                }
                articleBeanList.remove(position);
                setupAdapter();

                final int targetPosition = position > 0 ? position - 1 : position;
                // Posted so the scroll runs after the new adapter has been laid out.
                recyclerView.post(() -> {
                    snapHelper.smoothScrollToPosition(targetPosition);
                    startAutoScroll();
                });

            } else {
                // The plain adapter updates in place: remove the row and rebind the rows after it
                // so their positions stay correct.
                articleBeanList.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, articleBeanList.size() - position);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        attached = true;
        startAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        attached = false;
        // Clearing the reported set means visible ads are reported again after the card is
        // reattached.
        reportedVisibleAds.clear();
        stopAutoScroll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Becoming visible restarts the timer, subject to the carousel and attach checks; becoming
        // hidden stops it.
        if (isVisibleToUser) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }
}
