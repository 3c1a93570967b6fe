package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

@Api
public abstract class WebResourceError {
    /**
     * Subclasses supply the error code and description, since both getters are abstract.
     */
    public WebResourceError() {}

    /** Gets the error code of the error.
     */
    public abstract int getErrorCode();

    /** Gets the error message.
     */
    public abstract CharSequence getDescription();
}
