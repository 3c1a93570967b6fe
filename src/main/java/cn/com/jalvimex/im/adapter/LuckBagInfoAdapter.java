/*
 * Supplies rows for the award list of a lucky bag. For every row it inflates
 * module_im_item_lucky_bag_info and wraps it in a LuckBagInfoHolder, and it ignores viewType, so
 * all rows use the same holder.
 */
package cn.com.jalvimex.im.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import cn.com.jalvimex.im.holder.LuckBagInfoHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class LuckBagInfoAdapter extends BaseRecyclerAdapter<LuckBagInfoBean.AwardsBean> {

    public LuckBagInfoAdapter(List<LuckBagInfoBean.AwardsBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new LuckBagInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_im_item_lucky_bag_info, parent, false));
    }
}
