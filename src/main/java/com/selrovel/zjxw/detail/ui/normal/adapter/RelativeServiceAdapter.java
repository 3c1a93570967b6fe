/*
 * Lists related services: it takes RelatedServicesBean items and builds every row as a
 * RelativeServiceItemHolder, whatever the view type.
 */
package com.selrovel.zjxw.detail.ui.normal.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.RelatedServicesBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.RelativeServiceItemHolder;

import java.util.List;

public class RelativeServiceAdapter extends BaseRecyclerAdapter<RelatedServicesBean> {

    /**
     * The list goes straight to the base adapter.
     */
    public RelativeServiceAdapter(List<RelatedServicesBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new RelativeServiceItemHolder(parent);
    }
}
