/*
 * Implements the login service's verification hooks by sending login requests through the
 * registered HTTP service. Account verification sends ZWLoginByAccountApi and face verification
 * sends ZWLoginByFaceApi, each with the stored public key. The work runs on the RxJava io
 * scheduler and callbacks arrive on the Android main thread. The result is parsed with fastjson
 * into a JSONObject for onSuccess, and an error reaches onFail with its message as both code and
 * text.
 */
package com.alibaba.jupiter.extension.provider;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MultiportVerifyAPI implements IVerifyAPI {

    private static final String TAG = "MultiportVerifyAPI";

    /**
     * These fields are set once in the constructor. idCard becomes the face-login identifier, and
     * publicKey decides whether the credentials are RSA encrypted.
     */
    private String name;
    private String idCard;
    private String publicKey;

    public MultiportVerifyAPI(String name, String idCard, String publicKey) {
        this.name = name;
        this.idCard = idCard;
        this.publicKey = publicKey;
    }

    /**
     * userName and password come from the caller, not from the stored fields; only publicKey is
     * taken from this object.
     */
    @Override
    public void verifyByAccount(String userName, String password, IVerifyAPICallback callback) {
        ((IZWHttpService) ServiceManager.getInstance()
                .getService(IZWHttpService.class.getName()))
                .execute(new ZWLoginByAccountApi(userName, password, publicKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        // String.valueOf turns the result into text before parsing, so a
                        // non-String result is converted rather than failing a cast.
                        JSONObject jsonObject = (JSONObject) JSON.parse(String.valueOf(response.getResult()));
                        callback.onSuccess(jsonObject);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage may return null, in which case both text arguments are null.
                        callback.onFail(throwable.getMessage(), throwable.getMessage(), null);
                    }
                });
    }

    /**
     * Uses the stored idCard as the identifier together with the bizNo passed in.
     */
    @Override
    public void verifyByFace(String bizNo, IVerifyAPICallback callback) {
        ((IZWHttpService) ServiceManager
                .getInstance()
                .getService(IZWHttpService.class.getName()))
                .execute(new ZWLoginByFaceApi(bizNo, idCard, publicKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        // Here the result is cast directly to String; a result of another type
                        // throws inside this consumer, and RxJava then routes the exception to the
                        // error consumer below.
                        JSONObject jsonObject = (JSONObject) JSON.parse((String) response.getResult());
                        callback.onSuccess(jsonObject);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The full stack trace is logged only on the face path; the account path
                        // passes only the message.
                        GLog.e(TAG, Log.getStackTraceString(throwable));
                        // getLocalizedMessage returns the same text as getMessage unless the
                        // throwable overrides it.
                        callback.onFail(throwable.getLocalizedMessage(), throwable.getLocalizedMessage(), null);
                    }
                });
    }
}
