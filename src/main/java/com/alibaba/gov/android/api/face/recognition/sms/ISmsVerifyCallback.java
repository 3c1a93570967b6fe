/*
 * Receives whether SMS verification succeeded, along with trueName.
 */
package com.alibaba.gov.android.api.face.recognition.sms;

public interface ISmsVerifyCallback {

    void onVerify(boolean isSuccess, String trueName);

}
