/*
 * Inflates the empty-comment layout as a list row; binding does nothing because the row has only
 * static content.
 */
package cn.com.jalvimex.comment.holder;

import android.view.ViewGroup;

import cn.com.jalvimex.comment.R;

import com.obribex.adapter.BaseRecyclerViewHolder;

public class CommentEmptyViewHolder extends BaseRecyclerViewHolder {
    public CommentEmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_comment_empty_item);
    }

    @Override
    public void bindView() {

    }
}
