/*
 * Fetches account configuration items by GET into a UserCenterResponse. Index 0 is the type and
 * index 1 is an account id. Either may be omitted or null.
 */
package cn.com.jalvimex.biz.core.network.task.user;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UserCenterResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class AccountConfigItemTask extends APIGetTask{

    public AccountConfigItemTask(ApiCallback<UserCenterResponse> apiCallback){
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/account/config_item";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // With no arguments, the request carries neither type nor account_id.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        if (objects[0] != null) {
            put("type", objects[0]);
        }
        // With one argument, only type is sent; account_id is left off.
        if (objects.length == 1) {
            return;
        }
        if (objects[1] != null) {
            put("account_id",objects[1]);
        }
    }

}
