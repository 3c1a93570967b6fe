/*
 * Supplies list rows for the option entries of a queried question. Each row is an
 * AnswerOptionHolder built from the parent, and the viewType argument is ignored, so every option
 * gets the same holder type.
 */
package zjol.com.cn.player.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.im.bean.QueryQuestionBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.player.ui.holder.AnswerOptionHolder;

public class AnswerOptionAdapter extends BaseRecyclerAdapter<QueryQuestionBean.QuestionListBean.OptionListBean> {

	public AnswerOptionAdapter(List<QueryQuestionBean.QuestionListBean.OptionListBean> items) {
		super(items);
	}

	@Override
	public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new AnswerOptionHolder(parent);
	}
}
