/*
 * Shows a single line of hint text in the comment list, putting the bound String into the TextView
 * on each bind.
 */
package cn.com.jalvimex.comment.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.comment.R;

import com.obribex.adapter.BaseRecyclerViewHolder;

public class CommentHintHolder extends BaseRecyclerViewHolder<String> {
    public TextView hintView;

    public CommentHintHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_comment_hint_item);
        // Looked up once here and reused on every bind.
        hintView = itemView.findViewById(R.id.tv_hint);
    }

    @Override
    public void bindView() {
        hintView.setText(mData);
    }
}
