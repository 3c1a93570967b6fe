/*
 * Gets the user's agree or disagree answer to the privacy terms.
 */
package com.alibaba.gov.android.api.privacy;

public interface IPrivacyCallback {
    void onAgree();

    void onDisagree();
}
