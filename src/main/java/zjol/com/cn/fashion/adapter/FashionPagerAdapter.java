/*
 * Supplies the community tab's pager with one fragment per TabBean. createFragment chooses the
 * fragment class, and getKey gives each page its identity. updateTabs swaps the tab list and
 * refreshes the pager; once bindTabLayout has been called, it also rebuilds the bound tab row.
 * getTab and getPageTitle read tabs by position, and either may return null.
 */
package zjol.com.cn.fashion.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.fashion.fragment.CircleDiscoveryFragment;
import zjol.com.cn.fashion.fragment.CircleSquareFragment;
import zjol.com.cn.fashion.fragment.FashionFocusFragment;
import zjol.com.cn.fashion.fragment.FashionSelectRecommendFragment;
import zjol.com.cn.fashion.fragment.FashionTopicFragment;
import zjol.com.cn.fashion.fragment.FollowFragment;
import zjol.com.cn.fashion.fragment.MessageCenterFragment;
import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.tab_layout.TabStatePagerAdapter;

/**
 * Pages of the community tab. A tab's nav_type picks its page (follow, square, circles, topic,
 * message); tabs without one are the older fixed set, picked by id (100 focus, 200 recommended,
 * 300 follow, 400 topics).
 */
public class FashionPagerAdapter extends TabStatePagerAdapter<TabBean> {

    /**
     * Null until bindTabLayout is called; updateTabs skips the row rebuild while it is null.
     */
    private SlidingTabLayout tabLayout;

    public FashionPagerAdapter(FragmentManager fm, @NonNull List<TabBean> tabs) {
        super(fm, tabs);
    }

    @Override
    public Fragment createFragment(TabBean tab) {
        // nav_type wins when it is set. A known value returns from the switch, while an unknown
        // one falls through to the id checks below.
        String type = tab.getNav_type();
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "follow":
                    return FollowFragment.newInstance(tab);
                case "square":
                    // nav_parameter is read as a category id; an empty or non-numeric value passes
                    // null.
                    return CircleSquareFragment.newInstance(parseCategoryId(tab.getNav_parameter()));
                case "circles":
                    return CircleDiscoveryFragment.newInstance();
                case "topic":
                    return FashionTopicFragment.newInstance();
                case "message":
                    return MessageCenterFragment.newInstance();
                default:
                    break;
            }
        }
        // A null id becomes 0. Like 100 or any other unlisted id, 0 gets the focus page.
        long id = tab.getId() == null ? 0L : tab.getId();
        if (id == 200L) {
            return FashionSelectRecommendFragment.newInstance(tab);
        } else if (id == 300L) {
            return FollowFragment.newInstance(tab);
        } else if (id == 400L) {
            return FashionTopicFragment.newInstance();
        }
        return FashionFocusFragment.newInstance(tab);
    }

    @Override
    public String getKey(TabBean tab) {
        // Concatenates id, name and nav_type, so tabs that differ in any of them get different
        // keys. For example, id 1002, name "广场" and type "square" give "1002广场square". A null part
        // is written as "null".
        return String.valueOf(tab.getId()) + tab.getName() + tab.getNav_type();
    }

    @Nullable
    private static Integer parseCategoryId(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Integer.valueOf accepts an optional sign, so "-3" gives -3, while " 3" or "3.0"
            // throw and give null.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The tab row is rebuilt from these tabs whenever updateTabs changes them.
     */
    public void bindTabLayout(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void updateTabs(List<TabBean> tabs) {
        // The passed list is assigned, not copied, so later changes to it show up in the adapter.
        items = tabs;
        // The data changes first, then the pager is notified, and only then is the tab row
        // rebuilt.
        notifyDataSetChanged();
        if (tabLayout != null) {
            tabLayout.populateTabs();
        }
    }

    @Nullable
    public TabBean getTab(int position) {
        return getDataItem(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        TabBean tab = getDataItem(position);
        return tab == null ? null : tab.getName();
    }
}
