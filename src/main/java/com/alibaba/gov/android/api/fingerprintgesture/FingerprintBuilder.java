/*
 * Fluent holder for fingerprint prompt settings, namely activity, title, description, negative
 * button text and callback, passed to IFingerprintService.authenticate.
 */
package com.alibaba.gov.android.api.fingerprintgesture;

import android.app.Activity;

public final class FingerprintBuilder {
    /**
     * Holds a strong reference to the Activity for as long as the builder lives.
     */
    private Activity activity;
    private String title;
    private String description;
    private String negativeText;
    /**
     * Set by setAuthCallback and read back by getAuthCallback.
     */
    private IFingerprintAuthCallback callback;

    /**
     * Returns this without validation, so any field never set stays null.
     */
    public FingerprintBuilder build() {
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public IFingerprintAuthCallback getAuthCallback() {
        return callback;
    }

    public String getDescription() {
        return description;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each setter returns this, e.g. new
     * FingerprintBuilder().setTitle(t).setAuthCallback(cb).build().
     */
    public FingerprintBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public FingerprintBuilder setAuthCallback(IFingerprintAuthCallback callback) {
        this.callback = callback;
        return this;
    }

    public FingerprintBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public FingerprintBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public FingerprintBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
