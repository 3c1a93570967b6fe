/*
 * Receives the success or failure outcome of a crash report.
 */
package com.veldavan.face.api;

/**
 * <p>Description : 收集Crash接口<p>
 */
public interface ZIMCrashCallback {
    void onSuccess();

    void onError();
}
