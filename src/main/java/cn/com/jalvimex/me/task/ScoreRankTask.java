/*
 * GET task for the score ranking at SCORE_RANK. Its three positional arguments each become their
 * own query key, and ScoreRankResponse is returned.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.score.ScoreRankResponse;

import com.core.network.callback.ApiCallback;

/**
 * 积分排行：params[0] 为榜单页类型 (score_page_type)，params[1] 为 0 总榜 / 1 周榜，params[2] 为分页游标 (上一页最后一项的 sort_number)
 */
public class ScoreRankTask extends APIGetTask<ScoreRankResponse> {
    public ScoreRankTask(ApiCallback<ScoreRankResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.SCORE_RANK;
    }

    @Override
    public void onSetupParams(Object... params) {
        // A null array sends the request with no parameters at all.
        if (params == null) {
            return;
        }
        // Each position is checked on its own. For example, ("p", 1, null) sends page_type=p and
        // rank_type=1 without start.
        if (params.length > 0 && params[0] != null) {
            put("page_type", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("rank_type", params[1]);
        }
        if (params.length > 2 && params[2] != null) {
            put("start", params[2]);
        }
    }
}
