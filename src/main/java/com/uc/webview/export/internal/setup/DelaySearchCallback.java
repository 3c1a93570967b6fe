/*
 * Handles a delay-search event by passing the owner's current core search state back to
 * SdkSetupTask.onDelaySearchCoreFile.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.utility.Log;

final class DelaySearchCallback implements ValueCallback {
    public final SdkSetupTask owner;

    public DelaySearchCallback(SdkSetupTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The callback acts only for a ShareCoreSdcardSetupTask and ignores every other subtask
        // type.
        if ((SetupTaskBase) value instanceof ShareCoreSdcardSetupTask) {
            Log.debug("SdkSetupTask", "ShareCoreSdcardSetupTask.EVENT_DELAY_SEARCH_CORE_FILE callback");
            SdkSetupTask.onDelaySearchCoreFile(owner, SdkSetupTask.getCoreSearchState(owner));
        }
    }
}
