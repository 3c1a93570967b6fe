/*
 * Feeds a ViewPager one ScoreLimitedRankFragment per tab and passes the tab index to newInstance.
 * TAB_TITLES sets both the page count and the page titles, so the two stay in step.
 */
package cn.com.jalvimex.me.adapter.score;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.jalvimex.me.fragment.score.ScoreLimitedRankFragment;

public class ScoreRankPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Adding a title here adds a page, and getItem then receives its index.
     */
    public static final String[] TAB_TITLES = new String[]{"全部潮客", "通讯录好友"};

    public ScoreRankPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        return ScoreLimitedRankFragment.newInstance(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return TAB_TITLES[position];
    }
}
