/*
 * Abstract ViewPager adapter that backs a SlidingTabLayout, with subclasses defining item identity
 * and ids. Fragments come from a PagerCache using this adapter as its factory policy, and tab
 * views are reused from that cache before new ones are inflated. updateItems swaps the list only
 * when content differs, then rebuilds every page and the tabs.
 */
package zjol.com.cn.tianmu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selrovel.core.utils.DisplayUtils;

import java.util.List;

import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.tab_layout.cache.PagerCache;
import zjol.com.cn.tianmu.R;

public abstract class TianMuTabStatePagerAdapter<T> extends FragmentStatePagerAdapter implements PagerCache.FactoryPolicy<T> {

    protected  List<T> items;

    /**
     * Built with this adapter as its FactoryPolicy and asked for one fragment per item.
     */
    PagerCache<T> pageHelper;
    protected SlidingTabLayout tabLayout;

    public TianMuTabStatePagerAdapter(FragmentManager fm, @NonNull List<T> items) {
        super(fm);
        this.items = items;

        pageHelper = new PagerCache<>(this);

    }


    /**
     * Null on either side counts as changed; otherwise sizes and then pairs are compared, so [a,
     * b] against [a, c] differs at index 1.
     */
    private boolean isDataChanged(List<T> newItems) {
        if (items == null || newItems == null) {
            return true;
        }

        if (items.size() != newItems.size()) {
            return true;
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (!isSameItem(items.get(i), newItems.get(i))) {
                    return true;
                }
            }
        }
        return false;

    }

    protected abstract boolean isSameItem(T oldItem, T newItem);

    protected abstract long getItemId(T item);

    private void updateTabLayout() {
        if (null == tabLayout) {
            return;
        }
        tabLayout.populateTabs();
    }


    public T getItemAt(int index) {
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public SlidingTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public Fragment getItem(int position) {
        return pageHelper.obtainFragment(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }

    public boolean isTabEnabled(int position) {
        return true;
    }

    /**
     * Sums the widths of tabs before index, e.g. widths 80 and 120 give 200 for index 2; a missing
     * child adds 0, and tabLayout must already be set.
     */
    public int getTabOffset(int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) {
            View tabView = tabLayout.getChildAt(i);
            if (tabView != null) {
                offset += tabView.getWidth();
            }
        }
        return offset;
    }

    public View createTabView(int position, ViewGroup parent) {
        // A detached tab view is reused before a new one is inflated, and every returned view is
        // handed back to the cache to watch.
        View v = pageHelper.pollDetachedView();
        if (v == null) {
            v = DisplayUtils.inflate(R.layout.module_tab_item_tab_news, parent, false);
        }

        TextView textView = v.findViewById(R.id.tv_tab);
        textView.setText(getPageTitle(position));
        textView.setEnabled(isTabEnabled(position));
        pageHelper.watchView(v);
        return v;
    }

    /**
     * Returns the first position whose item id equals id, or -1 when none does or items is null.
     */
    public int getPositionForId(int id) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (id == getItemId(items.get(i))) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void setTabLayout(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        // Tabs are filled at once from the current items.
        updateTabLayout();
    }

    public void updateItems(List<T> newItems) {

        if (newItems == null) {
            return;
        }
        if (!isDataChanged(newItems)) {
            return;
        }

        // The list is replaced before notifying so getCount and getItem see the new items.
        items = newItems;
        notifyDataSetChanged();
        updateTabLayout();
    }

}
