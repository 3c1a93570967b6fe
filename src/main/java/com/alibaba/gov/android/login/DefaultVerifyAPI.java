/*
 * Runs third-party identity checks, by account and password or by a face business key, through the
 * HTTP service registered in ServiceManager, and reports the outcome to an IVerifyAPICallback.
 * Each method builds its request object, passes it to execute, chains the result through two
 * scheduler calls and ends with a success lambda and an error lambda.
 */
package com.alibaba.gov.android.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.login.api.ZWThirdVerifyByAccountPWApi;
import com.alibaba.gov.android.login.api.ZWThirdVerifyByFaceApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DefaultVerifyAPI implements IVerifyAPI {
    @Override
    public void verifyByAccount(String account, String password, IVerifyAPICallback callback) {
        // The service is looked up by class name on every call, and the cast assumes the registry
        // returns an IZWHttpService under that name.
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        ZWThirdVerifyByAccountPWApi api = new ZWThirdVerifyByAccountPWApi(account, password);
        // On success the raw result string is parsed with fastjson and cast to JSONObject. On
        // error the throwable's localized message goes into both of onFail's first two arguments,
        // with null as the third.
        zwHttpService.execute(api)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(
                        (response) -> callback.onSuccess((JSONObject) JSON.parse(response.getResult())),
                        (throwable) -> callback.onFail(throwable.getLocalizedMessage(), throwable.getLocalizedMessage(), null)
                );
    }

    @Override
    public void verifyByFace(String bizKey, IVerifyAPICallback callback) {
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        ZWThirdVerifyByFaceApi api = new ZWThirdVerifyByFaceApi(bizKey);
        // Same pipeline and callback mapping as verifyByAccount; only the request object differs.
        zwHttpService.execute(api)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(
                        (response) -> callback.onSuccess((JSONObject) JSON.parse(response.getResult())),
                        (throwable) -> callback.onFail(throwable.getLocalizedMessage(), throwable.getLocalizedMessage(), null)
                );
    }
}
