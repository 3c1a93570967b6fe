package cn.com.jalvimex.biz.core.utils;

import java.util.ArrayList;

/**
 * Process-wide hub that forwards share-count changes of an article to every registered listener.
 */
public class LocalShareCountChangeManager {

    private static LocalShareCountChangeManager INSTANCE = new LocalShareCountChangeManager();
    private ArrayList<OnLocalShareCountChangeListener> mListeners = new ArrayList<>();

    public interface OnLocalShareCountChangeListener {
        void onShareCountChange(String id, long shareCount);
    }

    private LocalShareCountChangeManager() {

    }

    public static LocalShareCountChangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 添加监听
     */
    public void addShareListener(OnLocalShareCountChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * 移除监听
     */
    public void removeShareListener(OnLocalShareCountChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 当前有状态改变时调用
     */
    public void addLocalShareCountChange(String id, long shareCount) {
        for (OnLocalShareCountChangeListener listener : new ArrayList<OnLocalShareCountChangeListener>(mListeners)) {
            listener.onShareCountChange(id, shareCount);
        }
    }
}
