/*
 * Builds five equal-width tab cells in the constructor and sends both taps (select with fromUser
 * true) and programmatic selection (setChildSelected, fromUser false) through one select method.
 * select swaps fragments in a single synchronous transaction and keeps only the shown fragment
 * resumed. It then records the choice in current, recolors the labels, hands over any pending
 * route arguments and finally tells the listener. The me tab's two badges share one corner: the
 * sign-in dot, driven by a yyyyMMdd number stored under "sign_date", takes precedence over the
 * unread count. Callers must fill the pending fields before setChildSelected, because that call
 * consumes and clears them.
 */
package zjol.com.cn.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import cn.com.jalvimex.biz.core.utils.MessageManager;
import cn.com.jalvimex.me.fragment.TabMeFragment;

import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.db.SPHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zjol.com.cn.fashion.fragment.FashionContainerFragment;
import zjol.com.cn.fashion.fragment.FashionVideoContainerFragment;
import zjol.com.cn.launcher.R;
import zjol.com.cn.news.home.fragment.HomeFragment;
import zjol.com.cn.news.other.fragment.ReadVisionListenFragment;

/**
 * The home screen's bottom bar: five tabs (home, circles, video, read/vision/listen, me), each showing its
 * fragment in R.id.launcher_content under the tag of its index. A route sets the pending arguments before
 * {@link #setChildSelected(int)}; the selected tab's fragment takes them (sub-tab, nav type, city, category).
 */
public class OnlineRadioGroup extends LinearLayout {

    /**
     * Called at the end of every select that passes its range and fragment-manager checks,
     * including a reselect of the current tab and a routed selection.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Sizes the tab array and bounds select; the last index, 4, is the me tab that carries the
     * badges.
     */
    public static final int TAB_COUNT = 5;

    /**
     * The gate for all route arguments: applyPendingArgs ignores the other three fields unless
     * this one is non-empty.
     */
    public String pendingArg;
    public String pendingSubNavType;
    public String pendingNavName;
    public Integer pendingIntArg;

    private final TextView[] tabs = new TextView[TAB_COUNT];
    private TextView signTips;
    private TextView messageCount;
    /**
     * Starts at -1, so the first select always runs a transaction and no label is highlighted
     * before it.
     */
    private int current = -1;
    private boolean night;
    private OnItemSelectedListener listener;

    public OnlineRadioGroup(Context context) {
        this(context, null);
    }

    public OnlineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A shorter array leaves the remaining tabs with empty text; extra entries are ignored.
        String[] titles = getResources().getStringArray(R.array.module_launcher_bottom_tabs);
        for (int i = 0; i < TAB_COUNT; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setText(i < titles.length ? titles[i] : "");
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final int index = i;
            tab.setOnClickListener(v -> select(index, true));
            cell.addView(tab, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tabs[i] = tab;
            // Only the last cell gets badges, and both sit at the same top-end spot;
            // updateMessageCount keeps the count hidden while the dot shows.
            if (i == TAB_COUNT - 1) {
                signTips = badge(context, "");
                messageCount = badge(context, "");
                cell.addView(signTips, badgeParams());
                cell.addView(messageCount, badgeParams());
            }
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The dot must be decided first, since updateMessageCount reads its visibility.
        updateSignTips();
        updateMessageCount();
        applyColors();
    }

    private TextView badge(Context context, String text) {
        TextView badge = new TextView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        badge.setBackground(dot);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        badge.setText(text);
        badge.setVisibility(GONE);
        return badge;
    }

    private FrameLayout.LayoutParams badgeParams() {
        // A 14dp square; at a density of 2 that is 28px, with a top margin of 9 (28/3 rounded
        // down) and a right margin of 28.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.topMargin = size / 3;
        lp.rightMargin = size;
        return lp;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Adds nothing yet: the fragments are created when their tab is first selected. Clears a restored set. */
    public void initHiddenFragment() {
        // Hides any fragments already under the tags "0" to "4", such as ones restored with the
        // activity, and commits at once; does nothing outside a FragmentActivity.
        FragmentManager fm = fragmentManager();
        if (fm == null) return;
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            Fragment f = fm.findFragmentByTag(String.valueOf(i));
            if (f != null) ft.hide(f);
        }
        ft.commitNowAllowingStateLoss();
    }

    public void setChildSelected(int index) {
        select(index, false);
    }

    private void select(int index, boolean fromUser) {
        if (index < 0 || index >= TAB_COUNT) return;
        FragmentManager fm = fragmentManager();
        if (fm == null) return;
        // Opening the me tab stores today's yyyyMMdd number, so the today > last test in
        // updateSignTips stays false until the date changes; with the dot gone, the count may now
        // show.
        if (index == TAB_COUNT - 1) {
            SPHelper.getInstance().put("sign_date", Long.parseLong(
                    new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date())));
            signTips.setVisibility(GONE);
            updateMessageCount();
        }
        Fragment target = fm.findFragmentByTag(String.valueOf(index));
        // Reselecting the current tab runs no transaction; only a user tap asks a BaseFragment to
        // refresh, and a routed reselect does not.
        if (index != current) {
            FragmentTransaction ft = fm.beginTransaction();
            Fragment old = current < 0 ? null : fm.findFragmentByTag(String.valueOf(current));
            if (old != null) {
                ft.hide(old);
                // The hidden tab is capped at STARTED and the target raised to RESUMED, so only
                // the visible tab is resumed.
                ft.setMaxLifecycle(old, Lifecycle.State.STARTED);
            }
            if (target == null) {
                target = createFragment(index);
                // The index string is the tag every lookup here uses, so a tab's fragment is
                // created once and then reused.
                ft.add(R.id.launcher_content, target, String.valueOf(index));
            } else {
                ft.show(target);
            }
            ft.setMaxLifecycle(target, Lifecycle.State.RESUMED);
            // Committing now makes the target added or shown before applyPendingArgs calls into it
            // and before the listener runs; the state-loss variant does not throw once state is
            // saved.
            ft.commitNowAllowingStateLoss();
            current = index;
            applyColors();
        } else if (fromUser && target instanceof BaseFragment) {
            ((BaseFragment) target).notifyRefresh();
        }
        // Runs for a reselected tab too, so a route can switch the sub-tab of the tab already
        // shown.
        applyPendingArgs(target);
        if (listener != null) listener.onItemSelected(index);
    }

