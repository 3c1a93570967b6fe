/*
 * Renders one helper reply in the feedback list: a fixed round avatar, the app name plus a fixed
 * suffix, the answer text, and a nested list of self-service questions when the reply has any. The
 * inner adapter and holder bind each question; a tap goes to the hosting context through
 * OnQuestionListener and is then reported to analytics.
 */
package cn.com.jalvimex.me.holder.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.feedback.FeedbackListResponse;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

public class FeedbackListViewHolder extends BaseRecyclerViewHolder<FeedbackListResponse> {

	public TextView answerText;
	public TextView nameText;
	public ImageView icon;
	public RecyclerView serviceList;

	public FeedbackListViewHolder(@NonNull ViewGroup parent) {
		super(parent, R.layout.module_me_feedback_list_item_layout);

		initViews(parent);
	}

	private void initViews(@NonNull ViewGroup parent) {
		answerText = itemView.findViewById(R.id.feedback_answer);
		serviceList = itemView.findViewById(R.id.feedback_service_content);
		icon = itemView.findViewById(R.id.feedback_icon);
		nameText = itemView.findViewById(R.id.feedback_name);

		// Added once in the constructor rather than in bindView, so rebinding the holder never
		// stacks extra dividers.
		serviceList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_0_5))
				.setColor(parent.getContext().getColor(R.color.color_f0f0f0))
				.build());
	}

	@Override
	public void bindView() {
		GlideApp.with(icon).load(R.mipmap.module_me_ic_help_avatar).circleCrop().into(icon);
		nameText.setText(nameText.getContext().getString(R.string.app_name)+"小助手");
		answerText.setText(getData().getAnswer());

		// A null or empty self-service list hides the nested list, so no blank area remains.
		if (getData().getSelf_service() == null || getData().getSelf_service().isEmpty()) {
			serviceList.setVisibility(View.GONE);
		} else {
			serviceList.setVisibility(View.VISIBLE);
			// Vertical scrolling is turned off so the nested list does not take vertical scroll
			// gestures, leaving them to the outer list.
			serviceList.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
				@Override
				public boolean canScrollVertically() {
					return false;
				}
			});
			// A new layout manager and adapter are built on every bind, so the nested list always
			// reflects the current item's questions.
			serviceList.setAdapter(new FeedbackQuestionAdapter(getData().getSelf_service()));
		}
	}

	public class FeedbackQuestionAdapter extends BaseRecyclerAdapter<FeedbackListResponse.HelpListBean> {

		public FeedbackQuestionAdapter(List<FeedbackListResponse.HelpListBean> datas) {
			super(datas);
		}

		@Override public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new QuestionViewHolder(parent);
		}

		public class QuestionViewHolder extends BaseRecyclerViewHolder<FeedbackListResponse.HelpListBean> {

			public QuestionViewHolder(ViewGroup parent) {
				super(parent, R.layout.module_me_feedback_service_item);
			}

			@Override public void bindView() {
				FeedbackListResponse.HelpListBean data = getData();
				TextView question = itemView.findViewById(R.id.feedback_service_question);
				question.setText(data.getPre_question());
				itemView.setOnClickListener(v -> onQuestionClick(data, v));
			}

			/**
			 * Drops rapid repeat taps; otherwise, if the view's context implements
			 * OnQuestionListener, passes it the question and then reports an analytics event.
			 * Without that interface on the context, a tap does nothing and reports nothing.
			 */
			public void onQuestionClick(FeedbackListResponse.HelpListBean data, View v) {
				if (ClickTracker.isFastClick()) {
					return;
				}
				if (v.getContext() instanceof OnQuestionListener) {
					((OnQuestionListener) v.getContext()).onQuestionSelected(data);
					Analytics.createBuilderWithPageAndTrack("700103", "反馈与帮助页", false).build().report();
				}
			}
		}
	}

	/**
	 * The host screen implements this; it is found through the item view's context.
	 */
	public interface OnQuestionListener {
		void onQuestionSelected(FeedbackListResponse.HelpListBean question);
	}
}
