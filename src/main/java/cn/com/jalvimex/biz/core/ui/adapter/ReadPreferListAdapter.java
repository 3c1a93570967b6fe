/*
 * Recycler adapter that shows each ReadPreferBean as one row: onAbsCreateViewHolder builds a
 * ReadPreferHolder from the read prefer item layout, and bindView writes the bean's content as the
 * name text and its selected flag as the row's selected state.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.databinding.ModuleBizCoreHolderReadPreferItemBinding;
import cn.com.jalvimex.biz.core.model.user.ReadPreferListBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 阅读偏好列表适配器
 */
public class ReadPreferListAdapter extends BaseRecyclerAdapter<ReadPreferListBean.ReadPreferBean> {

    public ReadPreferListAdapter(List<ReadPreferListBean.ReadPreferBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReadPreferHolder(parent);
    }

    static class ReadPreferHolder extends BaseRecyclerViewHolder<ReadPreferListBean.ReadPreferBean> {
        private final ModuleBizCoreHolderReadPreferItemBinding mBinding;

        ReadPreferHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.module_biz_core_holder_read_prefer_item);
            mBinding = ModuleBizCoreHolderReadPreferItemBinding.bind(itemView);
        }

        @Override
        public void bindView() {
            mBinding.moduleBizReadPreferName.setText(mData.getContent());
            // Selection shows only through the root view's selected state, so a change to the
            // bean's flag appears after the row is bound again.
            mBinding.getRoot().setSelected(mData.isSelected());
        }
    }
}
