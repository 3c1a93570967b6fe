package cn.com.jalvimex.biz.core.utils;

import java.util.ArrayList;

/**
 * Process-wide hub that forwards like changes (liked state and like count of an article) to every registered listener.
 */
public class LocalLikeChangeManager {

    private static LocalLikeChangeManager INSTANCE = new LocalLikeChangeManager();
    private ArrayList<OnLikeChangeListener> mListeners = new ArrayList<>();

    public interface OnLikeChangeListener {
        void onLikeChange(String id, boolean isLiked, long likeCount);
    }

    private LocalLikeChangeManager() {

    }

    public static LocalLikeChangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 添加监听
     */
    public void addLikeListener(OnLikeChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * 移除监听
     */
    public void removeLikeListener(OnLikeChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 当前有状态改变时调用
     */
    public void addLocalLikeStatusChange(String id, boolean isLiked, long likeCount) {
        for (OnLikeChangeListener listener : new ArrayList<OnLikeChangeListener>(mListeners)) {
            listener.onLikeChange(id, isLiked, likeCount);
        }
    }
}
