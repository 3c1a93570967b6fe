/*
 * Form-posts a request to open a live-room red packet and returns a RedPacketBean. Positional
 * arguments map to app_id, pid and open_voucher.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.player.bean.RedPacketBean;

/**
 * 打开直播间红包
 */
public class OpenRedPacketTask extends APIFormTask {


    public OpenRedPacketTask(ApiCallback<RedPacketBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/live/open_red_packet";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // Each key is sent only when its argument is present and non-null. For example, (appId,
        // pid) sends those two keys and no open_voucher.
        if (values == null) return;
        if (values.length == 0) return;

        Object appId = values[0];
        if (appId != null) put("app_id", appId);

        if (values.length == 1) return;
        Object pid = values[1];
        if (pid != null) put("pid", pid);

        if (values.length == 2) return;
        Object openVoucher = values[2];
        if (openVoucher != null) put("open_voucher", openVoucher);
    }
}
