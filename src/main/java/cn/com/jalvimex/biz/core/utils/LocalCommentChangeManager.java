/*
 * Single, process-wide registry that forwards a change in an article's comment count to each
 * registered listener. Callers register or unregister listeners, and addLocalFollowStatusChange
 * sends the article id and delta to them.
 */
package cn.com.jalvimex.biz.core.utils;

import java.util.ArrayList;

public class LocalCommentChangeManager {

    private static LocalCommentChangeManager INSTANCE = new LocalCommentChangeManager();
    private ArrayList<OnCommentChangeListener> mCommentListeners =
            new ArrayList<>();

    private LocalCommentChangeManager() {

    }

    public static LocalCommentChangeManager getInstance() {
        return INSTANCE;
    }

    public void addCommentListener(OnCommentChangeListener listener) {
        // Duplicates are kept, so a listener added twice is notified twice; remove drops one
        // occurrence.
        mCommentListeners.add(listener);
    }


    public void removeCommentListener(OnCommentChangeListener listener) {
        mCommentListeners.remove(listener);
    }

    public interface OnCommentChangeListener {
        void onCommentChanged(String articleId, int delta);
    }

    public void addLocalFollowStatusChange(String articleId, int delta) {
        // Looping over a copy lets a listener add or remove listeners inside its callback without
        // a ConcurrentModificationException.
        for (OnCommentChangeListener listener : new ArrayList<OnCommentChangeListener>(mCommentListeners)) {
            listener.onCommentChanged(articleId, delta);
        }
    }
}
