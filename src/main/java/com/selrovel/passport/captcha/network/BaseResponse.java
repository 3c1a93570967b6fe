/*
 * Generic reply envelope with a code, a message and typed data. It has no setters, so the fields
 * are filled only by deserialization.
 */
package com.selrovel.passport.captcha.network;

/**
 * 行为验证码接口的应答：repCode "0000" 为成功，repData 为数据
 */
public class BaseResponse<T> {
    public static final String SUCCESS = "0000";

    private String repCode;
    private String repMsg;
    private T repData;

    public boolean isSuccess() {
        // Calling equals on the constant makes a null repCode count as failure instead of
        // throwing.
        return SUCCESS.equals(repCode);
    }

    public String getRepCode() {
        return repCode;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public T getRepData() {
        return repData;
    }
}
