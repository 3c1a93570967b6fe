package zjol.com.cn.tianmu.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.tianmu.bean.RankParams;
import zjol.com.cn.tianmu.bean.TianMuRankBean;

/**
 * 天目排行榜: the rank types with their ranks, one page of one type (type_id, begin_date, start, size).
 */
public class RankTask extends APIGetTask<TianMuRankBean> {

    public RankTask(ApiCallback<TianMuRankBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.RANKING_LIST;
    }

    /**
     * The only param is a RankParams; a null begin date is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null || params.length == 0 || !(params[0] instanceof RankParams)) {
            return;
        }
        RankParams rankParams = (RankParams) params[0];
        put("type_id", rankParams.getType_id());
        if (rankParams.getBegin_date() != null) {
            put("begin_date", rankParams.getBegin_date());
        }
        put("start", rankParams.getStart());
        put("size", rankParams.getSize());
    }
}
