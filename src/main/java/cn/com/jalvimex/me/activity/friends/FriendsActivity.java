/*
 * Hosts two tabs, a friends list and a find-friends page, in a ViewPager bound to a
 * SlidingTabLayout, with back and scan buttons. initPager picks the starting tab from an optional
 * numeric "index" query parameter on the launching URI. onClick goes back, or opens the scanner
 * route and reports an analytics event, and drops rapid repeated clicks.
 */
package cn.com.jalvimex.me.activity.friends;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.fragment.friends.FindFriendsFragment;
import cn.com.jalvimex.me.fragment.friends.FriendsListFragment;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public class FriendsActivity extends LifecycleActivity implements MakeLogin, View.OnClickListener {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_friends);
        initViews();
        initPager();
    }

    private void initViews() {
        findViewById(R.id.iv_top_bar_back).setOnClickListener(this);
        findViewById(R.id.iv_scan).setOnClickListener(this);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    private void initPager() {
        int index = 0;
        Uri uri = getIntent().getData();
        if (uri != null) {
            String indexStr = uri.getQueryParameter("index");
            // A missing or non-numeric index leaves 0, the first tab. For example, "?index=1"
            // opens the find-friends tab.
            if (!TextUtils.isEmpty(indexStr) && AppUtils.isNumeric(indexStr)) {
                index = Integer.parseInt(indexStr);
            }
        }

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab layout is bound after the adapter is set, so the pager already has its pages and
        // titles when the tabs are built.
        tabLayout.setViewPager(viewPager);

        // Tab 0 is shown by default, so only a positive index needs to move the selection.
        if (index > 0) {
            tabLayout.setCurrentTab(index);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_top_bar_back) {
            onBackPressed();
        } else if (viewId == R.id.iv_scan) {
            Nav.with(this).to(getString(R.string.router_path_native_scanner_activity));
            Analytics.createBuilderWithPageAndTrack("700122", "发现好友页", false)
                    .eventName("点击扫一扫").build().report();
        }
    }

    /**
     * A static nested class, so it holds no reference to the activity. FragmentPagerAdapter calls
     * getItem only when it has no fragment for a position yet.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {

        /**
         * The array length sets the page count, and its order must match getItem: position 0 is
         * the friends list and any other position is find friends.
         */
        public static final String[] titles = {"好友列表", "发现好友"};

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new FriendsListFragment();
            }
            return new FindFriendsFragment();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes titles directly.
            return titles[position];
        }
    }
}
