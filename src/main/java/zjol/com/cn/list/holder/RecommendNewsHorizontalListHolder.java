/*
 * Binds a recommendation block: a clickable title plus a horizontal article strip that snaps items
 * to the start edge. When the carousel flag is set and there are more than two articles, a loop
 * adapter is used and the strip advances one item every three seconds. That timer is started and
 * stopped by attach and detach, the user-visible hint, drag gestures and host activity pause and
 * resume. Every start first disposes the previous timer, so at most one runs at a time. Ad
 * impressions are reported when scrolling settles and on first draw, once per stretch of full
 * visibility. Item taps open the article and send an analytics event, and the close button removes
 * an ad.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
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
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.LoopRecommendNewsAdapter;
import zjol.com.cn.list.adapter.RecommendNewsAdapter;
import zjol.com.cn.list.widget.RecommendTitleView;

public class RecommendNewsHorizontalListHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements OnItemChildClickListener, View.OnClickListener, OnItemClickListener {

    // #region 属性

    private RecommendTitleView titleView;

    private RecyclerView recyclerView;

    private BaseRecyclerAdapter adapter;

    private GravitySnapHelper snapHelper;

    /**
     * Auto-scroll timer subscription; null after stopAutoScroll disposes it.
     */
    private Disposable autoScrollDisposable;

    /**
     * Set by bindView and onViewAttachedToWindow, cleared on detach; one of the three gates
     * startAutoScroll checks.
     */
    private boolean attached;

    /**
     * True only from a user drag until the next idle state, so only a drag (not the timer's own
     * smooth scroll) restarts the timer when scrolling settles.
     */
    private boolean dragging;

    /**
     * Defaults to true so the strip can auto-scroll before any visibility hint arrives.
     */
    private boolean userVisible = true;

    private Context context;

    private boolean englishPage;

    /**
     * Non-null only while registered by registerLifecycleCallbacks, which prevents registering a
     * second copy on rebind.
     */
    private LifecycleActivity.ActivityCallbacks activityCallbacks;

    // Ad items that were fully visible at the last impression report.
    private final Set<ArticleBean> reportedVisibleAds = Collections.newSetFromMap(new IdentityHashMap<>());
    // #endregion 属性

    // #region 生命周期
    public RecommendNewsHorizontalListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_news_horizontal_holder);
        context = parent.getContext();

        titleView = itemView.findViewById(R.id.recommendTitle);

        recyclerView = itemView.findViewById(R.id.recycler);

        // START snapping keeps getCurrentSnappedPosition on the left-most item, which each
        // auto-scroll tick advances by one.
        snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.setScrollMsPerInch(50);
        snapHelper.setSnapToPadding(true);

        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle restarts the timer only after a drag, but reports ads after every settle,
                // including each auto-scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (dragging) {
                        dragging = false;
                        startAutoScroll();
                    }
                    reportVisibleAds();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                    stopAutoScroll();
                }
            }
        });

        // One-shot listener so ads visible on the first layout are reported without waiting for a
        // scroll; it removes itself so later frames do not re-report.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                reportVisibleAds();
                return true;
            }
        });

        englishPage = ContextUtils.isViewEnglish(parent);
    }
    // #endregion 生命周期

    // #region 私有方法

    private void registerLifecycleCallbacks() {
        // Only a LifecycleActivity host gets pause and resume handling; with any other context the
        // timer stops only through detach or the visibility hint.
        if (context instanceof LifecycleActivity) {
            LifecycleActivity lifecycleActivity = (LifecycleActivity) context;
            if (activityCallbacks == null) {
                activityCallbacks = new LifecycleActivity.ActivityCallbacks() {
                    @Override
                    public void onActivityDestroyed(LifecycleActivity activity) {
                        super.onActivityDestroyed(activity);
                        // Unregisters itself so the destroyed activity does not keep calling into
                        // this holder.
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
                        // Resume restarts only when still attached and visible; startAutoScroll
                        // also re-checks that looping applies.
                        if (attached && userVisible) {
                            startAutoScroll();
                        }
                    }
                };
                lifecycleActivity.registerActivityCallbacks(activityCallbacks);
            }
        }
    }

    /**
     * Fires an AdReportTask for each fully visible ad that was not fully visible at the previous
     * call, then replaces the remembered set with the current one, so an ad that scrolls away and
     * back is reported again.
     */
    private void reportVisibleAds() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null || mData == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // A negative position means no item is fully visible; clearing the memory makes the next
        // visible ads count as new.
        if (firstCompletelyVisibleItemPosition < 0) {
            reportedVisibleAds.clear();
            return;
        }
        List<ArticleBean> articleList = mData.getArticles();
        int size = articleList.size();
        Set<ArticleBean> visibleAds = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
            ArticleBean articleBean;
            // Loop-mode adapter positions can exceed the article count and are folded back by
            // modulo, e.g. with 5 articles position 7 maps to article 2.
            if (i >= size) {
                articleBean = articleList.get(i % size);
            } else {
                articleBean = articleList.get(i);
            }

            // An item counts as an ad only when both getBusinessTag and getImp_tracker are
            // non-empty.
            if (articleBean != null && !TextUtils.isEmpty(articleBean.getBusinessTag()) && !TextUtils.isEmpty(articleBean.getImp_tracker())) {
                visibleAds.add(articleBean);
                if (!reportedVisibleAds.contains(articleBean)) {
                    new AdReportTask(articleBean.getImp_tracker()).exe();
                }
            }
        }
        // Replaced rather than merged so ads that left full view drop out.
        reportedVisibleAds.clear();
        reportedVisibleAds.addAll(visibleAds);
    }

    /**
     * Picks the loop or plain adapter, wires the close button and item taps, then registers or
     * drops lifecycle callbacks to match. Also called after an ad is removed in loop mode, so the
     * strip can fall back to plain mode when only two articles remain.
     */
    private void setupAdapter() {
        if (isLoopEnabled()) {
            adapter = new LoopRecommendNewsAdapter(mData.getArticles(), englishPage);
        } else {
            adapter = new RecommendNewsAdapter(mData.getArticles(), englishPage);
        }
        recyclerView.setAdapter(adapter);
        adapter.addItemChildClickViewIds(R.id.module_list_iv_news_business_ad_close);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        if (isLoopEnabled()) {
            registerLifecycleCallbacks();
        } else {
            unregisterLifecycleCallbacks();
        }
    }

    private boolean isLoopEnabled() {
        // Needs the flag and at least three articles, e.g. 3 articles loop and 2 do not;
        // getArticles must be non-null.
        return mData != null && mData.isRound_carousel() && mData.getArticles().size() > 2;
    }

    private void unregisterLifecycleCallbacks() {
        if (context instanceof LifecycleActivity) {
            LifecycleActivity lifecycleActivity = (LifecycleActivity) context;
            if (activityCallbacks != null) {
                lifecycleActivity.unregisterActivityCallbacks(activityCallbacks);
                activityCallbacks = null;
            }
        }
    }

    /**
     * Disposing first keeps repeated starts from stacking timers; the timer then runs only when
     * looping, visible and attached all hold.
     */
    private void startAutoScroll() {
        stopAutoScroll();
        if (!isLoopEnabled() || !userVisible || !attached) {
            return;
        }
        autoScrollDisposable = Observable.interval(3L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    // Ticks arrive on the main thread and scroll one item past the currently
                    // snapped one.
                    snapHelper.smoothScrollToPosition(snapHelper.getCurrentSnappedPosition() + 1);
                });
    }

    private void stopAutoScroll() {
        if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
            // Nulled after disposal so the null check stays meaningful.
            autoScrollDisposable.dispose();
            autoScrollDisposable = null;
        }
    }
    // #endregion 私有方法

    // #region 重写方法

    @Override
    public void onItemChildClick(View view, int position) {
        // Rapid repeated taps are ignored.
        if (ClickUtils.isFastClick()) return;
        if (view.getId() == R.id.module_list_iv_news_business_ad_close) {
            stopAutoScroll();
            List data = adapter.getData();
            if (isLoopEnabled()) {
                // Loop positions are folded back into the data range, e.g. position 6 with 4 items
                // removes item 2.
                if (position >= data.size()) {
                    position %= data.size();
                }
                // Loop mode rebuilds the adapter instead of notifying, and setupAdapter
                // re-evaluates whether looping still applies to the shorter list.
                data.remove(position);
                setupAdapter();
                // Targets the item before the removed one, e.g. removing 3 scrolls to 2; removing
                // 0 stays at 0.
                int lastPosition = position > 0 ? position - 1 : position;
                // Posted so the rebuilt adapter lays out before the scroll and the timer restart.
                recyclerView.post(() -> {
                    snapHelper.smoothScrollToPosition(lastPosition);
                    startAutoScroll();
                });
            } else {
                data.remove(position);
                // Notifies the removal, then rebinds the following items so their positions are
                // current.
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

        titleView.setData(mData);
        titleView.setOnClickListener(this);

        // Binding assumes the holder is on screen and visible until attach, detach or visibility
        // callbacks say otherwise.
        attached = true;
        userVisible = true;


        // A fresh layout manager on each bind, set before the adapter so the strip lays out
        // horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        setupAdapter();
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) return;
        if (view == titleView) {
            // Navigates only when a scheme URL is present.
            if (!TextUtils.isEmpty(mData.getScheme_url())) {
                Nav.with(view.getContext()).to(mData.getScheme_url());
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ClickUtils.isFastClick()) return;
        if (adapter != null) {
            // Same modulo folding as the close handler, so loop positions map to real articles.
            if (position >= adapter.getDataSize()) {
                position %= adapter.getDataSize();
            }
            ArticleBean articleBean = (ArticleBean) adapter.getData(position);
            // The host fragment, when found, is used for the navigation and supplies channel info;
            // otherwise the view's context is used and the channel values stay empty strings.
            Fragment fragment = BaseFragment.findAttachFragmentByView(view);

            if (fragment == null) {
                NewsUtils.itemClick(view.getContext(), articleBean);
            } else {
                NewsUtils.itemClick(fragment, articleBean);
            }

            String channelId = "";
            String channelName = "";

            if (fragment != null && fragment.getArguments() != null) {
                // Bundle.getString gives null when a key is absent, so these can end up null.
                channelId = fragment.getArguments().getString("channel_id");
                channelName = fragment.getArguments().getString("channel_name");
            }
            // Sends one analytics event per article tap, with empty site and tracker identifiers.
            AnalyticsTracker.create("", "", false)
                    // 站点Id
                    .siteId("")
                    // 文章链接
                    .url(articleBean.getUrl())
                    // 频道ID
                    .channelId(channelId)
                    // 频道名称
                    .channelName(channelName)
                    // 文章ID
                    .articleId(articleBean.getId())
                    // 标题
                    .title(articleBean.getList_title()).build().send();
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
        // Clearing the memory means ads are reported again after the view reattaches.
        reportedVisibleAds.clear();
        stopAutoScroll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before starting, because startAutoScroll checks this flag.
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }
    // #endregion 重写方法
}
