/*
 * Hosts a two-page pager with the follow list and the fans list for one account, with a sliding
 * tab strip bound to the pager. Intent extras supply the starting tab, the account id and the
 * toolbar title. initArgs must run before initView and initData because both read those fields.
 * Page selection reports an analytics event per tab, and the toolbar's right image opens the
 * friends route.
 */
package cn.com.jalvimex.me.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.fragment.FollowContainerFragment;
import cn.com.jalvimex.me.fragment.UserFansFragment;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.widget.CommonToolbar;

import kotlin.Unit;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public class UserFollowFansActivity extends LifecycleActivity {

    private int tabIndex;
    private String nickname;
    private String accountId;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CommonToolbar toolbar;

    private void initArgs() {
        Intent intent = getIntent();
        // Defaults to 0, which selects the follow page.
        tabIndex = intent.getIntExtra("index", 0);
        accountId = intent.getStringExtra("account_id");
        nickname = intent.getStringExtra("nickname");
    }

    private void initData() {
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        // The id must be set before the adapter is attached, because getItem builds each fragment
        // with it.
        adapter.setAccountId(accountId);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // The starting page is selected before the listener is added, so opening the screen does
        // not report a tab click.
        viewPager.setCurrentItem(tabIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the follow tab, and any other position reports as the fans tab.
                if (position == 0){
                    Analytics.createBuilderWithPageAndTrack("700081", "个人主页", Boolean.FALSE)
                            .eventName("点击“关注”tab")
                            .build().report();
                }else {
                    Analytics.createBuilderWithPageAndTrack("700082", "个人主页", Boolean.FALSE)
                            .eventName("点击“粉丝”tab")
                            .build().report();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps the tab strip's highlight in step with the pager's starting page.
        tabLayout.setCurrentTab(tabIndex);
    }

    private void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(nickname);
        toolbar.setOnRightImgClickListener(this::openFriendsPage);
    }

    private Unit openFriendsPage() {
        // The route has only a path and index=1, with no scheme or host, and is resolved by Nav.
        String url = new Uri.Builder()
                .path(getString(R.string.router_path_native_my_friends))
                .appendQueryParameter("index", "1")
                .build()
                .toString();
        Nav.with(this)
                .to(url);
        Analytics.createBuilderWithPageAndTrack("700105", "个人主页", Boolean.FALSE)
                .build().report();
        // Returns Unit because the toolbar listener is a Kotlin function type.
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_user_follow_fans);
        initArgs();
        initView();
        initData();
    }

    /**
     * Static, so it holds no reference to the activity; the account id reaches it only through
     * setAccountId.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter{

        /**
         * The title count sets the page count, and the order matches getItem: follow first, fans
         * second.
         */
        final String[] titles = {"关注","粉丝"};
        private String accountId;
        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment for the stored account id; any position other than
            // 0 yields the fans list.
            return position == 0 ? FollowContainerFragment.newInstance(accountId) : UserFansFragment.newInstance(accountId);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
