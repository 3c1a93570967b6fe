/*
 * Collects the gateway response header values rs, tips, trace and memo into one object. It can be
 * built from OkHttp Headers or from a plain map, and it reports whether rs equals the success
 * code.
 */
package com.alibaba.gov.rpc.entity;

import androidx.annotation.NonNull;

import java.util.Map;

import okhttp3.Headers;

public class RpcResponseHeader {
    /**
     * rs : 9999
     * tips :
     * trace : b9164f7c15689319481061849d1c12
     * memo :
     */
    public String rs;
    public String tips;
    public String trace;
    public String memo;

    // 返回成功码{@link RpcResponseHeader#rs}
    private static final String RESULT_STATUS_SUCCESS = "1000";

    /**
     * Null headers give an object with every field null rather than a null result, so callers can
     * call isSuccessful without a null check; a missing header also leaves its field null.
     */
    @NonNull
    public static RpcResponseHeader parseHeader(Headers headers) {
        RpcResponseHeader responseHeader = new RpcResponseHeader();
        if (headers == null) {
            return responseHeader;
        }
        responseHeader.memo = headers.get("memo");
        responseHeader.rs = headers.get("rs");
        responseHeader.tips = headers.get("tips");
        responseHeader.trace = headers.get("trace");
        return responseHeader;
    }

    /*
     * 负责解析网关返回的header。网关的header是通过map的形式封装的。
     */
    @NonNull
    public static RpcResponseHeader parseHeader(Map<String, String> headers) {
        RpcResponseHeader responseHeader = new RpcResponseHeader();
        if (headers == null) {
            return responseHeader;
        }
        responseHeader.memo = headers.get("memo");
        responseHeader.rs = headers.get("rs");
        responseHeader.tips = headers.get("tips");
        responseHeader.trace = headers.get("trace");
        return responseHeader;
    }

    /**
     * Compares from the constant side, so a null rs yields false instead of throwing.
     */
    public boolean isSuccessful() {
        return RESULT_STATUS_SUCCESS.equals(rs);
    }
}
