/*
 * Shows one recommendation row as a horizontal, snapping strip of article cards that can
 * auto-advance every three seconds and report ad impressions. Auto-scroll runs only while
 * canAutoScroll holds. That check combines the data, the fit on screen, the carousel flag and
 * three state flags: userVisible, attached and resumed. Lifecycle, attach and visibility callbacks
 * keep those flags current, and each callback starts or stops the single RxJava interval timer.
 * Impressions are checked on the first pre-draw and whenever the strip settles, and an identity
 * set stops an ad from being reported twice while it stays in view. Item clicks open a vertical
 * player or the item itself and send analytics; an ad's close button removes that ad from the
 * adapter data.
 */
package zjol.com.cn.list.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.SearchActivityInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.task.AdReportTask;
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemChildClickListener;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendVideoAdapter;
import zjol.com.cn.list.listeners.SyncDataParent;
import zjol.com.cn.list.utils.AnalyticsExtKt;
import zjol.com.cn.list.widget.RecommendTitleView;

public class RecommendVideoHorizontalHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements SyncDataParent, OnItemClickListener, OnItemChildClickListener, DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    public ViewGroup parent;
    public RecyclerView recyclerView;
    public RecommendTitleView titleView;
    public RecommendVideoAdapter adapter;
    public GravitySnapHelper snapHelper;
    public Disposable autoScrollTimer;
    /**
     * True from the moment the user starts dragging until the strip goes idle. Auto-scroll's own
     * smooth scrolls settle without dragging, so they never set it.
     */
    public boolean scrolling;
    /**
     * Set by setupAdapter through fitsInScreen; when every card fits, canAutoScroll stays false.
     */
    public boolean allFitOnScreen;
    public boolean resumed = false;
    public boolean attached = false;
    public boolean userVisible = true;
    // Ad items that were fully visible at the last impression report.
    private final Set<ArticleBean> reportedVisibleAds = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * The snap helper aligns the first card to the start padding, at 50 ms per inch. The pre-draw
     * listener removes itself, so that initial impression report runs only on the first pre-draw
     * after construction.
     */
    public RecommendVideoHorizontalHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_video_holder);
        this.parent = parent;
        recyclerView = itemView.findViewById(R.id.recycler);
        titleView = itemView.findViewById(R.id.recommendTitle);
        snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.setScrollMsPerInch(50);
        snapHelper.setSnapToPadding(true);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_8)).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolling) {
                        scrolling = false;
                        // Restarts the timer only after a user drag, so the next auto step waits a
                        // full three seconds from release.
                        scheduleAutoScroll();
                    }
                    // Impressions are reported on every settle, including after auto-scroll. An ad
                    // that stayed in view since the last report is not reported again.
                    reportImpressions();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                    // Stopping the timer here keeps an auto step from pulling the strip away from
                    // the user's finger.
                    stopAutoScroll();
                }
            }
        });
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                RecommendVideoHorizontalHolder.this.reportImpressions();
                return true;
            }
        });
        itemView.addOnAttachStateChangeListener(this);
    }

    private void bindLifecycle() {
        // Removing first means repeated binds leave at most one registration. When the view has no
        // lifecycle, nothing is observed and the resumed flag stays as bindView set it.
        unbindLifecycle();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parent);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /**
     * Every condition must hold. Any empty article list, a strip that fits on screen, a false
     * carousel flag, or a hidden, detached or paused holder blocks the timer.
     */
    private boolean canAutoScroll() {
        return (mData != null && mData.getArticles() != null && !mData.getArticles().isEmpty()) && !allFitOnScreen && mData.getRound_carousel() && userVisible && attached && resumed;
    }

    private void reportImpressions() {
        // Reporting is skipped when there is nothing to report against.
        if (recyclerView == null || recyclerView.getLayoutManager() == null || mData == null)
            return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int begin = layoutManager.findFirstCompletelyVisibleItemPosition();
        int end = layoutManager.findLastCompletelyVisibleItemPosition();
        // A negative first position means no card is fully visible. Clearing the set lets every ad
        // be reported again when it comes back into full view.
        if (begin < 0) {
            reportedVisibleAds.clear();
            return;
        }

        List<ArticleBean> articles = mData.getArticles();
        int listSize = articles.size();
        Set<ArticleBean> visibleAds = Collections.newSetFromMap(new IdentityHashMap<>());
        for (; begin <= end; begin++) {
            // Adapter positions can run past the list in carousel mode and are wrapped back onto
            // it. For example, with 4 articles, position 5 maps to article 1.
            ArticleBean bean = articles.get(begin >= listSize ? begin % listSize : begin);
            // An item counts as an ad only if it has both a business tag and an impression tracker
            // URL.
            if (bean != null && !TextUtils.isEmpty(bean.getBusinessTag()) && !TextUtils.isEmpty(bean.getImp_tracker())) {
                visibleAds.add(bean);
                if (!reportedVisibleAds.contains(bean)) {
                    new AdReportTask(bean.getImp_tracker()).exe();
                }
            }
        }
        // The set is replaced, not merged, so an ad that leaves full view and returns is reported
        // again.
        reportedVisibleAds.clear();
        reportedVisibleAds.addAll(visibleAds);
    }

    private void setupAdapter() {
        // This must run before canAutoScroll, which reads allFitOnScreen.
        allFitOnScreen = fitsInScreen();
        final boolean scrolling = canAutoScroll();
        adapter = new RecommendVideoAdapter(mData.getArticles() == null ? new ArrayList<>() : mData.getArticles(), true, scrolling, parent);
        recyclerView.setAdapter(adapter);
        //广告关闭处理
        adapter.addItemChildClickViewIds(R.id.module_list_iv_business_ad_close);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        // Carousel mode keeps the lifecycle observer so pause and resume can gate the timer.
        // Otherwise the observer is dropped and any timer is stopped.
        if (scrolling) {
            scheduleAutoScroll();
            bindLifecycle();
        } else {
            stopAutoScroll();
            unbindLifecycle();
        }
    }

    /**
     * Runs on each timer tick and moves one card past the snapped card; with no snapped card it
     * moves to position 1. For example, when snapped at 3 it scrolls to 4.
     */
    private void autoScrollNext(Long tick) throws Exception {
        int next = snapHelper.getCurrentSnappedPosition();
        if (next < 0) {
            next = 0;
        }
        snapHelper.smoothScrollToPosition(next + 1);
    }

    private void unbindLifecycle() {
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(parent);
        if (viewLifecycle != null) {
            viewLifecycle.removeObserver(this);
        }
    }

    /**
     * Compares the strip's width in pixels with the screen width. For example, 3 cards need
     * 3×213dp + 2×8dp + 15dp = 670dp. With no cards the sum is 15dp − 8dp, which counts as
     * fitting.
     */
    private boolean fitsInScreen() {
        int width = 0;
        int size = mData.getArticles() == null ? 0 : mData.getArticles().size();
        width += size * (UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_213));//item width
        width += (size - 1) * (UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_8));//spacing between items
        width += (UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15));//left offset
        return width <= UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.getContext()));
    }

    private void scheduleAutoScroll() {
        // Stopping first keeps at most one timer alive. The first tick comes three seconds after
        // subscribing, and ticks are observed on the main thread because they scroll views.
        stopAutoScroll();
        if (!canAutoScroll()) return;
        autoScrollTimer = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::autoScrollNext);
    }

    private void stopAutoScroll() {
        // Safe to call repeatedly; the field is nulled so a later schedule starts fresh.
        if (autoScrollTimer != null) {
            if (!autoScrollTimer.isDisposed()) {
                autoScrollTimer.dispose();
            }
            autoScrollTimer = null;
        }
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        titleView.setData(mData);
        // bindView treats the holder as visible, attached and resumed while setupAdapter picks the
        // adapter mode, then restores the real state so the timer only runs when every gate holds.
        // The lifecycle, attach and visibility callbacks keep these flags current later.
        boolean visible = userVisible;
        userVisible = true;
        attached = true;
        resumed = true;
        setupAdapter();
        userVisible = visible;
        attached = itemView.isAttachedToWindow();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parent);
        // With no view lifecycle, resumed counts as true, so only the other gates decide.
        resumed = lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        scheduleAutoScroll();
    }

    @Override
    public void syncData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(@NonNull View view, int i) {
        // Rapid repeat taps are dropped before any data is removed.
        if (ClickTracker.isFastClick()) return;
        if (view.getId() == R.id.module_list_iv_business_ad_close) {
            stopAutoScroll();
            List<ArticleBean> dataSource = adapter.getData();
            // 有限数据停止滚动，无需向上偏移滚动
            if (canAutoScroll()) {
                // In carousel mode the position can be past the end and is wrapped. For example,
                // with 5 items, position 7 removes item 2.
                if (i >= dataSource.size()) {
                    i = i % dataSource.size();
                }
                dataSource.remove(i);
                // Rebuilding the adapter re-checks the fit on screen, so removing an ad can end
                // carousel mode. The scroll is posted so it runs after the new adapter lays out,
                // landing on the card before the removed one.
                setupAdapter();
                final int index = i;
                recyclerView.post(() -> scrollTo(index > 0 ? index - 1 : index));
            } else {
                //关闭栏目广告
                dataSource.remove(i);
                adapter.notifyItemRemoved(i);
                // Rebinds the cards after the removed one so their positions stay correct.
                adapter.notifyItemRangeChanged(i, dataSource.size() - i);
            }
        }
    }

    public final void scrollTo(int position) {
        // Restarting the timer here makes the next auto step wait a full interval after this
        // scroll.
        snapHelper.smoothScrollToPosition(position);
        scheduleAutoScroll();
    }

    @Override
    public void onItemClick(@NonNull View view, int i) {
        if (!ClickTracker.isFastClick()) {

            if (adapter != null) {
                List<ArticleBean> articleBeans = adapter.getData();

                // The click position may be a looped carousel position, so it is reduced modulo
                // the data size.
                ArticleBean data = articleBeans.get(i % adapter.getDataSize());

                Fragment fragment = UIExtKt.findFragment(parent);

                if (data.getDoc_type() == 10 || data.getDoc_type() == 9) {
                    // Only doc types 9 and 10 are passed to the player. The beans in the adapter
                    // data are flagged in place, and the start position is the clicked item's
                    // index in the filtered list.
                    List<ArticleBean> list = new ArrayList<>();
                    for (ArticleBean bean : articleBeans) {
                        if (bean.getDoc_type() == 10 || bean.getDoc_type() == 9) {
                            bean.setFromRecommend(true);
                            bean.setQueryRecommendVideo(false);
                            list.add(bean);
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBinder("data", new BigDataWrapper<>(list));
                    bundle.putInt("position", list.indexOf(data));
                    Nav.with(itemView.getContext()).setExtras(bundle).to(view.getContext().getString(R.string.router_path_player_full_screen_local_vertical));
                } else {
                    if (fragment == null) {
                        NewsUtils.itemClick(view.getContext(), data);
                    } else {
                        NewsUtils.itemClick(fragment, data);
                    }
                }

                //上报点击
                if (ContextUtils.getActivity(view.getContext()) instanceof SearchActivityInterface) {
                    Analytics.createBuilderWithPageAndTrack("200007", "搜索页", false)
                            .eventName("推荐内容列表点击")
                            .eventObjectId(data.getMlf_id())
                            .selfObjectId(data.getId())
                            .eventObjectName(data.getDoc_title())
                            .eventLinkUrl(data.getUrl())
                            .eventChannelClassId(data.getChannel_id())
                            .eventObjectClassId(data.getAccount_id())
                            .eventObjectClassName(data.getAccount_nick_name())
                            .eventObjectType(EventObjectType.C21.getCode())
                            .ext(new Analytics.AnalyticsExtBuilder().dataSource("TM").build())
                            .build().report();
                } else {
                    Pair<String, String> channelInfo = AnalyticsExtKt.getChannelInfo(fragment);

                    String ext = new Analytics.AnalyticsExtBuilder()
                            .operationId(mData.getId())
                            .style(mData.getStyle())
                            .build();
                    Analytics.createBuilderWithPageAndTrack("570003", "", false)
                            .eventName("点击视频推荐位")
                            .eventObjectId(data.getMlf_id())
                            .selfObjectId(data.getId())
                            .eventLinkUrl(data.getUrl())
                            .eventChannelClassId(channelInfo.getSecond())
                            .eventChannelClassName(channelInfo.getFirst())
                            .eventObjectClassId(data.getAccount_id())
                            .eventObjectClassName(data.getAccount_nick_name())
                            .ext(ext)
                            .build().report();
                }

            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Clearing resumed also makes any later schedule call a no-op until onResume.
        resumed = false;
        stopAutoScroll();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        scheduleAutoScroll();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        attached = true;
        scheduleAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        // Clearing the set means ads are reported again once the row is back on screen.
        reportedVisibleAds.clear();
        stopAutoScroll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before scheduling because canAutoScroll reads it.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            scheduleAutoScroll();
        } else {
            stopAutoScroll();
        }
    }
}
