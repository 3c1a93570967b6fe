/*
 * Keeps one process-wide list of listeners and passes each collect-status change, with its id, new
 * state and collect id, to every listener registered at that moment.
 */
package cn.com.jalvimex.biz.core.utils;

import java.util.ArrayList;

public class LocalCollectChangeManager {

    private static LocalCollectChangeManager INSTANCE = new LocalCollectChangeManager();
    private ArrayList<OnCollectChangeListener> mCollectListeners;


    public interface OnCollectChangeListener {
        void onCollectChange(String clsId, boolean isCollected ,long collectId);
    }

    private LocalCollectChangeManager(){
        mCollectListeners = new ArrayList<OnCollectChangeListener>();
    }

    public static LocalCollectChangeManager getInstance(){
        return INSTANCE;
    }

    /**
     * 添加监听
     */
    public void addCollectListener(OnCollectChangeListener listener) {
        // Duplicates are kept, so a listener added twice is called twice and needs two removals.
        mCollectListeners.add(listener);
    }

    /**
     * 当前有收藏状态改变时调用
     */
    public void addLocalCollectStatusChange(String clsId, boolean isCollected,long collectId) {
        // Iterates over a copy, so a listener that adds or removes listeners inside its callback
        // does not disturb this pass.
        for (OnCollectChangeListener listener : new ArrayList<OnCollectChangeListener>(mCollectListeners)) {
            listener.onCollectChange(clsId,isCollected,collectId);
        }
    }

    /**
     * 移除监听
     */
    public void removeCollectListener(OnCollectChangeListener listener) {
        mCollectListeners.remove(listener);
    }
}
