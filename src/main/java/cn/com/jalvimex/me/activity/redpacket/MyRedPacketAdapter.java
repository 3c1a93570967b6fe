/*
 * Recycler adapter for the red packet list: it passes the given list to the base adapter and
 * builds a RedPacketItemV2Holder for every row, whatever the view type.
 */
package cn.com.jalvimex.me.activity.redpacket;

import android.view.ViewGroup;

import cn.com.jalvimex.me.bean.PacketListBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class MyRedPacketAdapter extends BaseRecyclerAdapter<PacketListBean> {
    public MyRedPacketAdapter(List<PacketListBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder<PacketListBean> onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new RedPacketItemV2Holder(parent);
    }
}
