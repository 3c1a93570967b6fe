/*
 * Runs after FollowListCallback's delay: for an initial load it stops the refresh header, and in
 * every case it clears the fragment's request so the next load may start.
 */
package cn.com.jalvimex.me.fragment;

class FinishLoadRunnable implements Runnable {
    final FollowListCallback callback;

    FinishLoadRunnable(FollowListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.initialLoad && callback.fragment.pageLoader != null) {
            callback.fragment.pageLoader.z(false);
        }
        callback.fragment.request = null;
    }
}
