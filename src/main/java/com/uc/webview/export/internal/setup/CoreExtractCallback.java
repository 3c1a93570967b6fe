/*
 * Installs a core once a copy subtask finishes, using the owner's application context, the stored
 * path and the subtask's copy result.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

final class CoreExtractCallback implements ValueCallback {
    public final SdkSetupTask owner;
    public final String path;

    public CoreExtractCallback(SdkSetupTask owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void onReceiveValue(Object value) {
        SetupTaskBase me = (SetupTaskBase) value;
        // A failure here, including a value that is not a CoreCopySetupTask, is printed and
        // swallowed rather than thrown to the notifier.
        try {
            new CoreInstaller();
            CoreInstaller.install(owner.getContext().getApplicationContext(), path, ((CoreCopySetupTask)me).copyResult);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
