/*
 * GET task that reads the level summary from SCORE_LEVEL into ScoreLevelResponse for the callback.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.score.ScoreLevelResponse;

import com.core.network.callback.ApiCallback;

/**
 * 我的等级：累计积分、当前等级与各等级所需积分
 */
public class ScoreLevelTask extends APIGetTask<ScoreLevelResponse> {
    public ScoreLevelTask(ApiCallback<ScoreLevelResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.SCORE_LEVEL;
    }

    /**
     * Sends no parameters, and any arguments passed in are ignored.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}
