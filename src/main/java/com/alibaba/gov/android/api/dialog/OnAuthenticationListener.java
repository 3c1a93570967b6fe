package com.alibaba.gov.android.api.dialog;

/**
 * The way of authentication the user picked.
 */
public interface OnAuthenticationListener {
    void onFace();

    void onNetIdCard();
}
