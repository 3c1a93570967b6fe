/*
 * Supplies rows for a list of V2TIMUserFullInfo entries: the list goes to BaseRecyclerAdapter, and
 * each row, whatever its view type, is an item_apply_group_head view held by ApplyGroupHeadHolder.
 */
package cn.com.jalvimex.im.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.holder.ApplyGroupHeadHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.List;

/**
 * The member avatars of a group, one item_apply_group_head each.
 */
@SuppressLint("all")
public class ApplyGroupHeadAdapter extends BaseRecyclerAdapter<V2TIMUserFullInfo> {

    public ApplyGroupHeadAdapter(List<V2TIMUserFullInfo> datas) {
        super(datas);
    }

    @Override
    public ApplyGroupHeadHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params but is not attached,
        // because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_apply_group_head, parent, false);
        return new ApplyGroupHeadHolder(view);
    }
}
