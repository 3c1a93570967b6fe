/*
 * Binds one quiz answer option: the text is the option code and content joined by a dot, the
 * container's selected state shows the user's choice, and the result image's selected state shows
 * correctness. isVisible controls whether the result image shows, and isEnable controls whether
 * the row is clickable.
 */
package zjol.com.cn.player.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.im.bean.QueryQuestionBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.player.R;

public class AnswerOptionHolder extends BaseRecyclerViewHolder<QueryQuestionBean.QuestionListBean.OptionListBean> {

    public ConstraintLayout container;
    public TextView answerText;
    public ImageView resultImage;

    public AnswerOptionHolder(@NonNull ViewGroup parentView) {
        super(parentView, R.layout.module_player_item_answer);
        initView();
    }

    private void initView() {
        container = itemView.findViewById(R.id.module_im_answer_item_container);
        answerText = itemView.findViewById(R.id.module_im_item_answer);
        resultImage = itemView.findViewById(R.id.module_im_answer_item_result);
    }

    @Override
    public void bindView() {
        QueryQuestionBean.QuestionListBean.OptionListBean mData = getData();
        // Code "A" with content "Paris" shows as "A.Paris".
        answerText.setText(mData.getOptionCode() + "." + mData.getOptionContent());
        container.setSelected(mData.isSelected());
        resultImage.setSelected(mData.isRight());
        if (!mData.isVisible()) {
            // INVISIBLE keeps the image's space, so the row's layout does not shift when results
            // are revealed.
            resultImage.setVisibility(View.INVISIBLE);
        } else {
            resultImage.setVisibility(View.VISIBLE);
            //这里选项没选中的要看个人选没选对
            resultImage.setSelected(mData.isRight());
        }

        itemView.setClickable(mData.isEnable());
    }

}
