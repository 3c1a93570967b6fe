package com.selrovel.zjxw.detail.ui.normal.adapter;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.zjxw.detail.request.bean.DraftHotTopNewsBean;

import java.util.List;

/**
 * The hot news list of the detail's empty state (EmptyStateFragment reads an entry by position). No caller creates it
 * or names its rows, so the row holder stays abstract.
 */
public abstract class EmptyStateListAdapter extends BaseRecyclerAdapter<DraftHotTopNewsBean.HotNewsBean> {

    public EmptyStateListAdapter(List<DraftHotTopNewsBean.HotNewsBean> data) {
        super(data);
    }
}
