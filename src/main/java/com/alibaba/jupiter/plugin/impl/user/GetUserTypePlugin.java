/*
 * Reports the signed-in user's account type to a JS caller under "userType". It looks up the user
 * manager service, fails with code 5 when the service is missing, fails with code 1 when there is
 * no user or no token, and otherwise maps the stored type to the reported value.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class GetUserTypePlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject jsonObject, IJSCallback ijsCallback) {
        JSONObject result = new JSONObject();

        // Code 5 marks a missing service here, kept apart from code 1, which means the user is not
        // logged in.
        IUserManagerService  userManagerService=(IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());

        if(userManagerService==null) {
            ijsCallback.onFailure(5,"用户服务未找到");
            return;
        }

        if(userManagerService.getUserInfo() == null || TextUtils.isEmpty(userManagerService.getUserInfo().getToken())) {
            ijsCallback.onFailure(1,"用户未登录");
            return;
        }

        int userType = getUserType(userManagerService.getUserInfo());

        if(userType < 0) {
            ijsCallback.onFailure(1,"用户未登录");
            return;
        }

        result.put("userType",userType);

        ijsCallback.onSuccess(result);
    }

    /**
     * Maps stored type 1 to 1, 2 to 2 and 4 to 0; anything else, or a null user, yields -1, which
     * execute reports as not logged in, so stored type 3 fails with code 1.
     */
    private int getUserType(UserInfo user) {
        if(user!=null) {
            int userType = user.getUserType();
            if (userType == 1) {
                return 1;
            }
            if (userType == 2) {
                return 2;
            }
            if (userType == 4) {
                return 0;
            }
        }
        return -1;
    }
}
