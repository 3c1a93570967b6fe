/*
 * Service that reports fingerprint support as a FingerprintSupportResult code and starts
 * authentication from a FingerprintBuilder.
 */
package com.alibaba.gov.android.api.fingerprintgesture;

import android.content.Context;

public interface IFingerprintService {

    /**
     * 检查指纹支持情况，返回 {@link FingerprintSupportResult} 中的值。
     */
    int checkSupport(Context context);

    /**
     * 发起指纹认证。
     */
    void authenticate(FingerprintBuilder builder);
}
