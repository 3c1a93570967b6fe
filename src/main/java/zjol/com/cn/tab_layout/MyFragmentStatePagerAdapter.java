/*
 * Keeps a position-indexed list of the fragments the pager holds, alongside
 * FragmentStatePagerAdapter's own bookkeeping. instantiateItem records each fragment the
 * superclass returns, and destroyItem clears that slot before the superclass removes the page.
 */
package zjol.com.cn.tab_layout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * A FragmentStatePagerAdapter whose live fragments, by position, are open to subclasses in
 * mFragments (null where a page is not instantiated).
 */
public abstract class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    protected final ArrayList<Fragment> mFragments = new ArrayList<>();

    public MyFragmentStatePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Pads with nulls so that set() can reach a position past the end. For example, with size
        // 1 and position 3, three nulls are added so that index 3 exists.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        mFragments.set(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A position that was never instantiated has no slot, and set() on it would throw, so it
        // is skipped.
        if (position < mFragments.size()) {
            mFragments.set(position, null);
        }
        super.destroyItem(container, position, object);
    }
}
