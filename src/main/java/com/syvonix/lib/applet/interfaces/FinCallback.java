package com.syvonix.lib.applet.interfaces;

/**
 * Result of an SDK call that completes later: one success or one error, with optional progress
 * reports before it (ignored unless overridden).
 */
public abstract class FinCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(int code, String error);

    public void onProgress(int status, String info) {
    }
}
