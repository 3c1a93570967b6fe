/*
 * Displays PortraitResponse.PortraitListBean entries in a recycler list. BaseRecyclerAdapter
 * receives the data list, and this class creates one PortraitViewHolder per row.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.PortraitResponse;
import cn.com.jalvimex.me.holder.PortraitViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class PortraitAdapter extends BaseRecyclerAdapter<PortraitResponse.PortraitListBean> {

    public PortraitAdapter(List<PortraitResponse.PortraitListBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one row type exists, so viewType is not consulted.
        return new PortraitViewHolder(parent);
    }

}
