/*
 * Inflates the add-image item layout as a holder typed on ScanEntity; bindView is empty, so every
 * instance shows the same layout whatever entity it is given.
 */
package cn.com.jalvimex.me.holder.feedback;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.ScanEntity;

public class FeedbackAddImageViewHolder extends BaseRecyclerViewHolder<ScanEntity> {

	public FeedbackAddImageViewHolder(@NonNull ViewGroup parent) {
		super(parent, R.layout.module_me_item_feedback_add_image_layout);
	}

	@Override public void bindView() {

	}
}
