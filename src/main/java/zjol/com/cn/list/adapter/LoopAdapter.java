/*
 * Base for carousels that repeat their data without end. With data present, the item count is
 * Integer.MAX_VALUE, and each position is reduced modulo the data size before type lookup and
 * binding; position 12 over 5 items shows item 2. Subclasses supply only the holder.
 */
package zjol.com.cn.list.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public abstract class LoopAdapter<T> extends BaseRecyclerAdapter<T> {

    public LoopAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // The guard keeps a null or empty list from ever reaching the modulo.
        if (datas != null && datas.size() > 0 && position >= datas.size()) {
            position = position % datas.size();
        }
        return super.getAbsItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // With data present the base count is ignored, so the list never ends.
        int count = super.getItemCount();
        if (datas == null || datas.isEmpty()) {
            return count;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean onAbsBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reduces the position the same way as getAbsItemViewType, but without its null and empty
        // guard.
        if (position >= datas.size()) {
            position = position % datas.size();
        }
        BaseRecyclerViewHolder itemHolder = (BaseRecyclerViewHolder) holder;
        itemHolder.setData(getData(cleanPosition(position)));
        return true;
    }
}
