/*
 * Shows a list of strings, each row built by a CommentHintHolder; only the holder is supplied, and
 * data handling and binding stay with the base adapter.
 */
package cn.com.jalvimex.comment.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.comment.holder.CommentHintHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class CommentHintAdapter extends BaseRecyclerAdapter<String> {
    public CommentHintAdapter(List data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHintHolder(parent);
    }
}
