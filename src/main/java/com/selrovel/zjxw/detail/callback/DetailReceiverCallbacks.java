package com.selrovel.zjxw.detail.callback;

import android.content.Intent;

/**
 * Callbacks of the detail pages' broadcast receivers (detail/receiver): each receiver passes the intent
 * it receives to its callback.
 */
public interface DetailReceiverCallbacks {

    /**
     * CommentNumReceiver: the comment count of an article changed.
     */
    interface CommentNumCallback {
        void onCommentNumReceived(Intent intent);
    }

    /**
     * NetWorkChangeReceiver: the network state changed.
     */
    interface NetWorkChangeCallback {
        void onNetWorkChanged(Intent intent);
    }

    /**
     * RefreshHeadReceiver: the page head needs refreshing.
     */
    interface RefreshHeadCallback {
        void onRefreshHead(Intent intent);
    }

    /**
     * VideoReceiver: a video event.
     */
    interface VideoCallback {
        void onVideoReceived(Intent intent);
    }
}
