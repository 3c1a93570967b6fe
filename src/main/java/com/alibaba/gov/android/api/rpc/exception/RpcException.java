/*
 * Checked exception thrown by ZWRpcService.getRpcProxy(Class), carrying a message and, optionally,
 * the cause behind it.
 */
package com.alibaba.gov.android.api.rpc.exception;

public class RpcException extends Exception {
    public RpcException(String message) {
        super(message);
    }

    public RpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
