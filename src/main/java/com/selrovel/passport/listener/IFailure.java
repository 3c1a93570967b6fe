/*
 * Shared failure method that the other passport listener interfaces here build on.
 */
package com.selrovel.passport.listener;

/**
 * 通行证请求的失败回调：code 为接口返回的错误码（或网络错误码），msg 为错误信息
 */
public interface IFailure {
    void onFailure(int code, String msg);
}
