/*
 * Form-posts a prize claim and returns an OpenLuckyBagBean, the same type OpenLuckyBagTask
 * returns. Up to five positional arguments map to article_id, market_id, qy_activity_id, type and
 * qy_back_activity_id.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import cn.com.jalvimex.im.bean.OpenLuckyBagBean;

/**
 * 领奖
 */
public class ReceiveAwardTask extends APIFormTask {

    public ReceiveAwardTask(ApiCallback<OpenLuckyBagBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/live/receive_prize";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // The first three positions match the lucky-bag and quiz tasks. A caller that needs
        // qy_back_activity_id must still fill position 3, with null if no type is wanted, because
        // null entries are skipped and not sent.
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

        //活动类型
        if (values.length == 3) return;
        Object type = values[3];
        if (type != null) put("type", type);

        //被邀请id
        if (values.length == 4) return;
        Object qyBackActivityId = values[4];
        if (qyBackActivityId != null) put("qy_back_activity_id", qyBackActivityId);
    }
}