    /**
     * Index 0 and any other value give HomeFragment; select keeps the index within 0 to 4.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new FashionContainerFragment();
            case 2:
                return new FashionVideoContainerFragment();
            case 3:
                return new ReadVisionListenFragment();
            case 4:
                return new TabMeFragment();
            default:
                return new HomeFragment();
        }
    }

    /** Hands the route's arguments to the tab's fragment, then forgets them. */
    private void applyPendingArgs(Fragment fragment) {
        // Nothing is cleared on this early return, so fields set without a pendingArg wait for a
        // later select; a TabMeFragment matches no branch below but still has the fields cleared.
        if (pendingArg == null || pendingArg.isEmpty() || fragment == null) return;
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).switchToNavType(pendingArg, pendingNavName, pendingSubNavType);
        } else if (fragment instanceof FashionContainerFragment) {
            ((FashionContainerFragment) fragment).switchTab(pendingArg, pendingIntArg);
        } else if (fragment instanceof FashionVideoContainerFragment) {
            ((FashionVideoContainerFragment) fragment).selectTab(pendingArg);
        } else if (fragment instanceof ReadVisionListenFragment) {
            ((ReadVisionListenFragment) fragment).switchTab(pendingArg);
        }
        pendingArg = null;
        pendingSubNavType = null;
        pendingNavName = null;
        pendingIntArg = null;
    }

    private FragmentManager fragmentManager() {
        // Null when hosted outside a FragmentActivity, which turns select and initHiddenFragment
        // into no-ops.
        return getContext() instanceof FragmentActivity ? ((FragmentActivity) getContext()).getSupportFragmentManager() : null;
    }

    /** The "sign in today" dot on the me tab: shown until the tab is opened on that day. */
    public void updateSignTips() {
        // A yyyyMMdd number orders by date, so any later day is greater; the 0 default shows the
        // dot when nothing was stored.
        long last = SPHelper.getInstance().getLong("sign_date", 0L);
        long today = Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        signTips.setVisibility(today > last ? VISIBLE : GONE);
    }

    public boolean isSignTipsVisible() {
        return signTips.getVisibility() == VISIBLE;
    }

    /** The unread message count on the me tab; not shown while the sign-in dot is. */
    public void updateMessageCount() {
        if (isSignTipsVisible()) {
            messageCount.setVisibility(GONE);
            return;
        }
        // Counts over 99 are capped, so 150 reads "99+"; a count of 0 hides the badge.
        int count = MessageManager.getInstance().getUnreadMessageCountExcludeHot();
        messageCount.setVisibility(count > 0 ? VISIBLE : GONE);
        messageCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /** The video tab has a large icon in themes that give it one; this bar draws every tab alike. */
    public boolean isVideoLarge() {
        return false;
    }

    public int getTitleHeight() {
        // Before layout the height is 0, so the first label's line height stands in.
        return getHeight() > 0 ? getHeight() : tabs[0].getLineHeight();
    }

    public void setNightMode(boolean night) {
        this.night = night;
        applyColors();
    }

    private void applyColors() {
        // The selected label gets one fixed color in both modes; only the background and the other
        // labels change with night.
        setBackgroundColor(night ? Color.rgb(0x16, 0x16, 0x16) : Color.WHITE);
        for (int i = 0; i < TAB_COUNT; i++) {
            int normal = night ? Color.rgb(0xAA, 0xAA, 0xAA) : Color.rgb(0x66, 0x66, 0x66);
            tabs[i].setTextColor(i == current ? Color.rgb(0xD3, 0x2F, 0x2F) : normal);
        }
    }
}
