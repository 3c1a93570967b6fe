package com.selrovel.passport.listener;

import com.selrovel.passport.util.Logger;

/**
 * 图形验证码回调：成功时返回图片字节
 */
public interface ZbGraphicListener extends IFailure {
    void onSuccess(byte[] bytes);

    /**
     * Most callers only handle the image; a failure is logged unless they override this.
     */
    @Override
    default void onFailure(int code, String msg) {
        Logger.error("captcha image failed: " + code + " " + msg);
    }
}
