package zjol.com.cn.fashion.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.utils.MessageManager;

import com.selrovel.core.model.TabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's community tab "潮圈": follow, square, circles, topic and message pages on the pager of
 * TabFashionFragment. Deep links pick a page by its type through switchTab; the square page also
 * takes a circle category id.
 */
public class FashionContainerFragment extends TabFashionFragment {

    public static final String TYPE_FOLLOW = "follow";
    public static final String TYPE_SQUARE = "square";
    public static final String TYPE_CIRCLES = "circles";
    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_MESSAGE = "message";

    /** A switch asked for before the pager exists, applied once the tabs are built. */
    private String pendingType;
    private Integer pendingCategoryId;

    @Override
    protected List<TabBean> createTabs() {
        List<TabBean> tabList = new ArrayList<>();
        tabList.add(createTab(1001L, "关注", TYPE_FOLLOW));
        TabBean square = createTab(1002L, "广场", TYPE_SQUARE);
        // The square page reads its first category from the tab, so a pending deep link opens on it.
        if (TYPE_SQUARE.equals(pendingType) && pendingCategoryId != null) {
            square.setNav_parameter(String.valueOf(pendingCategoryId));
        }
        tabList.add(square);
        tabList.add(createTab(1003L, "圈子", TYPE_CIRCLES));
        tabList.add(createTab(1004L, "话题", TYPE_TOPIC));
        tabList.add(createTab(1005L, "消息", TYPE_MESSAGE));
        return tabList;
    }

    private static TabBean createTab(long id, String name, String type) {
        TabBean tab = new TabBean();
        tab.setId(id);
        tab.setName(name);
        tab.setNav_type(type);
        return tab;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingType != null) {
            String type = pendingType;
            Integer categoryId = pendingCategoryId;
            pendingType = null;
            pendingCategoryId = null;
            switchTab(type, categoryId);
        }
        updateMessageCount();
    }

    /**
     * Shows the page of the given deep-link type ("follow", "square", "circles", "topic"); for
     * "square" a category id, when given, selects that circle category. An unknown type changes
     * nothing.
     */
    public void switchTab(@NonNull String type, @Nullable Integer categoryId) {
        if (mViewPager == null || pagerAdapter == null) {
            pendingType = type;
            pendingCategoryId = categoryId;
            return;
        }
        int index = indexOfType(type);
        if (index < 0) {
            return;
        }
        if (mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
        if (TYPE_SQUARE.equals(type) && categoryId != null) {
            Fragment fragment = pagerAdapter.getItem(index);
            if (fragment instanceof CircleSquareFragment) {
                ((CircleSquareFragment) fragment).switchCircleCategory(categoryId);
            }
        }
    }

    /**
     * True while this tab is shown with its follow page selected.
     */
    public boolean isFollowTabShown() {
        if (!isAdded() || isHidden() || mViewPager == null || pagerAdapter == null) {
            return false;
        }
        TabBean tab = pagerAdapter.getTab(mViewPager.getCurrentItem());
        return tab != null && TYPE_FOLLOW.equals(tab.getNav_type());
    }

    /**
     * Shows the unread message count on the message tab.
     */
    public void updateMessageCount() {
        if (mTabLayout == null || pagerAdapter == null) {
            return;
        }
        int index = indexOfType(TYPE_MESSAGE);
        if (index < 0) {
            return;
        }
        long unread = MessageManager.getInstance().getUnreadMessageCount();
        mTabLayout.setMsgCount(index, (int) Math.min(unread, Integer.MAX_VALUE));
    }

    private int indexOfType(String type) {
        if (pagerAdapter == null || TextUtils.isEmpty(type)) {
            return -1;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabBean tab = pagerAdapter.getTab(i);
            if (tab != null && type.equals(tab.getNav_type())) {
                return i;
            }
        }
        return -1;
    }
}
