/*
 * Gives the same list-to-page binding as TabPagerAdapter, but on FragmentStatePagerAdapter, so
 * off-screen fragments are removed with their state saved instead of being kept detached.
 * Fragments come from a PagerCache that calls this class's createFragment and getKey.
 */
package zjol.com.cn.tab_layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import zjol.com.cn.tab_layout.cache.PagerCache;

public abstract class TabStatePagerAdapter<T> extends FragmentStatePagerAdapter implements PagerCache.FactoryPolicy<T> {

    public List<T> items;

    public PagerCache<T> pagerCache;

    public TabStatePagerAdapter(FragmentManager fm, @NonNull List<T> items) {
        super(fm);
        this.items = items;
        pagerCache = new PagerCache<>(this);
    }

    @Nullable
    public T getDataItem(int position) {
        // Gives null for a null list, a negative position or a position at or past the end.
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE for every page forces all of them to be rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // A position at or past the end gives null. Otherwise the item's key decides whether the
        // cached fragment is reused or a new one is created.
        return items.size() > position ? pagerCache.obtainFragment(items.get(position)) : null;
    }
}
