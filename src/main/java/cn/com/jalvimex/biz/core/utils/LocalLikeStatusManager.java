/*
 * Shares like status changes, with the new like count, with each live registered listener through
 * one lazily built instance. It works like the collect status manager: listeners are weakly held
 * in a copy-on-write list, added once per object, and dropped when removed or once collected.
 */
package cn.com.jalvimex.biz.core.utils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地点赞状态管理者：用于点赞操作触发UI跟随点赞状态改变
 */
public class LocalLikeStatusManager {

    private static volatile LocalLikeStatusManager mInstance;

    public static LocalLikeStatusManager getInstance() {
        if (mInstance == null) {
            synchronized (LocalLikeStatusManager.class) {
                if (mInstance == null) {
                    mInstance = new LocalLikeStatusManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Iteration runs over a snapshot, so the remove calls inside the loops below don't disturb it,
     * and the iterator's own remove would throw.
     */
    private final List<WeakReference<OnLikeStatusChangedListener>> mListeners;

    private LocalLikeStatusManager() {
        mListeners = new CopyOnWriteArrayList<>();
    }

    public void addListener(OnLikeStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        Iterator<WeakReference<OnLikeStatusChangedListener>> it = mListeners.iterator();
        while (it.hasNext()) {
            OnLikeStatusChangedListener item = it.next().get();
            if (item == listener) {
                return;
            }
        }
        // The weak reference means this manager never keeps a listener alive; callers must hold it
        // themselves.
        mListeners.add(new WeakReference<>(listener));
    }

    public void notifyLikeStatusChanged(String id, boolean liked, long value) {
        Iterator<WeakReference<OnLikeStatusChangedListener>> it = mListeners.iterator();
        while (it.hasNext()) {
            WeakReference<OnLikeStatusChangedListener> reference = it.next();
            OnLikeStatusChangedListener item = reference.get();
            if (item != null) {
                item.onLikeStatusChanged(id, liked, value);
            } else {
                // Cleared references are pruned here as a side effect of notifying.
                mListeners.remove(reference);
            }
        }
    }

    public void removeListener(OnLikeStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        Iterator<WeakReference<OnLikeStatusChangedListener>> it = mListeners.iterator();
        while (it.hasNext()) {
            WeakReference<OnLikeStatusChangedListener> reference = it.next();
            OnLikeStatusChangedListener item = reference.get();
            // One pass removes both the requested listener and any cleared references.
            if (item == null || item == listener) {
                mListeners.remove(reference);
            }
        }
    }

    public interface OnLikeStatusChangedListener {
        /**
         * 点赞状态改变回调
         *
         * @param item_code 稿件id
         * @param liked     是否点赞
         * @param like_cnt  点赞数量
         */
        void onLikeStatusChanged(String item_code, boolean liked, long like_cnt);
    }

}
