/*
 * Fetches the list of reading-preference options by GET into a ReadPreferListBean, always with
 * type fixed at 1.
 */
package cn.com.jalvimex.biz.core.network.task.user;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.user.ReadPreferListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class ReadPreferListTask extends APIGetTask {
    public ReadPreferListTask(ApiCallback<ReadPreferListBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/hobby/list";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // Arguments are ignored; only this constant type is sent.
        put("type",1);
    }
}
