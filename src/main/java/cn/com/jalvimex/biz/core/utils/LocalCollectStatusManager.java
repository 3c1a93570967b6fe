/*
 * Broadcasts collect status changes to registered listeners through one shared instance. Listeners
 * are held by weak reference in a copy-on-write list, so registering doesn't keep them alive, and
 * references whose listener was collected are pruned during notify and remove.
 */
package cn.com.jalvimex.biz.core.utils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地收藏状态管理者：用于收藏操作触发UI跟随收藏状态改变
 */
public class LocalCollectStatusManager {

    private static volatile LocalCollectStatusManager mInstance;

    public static LocalCollectStatusManager getInstance() {
        if (mInstance == null) {
            synchronized (LocalCollectStatusManager.class) {
                if (mInstance == null) {
                    mInstance = new LocalCollectStatusManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * CopyOnWriteArrayList iterators walk a snapshot, so removing from the list mid-loop is
     * allowed and a listener added during a notify is not called in that pass; their own remove is
     * unsupported, which is why the list's remove is used.
     */
    private final List<WeakReference<OnCollectStatusChangedListener>> mListeners;

    private LocalCollectStatusManager() {
        mListeners = new CopyOnWriteArrayList<>();
    }

    public void addListener(OnCollectStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        Iterator<WeakReference<OnCollectStatusChangedListener>> it = mListeners.iterator();
        while (it.hasNext()) {
            OnCollectStatusChangedListener item = it.next().get();
            // Identity check: the same object is registered once, while an equal but distinct
            // object is added again.
            if (item == listener) {
                return;
            }
        }
        mListeners.add(new WeakReference<>(listener));
    }

    public void notifyCollectStatusChanged(String id, int column, boolean collected) {
        Iterator<WeakReference<OnCollectStatusChangedListener>> it = mListeners.iterator();
        while (it.hasNext()) {
            WeakReference<OnCollectStatusChangedListener> reference = it.next();
            OnCollectStatusChangedListener item = reference.get();
            if (item != null) {
                // The listener must be kept reachable elsewhere; an anonymous one referenced only
                // here may be collected and silently stop receiving updates.
                item.onCollectStatusChanged(id, column, collected);
            } else {
                mListeners.remove(reference);
            }
        }
    }

    public void removeListener(OnCollectStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        Iterator<WeakReference<OnCollectStatusChangedListener>> it = mListeners.iterator();
        while (it.hasNext()) {
            WeakReference<OnCollectStatusChangedListener> reference = it.next();
            OnCollectStatusChangedListener item = reference.get();
            if (item == null || item == listener) {
                mListeners.remove(reference);
            }
        }
    }

    public interface OnCollectStatusChangedListener {
        /**
         * 收藏状态改变回调
         *
         * @param newsId    稿件id
         * @param column    稿件分类
         * @param collected 是否收藏
         */
        void onCollectStatusChanged(String newsId, int column, boolean collected);
    }

}
