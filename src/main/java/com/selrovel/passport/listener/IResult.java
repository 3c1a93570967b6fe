/*
 * Adds a success with no arguments to IFailure, for calls that return no data.
 */
package com.selrovel.passport.listener;

/**
 * 只有成功/失败两种结果的请求回调
 */
public interface IResult extends IFailure {
    void onSuccess();
}
