/*
 * Form-posts delivery details for a physical prize, with a Void callback. Positional arguments map
 * to qy_activity_id, winners_id, real_name, mobile and address.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

/**
 * 接受实物大奖
 */
public class ReceiveRealPrizeTask extends APIFormTask {

    public ReceiveRealPrizeTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/live/receive_real_prize";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // Unlike the other live tasks, the first argument here is the activity ID, not an article
        // ID. Trailing values may be left off, and null entries are not sent. For example, four
        // arguments send every key except address.
        if (values == null) return;
        if (values.length == 0) return;

        //被邀请id
        Object qyActivityId = values[0];
        if (qyActivityId != null) put("qy_activity_id", qyActivityId);

        //中奖id
        if (values.length == 1) return;
        Object winnersId = values[1];
        if (winnersId != null) put("winners_id", winnersId);

        //收货人
        if (values.length == 2) return;
        Object realName = values[2];
        if (realName != null) put("real_name", realName);

        //手机号
        if (values.length == 3) return;
        Object mobile = values[3];
        if (mobile != null) put("mobile", mobile);

        //地址
        if (values.length == 4) return;
        Object address = values[4];
        if (address != null) put("address", address);
    }
}
