/*
 * Broadcasts a changed share count for an article to every registered listener through one shared
 * instance. Pages register with addListener and unregister with removeListener. The code that
 * updates a count calls notifyShareCountChange with the article id and the new count, and each
 * live listener gets it in registration order.
 */
package cn.com.jalvimex.biz.core.utils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地分享数量管理器
 */
public class LocalShareCountManager {

    /**
     * Entries are weak references, so registration alone does not keep a listener alive. A
     * collected listener yields null from get and is dropped the next time the list is walked.
     */
    private final List<WeakReference<OnShareCountChangedListener>> mListeners = new CopyOnWriteArrayList<>();

    private static volatile LocalShareCountManager mInstance;

    private LocalShareCountManager() {

    }

    public static LocalShareCountManager getInstance() {
        if (mInstance == null) {
            synchronized (LocalShareCountManager.class) {
                if (mInstance == null) {
                    mInstance = new LocalShareCountManager();
                }
            }
        }
        return mInstance;
    }

    public void addListener(OnShareCountChangedListener listener) {
        if (listener == null) {
            return;
        }
        // Matches by identity rather than equals, so registering the same object twice leaves one
        // entry; stale entries are not pruned here.
        for (WeakReference<OnShareCountChangedListener> reference : mListeners) {
            OnShareCountChangedListener temp = reference.get();
            if (temp == listener) {
                return;
            }
        }
        mListeners.add(new WeakReference<>(listener));
    }

    public void notifyShareCountChange(String articleId, long updateCount) {
        Iterator<WeakReference<OnShareCountChangedListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnShareCountChangedListener> reference = iterator.next();
            OnShareCountChangedListener temp = reference.get();
            if (temp == null) {
                // Removing from the list does not disturb the running iterator, which walks the
                // snapshot taken when iteration began.
                mListeners.remove(reference);
            } else {
                temp.onShareCountChanged(articleId, updateCount);
            }

        }
    }


    //需要主动调用 移除
    public void removeListener(OnShareCountChangedListener listener) {
        if (listener == null) {
            return;
        }
        Iterator<WeakReference<OnShareCountChangedListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnShareCountChangedListener> reference = iterator.next();
            OnShareCountChangedListener temp = reference.get();
            if (temp == null || temp == listener) {
                mListeners.remove(reference);
            }

        }
    }


    public interface OnShareCountChangedListener {
        /**
         * 分享数量改变时
         */
        void onShareCountChanged(String articleId, long updateCount);
    }




}
