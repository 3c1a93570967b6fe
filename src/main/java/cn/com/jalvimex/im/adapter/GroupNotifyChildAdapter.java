/*
 * Supplies rows for a list of GroupApplyInfo join requests: the list goes to BaseRecyclerAdapter,
 * and each row, whatever its view type, is an item_group_notify_child view held by
 * GroupNotifyChildHolder.
 */
package cn.com.jalvimex.im.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.holder.GroupNotifyChildHolder;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyInfo;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * The join requests of one group, one item_group_notify_child row each.
 */
@SuppressLint("all")
public class GroupNotifyChildAdapter extends BaseRecyclerAdapter<GroupApplyInfo> {

    public GroupNotifyChildAdapter(List<GroupApplyInfo> datas) {
        super(datas);
    }

    @Override
    public GroupNotifyChildHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params but is not attached,
        // because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_notify_child, parent, false);
        return new GroupNotifyChildHolder(view);
    }
}
