/*
 * Shows recommended articles as pages of two in a horizontal strip with start-edge snapping. When
 * the carousel flag is set and there are more than two pages (five or more articles), a loop
 * adapter is used and the strip advances one page every three seconds. In that mode the holder
 * registers activity pause and resume callbacks and a drag listener that stop and restart the
 * timer. Binding to a non-looping block removes both. Attach, detach and the visibility hint gate
 * the timer the same way, and every start disposes the previous timer first.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.base.LifecycleActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.LoopRecommendNewsTextAdapter;
import zjol.com.cn.list.adapter.RecommendNewsTextAdapter;
import zjol.com.cn.list.widget.RecommendTitleView;

public class RecommendNewsTextListHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> {

    // #region 属性

    private RecyclerView recyclerView;

    private BaseRecyclerAdapter adapter;

    private RecommendTitleView titleView;

    /**
     * Non-null only while added to the RecyclerView, so it is never added twice.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Recomputed on each bind; isLoopEnabled reads it, so it must be set before that check.
     */
    private List<List<ArticleBean>> groupedArticles;

    private Disposable autoScrollDisposable;

    private boolean userVisible = true;

    private boolean attached;

    private boolean dragging;

    private Context context;

    private LifecycleActivity.ActivityCallbacks activityCallbacks;

    private GravitySnapHelper snapHelper;
    // #endregion 属性

    // #region 生命周期
    public RecommendNewsTextListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recomment_news_text_list_holder);
        context = parent.getContext();
        recyclerView = itemView.findViewById(R.id.recycler);
        titleView = itemView.findViewById(R.id.recommendTitle);

        // The layout manager is set once here and kept across binds.
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.setScrollMsPerInch(50);
        snapHelper.setSnapToPadding(true);
        snapHelper.attachToRecyclerView(recyclerView);
    }
    // #endregion 生命周期

    // #region 私有方法

    private void registerListeners() {
        // Only a LifecycleActivity host can be hooked; other contexts get no pause and resume
        // handling.
        if (context instanceof LifecycleActivity) {
            LifecycleActivity lifecycleActivity = (LifecycleActivity) context;
            if (activityCallbacks == null) {
                activityCallbacks = new LifecycleActivity.ActivityCallbacks() {
                    @Override
                    public void onActivityDestroyed(LifecycleActivity activity) {
                        super.onActivityDestroyed(activity);
                        // Unregisters itself on destroy so the finished activity stops calling
                        // into this holder.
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
                        // Restarts only if still attached and visible; startAutoScroll also
                        // re-checks looping.
                        if (attached && userVisible) startAutoScroll();
                    }
                };
                lifecycleActivity.registerActivityCallbacks(activityCallbacks);
            }
        }

        // The drag listener stops the timer as soon as the user drags and restarts it once
        // scrolling is idle.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        dragging = true;
                        stopAutoScroll();
                    } else {
                        // The settling state after a drag leaves the flag set, so the restart
                        // waits for idle and the timer's own scrolls never trigger it.
                        if (dragging && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            dragging = false;
                            startAutoScroll();
                        }
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Splits articles into consecutive pairs, e.g. 5 articles become [a,b],[c,d],[e]; null or
     * empty input gives an empty list.
     */
    private List<List<ArticleBean>> groupArticles(List<ArticleBean> articleList) {
        List<List<ArticleBean>> group = new ArrayList<>();
        if (articleList == null || articleList.isEmpty()) {
            return group;
        }

        List<ArticleBean> subList = new ArrayList<>();
        for (ArticleBean articleBean : articleList) {
            // A full pair is flushed only when another article follows; the trailing pair or
            // single item is added after the loop.
            if (subList.size() == 2) {
                group.add(subList);
                subList = new ArrayList<>();
            }
            subList.add(articleBean);
        }

        if (!subList.isEmpty()) {
            group.add(subList);
        }

        return group;
    }

    private boolean isLoopEnabled() {
        // Counts pages, not articles, e.g. 5 articles give 3 pages and loop, while 4 give 2 and do
        // not; mData must be non-null.
        return mData.isRound_carousel() && groupedArticles != null && groupedArticles.size() > 2;
    }

    /**
     * Removes the callbacks and the drag listener so a rebound, non-looping holder keeps no timer
     * triggers.
     */
    private void unregisterListeners() {
        if (context instanceof LifecycleActivity) {
            LifecycleActivity lifecycleActivity = (LifecycleActivity) context;
            if (activityCallbacks != null) {
                lifecycleActivity.unregisterActivityCallbacks(activityCallbacks);
                activityCallbacks = null;
            }
        }

        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    private void startAutoScroll() {
        // Disposing first keeps repeated starts from stacking; the timer runs only when looping,
        // visible and attached all hold.
        stopAutoScroll();
        if (!isLoopEnabled() || !userVisible || !attached) {
            return;
        }
        autoScrollDisposable = Observable.interval(3L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l ->
                        snapHelper.smoothScrollToPosition(snapHelper.getCurrentSnappedPosition() + 1));
    }

    private void stopAutoScroll() {
        if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
            autoScrollDisposable.dispose();
            autoScrollDisposable = null;
        }
    }

    // #endregion 私有方法

    // #region 重写方法
    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        titleView.setData(mData);

        // Grouping happens before the loop check, which depends on the page count.
        groupedArticles = groupArticles(mData.getArticles());
        if (isLoopEnabled()) {
            adapter = new LoopRecommendNewsTextAdapter(groupedArticles);
            registerListeners();
        } else {
            adapter = new RecommendNewsTextAdapter(groupedArticles);
            unregisterListeners();
        }
        // Listeners are registered or removed before the adapter is set, matching the mode just
        // chosen.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Set before starting, because startAutoScroll checks this flag.
        attached = true;
        startAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        attached = false;
        // Stopping on detach keeps an off-screen holder from scrolling.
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
