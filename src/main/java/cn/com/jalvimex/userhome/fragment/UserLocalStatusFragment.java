/*
 * Keeps the article items shown in a subclass's list in step with follow, like, share-count and
 * comment-count changes made elsewhere in the app. The fragment registers itself with three
 * singleton change managers and a local broadcast receiver in onAttach, and removes them in
 * onDetach, so updates arrive only while it is attached. Each callback walks the adapter from the
 * subclass's getAdapter, matches ArticleBean items by an id and writes the new value into the
 * bean.
 */
package cn.com.jalvimex.userhome.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountChangeManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerAdapter;

public abstract class UserLocalStatusFragment extends DailyFragment implements LocalFollowChangeManager.OnFollowChangeListener, LocalLikeChangeManager.OnLikeChangeListener, LocalShareCountChangeManager.OnLocalShareCountChangeListener {


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These registrations pair with the removals in onDetach, which pass this same instance.
        LocalFollowChangeManager.getInstance().addFollowListener(this);
        LocalLikeChangeManager.getInstance().addLikeListener(this);
        LocalShareCountChangeManager.getInstance().addShareListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_comment");
        // Only the "refresh_comment" action is received; the receiver reads an "id" and a
        // "comment_count" extra from it.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshCommentReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        LocalLikeChangeManager.getInstance().removeLikeListener(this);
        LocalShareCountChangeManager.getInstance().removeShareListener(this);
        if (refreshCommentReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshCommentReceiver);
        }
    }

    @Override
    public void onFollowChanged(String follow_account_id, int follow_status) {
        // getAdapter may return null before the subclass has built its list, so each callback
        // returns early in that case.
        BaseRecyclerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // Other item types in the adapter data are skipped, and every matching item is updated,
        // not just the first, since several articles can share one account.
        for (int i = 0; i < adapter.getDataSize(); i++) {
            Object data = adapter.getData(i);
            if (data instanceof ArticleBean) {
                ArticleBean bean = (ArticleBean) data;
                if (TextUtils.equals(bean.getAccount_id(), follow_account_id)) {
                    // A logged-out user always gets status 0, whatever status the manager reports.
                    // No row is redrawn, so the change shows only when the row is next bound.
                    bean.setFollow_status(UserBiz.get().isLoginUser() ? follow_status : 0);
                }
            }
        }
    }

    @Override
    public void onLikeChange(String id, boolean like, long newCount) {
        BaseRecyclerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getDataSize(); i++) {
            Object data = adapter.getData(i);
            if (data instanceof ArticleBean) {
                ArticleBean bean = (ArticleBean) data;
                // The match uses NewsUtils.getLikeAndCollectId, the same key the share callback
                // uses.
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId(bean), id)) {
                    bean.setLiked(like);
                    bean.setLike_count(newCount);
                    // The data index is shifted by the header count to get the adapter position:
                    // with two headers, data item 3 is redrawn at position 5.
                    adapter.notifyItemChanged(adapter.getHeaderCount() + i);
                }
            }
        }
    }

    @Override
    public void onShareCountChange(String id, long newCount) {
        BaseRecyclerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getDataSize(); i++) {
            Object data = adapter.getData(i);
            if (data instanceof ArticleBean) {
                ArticleBean bean = (ArticleBean) data;
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId(bean), id)) {
                    // Only the stored count changes and no notify call follows, so a visible row
                    // keeps its old text until it is rebound.
                    if (newCount != bean.getShareCount()) {
                        bean.setShareCount(newCount);
                    }
                }
            }
        }
    }

    /**
     * Supplies the adapter that every callback here walks; it may return null.
     */
    protected abstract BaseRecyclerAdapter getAdapter();

    private BroadcastReceiver refreshCommentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without extras are dropped, as are those that arrive before the adapter or
            // its data list exists.
            if (intent.getExtras() == null || getAdapter() == null || getAdapter().getData() == null) {
                return;
            }
            String action = intent.getAction();
            if ("refresh_comment".equals(action)) {
                String commentId = intent.getStringExtra("id");
                // A missing count extra becomes 0, and that 0 is written to the matching item.
                int commentCount = intent.getIntExtra("comment_count", 0);
                updateCommentCount(commentId, commentCount);
            }
        }
    };

    /**
     * Matches on NewsUtils.getCommentId, a different key from the like and share callbacks, and
     * redraws each match at its header-shifted position.
     */
    public void updateCommentCount(String id, int commentCount) {
        BaseRecyclerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getDataSize(); i++) {

            Object data = adapter.getData(i);
            if (data instanceof ArticleBean) {
                ArticleBean bean = (ArticleBean) data;
                if (TextUtils.equals(NewsUtils.getCommentId(bean), id)) {
                    bean.setComment_count(commentCount);
                    adapter.notifyItemChanged(adapter.getHeaderCount() + i);
                }
            }
        }
    }
}
