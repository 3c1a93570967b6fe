/*
 * Relays changes in whether one user follows another to any number of screens, keyed by a user id
 * and an integer follow status. The sole instance keeps listeners behind weak references in a
 * copy-on-write list. Screens register and later unregister themselves, and the code that changes
 * a follow calls notifyFollowStatusChanged, which passes the pair to each listener that is still
 * reachable.
 */
package cn.com.jalvimex.biz.core.utils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地用户关注状态管理器
 */
public class LocalUserFollowStatusManager {

    /**
     * Each add or remove copies the backing array, while reads walk an immutable snapshot, so
     * listeners may register or unregister from inside a callback without breaking the current
     * notify loop.
     */
    private final List<WeakReference<OnUserFollowStatusChangedListener>> mListeners = new CopyOnWriteArrayList<>();

    private static volatile LocalUserFollowStatusManager mInstance;

    private LocalUserFollowStatusManager() {

    }

    public static LocalUserFollowStatusManager getInstance() {
        if (mInstance == null) {
            synchronized (LocalUserFollowStatusManager.class) {
                if (mInstance == null) {
                    mInstance = new LocalUserFollowStatusManager();
                }
            }
        }
        return mInstance;
    }

    public void addListener(OnUserFollowStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        for (WeakReference<OnUserFollowStatusChangedListener> reference : mListeners) {
            OnUserFollowStatusChangedListener temp = reference.get();
            if (temp == listener) {
                return;
            }
        }
        mListeners.add(new WeakReference<>(listener));
    }

    public void notifyFollowStatusChanged(String id, int followStatus) {
        Iterator<WeakReference<OnUserFollowStatusChangedListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnUserFollowStatusChangedListener> reference = iterator.next();
            OnUserFollowStatusChangedListener temp = reference.get();
            // A null referent means the listener was garbage collected, so its entry is removed
            // instead of being called.
            if (temp == null) {
                mListeners.remove(reference);
            } else {
                temp.onUserFollowStatusChanged(id, followStatus);
            }

        }
    }


    //需要主动调用 移除
    public void removeListener(OnUserFollowStatusChangedListener listener) {
        // A null argument is ignored, so no stale entries are pruned in that case.
        if (listener == null) {
            return;
        }
        Iterator<WeakReference<OnUserFollowStatusChangedListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnUserFollowStatusChangedListener> reference = iterator.next();
            OnUserFollowStatusChangedListener temp = reference.get();
            if (temp == null || temp == listener) {
                mListeners.remove(reference);
            }

        }
    }


    public interface OnUserFollowStatusChangedListener {
        /**
         * 当有用户关注或取消关注某个用户时
         *
         * @param id  用户id
         * @param followStatus 用户关注状态
         */
        void onUserFollowStatusChanged(String id, int followStatus);
    }


}
