/*
 * Hears whether the user agreed to or cancelled a shown protocol.
 */
package com.alibaba.gov.android.api.dialog;

public interface OnProtocolListener {
    void onAgree();

    void onCancel();
}
