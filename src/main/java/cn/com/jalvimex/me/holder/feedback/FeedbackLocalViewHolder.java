/*
 * Shows a question the user typed in the feedback list next to the user's avatar; the holder's
 * data is the question string itself.
 */
package cn.com.jalvimex.me.holder.feedback;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

public class FeedbackLocalViewHolder extends BaseRecyclerViewHolder<String> {

	public TextView questionText;
	public ImageView userIcon;

	public FeedbackLocalViewHolder(ViewGroup parent) {
		super(parent, R.layout.module_me_feedback_local_question);

		initView();
	}

	private void initView() {
		questionText = itemView.findViewById(R.id.feedback_question);
		userIcon = itemView.findViewById(R.id.feedback_user_icon);
	}

	@Override public void bindView() {
		questionText.setText(getData());

		// The avatar is loaded only for a logged-in user; otherwise the icon keeps whatever the
		// layout or an earlier bind set.
		if(UserBiz.get().isLoginUser()){
			GlideApp.with(itemView).load(UserBiz.get().getAvatar())
					.apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext())).into(userIcon);
		}
	}
}
