package com.selrovel.passport.listener;

/**
 * 通行证通用结果回调（发送/校验验证码、修改密码、绑定解绑等）
 */
public interface ZbResultListener extends IResult {
}
