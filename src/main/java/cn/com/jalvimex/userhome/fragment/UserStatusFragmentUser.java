/*
 * Base fragment that keeps the ArticleBean rows of a subclass's adapter in step with follow,
 * like/collect, share-count and comment-count changes. onCreate registers this instance with three
 * singleton managers and a local broadcast receiver for "refresh_comment"; onDestroy removes all
 * four, so the two must stay paired. Each handler walks every adapter item and matches ArticleBean
 * rows by an id. It then changes the matching bean in place; comment and like updates also notify
 * the adapter at the data index shifted by the header count. Every matching row is updated, not
 * only the first.
 */
package cn.com.jalvimex.userhome.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.base.BaseFragment;

/**
 * 用户列表状态回写
 */
public abstract class UserStatusFragmentUser extends BaseFragment implements LocalUserFollowStatusManager.OnUserFollowStatusChangedListener, LocalLikeStatusManager.OnLikeStatusChangedListener, LocalShareCountManager.OnShareCountChangedListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each addListener here has a matching removeListener in onDestroy; keep them paired when
        // adding or removing a manager.
        LocalUserFollowStatusManager.getInstance().addListener(this);
        LocalLikeStatusManager.getInstance().addListener(this);
        LocalShareCountManager.getInstance().addListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_comment");
        // getContext() is read at onCreate, when the fragment is attached; the same lookup is
        // repeated in onDestroy to unregister.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(commentReceiver, intentFilter);
    }

    /**
     * Subclasses supply the list adapter; returning null makes every update handler return without
     * doing anything.
     */
    public abstract BaseRecyclerAdapter getAdapter();

    @Override
    public void onDestroy() {
        LocalUserFollowStatusManager.getInstance().removeListener(this);
        LocalLikeStatusManager.getInstance().removeListener(this);
        LocalShareCountManager.getInstance().removeListener(this);
        // The field is public and non-final, so it is checked in case it was replaced with null
        // before unregistering.
        if (null != commentReceiver) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(commentReceiver);
        }
        super.onDestroy();
    }

    /**
     * 评论数量刷新通知
     */
    public BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        // Intents with no extras are ignored. A matching intent carries a String "id" and a long
        // "comment_count", which defaults to 0 when absent.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() == null) {
                return;
            }
            // Updates run only when the adapter and its data list exist and the action is
            // "refresh_comment".
            if (getAdapter() != null && getAdapter().getData() != null && "refresh_comment".equals(intent.getAction())) {
                String id = intent.getStringExtra("id");
                long count = intent.getLongExtra("comment_count", 0);
                updateCommentCount(id, count);
            }
        }
    };

    /**
     * 刷新评论数量
     */
    public void updateCommentCount(String id, long commentCount) {
        if (getAdapter() == null) {
            return;
        }
        // Ids are compared with TextUtils.equals, so a null id matches rows whose comment id is
        // also null.
        for (int i = 0; i < getAdapter().getDataSize(); i++) {
            Object item = getAdapter().getData(i);
            if (item instanceof ArticleBean) {
                ArticleBean articleBean = (ArticleBean) item;
                if (TextUtils.equals(NewsUtils.getCommentId(articleBean), id)) {
                    // The long count is narrowed to int, so values above Integer.MAX_VALUE wrap
                    // around.
                    articleBean.setComment_count((int) commentCount);
                    // Adapter positions count header rows, so the data index is shifted; for
                    // example, data index 2 with one header notifies position 3.
                    getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount());
                }
            }

        }
    }


    /**
     * 点赞/收藏状态同步
     */
    @Override
    public void onLikeStatusChanged(String likeAndCollectId, boolean isLiked, long likeOrCollectCount) {
        if (getAdapter() == null) {
            return;
        }
        for (int i = 0; i < getAdapter().getDataSize(); i++) {
            Object item = getAdapter().getData(i);
            if (item instanceof ArticleBean) {
                ArticleBean articleBean = (ArticleBean) item;
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId(articleBean), likeAndCollectId)) {
                    // Both the liked flag and the count are overwritten together from the single
                    // callback.
                    articleBean.setLiked(isLiked);
                    articleBean.setLike_count(likeOrCollectCount);
                    getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount());
                }
            }
        }
    }

    /**
     * 分享状态同步
     */
    @Override
    public void onShareCountChanged(String likeAndCollectId, long shareCount) {
        if (getAdapter() == null) {
            return;
        }
        for (int i = 0; i < getAdapter().getDataSize(); i++) {
            Object item = getAdapter().getData(i);
            if (item instanceof ArticleBean) {
                ArticleBean articleBean = (ArticleBean) item;
                // The bean is written only when the share count differs. This method sends no item
                // notification, so the new value appears the next time the row is bound.
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId(articleBean), likeAndCollectId) && shareCount != articleBean.getShareCount()) {
                    articleBean.setShare_count(shareCount);
                }
            }
        }
    }

    /**
     * 关注状态同步回调
     */
    @Override
    public void onUserFollowStatusChanged(String accountId, int followStatus) {
        if (getAdapter() == null) {
            return;
        }
        for (int i = 0; i < getAdapter().getDataSize(); i++) {
            Object item = getAdapter().getData(i);
            if (item instanceof ArticleBean) {
                ArticleBean articleBean = (ArticleBean) item;
                if (TextUtils.equals(articleBean.getAccount_id(), accountId)) {
                    // When no user is logged in, the stored follow status is 0 whatever value was
                    // reported.
                    articleBean.setFollow_status(UserBiz.get().isLoginUser() ? followStatus : 0);
                }
            }
        }
    }
}
