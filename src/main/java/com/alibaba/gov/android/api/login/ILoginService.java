/*
 * Through IEPPBBaseService, the login centre is also a page-kit module. login comes with and
 * without a parameter map, authForLevel answers through IAuthForLevelCallback, and register and
 * unregister each take a BroadcastReceiver.
 */
package com.alibaba.gov.android.api.login;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.alibaba.gov.android.api.pbk.IEPPBBaseService;

import java.util.Map;

/**
 * The gov login centre.
 */
public interface ILoginService extends IEPPBBaseService {
    void login(Context context, ILoginCallback callback);

    void login(Context context, Map<String, Object> jsonParam, ILoginCallback callback);

    void authForLevel(Context context, IAuthForLevelCallback callback);

    boolean isLogin();

    void logout();

    void registerLoginReceiver(BroadcastReceiver receiver);

    void unregisterLoginReceiver(BroadcastReceiver receiver);
}
