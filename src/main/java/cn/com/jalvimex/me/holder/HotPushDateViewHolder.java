/*
 * Binds a date header in the hot-push list. The holder keeps the parent RecyclerView so it can ask
 * the adapter where this header falls. The top spacer is hidden only for the header at clean
 * position 0.
 */
package cn.com.jalvimex.me.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.DecorAdapter;

/**
 * Description : 热推列表 的日期
 */

public class HotPushDateViewHolder extends BaseRecyclerViewHolder<String> {
    private TextView dateView;
    private RecyclerView recyclerView;
    private View topMarginView;


    public HotPushDateViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.user_item_hot_push_date);

        // The cast requires the parent passed in to be the RecyclerView itself.
        recyclerView = (RecyclerView)parent;

        initView();
    }


    /**
     * Maps the holder's adapter position through the DecorAdapter's cleanPosition. For any other
     * adapter type it returns 0, so the top spacer is always hidden there.
     */
    private int getCleanPosition(){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if(adapter instanceof DecorAdapter){
            return  ((DecorAdapter) adapter).cleanPosition(getAdapterPosition());
        }
        return 0;
    }

    private void initView() {
        dateView = (TextView) itemView.findViewById(R.id.tv_time);
        topMarginView = itemView.findViewById(R.id.date_holder_top_margin);
    }

    @Override
    public void bindView() {

        // Example: at clean position 0 the spacer is GONE, and at clean position 3 it is VISIBLE.
        if(getCleanPosition() == 0){
            topMarginView.setVisibility(View.GONE);
        }
        else{
            topMarginView.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(null);
        dateView.setText(mData);
    }
}
