/*
 * Shows one score level row, writing the bean's level and score as text and marking the row
 * selected when the bean's current flag is set.
 */
package cn.com.jalvimex.me.holder.score;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.score.ScoreLevelResponse;

import com.obribex.adapter.BaseRecyclerViewHolder;

public class ScoreLevelViewHolder extends BaseRecyclerViewHolder<ScoreLevelResponse.ScoreLevelListBean> {

	public TextView scoreText;
	public TextView levelText;

	public ScoreLevelViewHolder(@NonNull ViewGroup parent) {
		super(parent, R.layout.module_me_item_score_level);
		initView();
	}

	private void initView() {
		levelText = itemView.findViewById(R.id.tv_score_level);
		scoreText = itemView.findViewById(R.id.tv_score_number);
	}

	@Override
	public void bindView() {
		levelText.setText(String.valueOf(mData.level));
		scoreText.setText(String.valueOf(mData.score));
		// Passing false clears the selection, so a recycled row does not keep an earlier
		// highlight.
		itemView.setSelected(mData.current);
	}
}
