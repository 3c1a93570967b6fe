package com.uc.webview.export;

import android.os.Handler;

import com.uc.webview.export.annotations.Api;

@Api
public class HttpAuthHandler extends Handler {
    /**
     * This stays null until the creator assigns it. cancel, proceed and
     * hasHttpAuthUsernamePassword dereference it without a check.
     */
    public android.webkit.HttpAuthHandler platformHandler = null;

    /**
     * Cancels this authentication request.
     */
    public void cancel() {
        platformHandler.cancel();
    }
    /**
     * Proceed with the authentication with the given credentials.
     */
    public void proceed(String username, String password) {
        platformHandler.proceed(username, password);
    }
    /**
     * Determine if saved http authentication credentials can be used for
     * this host.
     * @return boolean Always false
     */
    public boolean canUseUsernamePassword() {
        // Returns false whatever the platform handler holds. hasHttpAuthUsernamePassword is the
        // method that asks the platform.
        return false;
    }

    /**
     * Returns whether the platform handler suggests using stored
     * http authentication credentials.
     * @return true if stored username/password should be used
     */
    public boolean hasHttpAuthUsernamePassword() {
        return platformHandler.useHttpAuthUsernamePassword();
    }

}
