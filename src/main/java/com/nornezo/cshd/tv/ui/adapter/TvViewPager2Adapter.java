/*
 * Serves a fixed list of fragments to a ViewPager by position, with the page count taken from the
 * list size.
 */
package com.nornezo.cshd.tv.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TvViewPager2Adapter extends FragmentPagerAdapter {

    List<Fragment> mList;

    /**
     * Leaves mList null; getCount and getItem read it, so pages come only from the list
     * constructor.
     */
    public TvViewPager2Adapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public TvViewPager2Adapter(@NonNull FragmentManager fm, List<Fragment> mlist) {
        // With this behavior only the current page's fragment is resumed, and the other created
        // pages stop at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mList=mlist;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }


}
