/*
 * When a subtask reports a switch target, this records the target on the owner, applies the
 * switch, then passes the owner to the owner's "switch" callback.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.utility.Log;
import com.uc.webview.export.utility.SetupTask;

final class SwitchCallback implements ValueCallback {
    public final SdkSetupTask owner;

    public SwitchCallback(SdkSetupTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        final UCSetupTask subTask = (SetupTaskBase) value;
        Log.debug("SdkSetupTask", "mSwitchCB " + subTask);
        // A subtask with no switch target causes no change and no notification.
        if (subTask.getSwitchTarget() != null) {
            SdkSetupTask.setSwitchTarget(owner, subTask.getSwitchTarget());
            SdkSetupTask.applySwitch(owner);
            // The callback is fetched on each call, unlike the progress and download callbacks,
            // which cache theirs at construction.
            ValueCallback<SetupTask> switchCallback = owner.getCallback("switch");
            if (switchCallback != null) {
                switchCallback.onReceiveValue(owner);
            }
        }
    }
}
