/*
 * Sends a GET request for a live quiz's question list and returns a QueryQuestionBean. Up to three
 * positional arguments map to article_id, market_id and qy_activity_id.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.im.bean.QueryQuestionBean;

import com.core.network.callback.ApiCallback;

/**
 * 获取题目列表
 */
public class QueryQuestionTask extends APIGetTask {

    public QueryQuestionTask(ApiCallback<QueryQuestionBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/live/get_question_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // This is the same layout AnswerQuestionTask uses for its first three positions, so one
        // set of IDs can serve both calls. Null entries are skipped.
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
    }
}
