/*
 * Form request to /api/account/auth_login that reads up to six positional arguments in a fixed
 * order and puts each one as a named parameter.
 */
package cn.com.jalvimex.biz.core.umeng;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.utils.EncryptUtil;

/**
 * @描述 第三方登录，验证信息是否正确或已注册
 */
public class UmengLoginValidateTask extends APIFormTask {

    public UmengLoginValidateTask(APIExpandCallBack<ZBLoginBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/account/auth_login";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        //把执行需要传递的参数加到这里
        if (null == params) {
            return;
        }
        int length = params.length;
        if (length == 0) {
            return;
        }
        //openid
        Object unionId = params[0];
        if (unionId instanceof String) {
            // Both id values are sent only when they are Strings, and each is encrypted with the
            // same fixed key; every later value is put unencrypted.
            put("union_id", EncryptUtil.encrypt("YOUR_16_CHAR_KEY", (String) unionId));
        }
        if (length == 1) {
            return;
        }
        //openidQQ
        Object authUid = params[1];
        if (authUid instanceof String) {
            put("auth_uid", EncryptUtil.encrypt("YOUR_16_CHAR_KEY", (String) authUid));
        }
        if (length == 2) {
            return;
        }
        //平台标识
        Object authType = params[2];
        // From here on, only null is skipped, and any non-null object is put as given.
        if (null != authType) {
            put("auth_type", authType);
        }
        if (length == 3) {
            return;
        }
        //授权码
        Object authCode = params[3];
        if (null != authCode) {
            put("code", authCode);
        }
        if (length == 4) {
            return;
        }
        //昵称
        Object nickName = params[4];
        if (null != nickName) {
            put("nick_name", nickName);
        }
        if (length == 5) {
            return;
        }
        //头像
        Object portraitUrl = params[5];
        if (null != portraitUrl) {
            put("portrait_url", portraitUrl);
        }

    }
}
