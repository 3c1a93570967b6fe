package com.alibaba.gov.android.login.util;

import com.alibaba.gov.android.api.login.IAuthForLevelCallback;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback;
import com.alibaba.gov.android.api.login.IVerifyAPI;

/**
 * The callbacks and verifier of the login flow in progress; a new flow replaces them.
 */
public class GlobalHolder {
    public static ILoginCallback sLoginCallback;
    public static IAuthForLevelCallback sAuthForLevelCallback;
    public static IThirdPartVerifyCallback sThirdPartVerifyCallback;
    public static IVerifyAPI sVerifyAPI;
}
