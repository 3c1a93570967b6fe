/*
 * Shared connection, read and write timeouts in seconds, plus a -1 marker value.
 */
package com.nornezo.cbn.network.base.constant;

public class ApiConstant {
    //请求超时时间
    public static final int TIMEOUT_CONNECTION = 30;
    public static final int TIMEOUT_READ = 30;
    public static final int TIMEOUT_WRITE = 30;
    public static final long TOTAL_ERROR = -1L;
}
