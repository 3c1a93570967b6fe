/*
 * Shows the reporter-help home block: a horizontal carousel of user cards, a vertical list of
 * events, a header with a theme-dependent indicator image, and a tappable entry that opens the
 * help zone. The user carousel scrolls by itself only when the cards overflow the screen width and
 * four flags are all true: resumed, attached, userVisible and the list not fitting. bindView first
 * sets those flags to true. After that, the view lifecycle callbacks, the window attach and detach
 * callbacks and setUserVisibleHint each update one flag, then turn the carousel on or off through
 * canAutoCarousel.
 */
package zjol.com.cn.news.reporterhelp.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import zjol.com.cn.news.reporterhelp.bean.ReporterHelpBean;

public class ReporterHelpHolder extends BaseRecyclerViewHolder<ReporterHelpBean> implements DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    /**
     * The parent ViewGroup passed to the constructor, not itemView. Its view lifecycle is the one
     * this holder observes for pause and resume.
     */
    public final View container;
    public LinearLayout enterZone;
    public AutoScrollRecyclerView userList;
    public RecyclerView eventList;
    public TextView tipView;
    public View divider;

    /**
     * State flags read by canAutoCarousel. A callback that turns the carousel off does so
     * directly; a callback that may turn it on asks canAutoCarousel again, so the carousel runs
     * only when every flag agrees.
     */
    public boolean resumed = false;
    /**
     * Set on each bind by computeUserListFits. When true, the carousel stays off whatever the
     * other flags say.
     */
    public boolean userListFits;
    public boolean attached = false;
    public boolean userVisible = false;

    public ReporterHelpHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_news_item_reporter_help_home_help);
        this.container = parent;
        initView(parent);
    }

    private void registerLifecycle() {
        // Removes any earlier registration first, so rebinding the holder never leaves this
        // observer added to the lifecycle more than once.
        unregisterLifecycle();
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(this.container);
        if (viewLifecycle != null) {
            viewLifecycle.addObserver(this);
        }
    }

    /**
     * Also needs bound data with a non-null user list. Every caller that enables the carousel goes
     * through this check.
     */
    private boolean canAutoCarousel() {
        return mData != null && mData.getUser_list() != null && !userListFits && userVisible && attached && resumed;
    }

    private void initView(ViewGroup parent) {
        enterZone = itemView.findViewById(R.id.module_news_reporter_help_enter_zone);
        userList = itemView.findViewById(R.id.module_news_reporter_help_user_list);
        eventList = itemView.findViewById(R.id.module_news_reporter_help_list);
        tipView = itemView.findViewById(R.id.tv_tip);
        divider = itemView.findViewById(R.id.divider);

        ImageView indicator = itemView.findViewById(R.id.module_news_reporter_help_indicator);
        tipView.setText(parent.getContext().getString(R.string.app_name) + "记者在线帮忙");
        ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
        // The theme image is used only inside an activity implementing MainActivityInterface, and
        // only when its path is non-empty and the file exists on disk. Otherwise the bundled
        // default header icon is loaded.
        if (parent.getContext() instanceof MainActivityInterface && themeBean != null && !TextUtils.isEmpty(themeBean.getList_recommend_indicator_image_path()) && new File(themeBean.getList_recommend_indicator_image_path()).exists()) {
            GlideApp.with(parent.getContext()).load(themeBean.getList_recommend_indicator_image_path()).into(indicator);
        } else {
            GlideApp.with(parent.getContext()).load(R.mipmap.module_biz_ic_default_title_header).into(indicator);
        }

        // ClickTracker.isFastClick drops rapid repeat taps, so one tap both navigates and reports
        // the analytics event only once.
        enterZone.setOnClickListener(v -> {
            if (ClickTracker.isFastClick()) {
                return;
            }

            Nav.with(v.getContext()).to(new Uri.Builder()
                    .path(itemView.getContext().getString(R.string.router_path_native_reporter_help_zone))
                    .appendQueryParameter("type", String.valueOf(2))
                    .build()
                    .toString());

            Analytics.createBuilderWithPageAndTrack("670002", "记者帮首页", Boolean.FALSE)
                    .eventName("点击进入专区")
                    .eventAction("帮办")
                    .build().report();
        });

        // Vertical scrolling and nested scrolling are off, so the event list lays out all its rows
        // inside the outer list and never scrolls by itself.
        eventList.setNestedScrollingEnabled(false);
        eventList.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        eventList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10)).build());
        userList.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        userList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10)).build());

        // Delivers onViewAttachedToWindow and onViewDetachedFromWindow to this holder, which keep
        // the attached flag in step as the row scrolls on and off screen.
        itemView.addOnAttachStateChangeListener(this);
    }

    private void unregisterLifecycle() {
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(this.container);
        if (viewLifecycle != null) {
            viewLifecycle.removeObserver(this);
        }
    }

    // Whether all user cards fit on the screen without scrolling.
    private boolean computeUserListFits() {
        // Adds the card widths, the 10dp gaps between cards and a 15dp margin, then compares the
        // total to the screen width. For example, at a density where dp equals px, 3 users give
        // 132*3 + 10*2 + 15 = 431, which fits a 480px screen, so the carousel stays off.
        int size = mData.getUser_list().size();
        return UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_132) * size
                + UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_10) * (size - 1)
                + UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15)
                <= UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.getContext()));
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // Assumes the row is visible, attached and resumed at bind time; the callbacks correct
        // these flags later.
        userVisible = true;
        attached = true;
        resumed = true;

        // Must be computed before canAutoCarousel below reads it.
        userListFits = computeUserListFits();
        int userSize = mData.getUser_list().size();
        int eventSize = mData.getReport_list().size();
        if (userSize > 0) {
            // The adapter is told whether to loop, and the carousel starts only in that case.
            boolean autoLoop = canAutoCarousel();
            userList.setVisibility(View.VISIBLE);
            userList.setAdapter(new ReporterHelpUserListAdapter(mData.getUser_list(), autoLoop));
            if (autoLoop) {
                // Start in the middle of the looped list so the carousel can run in both directions.
                int loopItemSize = Integer.MAX_VALUE / userSize;
                // The start is kept a multiple of userSize. For userSize 3: Integer.MAX_VALUE / 3
                // = 715827882, halved is 357913941, and times 3 gives position 1073741823.
                userList.scrollToPosition((loopItemSize / 2) * userSize);
                userList.setAutoCarouselEnable(true);
                registerLifecycle();
            }
        } else {
            userList.setVisibility(View.GONE);
            // No users means no carousel, so the lifecycle observer is dropped. When users exist
            // but cannot auto-scroll, the existing registration is left as it is.
            unregisterLifecycle();
        }

        if (eventSize > 0) {
            eventList.setVisibility(View.VISIBLE);
            eventList.setAdapter(new ReporterHelpEventListAdapter(mData.getReport_list()));
        } else {
            eventList.setVisibility(View.GONE);
        }

        // The divider appears only when both lists are shown, to separate them.
        divider.setVisibility(userSize > 0 && eventSize > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Pausing stops the carousel at once. onResume recomputes, because other flags may have
        // changed in the meantime.
        this.resumed = false;
        if (userList != null) {
            userList.setAutoCarouselEnable(false);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        this.resumed = true;
        if (userList != null) {
            userList.setAutoCarouselEnable(canAutoCarousel());
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.attached = true;
        if (userList != null) {
            userList.setAutoCarouselEnable(canAutoCarousel());
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching always stops the carousel. Reattaching re-enables it only if canAutoCarousel
        // allows.
        this.attached = false;
        if (userList != null) {
            userList.setAutoCarouselEnable(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        // Turning visible re-checks every condition. Turning invisible makes canAutoCarousel
        // false, which stops the carousel.
        this.userVisible = visibleToUser;
        if (userList != null) {
            userList.setAutoCarouselEnable(canAutoCarousel());
        }
    }
}
