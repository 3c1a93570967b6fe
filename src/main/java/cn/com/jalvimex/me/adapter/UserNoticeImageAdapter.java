/*
 * Shows a list of plain strings in a recycler view with one UserNoticeImageViewHolder per row;
 * this adapter never reads the strings itself.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.holder.UserNoticeImageViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class UserNoticeImageAdapter extends BaseRecyclerAdapter<String> {

    public UserNoticeImageAdapter(List<String> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Single row type; viewType is ignored.
        return new UserNoticeImageViewHolder(parent);
    }
}
