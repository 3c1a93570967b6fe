/*
 * Shows a vertical card of upcoming live streams that advances itself to the next snapped row
 * every 3 seconds, and lets the user reserve or cancel each stream. Auto-scroll runs only while
 * the data has more than one element and the userVisible, attached and resumed flags are all true.
 * The parent view's lifecycle, window attach/detach, the visibility hint and user drags each flip
 * a flag, then call scheduleAutoScroll or cancelAutoScroll. Tapping the card opens the preview
 * page. Tapping a row's reserve button toggles the reservation through the API, first asking for
 * notification permission when reserving.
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
import com.hjq.permissions.permission.base.IPermission;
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
import zjol.com.cn.list.bean.RecommendLiveForecastBean;
import zjol.com.cn.list.listeners.SyncDataParent;

public class RecommendLiveForecastHolder extends BaseRecyclerViewHolder<RecommendLiveForecastBean> implements View
        .OnClickListener, DefaultLifecycleObserver, OnItemClickListener, SyncDataParent, OnItemChildClickListener, View
        .OnAttachStateChangeListener {
    /**
     * Container the holder was created in; used to look up the view lifecycle and the hosting
     * fragment.
     */
    private final View parent;
    private TextView numberText;
    private CardView cardView;
    private RecyclerView recyclerView;
    private RecommendLiveForecastAdapter adapter;
    /**
     * The running 3-second interval, or null when none runs; scheduleAutoScroll cancels before
     * creating one, so at most one timer is active.
     */
    private Disposable autoScrollDisposable;
    private GravitySnapHelper snapHelper;

    private boolean resumed = false;
    private boolean attached = false;
    private boolean userVisible = false;
    /**
     * Set only by a user drag, so reaching idle restarts the timer after a manual scroll; a
     * programmatic smooth scroll never enters DRAGGING and leaves it false.
     */
    private boolean scrolling;

    public RecommendLiveForecastHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_live_forecast_holder);
        this.parent = parent;
        numberText = itemView.findViewById(R.id.live_forecast_num_tv);
        cardView = itemView.findViewById(R.id.module_list_cv);
        recyclerView = itemView.findViewById(R.id.module_list_rv_live);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardView.setOutlineSpotShadowColor(ContextCompat.getColor(parent.getContext(), R.color.color_p20919191));
        }
        snapHelper = new GravitySnapHelper(Gravity.CENTER);
        // Sets the speed of the smooth scrolls the snap helper performs toward a target position.
        snapHelper.setScrollMsPerInch(50f);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag cancels the timer at once, and the timer is rescheduled only when that
                // drag's scroll settles to idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolling) {
                        scrolling = false;
                        scheduleAutoScroll();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                    cancelAutoScroll();
                }
            }
        });
        // Attach and detach callbacks drive the attached flag, so a recycled-off-screen card stops
        // its timer.
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        // Binding assumes the card is visible, attached and resumed, so canAutoScroll then depends
        // only on the element count.
        userVisible = true;
        attached = true;
        resumed = true;
        numberText.setText(mData.getElements().size() + "场即将开始");
        boolean canScroll = canAutoScroll();
        // The layout manager is rebuilt on each bind and captures canScroll. With one element,
        // canScroll is false and the user cannot scroll the list either.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        });
        recyclerView.setNestedScrollingEnabled(canScroll);
        // The click handlers map positions with position % getDataSize(), so positions past the
        // data size wrap back onto it.
        adapter = new RecommendLiveForecastAdapter(mData.getElements(), canScroll);
        adapter.setOnItemClickListener(this);
        adapter.addItemChildClickViewIds(R.id.module_list_tv_appointment);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // With a single element, the timer is stopped and the lifecycle observer removed, so pause
        // and resume cannot restart it.
        if (canScroll) {
            scheduleAutoScroll();
            registerLifecycle();
        } else {
            cancelAutoScroll();
            unregisterLifecycle();
        }
        itemView.setOnClickListener(this);
    }

    /**
     * Requires more than one element: with 0 or 1 there is nothing to advance to.
     */
    private boolean canAutoScroll() {
        return mData != null && mData.getElements() != null && mData.getElements().size() > 1 && userVisible && attached &&
                resumed;
    }

    /**
     * Removes the observer before adding it, so a rebind leaves a single registration.
     */
    private void registerLifecycle() {
        unregisterLifecycle();
        // When no view lifecycle is found, no observer is added and onPause/onResume never reach
        // this holder.
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parent);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    private void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parent);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    /**
     * Cancels first, so repeated triggers from resume, attach and visibility do not stack timers.
     * The first tick fires after 3 seconds and then every 3 seconds, delivered on the main thread.
     */
    private void scheduleAutoScroll() {
        cancelAutoScroll();
        if (!canAutoScroll()) return;
        autoScrollDisposable = Observable.interval(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> scrollToNextSnap(aLong));
    }

    /**
     * Disposes the timer and clears the field, so the null check alone tells later calls whether a
     * timer exists.
     */
    private void cancelAutoScroll() {
        if (autoScrollDisposable != null) {
            if (!autoScrollDisposable.isDisposed()) {
                autoScrollDisposable.dispose();
            }
            autoScrollDisposable = null;
        }
    }

    /**
     * Redraws all rows from the shared beans, for example after a reservation state changes.
     */
    @Override
    public void syncData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A negative snapped position, meaning nothing has snapped yet, is treated as 0. So -1 scrolls
     * to 1, and 3 scrolls to 4.
     */
    private void scrollToNextSnap(Long aLong) throws Exception {
        int position = snapHelper.getCurrentSnappedPosition();
        if (position < 0) {
            position = 0;
        }
        snapHelper.smoothScrollToPosition(position + 1);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are ignored.
        if (ClickTracker.isFastClick()) return;
        Nav.with(view.getContext()).to(itemView.getContext().getString(R.string.router_path_news_live_preview_activity));
        Analytics.createBuilderWithPageAndTrack("100025", "导航区", false).eventName("点击直播预告入口").build().report();
    }

    @Override
    public void onItemChildClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;
        if (adapter != null) {
            List<ArticleBean> data = adapter.getData();
            if (data == null || data.isEmpty()) return;
            // Wraps the adapter position onto the data: with 3 items, position 4 gives index 1.
            ArticleBean bean = data.get(position % adapter.getDataSize());
            // Only a new reservation turns on push and checks the notification permission;
            // cancelling goes straight to the API.
            if (!bean.isReserved()) {
                Push.turnOnPush2(itemView.getContext());
                if (!XXPermissions.isGrantedPermission(itemView.getContext(), PermissionLists.getPostNotificationsPermission())) {
                    requestPermissionThenReserve(bean, position);
                } else {
                    reserveLive(bean, position);
                }
            } else {
                reserveLive(bean, position);
            }
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;
        if (adapter != null) {
            // Opens the article through the hosting fragment when one is found, otherwise through
            // the view's context.
            ArticleBean bean = adapter.getData().get(position % adapter.getDataSize());
            Fragment fragment = UIExtKt.findFragment(parent);
            if (fragment == null) {
                NewsUtils.itemClick(view.getContext(), bean);
            } else {
                NewsUtils.itemClick(fragment, bean);
            }
        }
    }

    /**
     * Reserves only when no requested permission was denied; any denial drops the reservation
     * silently.
     */
    private void reserveIfGranted(final ArticleBean bean, final int position, List<IPermission> granted, List<IPermission> denied) {
        if (!denied.isEmpty()) return;
        reserveLive(bean, position);
    }

    private void requestPermissionThenReserve(final ArticleBean bean, final int position) {
        Activity activity = ContextUtils.getActivity(itemView.getContext());
        // Without an Activity the permission cannot be requested, and the tap does nothing.
        if (activity == null) return;
        // onReRequest repeats the whole request; onCancel does nothing, so cancelling the
        // interceptor abandons the reservation.
        XXPermissions.with(activity).permission(PermissionLists.getPostNotificationsPermission()).interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
            @Override
            public void onReRequest() {
                requestPermissionThenReserve(bean, position);
            }

            @Override
            public void onCancel() {

            }
        })).description(new PermissionDescription()).request((granted, denied) -> reserveIfGranted(bean, position, granted, denied));
    }

    private void reserveLive(final ArticleBean bean, final int position) {
        // Target state is the opposite of the current one, and it picks both the endpoint and the
        // toast.
        final boolean reserved = !bean.isReserved();
        new APIFormTask<Void>(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The callback may arrive after the view is gone, so it stops before touching the
                // bean or the adapter.
                if (!UIExtKt.isViewAlive(itemView)) return;
                bean.setReserved(reserved);
                // With more than one item the whole list is refreshed; with one, only the tapped
                // position.
                if (adapter.getDataSize() > 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemChanged(position);
                }
                ZBToast.showShortTextToast(itemView.getContext(), reserved ? "预约成功，直播开始时您将收到消息推送" : "已取消预约");
                // Broadcasts the new state keyed by the bean's like/collect id, so other screens
                // can update.
                LocalRegisterStatusManager.getInstance().notifyRegisterStatusChanged(NewsUtils.getLikeAndCollectId(bean), reserved);
                if (reserved) {
                    AnalyListUtils.analyA0064(itemView.getContext(), bean);
                } else {
                    AnalyListUtils.analyA0164(itemView.getContext(), bean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (!UIExtKt.isViewAlive(itemView)) return;
                ZBToast.showShortTextToast(itemView.getContext(), msg);
            }
        }) {
            @Override
            public String getApi() {
                return reserved ? "/api/account_reservation/reserve" : "/api/account_reservation/cancel_reserve";
            }

            @Override
            public void onSetupParams(Object[] params) {
                // Parameters arrive in exe order: the live id, then the type value 1.
                put("id", params[0]);
                put("type", params[1]);
            }
        }.exe(bean.getArticle_live_id(), 1);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Clearing resumed makes any later scheduleAutoScroll a no-op until onResume.
        resumed = false;
        cancelAutoScroll();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        scheduleAutoScroll();
    }

    /**
     * Reattaching restarts the timer only if the other conditions still hold.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        attached = true;
        scheduleAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        cancelAutoScroll();
    }

    /**
     * The hint sets userVisible before scheduling, because scheduleAutoScroll reads it through
     * canAutoScroll.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            scheduleAutoScroll();
        } else {
            cancelAutoScroll();
        }
    }
}
