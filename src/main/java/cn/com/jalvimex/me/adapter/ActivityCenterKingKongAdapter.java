/*
 * Recycler adapter over a list of KingKongBean items. Every row, whatever its view type, gets a
 * new KingKongItemViewHolder, and the list given to the constructor goes straight to the base
 * adapter.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.me.bean.ActivityCenterListResponse;
import cn.com.jalvimex.me.holder.KingKongItemViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ActivityCenterKingKongAdapter extends BaseRecyclerAdapter<ActivityCenterListResponse.KingKongBean> {

    public ActivityCenterKingKongAdapter(List<ActivityCenterListResponse.KingKongBean> source) {
        super(source);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new KingKongItemViewHolder(parent);
    }
}
