/*
 * Sends a GET request for lucky-bag details and returns a LuckBagInfoBean. Up to three positional
 * arguments (article ID, market ID, activity ID) become article_id, market_id and qy_activity_id.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import cn.com.jalvimex.im.bean.LuckBagInfoBean;

/**
 * 获取直播锦鲤福袋详情
 */
public class QueryLuckBagInfoTask extends APIGetTask {

    public QueryLuckBagInfoTask(ApiCallback<LuckBagInfoBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/live/get_lucky_bag_detail";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // Reading stops at the end of the array, so trailing IDs may be left off. A null entry in
        // the middle skips only its own key.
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
