/*
 * Verifies a person through a third party. This works by ID card and name with an IVerifyAPI,
 * optionally with a public key, or from a JSON parameter object, and results go to the callback.
 */
package com.alibaba.gov.android.api.login;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface IThirdPartVerifyService {
    void verify(Context context, String idCard, String userName, IVerifyAPI api, IThirdPartVerifyCallback callback);

    void verify(Context context, JSONObject jsonParam, IThirdPartVerifyCallback callback);

    void verify(Context context, String idCard, String userName, String publicKey, IVerifyAPI api,
                IThirdPartVerifyCallback callback);
}
