/*
 * Renders one card with a horizontal, possibly auto-scrolling list of expert users, a fixed
 * vertical list of report items, a divider between them and an entry row that opens a zone page.
 * bindView builds both adapters from mData and, when the user list is wider than the screen,
 * starts the carousel at a virtual middle position and observes the lifecycle found for the parent
 * view. Lifecycle, attach/detach and visibility callbacks each change one flag and then re-ask
 * canAutoCarousel. isResumed is reset before each registration so that the replayed lifecycle
 * events decide it.
 */
package zjol.com.cn.news.reporterhelp.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.io.File;

import zjol.com.cn.list.widget.AutoScrollRecyclerView;
import zjol.com.cn.news.R;
import zjol.com.cn.news.reporterhelp.adapter.ReporterHelpEventListAdapter;
import zjol.com.cn.news.reporterhelp.adapter.ReporterHelpUserListAdapter;
import zjol.com.cn.news.reporterhelp.bean.ReporterExpertHelpBean;

/**
 * ReporterExpertHelpHolder
 * 记者帮专区入口-专家帮记者
 */
public class ReporterExpertHelpHolder extends BaseRecyclerViewHolder<ReporterExpertHelpBean> implements DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    public AutoScrollRecyclerView userListView;
    public RecyclerView reportListView;
    public View dividerView;
    public LinearLayout enterZoneLayout;
    /**
     * Holds the adapter built by the latest bind that had users; it is replaced on every such
     * bind.
     */
    public ReporterHelpUserListAdapter userListAdapter;
    public boolean isResumed = false;
    public boolean isAttached = false;
    public boolean isUserVisible = false;
    public boolean listFitsScreen;
    /**
     * The parent view from the constructor; both lifecycle helpers resolve the lifecycle from it.
     */
    public final View parentView;

    public ReporterExpertHelpHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_news_item_reporter_help_home_expert);
        parentView = parent;
        initView(parent);
    }

    /**
     * Leaves isResumed untouched; both callers reset it first and rely on the events that
     * addObserver replays.
     */
    private void registerLifecycle() {
        removeLifecycle();
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(parentView);
        if (viewLifecycle != null)
            viewLifecycle.addObserver(this);
    }

    private boolean canAutoCarousel() {
        // Five conditions must all hold; pause, detach or a false visibility hint each stops
        // scrolling on its own.
        return mData != null && mData.getUser_list() != null && !listFitsScreen && isUserVisible && isAttached && isResumed;
    }

    private void initView(ViewGroup parent) {
        enterZoneLayout = itemView.findViewById(R.id.module_news_reporter_help_enter_zone);
        userListView = itemView.findViewById(R.id.module_news_reporter_help_user_list);
        reportListView = itemView.findViewById(R.id.module_news_reporter_help_list);
        dividerView = itemView.findViewById(R.id.divider);
        ImageView indicatorView = itemView.findViewById(R.id.module_news_reporter_help_indicator);
        ThemeBean mThemeBean = ThemeManager.getInstance().getThemeBean();
        // The theme indicator loads only for a MainActivityInterface host whose theme path points
        // to an existing file; otherwise the default header image loads.
        if (parent.getContext() instanceof MainActivityInterface
                && mThemeBean != null
                && !TextUtils.isEmpty(mThemeBean.getList_recommend_indicator_image_path())
                && new File(mThemeBean.getList_recommend_indicator_image_path()).exists()) {
            GlideApp.with(parent.getContext())
                    .load(mThemeBean.getList_recommend_indicator_image_path())
                    .into(indicatorView);
        } else {
            GlideApp.with(parent.getContext())
                    .load(R.mipmap.module_biz_ic_default_title_header)
                    .into(indicatorView);
        }
        enterZoneLayout.setOnClickListener(v -> {
            if (ClickTracker.isFastClick()) {
                return;
            }
            // Uses the clicked view's context and passes query type=3, then reports the click with
            // action 帮帮团.
            Nav.with(v.getContext()).to(new Uri.Builder()
                    .path(itemView.getContext().getString(R.string.router_path_native_reporter_help_zone))
                    .appendQueryParameter("type", String.valueOf(3))
                    .build()
                    .toString());
            Analytics.createBuilderWithPageAndTrack("670002", "记者帮首页", false)
                    .eventName("点击进入专区")
                    .eventAction("帮帮团")
                    .build()
                    .report();
        });
        //报道列表
        reportListView.setNestedScrollingEnabled(false);//不可滑动
        // With nested scrolling off and vertical scrolling refused, drags over the report rows are
        // not consumed by this inner list.
        reportListView.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        reportListView.addItemDecoration(
                new ListSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10))
                        .build());
        // 用户头像列表
        userListView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        userListView.addItemDecoration(
                new ListSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10))
                        .build());

        // Registers this holder so window attach and detach toggle the carousel and the lifecycle
        // observer.
        itemView.addOnAttachStateChangeListener(this);
    }

    private void removeLifecycle() {
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(parentView);
        if (viewLifecycle != null)
            viewLifecycle.removeObserver(this);
    }

    /**
     * 计算用户列表是否满屏，若用户数在一屏可以显示完，则不支持轮播
     */
    private boolean isUserListFitScreen() {
        // Needs non-null mData and user list. One user needs a single item width plus the dp_15
        // margin and no gap, and an empty list needs dp_15 minus one dp_10 gap.
        int size = mData.getUser_list().size();
        return size
                * UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_132)
                + UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_10) * (size - 1)
                + UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15)
                <= UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.getContext()));
    }

    @Override
    public void bindView() {
        // An early return keeps the flags, adapters and visibility from the previous bind.
        if (mData == null) return;
        // Binding assumes the item is visible, attached and resumed; the resumed flag is then taken
        // from the lifecycle when observing starts. Later callbacks clear these flags when they stop holding.
        isUserVisible = true;
        isAttached = true;
        isResumed = true;
        listFitsScreen = isUserListFitScreen();

        int userListSize = mData.getUser_list().size();
        // Both lists must be non-null, because their sizes are read before any check.
        int reportSize = mData.getReport_list().size();
        // 用户列表
        if (userListSize > 0) {
            // With the flags forced true, this depends only on listFitsScreen and the presence of
            // a user list.
            boolean isCarouselEnable = canAutoCarousel();
            userListView.setVisibility(View.VISIBLE);
            userListAdapter = new ReporterHelpUserListAdapter(mData.getUser_list(), isCarouselEnable);
            userListView.setAdapter(userListAdapter);

            if (isCarouselEnable) {
                // For 3 users, virOffset = 2147483647 / 3 = 715827882, and 715827882 / 2 * 3 =
                // 1073741823, a multiple of 3 that stays within the int range.
                int virOffset = Integer.MAX_VALUE / userListSize;
                userListView.scrollToPosition(virOffset / 2 * userListSize); // 设置虚拟偏移初始值
                // Registering delivers onResume only when the lifecycle is resumed.
                isResumed = UIExtKt.getViewLifecycle(parentView) == null;
                registerLifecycle();
                userListView.setAutoCarouselEnable(canAutoCarousel());
            }
        } else {
            userListView.setVisibility(View.GONE);
            // Without users nothing can scroll, so the lifecycle observer is dropped.
            removeLifecycle();
        }
        // 帮帮团列表
        if (reportSize > 0) {
            reportListView.setVisibility(View.VISIBLE);
            // A new adapter is built on each bind, so the report rows always match the current
            // mData.
            reportListView.setAdapter(new ReporterHelpEventListAdapter(mData.getReport_list()));
        } else {
            reportListView.setVisibility(View.GONE);
        }
        // The divider shows only when both lists are shown; for example, 3 users and 0 reports
        // hide it.
        dividerView.setVisibility(userListSize > 0 && reportSize > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Pausing disables the carousel directly, without consulting the other flags.
        isResumed = false;
        if (null != userListView)
            userListView.setAutoCarouselEnable(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Resume clears only one blocker, so visibility, attachment and fit still decide through
        // canAutoCarousel.
        isResumed = true;
        if (null != userListView)
            userListView.setAutoCarouselEnable(canAutoCarousel());
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        isAttached = true;
        if (mData != null && mData.getUser_list() != null && !mData.getUser_list().isEmpty() && !listFitsScreen) {
            // When the condition fails, isResumed keeps its old value, but scrolling stays off
            // anyway because listFitsScreen or an empty list blocks canAutoCarousel.
            isResumed = UIExtKt.getViewLifecycle(parentView) == null;
            registerLifecycle();
        }
        if (null != userListView)
            userListView.setAutoCarouselEnable(canAutoCarousel());
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        isAttached = false;
        // Detaching removes the observer, so a card that is off the window gets no pause or resume
        // events until it reattaches.
        removeLifecycle();
        if (null != userListView)
            userListView.setAutoCarouselEnable(false);
    }

    @Override
    public void setUserVisibleHint(boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        // The new hint is stored first, so the following check sees it; false stops the carousel.
        isUserVisible = userVisibleHint;
        if (null != userListView)
            userListView.setAutoCarouselEnable(canAutoCarousel());
    }
}
