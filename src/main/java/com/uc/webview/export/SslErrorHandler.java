package com.uc.webview.export;

import android.os.Handler;

import com.uc.webview.export.annotations.Api;

@Api
public class SslErrorHandler extends Handler {
    /**
     * This stays null until the creator assigns it. proceed and cancel dereference it without a
     * check.
     */
    public android.webkit.SslErrorHandler platformHandler = null;
    /**
     * Proceed with the SSL certificate.
     */
    public void proceed(){
        platformHandler.proceed();
    }
    /**
     * Cancels this request to load the URL.
     */
    public void cancel() {
        platformHandler.cancel();
    }
}
