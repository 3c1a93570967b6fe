/*
 * Applies two kinds of broadcast to a scrolling short-video activity's list. One kind updates the
 * comment count on the matching item's on-screen custom view. The other removes an article from
 * the adapter's data and selects a neighbouring page. The receiver keeps the activity given to its
 * constructor and reads its adapter, articles, layoutManager and recyclerView fields directly; it
 * ignores every broadcast while that activity is null. A deletion that leaves the list empty
 * closes the page through onBackPressed.
 */
package zjol.com.cn.player.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import java.util.List;

import zjol.com.cn.player.base.AbsScrollPlayStatusActivity;
import zjol.com.cn.player.customview.BaseCustomView;
import zjol.com.cn.player.ui.holder.BaseShortVideoHolder;

/**
 * 短视频刷新评论数
 */
public class MyBroadcastReceiver extends BroadcastReceiver {
    private AbsScrollPlayStatusActivity activity;

    public MyBroadcastReceiver(AbsScrollPlayStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent || null == activity) {
            return;
        }
        switch (intent.getAction()) {
            case "refresh_comment":
                updateCommentCount(intent);
                break;

            case "key_delete_article":
                deleteArticle(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 收到需要删除刷新的稿件id
     * 删除当前的条目，位置是自己计算的
     * 超过下标界限上一条
     */
    private void deleteArticle(Intent intent) {
        Bundle extras = intent.getExtras();
        if (null == extras) {
            return;
        }
        if (null == activity.adapter || null == activity.adapter.getData()) {
            return;
        }
        String aid = extras.getString("");
        List<ArticleBean> dataList = activity.adapter.getData();
        // Stays -1 when no article matches, so nothing is notified or reselected.
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {    // 循环找到要删除的稿件
            ArticleBean bean = dataList.get(i);
            if (null != bean && TextUtils.equals(aid, bean.getId())) {
                // The item after the removed one becomes selected, or the one before it when the
                // last item goes; e.g. with 5 items, removing index 4 gives position 3, while
                // removing index 2 gives position 2.
                if (i == (dataList.size() - 1)) {
                    position = i - 1;
                } else {
                    position = i;
                }
                dataList.remove(i);
                break;
            }
        }
        // Removing the only remaining article empties the list, so the page closes instead of
        // selecting anything.
        if (dataList.size() == 0) {
            activity.onBackPressed();
            return;
        }
        if (position > -1) {    // 如果是最后一条，关闭页面
            if (activity.adapter.getDataSize() == 0) {
                activity.onBackPressed();
                return;
            }
            activity.adapter.notifyItemRemoved(position);
            // Rebinds every item from position to the end; e.g. 4 items left and position 2 gives
            // a count of 2.
            activity.adapter.notifyItemRangeChanged(position, dataList.size() - position);
            int selectedPosition = position;
            // Selection waits for the next draw so the RecyclerView has laid out the shortened
            // list first.
            activity.recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    // Unregisters itself first, so the selection runs once and not on every later
                    // frame.
                    activity.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Moves the stored position away from selectedPosition so that onPageSelected
                    // sees a change, even when the index is the same as before the removal.
                    activity.setCurrentPosition(Integer.MAX_VALUE);
                    activity.onPageSelected(selectedPosition, null);
                    return true;
                }
            });

        }
    }

    // 更新当前短视频ID刷新对应的评论数
    private void updateCommentCount(Intent intent) {
        String id = intent.getStringExtra("");
        int comment_count = intent.getIntExtra("comment_count", 0);
        boolean hasComment = intent.getBooleanExtra("red_packet_has_comment", false);
        // Only the first article whose comment id matches is handled; each exit below returns
        // rather than continuing the loop.
        for (int i = 0; i < activity.articles.size(); i++) {
            ArticleBean articleBean = activity.articles.get(i);
            if (TextUtils.equals(id, NewsUtils.getCommentId(articleBean))) {
                if (hasComment) {
                    articleBean.setHas_comment(true);
                }
                // An item that is not laid out has no view, so only the has_comment flag changes
                // and the count is not shown until the item is bound again.
                View v = activity.layoutManager.findViewByPosition(i);
                if (null == v) return;
                if (!(activity.recyclerView.getChildViewHolder(v) instanceof BaseShortVideoHolder)) return;
                BaseShortVideoHolder viewHolder = (BaseShortVideoHolder) activity.recyclerView.getChildViewHolder(v);
                BaseCustomView customView = viewHolder.getCustomView();
                if (null != customView) {
                    customView.setCommentCount(comment_count);
                    return;
                }
            }
        }
    }
}
