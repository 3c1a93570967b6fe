/*
 * Recycler adapter over HobbyItemBean items. Every row, whatever its view type, gets a new
 * HobbyHolder, and the source list goes to the base adapter as given.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.me.bean.HobbyItemBean;
import cn.com.jalvimex.me.holder.HobbyHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class SelectHobbyAdapter extends BaseRecyclerAdapter<HobbyItemBean> {

    public SelectHobbyAdapter(List<HobbyItemBean> source) {
        super(source);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new HobbyHolder(parent);
    }
}
