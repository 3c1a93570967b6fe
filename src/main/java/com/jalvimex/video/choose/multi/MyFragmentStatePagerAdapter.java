/*
 * Pager adapter for the two tabs of the multi-select screen; each string item serves as both its
 * page title and its fragment key. Whenever it builds a fragment it also stores it in a public
 * field, which the activity reads to forward album changes and selection sync.
 */
package com.jalvimex.video.choose.multi;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import zjol.com.cn.tab_layout.TabPagerAdapter;

public class MyFragmentStatePagerAdapter extends TabPagerAdapter<String> {

    public ChooseMediaVideoFragment videoFragment;
    public ChooseMediaImageFragment imageFragment;

    public MyFragmentStatePagerAdapter(FragmentManager fm, @NonNull List<String> data) {
        super(fm, data);
    }

    @Override
    public String getItemTag(int position) {
        return "" + position;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, whatever the size of the item list passed in.
        return 2;
    }

    @Override
    public Fragment createFragment(String key) {
        if (TextUtils.equals("", key)) {
            videoFragment = new ChooseMediaVideoFragment();
            return videoFragment;
        } else {
            imageFragment = new ChooseMediaImageFragment();
            return imageFragment;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position);
    }

    @Override
    public String getKey(String s) {
        return s;
    }
}
