/*
 * Shows a recommendation block as a horizontal, snapping list of image-and-text articles under a
 * title, and can auto-advance one item every three seconds. The carousel runs only while every
 * condition in shouldCarousel holds. Lifecycle, attach, visibility and drag callbacks flip those
 * flags and call startCarousel or cancelCarousel, and startCarousel cancels any running timer
 * first, so at most one runs. setupAdapter rebuilds the adapter and registers the holder as a
 * lifecycle observer only in carousel mode. Ad impressions are reported from fully visible items
 * on the first draw and on each scroll idle, and a set of already reported ads prevents repeats
 * while an ad stays on screen.
 */
package zjol.com.cn.list.holder;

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

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.task.AdReportTask;
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerAdapter;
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

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendNewsAdapter;
import zjol.com.cn.list.utils.AnalyticsExtKt;
import zjol.com.cn.list.widget.RecommendTitleView;

/**
 * Acts as its own listener for title clicks, the inner adapter's item and child clicks, the
 * parent's view lifecycle and its own attach state.
 */
public class RecommendNewsImageTextHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements OnItemChildClickListener, View.OnClickListener, OnItemClickListener, DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    public RecyclerView recyclerView;
    public RecommendTitleView titleView;
    public GravitySnapHelper snapHelper;
    public ViewGroup container;
    public BaseRecyclerAdapter recyclerAdapter;
    /**
     * 所有 item 能在一屏内完全显示.
     */
    public boolean itemsFit;
    /**
     * Together with visibleToUser, these gate the carousel in shouldCarousel.
     */
    public boolean resumed = false;
    public boolean attached = false;
    public boolean visibleToUser = false;
    public Disposable carouselDisposable;
    /**
     * Set only by a user drag, so the idle state after a programmatic carousel step does not
     * restart the timer.
     */
    public boolean scrolling;
    /**
     * Ad items that were fully visible at the last impression report.
     */
    private final Set<ArticleBean> reportedVisibleAds = Collections.newSetFromMap(new IdentityHashMap<>());

    public RecommendNewsImageTextHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_news_horizontal_holder);
        container = parent;
        titleView = itemView.findViewById(R.id.recommendTitle);
        recyclerView = itemView.findViewById(R.id.recycler);
        snapHelper = new GravitySnapHelper(Gravity.START);
        // 50 ms per inch sets the smooth-scroll speed for both snaps and carousel steps.
        snapHelper.setScrollMsPerInch(50f);
        snapHelper.setSnapToPadding(true);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_8))
                .build());

        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Ending a user drag restarts the timer from zero.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolling) {
                        scrolling = false;
                        startCarousel();
                    }
                    // Runs on every idle, including after each carousel step. An ad that
                    // stayed in view since the last report is not reported again.
                    reportVisibleImpressions();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A drag stops the timer so no automatic step runs under the user's finger.
                    scrolling = true;
                    cancelCarousel();
                }
            }
        });
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on its first call, so the initial impression report runs once, after the
                // first layout has produced real visible positions.
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                reportVisibleImpressions();
                return true;
            }
        });
        titleView.setOnClickListener(this);
        // Attach callbacks keep the attached flag current while the holder is recycled.
        itemView.addOnAttachStateChangeListener(this);

    }

    private void registerLifecycleObserver() {
        // Removing first keeps a single registration. Adding an observer replays lifecycle events
        // up to the current state, so a resumed owner calls onResume at once.
        unregisterLifecycleObserver();
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(container);
        // With no view lifecycle, resumed changes only through bindView.
        if (viewLifecycle != null) {
            viewLifecycle.addObserver(this);
        }
    }

    /**
     * Every condition must hold: a non-empty article list, items that do not fit on one screen,
     * the bean's round_carousel switch, and the three state flags.
     */
    private boolean shouldCarousel() {
        return mData != null
                && mData.getArticles() != null
                && !mData.getArticles().isEmpty()
                && !itemsFit
                && mData.getRound_carousel()
                && visibleToUser
                && attached
                && resumed;
    }

    private void unregisterLifecycleObserver() {
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(container);
        if (viewLifecycle != null) {
            viewLifecycle.removeObserver(this);
        }
    }

    private void startCarousel() {
        cancelCarousel();
        if (!shouldCarousel()) {
            return;
        }

        // The first tick comes after 3 s and each step runs on the main thread. Snapped at 2, it
        // scrolls to 3; with nothing snapped (-1), it scrolls to 1.
        carouselDisposable = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    int currentSnappedPosition = snapHelper.getCurrentSnappedPosition();
                    if (currentSnappedPosition < 0) {
                        currentSnappedPosition = 0;
                    }
                    snapHelper.smoothScrollToPosition(currentSnappedPosition + 1);
                });
    }

    private void cancelCarousel() {
        if (carouselDisposable != null) {
            if (!carouselDisposable.isDisposed()) {
                carouselDisposable.dispose();
            }
            // Nulled so the next start finds no old timer.
            carouselDisposable = null;
        }
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        titleView.setData(mData);
        // All three flags are set true here, so the mode chosen in setupAdapter depends only on
        // the data, the fit check and round_carousel; the callbacks change the flags later.
        attached = true;
        visibleToUser = true;
        resumed = true;
        setupAdapter();
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // With no scheme URL, a title click does nothing.
        if (v == titleView && !TextUtils.isEmpty(mData.getScheme_url())) {
            Nav.with(v.getContext()).to(mData.getScheme_url());
        }
    }

    @Override
    public void onItemChildClick(@NonNull View v, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.module_list_iv_news_business_ad_close) {
            // The timer stops before the list changes, so no step fires during the update.
            cancelCarousel();
            List data = recyclerAdapter.getData();
            // 轮播的话直接滚动到上一个
            if (shouldCarousel()) {
                // Positions at or past the data size are folded back; for example, position 7 with
                // 5 items removes index 2.
                if (position >= data.size()){
                    position = position % data.size();
                }
                data.remove(position);
                // The adapter is rebuilt in full, which recomputes itemsFit and can switch the
                // carousel off when the shortened list fits.
                setupAdapter();
                // The scroll goes to the item before the removed one: removing 3 goes to 2, and
                // removing 0 stays at 0. It is posted so the new adapter lays out first, and
                // autoScrollTo restarts the timer.
                int offset = position > 0 ? position - 1 : position;
                recyclerView.post(() -> autoScrollTo(offset));
            } else {
                data.remove(position);
                recyclerAdapter.notifyItemRemoved(position);
                // Rebinds the items after the removal point so their positions match the shortened
                // list.
                recyclerAdapter.notifyItemRangeChanged(position, data.size() - position);
            }
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (recyclerAdapter != null) {
            // The same modulo folding as the close button maps a looped position to a real index
            // before the item is read.
            boolean needReLocation = position >= recyclerAdapter.getDataSize();
            if (needReLocation) {
                position = position % recyclerAdapter.getDataSize();
            }
            ArticleBean item = (ArticleBean) recyclerAdapter.getData(position);
            Fragment currentFragment = UIExtKt.findFragment(container);
            // Navigation goes through the enclosing fragment when one is found, and otherwise
            // through the view's context.
            if (currentFragment == null) {
                NewsUtils.itemClick(view.getContext(), item);
            } else {
                NewsUtils.itemClick(currentFragment, item);
            }

            // post report
            Pair<String, String> channelInfo = AnalyticsExtKt.getChannelInfo(currentFragment);
            // The click report carries the block's id and style in ext, the clicked article's url,
            // id and title, and the channel pair taken from the fragment.
            String ext = new Analytics.AnalyticsExtBuilder().operationId(mData.getId())
                    .style(mData.getStyle())
                    .build();
            Analytics.createBuilderWithPageAndTrack("300003", "首页", false)
                    .eventName("点击推荐位内容")
                    .eventLinkUrl(item.getUrl())
                    .eventChannelClassId(channelInfo.getSecond())
                    .eventChannelClassName(channelInfo.getFirst())
                    .recommendContentId(item.getId())
                    .recommendContentName(item.getList_title())
                    .ext(ext)
                    .build().report();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Clears the resumed flag and stops the timer; onResume sets the flag and restarts the
        // timer if the other flags allow it.
        resumed = false;
        cancelCarousel();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        startCarousel();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        attached = true;
        startCarousel();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        // Clearing the set means every visible ad is reported again after the holder reattaches.
        reportedVisibleAds.clear();
        cancelCarousel();
    }

    public final void reportVisibleImpressions() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        if (mData == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // With no fully visible item, the set is emptied, so ads are counted again when they next
        // appear.
        if (firstCompletelyVisibleItemPosition < 0) {
            reportedVisibleAds.clear();
            return;
        }

        List<ArticleBean> data = mData.getArticles();
        int originDataSize = data.size();
        Set<ArticleBean> visibleAds = Collections.newSetFromMap(new IdentityHashMap<>());
        // Positions past the list are folded by modulo; with 4 articles, visible positions 5..6
        // map to indices 1..2.
        for (int position = firstCompletelyVisibleItemPosition; position <= lastCompletelyVisibleItemPosition; position++) {
            ArticleBean item = data.get(position >= originDataSize ? position % originDataSize : position);
            // An item counts as an ad only when it has both a business tag and an impression
            // tracker.
            if (item != null
                    && !TextUtils.isEmpty(item.getBusinessTag())
                    && !TextUtils.isEmpty(item.getImp_tracker())) {
                visibleAds.add(item);
                // Reported only if it was not visible at the previous report.
                if (!reportedVisibleAds.contains(item)) {
                    // 曝光日志
                    new AdReportTask(item.getImp_tracker()).exe();
                }
            }
        }
        // The set is replaced by the ads visible now, so an ad that scrolls away and comes back is
        // reported again.
        reportedVisibleAds.clear();
        reportedVisibleAds.addAll(visibleAds);
    }

    public final void setupAdapter() {
        // itemsFit must be computed before shouldCarousel, which reads it.
        itemsFit = checkItemsFit();
        boolean canCarousel = shouldCarousel();
        // The carousel flag given to the adapter fixes its mode until the next setupAdapter.
        recyclerAdapter = new RecommendNewsAdapter(mData.getArticles(), canCarousel, container);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.addItemChildClickViewIds(R.id.module_list_iv_news_business_ad_close);
        recyclerAdapter.setOnItemChildClickListener(this);
        recyclerAdapter.setOnItemClickListener(this);
        if (canCarousel) {
            startCarousel();
            registerLifecycleObserver();
        } else {
            cancelCarousel();
            unregisterLifecycleObserver();
        }
    }

    /**
     * Scrolls to preTo, then restarts the timer, which counts from zero again.
     */
    public final void autoScrollTo(int preTo) {
        snapHelper.smoothScrollToPosition(preTo);
        startCarousel();
    }

    @Override
    public void setUserVisibleHint(boolean hint) {
        super.setUserVisibleHint(hint);
        visibleToUser = hint;
        // The visibility hint is one of the carousel's conditions; hiding the view stops the
        // timer.
        if (hint) {
            startCarousel();
        } else {
            cancelCarousel();
        }
    }

    /**
     * 判断所有图文样式的 item 布局是否能在屏幕宽度内完全显示
     *
     * @return <code>true</code> 能容纳下，<code>false</code> 不能容纳下
     */
    public final boolean checkItemsFit() {
        // The total width is items × dp_213, plus one dp_8 divider between each pair, plus the
        // dp_15 start margin, all in pixels; for example, 3 items sum to 670 dp. An empty list
        // gives the margin minus one divider, so it counts as fitting.
        List<ArticleBean> data = mData.getArticles();
        int size = data.size();
        int itemWidth = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_213);
        int dividerWidth = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_8);
        // recyclerView 中第一个 item 默认有左对齐 dp_15 的 margin
        int recycleViewMarginStart = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15);
        int fillWidth = itemWidth * size + dividerWidth * (size - 1) + recycleViewMarginStart;
        int screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.getContext()));
        return fillWidth <= screenWidth;
    }
}
