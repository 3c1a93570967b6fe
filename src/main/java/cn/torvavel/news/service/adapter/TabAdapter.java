/*
 * Shows CategoryBean items as tabs with a single view type. Each cell shows category_name and
 * marks its text selected from is_Selected, so changing the current tab needs is_Selected updated
 * and the items rebound.
 */
package cn.torvavel.news.service.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.torvavel.news.service.R;
import cn.torvavel.news.service.model.CategoryBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class TabAdapter extends BaseRecyclerAdapter<CategoryBean> {

    public TabAdapter(List<CategoryBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabCategoryHolder(parent);
    }

    static class TabCategoryHolder extends BaseRecyclerViewHolder<CategoryBean> {
        private TextView nameView;

        public TabCategoryHolder(ViewGroup parent) {
            super(parent, R.layout.service_item_category_layout);
            nameView = itemView.findViewById(R.id.service_category_name);
        }

        @Override
        public void bindView() {
            nameView.setText(mData.category_name);
            nameView.setSelected(mData.is_Selected);
        }
    }
}
