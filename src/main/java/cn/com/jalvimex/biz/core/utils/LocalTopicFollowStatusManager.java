/*
 * Lets any page that shows a topic hear when that topic is followed or unfollowed elsewhere in the
 * app. A single lazily created instance holds weakly referenced listeners. addListener registers
 * each object once, notifyTopicFollowStatusChanged calls every live listener with the topic id and
 * the new flag, and removeListener drops one. Collected listeners are cleaned up as a side effect
 * of notify and remove.
 */
package cn.com.jalvimex.biz.core.utils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用来通知所有关注该话题的页面更新数据
 */
public class LocalTopicFollowStatusManager {

    private final List<WeakReference<OnTopicFollowStatusChangedListener>> mListeners = new CopyOnWriteArrayList<>();

    private static volatile LocalTopicFollowStatusManager mInstance;

    private LocalTopicFollowStatusManager() {

    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls free of the lock, and
     * the second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static LocalTopicFollowStatusManager getInstance() {
        if (mInstance == null) {
            synchronized (LocalTopicFollowStatusManager.class) {
                if (mInstance == null) {
                    mInstance = new LocalTopicFollowStatusManager();
                }
            }
        }
        return mInstance;
    }

    public void addListener(OnTopicFollowStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        for (WeakReference<OnTopicFollowStatusChangedListener> reference : mListeners) {
            OnTopicFollowStatusChangedListener temp = reference.get();
            if (temp == listener) {
                return;
            }
        }
        mListeners.add(new WeakReference<>(listener));
    }


    public void notifyTopicFollowStatusChanged(String topicId, boolean isFollow) {
        Iterator<WeakReference<OnTopicFollowStatusChangedListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnTopicFollowStatusChangedListener> reference = iterator.next();
            OnTopicFollowStatusChangedListener temp = reference.get();
            if (temp == null) {
                mListeners.remove(reference);
            } else {
                // Runs on whatever thread called notify, before the loop moves on, so slow work
                // here delays the remaining listeners.
                temp.onTopicFollowStatusChanged(topicId, isFollow);
            }

        }
    }


    //需要主动调用 移除
    public void removeListener(OnTopicFollowStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        Iterator<WeakReference<OnTopicFollowStatusChangedListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnTopicFollowStatusChangedListener> reference = iterator.next();
            OnTopicFollowStatusChangedListener temp = reference.get();
            // Besides the requested listener, this also clears any entry whose referent was
            // already collected.
            if (temp == null || temp == listener) {
                mListeners.remove(reference);
            }

        }
    }


    public interface OnTopicFollowStatusChangedListener {
        /**
         * 当某个话题关注或取消关注。会回调此方法。其他地方监听后，就知道这个话题关注状态改变了，需要改UI
         *
         * @param topId  话题id
         * @param isFollow 话题是否是关注状态
         */
        void onTopicFollowStatusChanged(String topId, boolean isFollow);

    }


}
