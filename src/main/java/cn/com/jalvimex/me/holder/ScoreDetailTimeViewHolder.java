/*
 * Shows a date header in the score detail list, formatting the item's timestamp with
 * DateUtils.formatDateByYear, which is given a full year-month-day pattern and a shorter month-day
 * pattern.
 */
package cn.com.jalvimex.me.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.score.DetailTimeType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DateUtils;

public class ScoreDetailTimeViewHolder extends BaseRecyclerViewHolder<DetailTimeType> {
    /**
     * Field initialisers run after the super constructor, so itemView is already set here.
     */
    public final TextView timeText = itemView.findViewById(R.id.tv_time);

    public ScoreDetailTimeViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_score_detail_time_item_layout);
    }

    @Override
    public void bindView() {
        timeText.setText(DateUtils.formatDateByYear(mData.timestamp, "yyyy年MM月dd日", "MM月dd日"));
    }
}
