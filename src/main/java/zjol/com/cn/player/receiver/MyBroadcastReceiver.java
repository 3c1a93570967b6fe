/*
 * Listens for comment and deletion broadcasts and applies them to a scroll-to-play video activity,
 * reading and changing its adapter data, article list, layout manager and recycler view directly.
 * onReceive dispatches on the action name. Comment updates find the article by comment ID and
 * refresh its holder only when it is on screen. Deletion removes the article by ID, notifies the
 * adapter and reselects a page after the next layout pass, or backs out of the screen when nothing
 * remains.
 */
package zjol.com.cn.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import java.util.List;

import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity;
import zjol.com.cn.player.ui.holder.BaseMediaHolder;

public class MyBroadcastReceiver extends BroadcastReceiver {

    /**
     * Every handler reads this activity's fields, so broadcasts are ignored while it is null.
     */
    private AbsScrollPlayVideoActivity activity;

    public MyBroadcastReceiver(AbsScrollPlayVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || activity == null) return;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;
        // Actions not listed here are ignored.
        switch (action) {
            case "refresh_comment": //更新评论数广播
                updateCommentCount(intent);
                break;
            case "user_delete_comment": //删除评论
                stopCommentMedia(intent);
                break;
            case "key_delete_article": //删除item
                removeArticle(intent);
                break;
        }
    }

    /**
     * 删除item
     */
    private void removeArticle(Intent intent) {
        BaseBundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        if (activity.adapter == null || activity.adapter.getData() == null) return;
        String id = bundle.getString("id");
        List<ArticleBean> data = activity.adapter.getData();
        // Ends as the index to select after the removal, or -1 when no article has the ID.
        int position1 = -1;
        for (int i = 0; i < data.size(); i++) {
            ArticleBean articleBean = data.get(i);
            if (articleBean == null) continue;
            if (TextUtils.equals(id, articleBean.getId())) {
                position1 = i;
                // When the removed article was last, the selection moves back by one: with 3 items
                // and a match at index 2, position1 becomes 1 and 2 items remain.
                if (position1 == data.size() - 1) {
                    position1 = position1 - 1;
                    data.remove(i);
                    break;
                }
                data.remove(i);
                break;
            }
        }
        /*数据全部删除*/
        if (data.isEmpty()) {
            // Removing the only article leaves nothing to show, so the activity handles back
            // instead of updating the list.
            activity.onBackPressed();
            return;
        }
        if (position1 > -1) {
            if (activity.adapter.getDataSize() == 0) {
                activity.onBackPressed();
                return;
            } else {
                activity.adapter.notifyItemRemoved(position1);
                // Rebinds the items from position1 to the end; with 2 items left and position1 at
                // 1, this covers 1 item.
                activity.adapter.notifyItemRangeChanged(position1, data.size() - position1);
            }
            int finalPosition = position1;
            // Waits until the recycler view has laid out the removal, then removes itself so it
            // runs only once; returning true lets the pending draw go on.
            activity.recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    activity.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    activity.scrollTo(Integer.MAX_VALUE);
                    activity.onPageSelected(finalPosition);
                    return true;
                }
            });
        }
    }

    /**
     * 删除评论后通知对应item
     */
    private void stopCommentMedia(Intent intent) {
        String id = intent.getStringExtra("id");
        // Only the first on-screen BaseMediaHolder whose article matches the comment ID is
        // notified. An off-screen match is skipped and the search goes on.
        for (int i = 0; i < activity.articles.size(); i++) {
            if (TextUtils.equals(id, NewsUtils.getCommentId(activity.articles.get(i)))) {
                View itemView = activity.layoutManager.findViewByPosition(i);
                if (itemView != null) {
                    RecyclerView.ViewHolder viewHolder = activity.recyclerView.getChildViewHolder(itemView);
                    if (viewHolder instanceof BaseMediaHolder) {
                        ((BaseMediaHolder) viewHolder).onCommentDeleted();
                        return;
                    }
                }
            }
        }
    }

    /**
     * 更新对应item评论数
     */
    private void updateCommentCount(Intent intent) {
        String id = intent.getStringExtra("id");
        // Missing extras default to a count of 0 and false.
        int count = intent.getIntExtra("comment_count", 0);
        boolean redPacketHasComment = intent.getBooleanExtra("red_packet_has_comment", false);
        for (int i = 0; i < activity.articles.size(); i++) {
            ArticleBean articleBean = activity.articles.get(i);
            if (TextUtils.equals(id, NewsUtils.getCommentId(articleBean))) {
                // The article's fields change whether or not its view is visible; only a visible
                // BaseMediaHolder is refreshed, after which the loop stops.
                articleBean.setComment_count(count);
                articleBean.setHas_comment(redPacketHasComment);
                View itemView = activity.layoutManager.findViewByPosition(i);
                if (itemView != null) {
                    RecyclerView.ViewHolder viewHolder = activity.recyclerView.getChildViewHolder(itemView);
                    if (viewHolder instanceof BaseMediaHolder) {
                        ((BaseMediaHolder) viewHolder).updateCommentCount();
                        return;
                    }
                }
            }
        }
    }
}
