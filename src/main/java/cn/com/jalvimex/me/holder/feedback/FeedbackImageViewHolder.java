/*
 * Shows one picked image or video in a list of ScanEntity items. The constructor caches the
 * picture view, the duration container and the duration text; bindView loads the entity's URI into
 * the picture through Glide with shared default options, then shows a formatted duration only when
 * the entity is a video.
 */
package cn.com.jalvimex.me.holder.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.ScanEntity;

public class FeedbackImageViewHolder extends BaseRecyclerViewHolder<ScanEntity> {

	public ImageView picView;
	public View durationLayout;
	public TextView durationText;

	public FeedbackImageViewHolder(@NonNull ViewGroup parent) {
		super(parent, R.layout.module_me_item_feedback_image_layout);

		picView = ( ImageView ) itemView.findViewById(R.id.iv_pic);
		durationLayout = itemView.findViewById(R.id.ll_duration);
		durationText = ( TextView ) itemView.findViewById(R.id.tv_duration);
	}

	@Override public void bindView() {
		// With no data the holder returns before loading anything, leaving whatever the views last
		// showed.
		if (mData == null) {
			return;
		}
		GlideApp.with(itemView.getContext()).load(mData.getUri()).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext())).into(picView);
		if (mData.isVideo()) {
			durationLayout.setVisibility(View.VISIBLE);
			long duration = mData.getDuration();
			durationText.setText(FormatUtils.formatDuration(duration));
		} else {
			// Hidden for still images, so a recycled holder that last showed a video drops its
			// duration.
			durationLayout.setVisibility(View.GONE);
		}
	}
}
