/*
 * Lists ReadNewsBean entries by title. The adapter creates a nested HistoryViewHolder for each
 * row, and each holder writes the title of its item into a single TextView.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.daily.db.bean.ReadNewsBean;

import java.util.List;

public class HistoryAdapter extends BaseRecyclerAdapter<ReadNewsBean>{

    public HistoryAdapter(List<ReadNewsBean> mList){
        super(mList);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(parent);
    }

    /**
     * The base holder constructor inflates module_me_history_item, and the title view is looked up
     * once here, so bindView only has to set the text.
     */
    public static class HistoryViewHolder extends BaseRecyclerViewHolder<ReadNewsBean> {
        public TextView titleView;
        public HistoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_me_history_item);
            titleView = itemView.findViewById(R.id.history_title_name);
        }

        @Override
        public void bindView() {
            // Reads mData, a field supplied by the base holder class; it must be set before
            // bindView runs.
            titleView.setText(mData.getTitle());
        }
    }
}
