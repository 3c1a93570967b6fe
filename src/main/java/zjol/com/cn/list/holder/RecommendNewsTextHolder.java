/*
 * Shows a recommendation block as a horizontal, snapping list in which each page holds up to two
 * text articles, and can auto-advance one page every three seconds. bindView pairs the articles,
 * checks whether the pages fit on screen and picks carousel mode. It then either starts the timer
 * and adds a scroll listener and lifecycle observer, or cancels the timer and removes both. The
 * timer runs only while canCarousel holds. Attach, visibility, lifecycle and drag callbacks update
 * its flags and start or cancel it, and starting always cancels the previous timer first.
 */
package zjol.com.cn.list.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendNewsTextAdapter;
import zjol.com.cn.list.widget.RecommendTitleView;

public class RecommendNewsTextHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    public RecyclerView recyclerView;
    /**
     * 一个 item 容纳两条数据.
     */
    public List<List<ArticleBean>> groupedArticles;
    public RecommendNewsTextAdapter textAdapter;

    public GravitySnapHelper snapHelper;
    public RecommendTitleView titleView;
    public final View container;

    /**
     * 所有 item 能在一屏内完全显示.
     */
    public boolean itemsFit;
    /**
     * Created once and kept until removeScrollListener, so repeated binds do not stack listeners.
     */
    public RecyclerView.OnScrollListener scrollListener;
    public boolean resumed = false;
    public boolean attached = false;
    /**
     * Defaults to true, so a holder that never receives a hint counts as visible.
     */
    public boolean visibleToUser = true;
    public Disposable carouselDisposable;
    public boolean scrolling;

    public RecommendNewsTextHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_news_text_list_holder);
        container = parent;
        recyclerView = itemView.findViewById(R.id.recycler);
        titleView = itemView.findViewById(R.id.recommendTitle);
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_8))
                .build());


        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.setScrollMsPerInch(50);
        snapHelper.setSnapToPadding(true);
        snapHelper.attachToRecyclerView(recyclerView);
        itemView.addOnAttachStateChangeListener(this);
    }

    private void registerLifecycleObserver() {
        // Removing first keeps a single registration. Re-adding replays lifecycle events up to the
        // current state, so a resumed owner calls onResume at once.
        unregisterLifecycleObserver();
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(container);
        if (viewLifecycle != null) {
            viewLifecycle.addObserver(this);
        }
    }

    // 注册生命周期观察者，并在拖动时暂停轮播、停止拖动后恢复轮播.
    private void addScrollListener() {
        registerLifecycleObserver();
        // The null check keeps a single listener across rebinds.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // A drag stops the timer, and only the idle state after a drag restarts it;
                    // carousel steps never set scrolling.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        scrolling = true;
                        cancelCarousel();
                    } else if (scrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrolling = false;
                        startCarousel();
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    private boolean canCarousel() {
        // groupedArticles must be set by bindView first; an empty grouping or pages that fit on
        // screen disable the carousel.
        return mData != null
                && groupedArticles != null
                && !groupedArticles.isEmpty()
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

    private void removeScrollListener() {
        // Dropping the observer means pause and resume no longer touch the timer in non-carousel
        // mode.
        unregisterLifecycleObserver();
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Needs groupedArticles to be set. Each page is dp_294 wide, with a dp_8 divider between pages
     * plus a dp_15 start margin; for example, 2 pages sum to 611 dp.
     */
    private boolean checkItemsFit() {
        int size = groupedArticles.size();
        int itemWidth = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_294);
        int dividerWidth = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_8);
        // recyclerView 中第一个 item 默认有左对齐 dp_15 的 margin
        int recycleViewMarginStart = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15);
        int fillWidth = itemWidth * size + dividerWidth * (size - 1) + recycleViewMarginStart;
        int screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.getContext()));
        return fillWidth <= screenWidth;
    }

    private void startCarousel() {
        cancelCarousel();
        if (!canCarousel()) {
            return;
        }
        // Every 3 s the list steps to the page after the snapped one, or to page 1 when nothing is
        // snapped.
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
        if (mData == null) {
            return;
        }
        // Forced while canCarousel picks the adapter mode, then the real state is restored so the
        // timer only runs when every gate holds. The callbacks keep them current later.
        boolean visible = visibleToUser;
        visibleToUser = true;
        attached = true;
        resumed = true;
        titleView.setData(mData);
        // 每两个数据合并成一组.
        groupedArticles = groupArticles(mData.getArticles());
        itemsFit = checkItemsFit();
        boolean carousel = canCarousel();
        visibleToUser = visible;
        // The real state is restored here: attached comes from the window state, and resumed is
        // true when there is no view lifecycle or it is at least RESUMED.
        attached = itemView.isAttachedToWindow();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(container);
        resumed = lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        // The adapter gets the groups, the block id and the mode fixed here.
        textAdapter = new RecommendNewsTextAdapter(groupedArticles, mData.getId(), carousel);
        recyclerView.setAdapter(textAdapter);
        if (carousel) {
            // This start uses the restored flags, so the timer may wait for an attach, resume or
            // visibility callback.
            startCarousel();
            addScrollListener();
        } else {
            cancelCarousel();
            removeScrollListener();
        }
    }

    public final List<List<ArticleBean>> groupArticles(List<ArticleBean> data) {
        // Pairs the articles in order; for example, 5 articles give [[a,b],[c,d],[e]]. A new pair
        // starts only when the current one already holds two, and a final single item is kept.
        // Null or empty input gives an empty list.
        List<List<ArticleBean>> groupedList = new ArrayList<>();
        if (data == null || data.isEmpty()) return groupedList;
        List<ArticleBean> subList = new ArrayList<>();
        for (ArticleBean item : data) {
            if (subList.size() == 2) {
                groupedList.add(subList);
                subList = new ArrayList<>();
            }
            subList.add(item);
        }
        if (!subList.isEmpty()) {
            groupedList.add(subList);
        }
        return groupedList;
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
        // Detaching stops the timer; reattaching restarts it when every flag holds.
        attached = false;
        cancelCarousel();
    }

    @Override
    public void setUserVisibleHint(boolean hint) {
        super.setUserVisibleHint(hint);
        // The hint is one of the carousel's conditions; hiding the view stops the timer.
        visibleToUser = hint;
        if (hint) {
            startCarousel();
        } else {
            cancelCarousel();
        }
    }
}
