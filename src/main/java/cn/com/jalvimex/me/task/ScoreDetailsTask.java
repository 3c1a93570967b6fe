/*
 * GET task that pages through score records at SCORE_ALL_DETAIL, parsing each page into
 * ScoreDetailsResponse.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.score.ScoreDetailsResponse;

import com.core.network.callback.ApiCallback;

/**
 * 积分明细（按时间分组）；params[0] 不为空时作为加载更多的起点 start（上一页明细的 sort_number）
 */
public class ScoreDetailsTask extends APIGetTask<ScoreDetailsResponse> {
    public ScoreDetailsTask(ApiCallback<ScoreDetailsResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.SCORE_ALL_DETAIL;
    }

    @Override
    public void onSetupParams(Object... params) {
        // Without a non-null cursor no start is sent, so callers pass one only when loading more.
        if (params != null && params.length > 0 && params[0] != null) {
            put("start", params[0]);
        }
    }
}
