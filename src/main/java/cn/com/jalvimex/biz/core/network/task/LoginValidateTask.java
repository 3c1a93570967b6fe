package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 登录验证: exchanges the code of a passport login (phone code, password or one-click) for the
 * app's session and account.
 */
public class LoginValidateTask extends APIFormTask<ZBLoginBean> {

    public LoginValidateTask(ApiCallback<ZBLoginBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.LOGIN_VERIFICATION;
    }

    /**
     * Parameters are positional: union_id, auth_uid (the phone number or account), auth_type
     * ("phone_number", "user_pwd", "one_click"), code, then the international calling code when
     * it is not the mainland one. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        String[] keys = {"union_id", "auth_uid", "auth_type", "code", "country_code"};
        for (int i = 0; i < keys.length && i < params.length; i++) {
            if (params[i] != null) {
                put(keys[i], params[i]);
            }
        }
    }
}
