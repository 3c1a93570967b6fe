/*
 * Form-posts a live quiz answer and returns an AnswerQuestionBean to the callback. Up to eight
 * positional arguments map, in fixed order, to article_id, market_id, qy_activity_id, question_id,
 * answer, sort, end_status and qy_back_activity_id.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.player.bean.AnswerQuestionBean;

/**
 * 参与答题
 */
public class AnswerQuestionTask extends APIFormTask {

    public AnswerQuestionTask(ApiCallback<AnswerQuestionBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/live/to_answer";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // Arguments are read in order and reading stops at the end of the array, so callers may
        // drop trailing values. A null in the middle leaves out only that key, and later keys are
        // still sent. Example: (a, null, b) sends article_id=a and qy_activity_id=b with no
        // market_id.
        if (values == null) return;
        if (values.length == 0) return;

        //文章ID
        Object articleId = values[0];
        if (articleId != null) put("article_id", articleId);

        //申请活动id
        if (values.length == 1) return;
        Object marketId = values[1];
        if (marketId != null) put("market_id", marketId);

        //被邀请id
        if (values.length == 2) return;
        Object qyActivityId = values[2];
        if (qyActivityId != null) put("qy_activity_id", qyActivityId);

        //问题id
        if (values.length == 3) return;
        Object questionId = values[3];
        if (questionId != null) put("question_id", questionId);

        //答案
        if (values.length == 4) return;
        Object answer = values[4];
        if (answer != null) put("answer", answer);

        //第几题
        if (values.length == 5) return;
        Object sort = values[5];
        if (sort != null) put("sort", sort);

        //是否结束答题
        if (values.length == 6) return;
        Object endStatus = values[6];
        if (endStatus != null) put("end_status", endStatus);

        //被邀请id
        if (values.length == 7) return;
        Object qyBackActivityId = values[7];
        // Any arguments after the eighth are ignored.
        if (qyBackActivityId != null) put("qy_back_activity_id", qyBackActivityId);
    }
}
