/*
 * Lists encourage cards by GET. Index 0 is sent under the name "unused" and index 1 is the start
 * marker. Either may be omitted or null, and then only that parameter is dropped.
 */
package cn.com.jalvimex.biz.core.network.task.encourage;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.EncourageCardListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class EncourageCardListTask extends APIGetTask {
    public EncourageCardListTask(ApiCallback<EncourageCardListBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/ugc/encourage/card/list";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // With no arguments, the list is requested without either parameter.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        if (objects[0] != null) {
            // The first argument is forwarded under the literal key "unused"; the value is passed
            // through as given.
            put("unused", objects[0]);
        }
        // A single argument sets only "unused" and sends no start.
        if (objects.length == 1) {
            return;
        }
        if (objects[1] != null) {
            put("start", objects[1]);/*记录开始id*/
        }
    }
}
