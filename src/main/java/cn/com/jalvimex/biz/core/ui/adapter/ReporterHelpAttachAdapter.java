/*
 * Binds a list of ReporterHelpDetailMediaBean attachments to a RecyclerView with one row type,
 * creating a ReporterHelpAttachItemHolder for each row; the list goes to the base class as given.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailMediaBean;
import cn.com.jalvimex.biz.core.ui.holder.ReporterHelpAttachItemHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 爆料附件显示视图
 */
public class ReporterHelpAttachAdapter extends BaseRecyclerAdapter<ReporterHelpDetailMediaBean> {


    public ReporterHelpAttachAdapter(List<ReporterHelpDetailMediaBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        return new ReporterHelpAttachItemHolder(parent);
    }
}
