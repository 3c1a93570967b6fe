/*
 * Base for ViewPager adapters that build one fragment per item. Subclasses decide how items
 * compare and map to ids, and getItem asks a PagerCache, created with this adapter as its factory
 * policy, for each item's fragment. getItemPosition always returns POSITION_NONE, so every page is
 * rebuilt after notifyDataSetChanged.
 */
package zjol.com.cn.fashion.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import zjol.com.cn.tab_layout.cache.PagerCache;

/**
 * 文件描述 FragmentStatePagerAdapter
 */
public abstract class TabStatePagerAdapter<T> extends FragmentStatePagerAdapter implements PagerCache.FactoryPolicy<T> {

    /**
     * Must be non-null: getCount and getItem read it without a check, while getItemAt returns null
     * for a null list or an index out of range.
     */
    protected List<T> items;
    PagerCache<T> fragmentCreator;

    public TabStatePagerAdapter(FragmentManager fm, @NonNull List<T> items) {
        super(fm);
        this.items = items;
        this.fragmentCreator = new PagerCache<>(this);
    }

    /**
     * Null lists count as changed; otherwise the lists differ if their sizes differ or any pair at
     * the same index fails isSameItem, e.g. [A, B] against [B, A].
     */
    private boolean hasChanged(List<T> newItems) {
        if (items == null || newItems == null) {
            return true;
        }
        if (items.size() != newItems.size()) {
            return true;
        } else {
            for (int i = 0; i < items.size(); ++i) {
                if (!isSameItem(items.get(i), newItems.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否相同的item项
     */
    protected abstract boolean isSameItem(T oldItem, T newItem);

    protected abstract long getItemId(T item);

    public T getItemAt(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentCreator.obtainFragment(items.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        //这个是数据集变化后显示新的view  如果你不重写这个方法  数据集变化后他给你显示的还是老view就是getitem方法里面创建的,
        return POSITION_NONE;
    }
}
