/*
 * Binds a user by id, resets user info, and exposes the app bar layout and view pager.
 */
package cn.com.jalvimex.biz.core.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

public interface UserHomeFragmentInterface {
    void bindUser(String citId);

    void resetUserInfo();

    AppBarLayout getAppBarLayout();

    ViewPager getViewPager();
}
