/*
 * Forwards a subtask's download failure to the owner's "downloadException" callback. If the
 * subtask has an exception, it is first copied onto the owner, so the listener reads it from the
 * owner.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

final class DownloadExceptionCallback implements ValueCallback {
    public final SdkSetupTask owner;
    public final ValueCallback exceptionCallback;

    public DownloadExceptionCallback(SdkSetupTask owner) {
        this.owner = owner;
        // The callback is looked up once, at construction, so a callback registered on the owner
        // later is not used.
        this.exceptionCallback = owner.getCallback("downloadException");
    }

    @Override
    public final void onReceiveValue(Object value) {
        SetupTaskBase me = (SetupTaskBase) value;
        if (this.exceptionCallback != null) {
            if (me.getException() != null) {
                owner.setException(me.getException());
            }
            this.exceptionCallback.onReceiveValue(owner);
        }
    }
}
