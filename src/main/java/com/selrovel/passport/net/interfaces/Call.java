/*
 * Request handle. In RealCall, cancel also suppresses any callback that has not yet been
 * delivered.
 */
package com.selrovel.passport.net.interfaces;

/**
 * 一次通行证请求的句柄：异步执行，可取消
 */
public interface Call {
    void enqueue(CallBack callBack);

    void cancel();

    boolean isCanceled();
}
