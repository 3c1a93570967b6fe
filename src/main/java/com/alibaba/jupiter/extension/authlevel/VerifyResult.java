/*
 * Result of an authorization check: a success flag, a numeric error code and a message shown to
 * the user; the static fields list the codes that the checks return.
 */
package com.alibaba.jupiter.extension.authlevel;

public class VerifyResult {

    /**
     * Shared instance returned by every passing check, with code 0 and an empty message.
     */
    public static VerifyResult SUCCESS = new VerifyResult(true, 0, "");
    public static int ERROR_CODE_NOT_LOGIN = 1001;
    public static int ERROR_CODE_VERIFY_FAIL = 1002;
    public static int ERROR_CODE_LEGAL_AUTH_FAIL = 1003;
    public static int ERROR_CODE_LEGAL_AUTH_NO = 1004; // 没有法人权限
    public static int ERROR_CODE_UNKNOWN = 1111;

    public boolean success;
    public int errorCode;
    public String errorMsg;

    public VerifyResult(boolean success, int errorCode, String errorMsg) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
