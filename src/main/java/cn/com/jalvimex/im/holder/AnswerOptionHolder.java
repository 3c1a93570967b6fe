/*
 * Shows one quiz answer option as "code.content". The container's selected state follows the
 * option's selection, and a result icon's selected state follows whether the option is right. The
 * icon is shown only when the option is marked visible, and the whole row accepts clicks only
 * while the option is enabled.
 */
package cn.com.jalvimex.im.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.QueryQuestionBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

public class AnswerOptionHolder extends BaseRecyclerViewHolder<QueryQuestionBean.QuestionListBean.OptionListBean> {
    private ConstraintLayout container;
    private TextView optionText;
    private ImageView resultIcon;

    /**
     * The base class inflates item_answer into the parent, and the view lookups must come after
     * that.
     */
    public AnswerOptionHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.item_answer);
        initView();
    }

    private void initView() {
        container = itemView.findViewById(R.id.module_im_answer_item_container);
        optionText = itemView.findViewById(R.id.module_im_item_answer);
        resultIcon = itemView.findViewById(R.id.module_im_answer_item_result);
    }

    @SuppressLint("")
    @Override
    public void bindView() {
        QueryQuestionBean.QuestionListBean.OptionListBean optionBean = getData();
        optionText.setText(optionBean.getOptionCode() + "." + optionBean.getOptionContent());
        container.setSelected(optionBean.isSelected());
        // The icon's selected state tracks isRight even while it is hidden, so it is already
        // correct when the option becomes visible.
        resultIcon.setSelected(optionBean.isRight());
        if (!optionBean.isVisible()) {
            resultIcon.setVisibility(View.INVISIBLE);
        } else {
            resultIcon.setVisibility(View.VISIBLE);
            resultIcon.setSelected(optionBean.isRight());
        }
        // Turning clickability off makes the row ignore taps, for example once an answer has been
        // locked in.
        itemView.setClickable(optionBean.isEnable());
    }
}
