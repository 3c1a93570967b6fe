/*
 * Sends a GET request for a lucky-bag draw result and returns an OpenLuckyBagBean. Up to three
 * positional arguments map to article_id, market_id and qy_activity_id.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import cn.com.jalvimex.im.bean.OpenLuckyBagBean;

/**
 * 获取开奖结果
 */
public class OpenLuckyBagTask extends APIGetTask {

    public OpenLuckyBagTask(ApiCallback<OpenLuckyBagBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/live/get_lucky_bag_result";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // The argument order matches QueryLuckBagInfoTask and QueryQuestionTask, so the same
        // article, market and activity values can be passed to each. Trailing values may be left
        // off, and null entries are not sent.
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
