/*
 * Shows PacketListBean items in a recycler list. BaseRecyclerAdapter receives the data, and this
 * class creates a RedPacketItemV2Holder for every row.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.PacketListBean;
import cn.com.jalvimex.me.holder.RedPacketItemV2Holder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class MyRedPacketAdapter extends BaseRecyclerAdapter<PacketListBean> {
    public MyRedPacketAdapter(List<PacketListBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder<PacketListBean> onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RedPacketItemV2Holder(parent);
    }
}
