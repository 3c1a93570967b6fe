/*
 * Pools fragments, keyed by a string that a FactoryPolicy derives from each data item, and views
 * that have left their window. Both are held through soft references, so the garbage collector may
 * clear them. obtainFragment reuses or creates fragments by key. Views join the pool only after
 * watchView registers the shared attach listener, and pollDetachedView hands them out one at a
 * time.
 */
package zjol.com.cn.tab_layout.cache;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class PagerCache<T> {
    /**
     * createFragment builds the page for an item; getKey must return equal strings for items that
     * should share one fragment.
     */
    public interface FactoryPolicy<T> {
        Fragment createFragment(T key);

        String getKey(T t);
    }

    public FactoryPolicy<T> factory;

    public Map<String, SoftReference<Fragment>> fragmentRefs;

    public SparseArray<SoftReference<View>> viewRefs;

    public PagerCache(FactoryPolicy<T> factory) {
        this.factory = factory;
        fragmentRefs = new HashMap<>();
        viewRefs = new SparseArray<>();
    }

    public void watchView(@NonNull View v) {
        v.addOnAttachStateChangeListener(attachListener);
    }

    // Detached views are kept by hash code until they are attached again
    public View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // The key is the hash code, so reattaching removes exactly the entry that the earlier
            // detach added.
            viewRefs.remove(v.hashCode());
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            viewRefs.put(v.hashCode(), new SoftReference<>(v));
        }
    };

    public Fragment getCachedFragment(String cacheKey) {
        SoftReference<Fragment> ref = fragmentRefs.get(cacheKey);
        return ref != null ? ref.get() : null;
    }

    public Fragment obtainFragment(T key) {
        String cacheKey = factory.getKey(key);
        Fragment fragment = getCachedFragment(cacheKey);
        // An unknown key and a cleared soft reference both arrive here as null, and either case
        // creates a new fragment that replaces the old entry.
        if (fragment == null) {
            fragment = factory.createFragment(key);
            putFragment(cacheKey, fragment);
        }
        return fragment;
    }

    public View pollDetachedView() {
        View poll = null;
        while (true) {
            if (viewRefs.size() > 0) {
                // keyAt(0) is the smallest hash code because SparseArray keeps its keys sorted.
                // Each entry is removed before its reference is checked, so cleared entries are
                // dropped and the loop tries the next one; an empty pool returns null.
                int hashCode = viewRefs.keyAt(0);
                SoftReference<View> vRef = viewRefs.get(hashCode);
                viewRefs.remove(hashCode);
                if (vRef == null) {
                    continue;
                }
                poll = vRef.get();
                if (poll == null) {
                    continue;
                }
                if (attachListener != null) {
                    // Stops tracking the returned view; watchView must be called again to put it
                    // back in the pool.
                    poll.removeOnAttachStateChangeListener(attachListener);
                }
            }
            break;
        }
        return poll;
    }

    public void putFragment(String cacheKey, Fragment fragment) {
        fragmentRefs.put(cacheKey, new SoftReference<Fragment>(fragment));
    }
}
