/*
 * Shows a card of upcoming live broadcasts that advances itself every 3 seconds when there are two
 * or more. Auto-scroll runs only while canAutoScroll holds: more than one article, and the
 * userVisible, attached and resumed flags all true. setUserVisibleHint, the attach-state listener
 * and the lifecycle observer each update one flag and then restart or stop the timer. Tapping a
 * row opens its article. Tapping the appointment button reserves or cancels through an API call,
 * and reserving first needs notification permission. Tapping the card itself opens the live
 * preview page.
 */
package zjol.com.cn.list.holder;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.utils.AnalyListUtils;
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper;
import cn.com.jalvimex.biz.core.utils.LocalRegisterStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.push.utils.Push;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemChildClickListener;
import com.obribex.adapter.click.OnItemClickListener;
import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendLiveForecastAdapter;
import zjol.com.cn.list.listeners.SyncDataParent;
import zjol.com.cn.list.widget.RecommendTitleView;

public class RecommendCommonLiveForecastHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements View.OnClickListener, DefaultLifecycleObserver, OnItemClickListener, SyncDataParent, OnItemChildClickListener, View.OnAttachStateChangeListener {

    public TextView liveNumView;
    public RecyclerView liveRecycler;
    public CardView cardView;
    public RecommendTitleView titleView;
    public RecommendLiveForecastAdapter adapter;
    public GravitySnapHelper snapHelper;

    /**
     * Set by a user drag and cleared on the next idle, so only the idle that ends a drag restarts
     * the timer; idles after timer-driven smooth scrolls leave the running timer alone.
     */
    public boolean isScrolling;
    /**
     * Together with userVisible and attached, one of the three runtime gates read by
     * canAutoScroll.
     */
    public boolean resumed = false;
    public boolean userVisible = true;
    public boolean attached = false;
    public Disposable autoScrollDisposable;
    /**
     * Kept so that the view lifecycle and the hosting fragment can be looked up from the list that
     * contains this card.
     */
    public final View parentView;

    public RecommendCommonLiveForecastHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_live_forecast_holder);
        this.parentView = parent;
        titleView = itemView.findViewById(R.id.recommendTitle);
        liveNumView = itemView.findViewById(R.id.live_forecast_num_tv);
        cardView = itemView.findViewById(R.id.module_list_cv);
        liveRecycler = itemView.findViewById(R.id.module_list_rv_live);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardView.setOutlineSpotShadowColor(ContextCompat.getColor(parent.getContext(), R.color.color_p20919191));
        }
        // With CENTER snapping the current article sits centered, and scrollToNext reads its
        // position from this same helper.
        snapHelper = new GravitySnapHelper(Gravity.CENTER);
        snapHelper.setScrollMsPerInch(50);
        snapHelper.attachToRecyclerView(liveRecycler);
        liveRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag stops the timer so it does not fight the finger. When the list settles to
                // idle, a fresh timer starts with a full 3-second delay.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrolling) {
                        isScrolling = false;
                        startAutoScroll();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                    stopAutoScroll();
                }
            }
        });
        // Registered once per holder; attach and detach then drive the attached flag for every
        // item this holder later shows.
        itemView.addOnAttachStateChangeListener(this);
    }

    private void startAutoScroll() {
        // Stopping first means repeated starts from bind, resume, attach or visibility changes
        // never leave two timers running.
        stopAutoScroll();
        if (!canAutoScroll()) return;
        // The interval first fires after 3 seconds and then every 3 seconds until disposed. It is
        // observed on the main thread because scrollToNext moves views.
        autoScrollDisposable = Observable.interval(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::scrollToNext);
    }

    private void stopAutoScroll() {
        if (autoScrollDisposable != null) {
            if (!autoScrollDisposable.isDisposed()) {
                autoScrollDisposable.dispose();
            }
            // Clearing the field makes later stop calls a no-op until a new timer exists.
            autoScrollDisposable = null;
        }
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        // The three flags are forced true while the scroll mode is picked, so that choice depends
        // only on there being more than one article; the real state is restored right after it.
        boolean visible = userVisible;
        userVisible = true;
        attached = true;
        resumed = true;
        titleView.setData(mData);
        // Shows the article count with a fixed suffix, so 4 articles read "4场即将开始".
        liveNumView.setText(mData.getArticles().size() + "场即将开始");
        boolean enable = canAutoScroll();
        userVisible = visible;
        // A holder can be bound before it is attached, so the real window state replaces the
        // forced value.
        attached = itemView.isAttachedToWindow();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parentView);
        // Counts as resumed when no lifecycle can be found, so a missing lifecycle does not by
        // itself block auto-scroll.
        resumed = lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        // The layout is vertical, but with a single article (enable false) vertical and nested
        // scrolling are both off, so the card stays still. The adapter receives the same flag.
        liveRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return enable;
            }
        });
        liveRecycler.setNestedScrollingEnabled(enable);
        adapter = new RecommendLiveForecastAdapter(mData.getArticles(), enable);
        liveRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Only the appointment button reports child clicks; all other taps inside a row go to
        // onItemClick.
        adapter.addItemChildClickViewIds(R.id.module_list_tv_appointment);
        adapter.setOnItemChildClickListener(this);
        // The lifecycle observer exists only in auto-scroll mode. registerLifecycle removes any
        // earlier registration first, so rebinding does not pile up observers.
        if (enable) {
            startAutoScroll();
            registerLifecycle();
        } else {
            stopAutoScroll();
            unregisterLifecycle();
        }
        itemView.setOnClickListener(this);
    }

    @Override
    public void syncData() {
        // adapter is null until the first bind, and then there is nothing to refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;
        Nav.with(v.getContext()).to(itemView.getContext().getString(R.string.router_path_news_live_preview_activity));
        Analytics.createBuilderWithPageAndTrack("100025", "导航区", false)
                .eventName("点击直播预告入口")
                .build()
                .report();
    }

    @Override
    public void onItemChildClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;
        //预约状态点击
        if (adapter == null) return;
        List data = adapter.getData();
        if (data == null || data.isEmpty()) return;
        // The modulo folds the adapter position back into the article list, so position 7 with a
        // data size of 3 picks article 1.
        ArticleBean articleBean = (ArticleBean) data.get(position % adapter.getDataSize());
        // Cancelling needs no permission. Reserving first calls Push.turnOnPush2, then calls
        // toggleReservation directly only if the permission from PermissionLists.getPostNotificationsPermission() is already
        // granted.
        if (articleBean.isReserved()) {
            toggleReservation(articleBean, position);
        } else {
            Push.turnOnPush2(itemView.getContext());
            boolean postPermissionGranted = XXPermissions.isGrantedPermission(itemView.getContext(), PermissionLists.getPostNotificationsPermission());
            if (!postPermissionGranted) {
                checkPermissionThenReserve(articleBean, position);
            } else {
                toggleReservation(articleBean, position);
            }
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;
        if (adapter == null) return;
        //预告内容点击
        ArticleBean articleBean = adapter.getData().get(position % adapter.getDataSize());
        Fragment fragment = UIExtKt.findFragment(parentView);
        if (fragment == null) {
            NewsUtils.itemClick(view.getContext(), articleBean);
        } else {
            NewsUtils.itemClick(fragment, articleBean);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Leaving the resumed state clears the gate and stops the timer; onResume sets it again
        // and lets startAutoScroll re-check every condition.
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
        // Attach and detach toggle the gate; startAutoScroll still returns early if another
        // condition fails.
        attached = true;
        startAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        stopAutoScroll();
    }

    public final void registerLifecycle() {
        unregisterLifecycle();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parentView);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    public final void toggleReservation(ArticleBean articleBean, int position) {
        // The target state is fixed at tap time and captured. The endpoint, the stored flag and
        // the toast then agree even if the bean changes before the reply.
        final boolean reserve = !articleBean.isReserved();
        new APIFormTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                // The reply can arrive after the card is gone, so the view check keeps it from
                // touching the adapter or showing a toast.
                if (!UIExtKt.isViewAlive(itemView)) return;
                articleBean.setReserved(reserve);
                // Positions are folded by modulo in auto-scroll mode, so the tapped position need
                // not be the only row showing this article, and the whole list is refreshed.
                // Otherwise only the tapped row is refreshed.
                if (canAutoScroll()) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemChanged(position);
                }
                ZBToast.showShortTextToast(itemView.getContext(), reserve ? "预约成功，直播开始时您将收到消息推送" : "已取消预约");
                // Broadcasts the new reservation state under the article's like/collect id for any
                // listeners outside this holder.
                LocalRegisterStatusManager.getInstance().notifyRegisterStatusChanged(NewsUtils.getLikeAndCollectId(articleBean), reserve);
                if (reserve) {
                    AnalyListUtils.analyA0064(itemView.getContext(), articleBean);
                } else {
                    AnalyListUtils.analyA0164(itemView.getContext(), articleBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (!UIExtKt.isViewAlive(itemView)) return;
                ZBToast.showShortTextToast(itemView.getContext(), errorMsg);
            }
        }) {
            @Override
            public String getApi() {
                // The endpoint follows the captured reserve flag: reserve when true,
                // cancel_reserve when false.
                if (reserve) return "/api/account_reservation/reserve";
                return "/api/account_reservation/cancel_reserve";
            }

            @Override
            public void onSetupParams(Object[] listParams) {
                // listParams holds the exe arguments in order: the article's live id, then the
                // constant type 1.
                put("id", listParams[0]);
                put("type", listParams[1]);
            }
        }.exe(articleBean.getArticle_live_id(), 1);
    }

    public final void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parentView);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    public final boolean canAutoScroll() {
        // Example: two articles, attached and resumed, but not user-visible, gives false, so
        // startAutoScroll leaves no timer.
        return mData != null && mData.getArticles() != null && mData.getArticles().size() > 1 && userVisible && attached && resumed;
    }

    public final void scrollToNext(Long tick) throws Exception {
        // A negative result means nothing is snapped yet; it is treated as 0, so the first tick
        // moves to position 1.
        int position = snapHelper.getCurrentSnappedPosition();
        if (position < 0) {
            position = 0;
        }
        snapHelper.smoothScrollToPosition(position + 1);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Visibility is the third gate; changing it immediately restarts or stops the timer.
        userVisible = visible;
        if (visible) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    public final void checkPermissionThenReserve(ArticleBean articleBean, int position) {
        final Activity activity = ContextUtils.getActivity(itemView.getContext());
        // With no Activity behind the context, the request cannot be shown, and the reservation is
        // silently skipped.
        if (activity == null) return;
        // The interceptor's retry calls this method again with the same article and position. Its
        // cancel does nothing, which abandons the reservation.
        XXPermissions.with(activity).permission(PermissionLists.getPostNotificationsPermission()).interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onReRequest() {
                checkPermissionThenReserve(articleBean, position);
            }
        })).description(new PermissionDescription())
                .request((permissions, denied) -> onPermissionResult(articleBean, position, permissions, denied));
    }

    public final void onPermissionResult(ArticleBean articleBean, int position, List permissions, List denied) {
        // The reservation goes ahead only when nothing was denied; any denial ends the flow with
        // no message.
        if (!denied.isEmpty()) return;
        toggleReservation(articleBean, position);
    }
}
