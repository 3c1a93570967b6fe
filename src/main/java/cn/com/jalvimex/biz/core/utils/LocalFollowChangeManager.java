package cn.com.jalvimex.biz.core.utils;

import java.util.ArrayList;

/**
 * Process-wide hub that forwards a user's follow status (follow_status) to every registered listener, in the order they were added.
 */
public class LocalFollowChangeManager {

    private static LocalFollowChangeManager INSTANCE = new LocalFollowChangeManager();
    private ArrayList<OnFollowChangeListener> mListeners = new ArrayList<>();

    public interface OnFollowChangeListener {
        void onFollowChanged(String id, int followStatus);
    }

    private LocalFollowChangeManager() {

    }

    public static LocalFollowChangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 添加监听
     */
    public void addFollowListener(OnFollowChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * 移除监听
     */
    public void removeFollowListener(OnFollowChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 当前有状态改变时调用
     */
    public void addLocalFollowStatusChange(String id, int followStatus) {
        for (OnFollowChangeListener listener : new ArrayList<OnFollowChangeListener>(mListeners)) {
            listener.onFollowChanged(id, followStatus);
        }
    }
}
