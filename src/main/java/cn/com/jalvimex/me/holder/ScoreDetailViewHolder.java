/*
 * Shows one score change row: the content text, the signed score in a colour chosen by its sign,
 * and the creation time as hours and minutes.
 */
package cn.com.jalvimex.me.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.score.DetailListBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DateUtils;

import java.util.Locale;

public class ScoreDetailViewHolder extends BaseRecyclerViewHolder<DetailListBean> {
    public final TextView contentText = itemView.findViewById(R.id.tv_content);
    public final TextView scoreText = itemView.findViewById(R.id.tv_score);
    public final TextView timeText = itemView.findViewById(R.id.tv_time);

    public ScoreDetailViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_score_detail_item_layout);
    }

    @Override
    public void bindView() {
        contentText.setText(mData.content);
        // Negative scores already carry their minus sign from String.valueOf and use the 37b1e4
        // colour. Zero and positive scores get an explicit plus and the ef0000 colour. So 5 shows
        // "+5", 0 shows "+0" and -3 shows "-3".
        if (mData.score < 0) {
            scoreText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_37b1e4));
            scoreText.setText(String.valueOf(mData.score));
        } else {
            scoreText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ef0000));
            scoreText.setText(String.format(Locale.CHINA, "+%d", mData.score));
        }
        timeText.setText(DateUtils.formatChinaDate(mData.created_at, "HH:mm"));
    }
}
