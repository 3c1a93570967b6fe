/*
 * Posts selected reading-preference ids with type fixed at 1. The class is marked deprecated. The
 * ids come from the first argument, passed as given.
 */
package cn.com.jalvimex.biz.core.network.task.user;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

@Deprecated
public class ReadPreferSaveTask extends APIFormTask {
    public ReadPreferSaveTask(ApiCallback<Void> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/hobby/save";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // This is set before the argument checks, so type=1 is posted even when no ids are
        // supplied.
        put("type",1);
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        if (objects[0] != null) {
            // The ids value is forwarded unchanged; any joining into one string must happen before
            // the call.
            put("ids", objects[0]);
        }
    }
}
