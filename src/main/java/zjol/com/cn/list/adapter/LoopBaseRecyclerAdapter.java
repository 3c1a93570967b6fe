/*
 * Makes a list look endless: with two or more items it reports Integer.MAX_VALUE positions and
 * folds each back into the data by modulo, so 3 items at position 7 show index 1. Subclasses
 * supply holders.
 */
package zjol.com.cn.list.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

public abstract class LoopBaseRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public LoopBaseRecyclerAdapter(List mData) {
        super(mData);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Each data index is its own view type, so holders are reused only for the same index.
        return position >= datas.size() ? position % datas.size() : position;
    }

    @Override
    public int getItemCount() {
        super.getItemCount();
        if (datas == null || datas.isEmpty())
            return 0;
        // A single item is shown once, without wrap-around.
        if (datas.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean onAbsBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int n = position >= datas.size() ? position % datas.size() : position;
        BaseRecyclerViewHolder viewHolder = (BaseRecyclerViewHolder) holder;
        viewHolder.setData(getData(cleanPosition(n)));
        return true;
    }
}
