/*
 * Copies a subtask's progress onto the owner, then reports the owner, not the subtask, to the
 * owner's "updateProgress" callback.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

final class ProgressCallback implements ValueCallback {
    public final SdkSetupTask owner;
    public final ValueCallback progressCallback;

    public ProgressCallback(SdkSetupTask owner) {
        this.owner = owner;
        this.progressCallback = owner.getCallback("updateProgress");
    }

    @Override
    public final void onReceiveValue(Object value) {
        SetupTaskBase me = (SetupTaskBase) value;
        // The owner's progress is updated even when no listener is registered.
        owner.progress = me.getProgress();
        if (this.progressCallback != null) {
            this.progressCallback.onReceiveValue(owner);
        }
    }
}
