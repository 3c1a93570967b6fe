// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// the callback of the TUI kit's presenters and providers; each method is overridden as needed.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
        onError(errCode, errMsg);
    }

    public void onError(int errCode, String errMsg) {
    }

    public void onError(int errCode, String errMsg, T data) {
        onError(errCode, errMsg);
    }

    public void onProgress(Object data) {
    }
}
