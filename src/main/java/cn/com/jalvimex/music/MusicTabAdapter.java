/*
 * Supplies one MusicTabFragment per music category tab to a pager, building each from its
 * MusicTabBean on first request. Fragments are cached by tab id in soft references, so repeated
 * getItem calls, including direct ones from the dialog, return the same instance until it is
 * collected. Returning null from saveState keeps no fragment state for a later restore.
 */
package cn.com.jalvimex.music;

import android.os.Parcelable;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.jalvimex.music.bean.MusicTabBean;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * FragmentStatePagerAdapter for music category tabs; fragments are cached
 * per tab id through soft references.
 */
public class MusicTabAdapter extends FragmentStatePagerAdapter {

    private List<MusicTabBean> tabs;
    /**
     * Keyed by tab id rather than position, so an entry follows its tab.
     */
    private SparseArray<SoftReference<MusicTabFragment>> fragmentRefs = new SparseArray<>();

    public MusicTabAdapter(FragmentManager fm, List<MusicTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public MusicTabFragment getItem(int position) {
        MusicTabBean tab = tabs.get(position);
        SoftReference<MusicTabFragment> ref = fragmentRefs.get(tab.getId());
        MusicTabFragment fragment;
        if (ref != null) {
            fragment = ref.get();
            // A cleared reference falls through, and a new fragment replaces the cache entry.
            if (fragment != null) return fragment;
        }
        fragment = MusicTabFragment.newInstance(tab);
        fragmentRefs.put(tab.getId(), new SoftReference<>(fragment));
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
