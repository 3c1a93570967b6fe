/*
 * Displays TabBean entries through BaseRecyclerAdapter and creates a DefaultChannelHolder for
 * every row, whatever the view type.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.holder.DefaultChannelHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.TabBean;

import java.util.List;

public class DefaultChannelAdapter extends BaseRecyclerAdapter<TabBean> {

    /**
     * The list goes straight to the base adapter; this class keeps no reference of its own.
     */
    public DefaultChannelAdapter(List<TabBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DefaultChannelHolder(parent);
    }

}
