package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

/**
 * 登录验证: exchanges the passport's authorization code (password, SMS code or one-click login)
 * for the app's logged-in session and account.
 */
public class LoginValidateTask extends APIFormTask<ZBLoginBean> {

    public LoginValidateTask(APIExpandCallBack<ZBLoginBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/account/auth_login";
    }

    /**
     * Parameters are positional, as the login screens pass them: 0 the account, 1 the uid,
     * 2 the login type ("user_pwd", "phone_number", "one_click"), 3 the passport's authorization
     * code, 4 the country code (null for the mainland), 5 the nickname and 6 the portrait of a
     * third-party account being bound. A null entry only skips its own key.
     */
    @Override
    public void onSetupParams(@Nullable Object... obj) {
        if (obj == null) {
            return;
        }
        String[] keys = {"union_id", "auth_uid", "auth_type", "auth_token", "country_code", "nick_name", "portrait_url"};
        for (int i = 0; i < obj.length && i < keys.length; i++) {
            if (obj[i] != null) {
                put(keys[i], obj[i]);
            }
        }
    }
}
