/*
 * Logs the user out through the account state service and reports the outcome to the JS caller.
 * Success yields {"success": true}, a listener failure forwards its message, and a missing service
 * fails with code 5.
 */
package com.alibaba.jupiter.plugin.impl.user;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IAccountStateService;
import com.alibaba.gov.android.api.account.ILogoutListener;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class LogoutPlugin extends EGApiPlugin {

  @Override
  public void execute(JSONObject params, IJSCallback ijsCallback) {
    IAccountStateService accountStateService = (IAccountStateService) ServiceManager.getInstance()
        .getService(IAccountStateService.class.getName());
    // 未传 confirm 时默认需要确认
    boolean confirm = true;
    if(accountStateService!=null) {
      if (params != null) {
        // confirm is overwritten only when the key is present, so a null params or an absent key
        // keeps the default of true.
        if (params.containsKey("confirm")) {
          confirm = params.getBoolean("confirm");
        }
      }

      accountStateService.logout(confirm, new ILogoutListener() {

        @Override
        public void onSuccess() {
          JSONObject result = new JSONObject();
          result.put("success", true);
          ijsCallback.onSuccess(result);
        }

        @Override
        public void onFailed(String message) {
          ijsCallback.onFailure(message);
        }

      });
    }
    else {
      ijsCallback.onFailure(5,"用户服务未找到");
    }
  }

}
