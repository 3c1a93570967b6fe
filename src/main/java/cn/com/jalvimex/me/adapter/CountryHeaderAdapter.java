/*
 * Recycler adapter over a list of CountryBean that hands the list to the base adapter and builds a
 * CountryHeaderViewHolder for every row, whatever the view type.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.me.bean.CountryBean;
import cn.com.jalvimex.me.holder.CountryHeaderViewHolder;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CountryHeaderAdapter extends BaseRecyclerAdapter<CountryBean> {

    public CountryHeaderAdapter(List<CountryBean> bean) {
        super(bean);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int view_type) {
        return new CountryHeaderViewHolder(parent);
    }
}
