/*
 * Feeds a ViewPager one page per entry of a caller-built list of HobbyFragment pages, through
 * FragmentPagerAdapter.
 */
package zjol.com.cn.launcher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import zjol.com.cn.launcher.fragment.HobbyFragment;

public class SelectHobbyPagerAdapter extends FragmentPagerAdapter {

    private List<HobbyFragment> mFragmentList;

    public SelectHobbyPagerAdapter(FragmentManager p, List<HobbyFragment> fragments) {
        super(p);
        // Stored by reference, so getCount and getItem always read the caller's current list.
        this.mFragmentList = fragments;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }
}
