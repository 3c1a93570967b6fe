/*
 * Binds one scoring category row: the name, the earned score over the total, an optional progress
 * time, an optional tinted icon, an optional prompt and an optional description. When data is
 * present, each optional part is explicitly shown or hidden, so a recycled holder never keeps
 * views from an earlier item.
 */
package cn.com.jalvimex.me.holder.score;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.score.ScoreResponse;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

/**
 * Description : score info item
 */
public class ScoreViewHolder extends BaseRecyclerViewHolder<ScoreResponse.ScoreListBean> {

	public TextView timeText;
	public TextView nextText;
	public TextView categoryName;
	public ImageView iconView;
	public TextView categoryTotalScore;
	public TextView descriptionText;
	public TextView categoryScore;

	public ScoreViewHolder(ViewGroup parent) {
		super(parent, R.layout.module_me_item_score);
		initView();
	}

	private void initView() {
		categoryName = itemView.findViewById(R.id.score_category_name);
		categoryScore = itemView.findViewById(R.id.score_category_score);
		categoryTotalScore = itemView.findViewById(R.id.score_category_total_score);
		iconView = itemView.findViewById(R.id.score_item_icon);
		nextText = itemView.findViewById(R.id.score_next);
		timeText = itemView.findViewById(R.id.tv_time);
		descriptionText = itemView.findViewById(R.id.score_description);
	}

	@Override
	public void bindView() {
		// With no data the holder returns early and keeps its previous content.
		if (mData == null) {
			return;
		}
		categoryName.setText(mData.name);
		categoryScore.setText(String.valueOf(mData.score));
		// The total is prefixed with a slash to read as a fraction, e.g. score 5 and total 20 give
		// "5" and "/20"; a total of 0 hides this part further down.
		categoryTotalScore.setText("/" + mData.total_score);
		if(TextUtils.isEmpty(mData.duration_progress)){
			timeText.setVisibility(View.GONE);
		}else {
			timeText.setVisibility(View.VISIBLE);
			timeText.setText(mData.duration_progress);
		}

		if (TextUtils.isEmpty(mData.image_url)) {
			iconView.setVisibility(View.GONE);
		} else {
			iconView.setVisibility(View.VISIBLE);
			// The same image serves as both loading placeholder and error image, and the colour
			// filter set next tints whatever drawable the view ends up showing.
			GlideApp.with(iconView)
					.load(mData.image_url)
					.apply(AppGlideOptions.fitCenterPlaceholders(R.mipmap.module_me_ic_integral_loading_icon, R.mipmap.module_me_ic_integral_loading_icon))
					.into(iconView);
			iconView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.color_ff7200));
		}

		// The prompt shows only when a schema is also present; the schema itself is not used here.
		if (TextUtils.isEmpty(mData.schema)||TextUtils.isEmpty(mData.prompt)) {
			nextText.setVisibility(View.GONE);
		} else {
			nextText.setVisibility(View.VISIBLE);
			nextText.setText(mData.prompt);
		}

		if (mData.total_score == 0) {
			categoryTotalScore.setVisibility(View.GONE);
		}else {
			categoryTotalScore.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(mData.description)) {
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(mData.description);
		}else {
			descriptionText.setVisibility(View.GONE);
		}
	}
}
