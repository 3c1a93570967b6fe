/*
 * Supplies rows for the answer options of one queried question. Each row is built as an
 * AnswerOptionHolder from the parent view group, and the base adapter stores and serves the option
 * list.
 */
package cn.com.jalvimex.im.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import cn.com.jalvimex.im.bean.QueryQuestionBean;
import cn.com.jalvimex.im.holder.AnswerOptionHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

@SuppressLint("all")
public class AnswerOptionAdapter extends BaseRecyclerAdapter<QueryQuestionBean.QuestionListBean.OptionListBean> {

    public AnswerOptionAdapter(List<QueryQuestionBean.QuestionListBean.OptionListBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerOptionHolder(parent);
    }

    @Override
    public void setData(List<QueryQuestionBean.QuestionListBean.OptionListBean> optionList) {
        super.setData(optionList);
    }
}
