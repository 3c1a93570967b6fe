/*
 * Fetches the detail of one encourage card by GET, keyed by the id in the first argument, and
 * parses it into an EncourageCardDetailBean.
 */
package cn.com.jalvimex.biz.core.network.task.encourage;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.EncourageCardDetailBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class EncourageCardDetailTask extends APIGetTask {
    public EncourageCardDetailTask(ApiCallback<EncourageCardDetailBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/ugc/encourage/card/detail";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // A null or empty argument array sends the request with no id parameter.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        // Only index 0 is read; any extra arguments are ignored.
        if (objects[0] != null) {
            put("id", objects[0]);
        }
    }
}
