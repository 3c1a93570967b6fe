/*
 * Builds one row per filter category, each row a horizontal RecyclerView with its own
 * LabelContentAdapter. All rows share mapList, the per-row selected-state maps that each
 * LabelContentAdapter fills and passes to FiltrateView.
 */
package com.nornezo.cshd.media.channel.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cshd.R;
import com.nornezo.cshd.media.channel.widget.FiltrateView;
import com.nornezo.cshd.net.entity.channel.LabelContentList;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<LabelContentList, BaseViewHolder> {
    private FiltrateView filtrateView;

    private LabelContentAdapter labelContentAdapter;
    /**
     * Each row's setData appends one map in bind order; rebinding a row appends another map rather
     * than replacing its old one.
     */
    List<HashMap<Integer, Boolean>> mapList = new ArrayList<>();

    public LabelAdapter(@Nullable List<LabelContentList> data, FiltrateView filtrateView) {
        super(R.layout.wasu_lib_ui_item_recycleview_filtrate, data);
        this.filtrateView = filtrateView;

    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, LabelContentList item) {

        RecyclerView rootRV = baseViewHolder.getView(R.id.rootview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rootRV.setLayoutManager(linearLayoutManager);
        // A new child adapter is made on every bind, and the field keeps only the last one. The
        // row position comes from indexOf, so the first equal item wins.
        labelContentAdapter = new LabelContentAdapter(item.getList(), getData().indexOf(item),filtrateView,mapList);
        // Gets the full category list so the child can tell when every row has recorded its state.
        labelContentAdapter.setData(getData());
        rootRV.setAdapter(labelContentAdapter);
    }


}
