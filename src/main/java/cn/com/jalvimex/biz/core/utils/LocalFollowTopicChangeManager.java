package cn.com.jalvimex.biz.core.utils;

import java.util.ArrayList;

/**
 * Process-wide hub that forwards topic (column studio) follow changes to every registered listener.
 */
public class LocalFollowTopicChangeManager {

    private static LocalFollowTopicChangeManager INSTANCE = new LocalFollowTopicChangeManager();
    private ArrayList<OnFollowTopicChangeListener> mListeners = new ArrayList<>();

    public interface OnFollowTopicChangeListener {
        void onFollowTopicChanged(String topicId, boolean isFollowed);
    }

    private LocalFollowTopicChangeManager() {

    }

    public static LocalFollowTopicChangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 添加监听
     */
    public void addFollowListener(OnFollowTopicChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * 移除监听
     */
    public void removeFollowListener(OnFollowTopicChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 当前有状态改变时调用
     */
    public void addLocalFollowStatusChange(String topicId, boolean isFollowed) {
        for (OnFollowTopicChangeListener listener : new ArrayList<OnFollowTopicChangeListener>(mListeners)) {
            listener.onFollowTopicChanged(topicId, isFollowed);
        }
    }
}
