/*
 * Integer codes returned by IFingerprintService.checkSupport, from 0 (SUPPORTED) to 3.
 */
package com.alibaba.gov.android.api.fingerprintgesture;

public class FingerprintSupportResult {
    public static final int SUPPORTED = 0;
    public static final int DEVICE_UNSUPPORTED = 1;
    public static final int SUPPORTED_WITHOUT_DATA = 2;
    public static final int SUPPORTED_WITHOUT_KEYGUARD = 3;
}
