package cn.com.jalvimex.quick_login.callback;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;

/**
 * 一键登录回调
 */
public interface OnLoginCallback {
    /**
     * 登录成功
     *
     * @param zbLoginBean ZBLoginBean
     */
    void onLoginSuccess(ZBLoginBean zbLoginBean);

    /**
     * 降级
     *
     * @param isFromOther true 点击其他登录方式，false 一键登录不可用
     */
    void onFallback(boolean isFromOther);

    /**
     * 取消
     */
    void onCancel();

    /**
     * 异常
     *
     * @param code int
     * @param message String
     */
    void onError(int code, String message);
}
