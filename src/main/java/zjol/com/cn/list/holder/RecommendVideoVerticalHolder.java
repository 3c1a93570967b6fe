/*
 * Shows a horizontal, snapping strip of recommended videos for one ProposalRecommendBean card,
 * with an optional carousel that advances one item every few seconds. The carousel runs only while
 * five gates hold: the card has articles, they overflow the screen width, the data asks for a
 * round carousel, and the holder is visible, attached and resumed. Attach, lifecycle, visibility
 * and drag callbacks each flip one flag and then call startAutoScroll or stopAutoScroll, which
 * re-check every gate. Ad impressions are reported for fully visible ad items after each scroll
 * settles and on first draw. Clicks either close an ad item or open the full-screen vertical
 * player, or the article itself, and send an analytics event.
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

/**
 * 推荐视频-->竖向流
 **/
public class RecommendVideoVerticalHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements SyncDataParent, OnItemClickListener, OnItemChildClickListener,
        DefaultLifecycleObserver, View.OnAttachStateChangeListener{
    /**
     * Used both as the delay before the first auto-advance and as the period between later ones.
     */
    private static final int CAROUSEL_INTERVAL_SECONDS = 3;
    public RecyclerView recyclerView;
    public RecommendVideoAdapter adapter;
    public RecommendTitleView titleView;
    /**
     * Recomputed on every bind; when true the strip never auto-scrolls.
     */
    public boolean allItemsFit;

    /**
     * True only between a user drag and the next idle state, so settling after a timer-driven
     * smooth scroll does not restart the timer.
     */
    public boolean scrolling = false;
    public boolean resumed = false;
    public boolean attached = false;
    public boolean visibleToUser = true;
    public ViewGroup parentGroup;
    public GravitySnapHelper snapHelper;
    public Disposable carouselTimer;
    // Ad items that were fully visible at the last impression report.
    private final Set<ArticleBean> reportedVisibleAds = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * The snap helper must be attached before the layout manager is set so carousel scrolls use
     * its snapping and speed.
     */
    public RecommendVideoVerticalHolder(@NonNull final ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_video_holder);
        parentGroup = parent;
        recyclerView = itemView.findViewById(R.id.recycler);
        titleView = itemView.findViewById(R.id.recommendTitle);
        snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.setScrollMsPerInch(50); // 设置滚动速度,可控平滑速度
        snapHelper.setSnapToPadding(true); // 让 SnapHelper 从 padding 位置开始计算
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_8)).build());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Restarts the timer only after a user drag, which gives a full interval of
                    // rest before the next auto-advance.
                    if (scrolling) {
                        scrolling = false;
                        startAutoScroll();
                    }
                    // Runs after every settle. An ad that stayed fully on screen since the last
                    // report is not reported again.
                    reportImpressions();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                    stopAutoScroll();
                }
            }
        });
        // One-shot: the listener removes itself so the impression report runs on the first draw
        // only, before any scroll has happened.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                reportImpressions();
                return true;
            }
        });

        // Attach callbacks keep the attached gate accurate as the RecyclerView recycles this card.
        itemView.addOnAttachStateChangeListener(this);
    }

    /**
     * Removing first keeps a single registration; adding an observer to a Lifecycle replays events
     * up to its current state, so a resumed lifecycle calls onResume at once and restarts the
     * timer.
     */
    private void registerLifecycle() {
        unregisterLifecycle();
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(parentGroup);
        if (viewLifecycle != null) {
            viewLifecycle.addObserver(this);
        }
    }

    private void unregisterLifecycle() {
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(parentGroup);
        if (viewLifecycle != null) {
            viewLifecycle.removeObserver(this);
        }
    }

    /**
     * Every condition must hold; a false one in any of them means startAutoScroll only stops the
     * timer.
     */
    private boolean canAutoScroll() {
        return mData != null && mData.getArticles() != null && !mData.getArticles().isEmpty()
                && !allItemsFit
                && mData.getRound_carousel()
                && visibleToUser
                && attached
                && resumed;
    }

    /**
     * Reports each ad that just became fully visible. Items count as ads only when both the
     * business tag and the impression tracker are non-empty.
     */
    private void reportImpressions() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null || mData == null) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

        // Nothing is fully visible, so the remembered set is emptied and any ad shown later counts
        // as new.
        if (firstVisibleItemPosition < 0) {
            reportedVisibleAds.clear();
            return;
        }

        List<ArticleBean> articles = mData.getArticles();
        int size = articles.size();
        // Identity sets compare by reference, so two distinct beans with equal content are tracked
        // separately.
        Set<ArticleBean> visibleAds = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            // Positions past the list wrap by modulo; with 4 articles, position 6 reads index 2.
            ArticleBean articleBean = articles.get(i >= size ? i % size : i);
            if (articleBean != null && !TextUtils.isEmpty(articleBean.getBusinessTag()) && !TextUtils.isEmpty(articleBean.getImp_tracker())) {
                visibleAds.add(articleBean);
                if (!reportedVisibleAds.contains(articleBean)) {
                    new AdReportTask(articleBean.getImp_tracker()).exe();
                }
            }
        }
        // Replacing the set with only the current ads means an ad that scrolls away and back is
        // reported again. Example: previous {A}, now A and B visible: only B is reported and the
        // set becomes {A, B}.
        reportedVisibleAds.clear();
        reportedVisibleAds.addAll(visibleAds);
    }

    /**
     * The adapter is rebuilt rather than updated because the auto-scroll mode is fixed at
     * construction.
     */
    private void setupAdapter() {
        allItemsFit = fitsScreenWidth();
        boolean autoScroll = canAutoScroll();

        adapter = new RecommendVideoAdapter(mData.getArticles() == null ? new ArrayList<>() : mData.getArticles(), false, autoScroll, parentGroup);

        recyclerView.setAdapter(adapter);
        adapter.addItemChildClickViewIds(R.id.module_list_iv_business_ad_close);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        // Lifecycle observation is kept only while the carousel can run, so pause and resume only
        // drive cards that can scroll.
        if (autoScroll) {
            startAutoScroll();
            registerLifecycle();
        } else {
            stopAutoScroll();
            unregisterLifecycle();
        }
    }

    /**
     * 滚动到指定位置，然后重新安排自动滚动定时器
     */
    private void scrollToAndReschedule(int position) {
        // Called after the adapter was replaced; the timer restarts so the next auto-advance comes
        // a full interval after this scroll.
        snapHelper.smoothScrollToPosition(position);
        startAutoScroll();
    }

    /**
     * Always stops the old timer first, so at most one interval subscription exists.
     */
    private void startAutoScroll() {
        stopAutoScroll();
        if (!canAutoScroll()) {
            return;
        }
        // Ticks are made on the computation scheduler and delivered on the main thread, since they
        // drive view scrolling.
        carouselTimer = Observable.interval(CAROUSEL_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> autoScrollNext(v));
    }

    /**
     * When no item is snapped yet the position is taken as 0, so the strip moves to item 1. The
     * target may exceed the article count; positions are read modulo the data size elsewhere in
     * this holder.
     */
    private void autoScrollNext(Long aLong) throws Exception {
        // 轮播图自动滚动逻辑
        int curSnappedPos = snapHelper.getCurrentSnappedPosition();
        if(curSnappedPos < 0) {
            curSnappedPos = 0;
        }
        // 滚动到下一个 item
        snapHelper.smoothScrollToPosition(curSnappedPos + 1);
    }

    private void stopAutoScroll() {
        if (carouselTimer != null) {
            if (!carouselTimer.isDisposed()) {
                carouselTimer.dispose();
            }
            carouselTimer = null;
        }
    }

    /**
     * Compares the strip's total pixel width with the screen width. Example at density 1 with 3
     * articles: 3 × 200 + 2 × 8 + 15 = 631 px, which fits a screen 720 px wide. With 0 articles
     * the margin term goes negative.
     */
    private boolean fitsScreenWidth() {
        // step 1: 计算宽度
        int count = mData.getArticles() == null ? 0 : mData.getArticles().size();
        int itemWidth = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_200);
        int marginWidth = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_8) * (count - 1);
        int paddingWidth = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15);
        int allItemTotalWidth = (itemWidth * count) + marginWidth + paddingWidth;

        // step 2： 和屏幕宽度比较
        return allItemTotalWidth <= UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.getContext()));
    }

    /**
     * Forcing the gates lets setupAdapter choose the auto-scroll adapter and register for
     * lifecycle events from the data alone. The last startAutoScroll stops the timer that
     * setupAdapter started unless all real gates hold.
     */
    @Override
    public void bindView() {
        // Binding treats the holder as visible, attached and resumed while setupAdapter picks the
        // adapter mode, then restores the real state so the timer only runs when every gate holds.
        if (mData == null) {
            return;
        }

        // 刷新外层卡片UI
        titleView.setData(mData);

        // 刷新列表
        boolean visible = visibleToUser;
        visibleToUser = true;
        attached = true;
        resumed = true;
        setupAdapter();
        visibleToUser = visible;
        attached = itemView.isAttachedToWindow();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parentGroup);
        // With no lifecycle to observe, the card is treated as resumed.
        resumed = lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        startAutoScroll();
    }

    @Override
    public void syncData() {
        // Refreshes items in place; the carousel mode and lifecycle registration are left as they
        // are.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(@NonNull View view, int i) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // The close button id is registered in setupAdapter, so this branch handles closing an ad
        // item.
        if (view.getId() == R.id.module_list_iv_business_ad_close) {
            // 暂停可能的滚动
            stopAutoScroll();

            // 内部删除
            List<ArticleBean> data = adapter.getData();

            if (canAutoScroll()) {
                // data size < init size, 需要取余
                i = i >= data.size() ? i % data.size() : i;
                data.remove(i);

                // 重新设置Adapter
                setupAdapter();

                // 自动向前滚动替换逻辑
                int newIndex = i > 0 ? i - 1 : i;
                // Posted so the scroll runs after the new adapter has been laid out.
                recyclerView.post(() -> {
                    scrollToAndReschedule(newIndex);
                });
            } else {
                // Without the carousel, positions match the list directly; the range change
                // rebinds the items after the removed one.
                data.remove(i);
                adapter.notifyItemRemoved(i);
                adapter.notifyItemRangeChanged(i, data.size() - i);
            }
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int i) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        if (adapter == null) {
            return;
        }
        List<ArticleBean> datas = adapter.getData();

        // 位置可能超出数据长度, 取余得到实际数据
        ArticleBean articleBean = datas.get(i % adapter.getDataSize());
        Fragment fragment = UIExtKt.findFragment(parentGroup);
        // Doc types 9 and 10 open the full-screen vertical player with every video-type item of
        // this card, flagged as coming from a recommendation. Other types open through NewsUtils,
        // with the hosting fragment when one is found.
        if (articleBean.getDoc_type() == 10 || articleBean.getDoc_type() == 9) {
            List<ArticleBean> copyBeans = new ArrayList<>();
            for (ArticleBean copyBean : datas) {
                if (copyBean.getDoc_type() == 10 || copyBean.getDoc_type() == 9) {
                    copyBean.setFromRecommend(true);
                    copyBean.setQueryRecommendVideo(false); // 推荐不查
                    copyBeans.add(copyBean);
                }
            }
            // 收集视频类稿件, 进入竖屏全屏播放
            Bundle bundle = new Bundle();
            bundle.putBinder("data", new BigDataWrapper(copyBeans));
            // The index of the clicked bean within the filtered list, so the player starts on it.
            bundle.putInt("position", copyBeans.indexOf(articleBean));
            Nav.with(itemView.getContext())
                    .setExtras(bundle)
                    .to(view.getContext().getString(R.string.router_path_player_full_screen_local_vertical));
        } else {
            if (fragment == null) {
                NewsUtils.itemClick(view.getContext(), articleBean);
            } else {
                NewsUtils.itemClick(fragment, articleBean);
            }
        }

        // Search pages send a search-specific event using the article's own channel. Elsewhere the
        // channel comes from the hosting fragment, and the card's operation id and style go into
        // the extension data.
        if(ContextUtils.getActivity(view.getContext()) instanceof SearchActivityInterface) {
            String extMap = new Analytics.AnalyticsExtBuilder().dataSource("TM").build();

            Analytics.createBuilderWithPageAndTrack("200007", "搜索页", false)
                    .eventName("推荐内容列表点击")
                    .eventObjectId(articleBean.getMlf_id())
                    .selfObjectId(articleBean.getId())
                    .eventObjectName(articleBean.getDoc_title())
                    .eventLinkUrl(articleBean.getUrl())
                    .eventChannelClassId(articleBean.getChannel_id())
                    .eventChannelClassName(articleBean.getChannel_name())
                    .eventObjectClassId(articleBean.getAccount_id())
                    .eventObjectClassName(articleBean.getAccount_nick_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .ext(extMap)
                    .build()
                    .report();
        } else {
            Pair<String, String> channelInfo = AnalyticsExtKt.getChannelInfo(fragment);
            String extMap = new Analytics.AnalyticsExtBuilder()
                    .operationId(mData.getId())
                    .style(mData.getStyle())
                    .build();
            Analytics.createBuilderWithPageAndTrack("570003", "", false)
                    .eventName("点击视频推荐位")
                    .eventObjectId(articleBean.getMlf_id())
                    .selfObjectId(articleBean.getId())
                    .eventLinkUrl(articleBean.getUrl())
                    .eventChannelClassId(channelInfo.getSecond())
                    .eventChannelClassName(channelInfo.getFirst())
                    .eventObjectClassId(articleBean.getAccount_id())
                    .eventObjectClassName(articleBean.getAccount_nick_name())
                    .ext(extMap)
                    .build().report();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        resumed = false;
        stopAutoScroll();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        startAutoScroll();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        attached = true;
        startAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Clears the impression memory so ads fully visible after a reattach are reported again.
        attached = false;
        reportedVisibleAds.clear();
        stopAutoScroll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }
}
