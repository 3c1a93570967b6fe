package cn.com.jalvimex.me.callback;

import cn.com.jalvimex.me.bean.feedback.FeedbackQuestionBean;

/**
 * The host of the feedback assistant's question list: a question was tapped.
 */
public interface OnQuestionClickListener {
    void onQuestionClick(FeedbackQuestionBean question);
}
