/*
 * Shows an error row in the comment list whose retry button asks the hosting context to query
 * comments again. A tap is dropped when ClickTracker reports a fast click, and nothing happens
 * unless the view's context implements OnReQueryCommentCallback.
 */
package cn.com.jalvimex.comment.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.callbacks.OnReQueryCommentCallback;
import cn.com.jalvimex.comment.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.ClickTracker;

public class CommentErrorViewHolder extends BaseRecyclerViewHolder {
    public CommentErrorViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_comment_error_item);
    }

    @Override
    public void bindView() {
        // The listener is set again on every bind, replacing the one set before.
        itemView.findViewById(R.id.retry).setOnClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View v) {
        if (ClickTracker.isFastClick()) return;
        Context context = itemView.getContext();
        if(context instanceof OnReQueryCommentCallback) {
            OnReQueryCommentCallback callback = ((OnReQueryCommentCallback) context);
            callback.onReQueryComment();
        }
    }
}
