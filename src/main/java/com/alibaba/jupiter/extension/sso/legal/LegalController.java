/*
 * Sends the legal-person login prepare request through the registered HTTP service and turns the
 * outcome into one of the two callbacks.
 */
package com.alibaba.jupiter.extension.sso.legal;

import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.legal.api.LoginPrepareApi;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Legal-person login steps that run before the face check.
 */
public class LegalController {

    /**
     * Error codes are 1102 when no HTTP service is registered and 1101 when the request fails.
     */
    public interface IResultCallback {
        void onError(int errorCode, String message);

        void onSuccess(String result);
    }

    /**
     * The raw answer goes to onSuccess; a missing network service or a failed request to onError.
     */
    public void loginPrepare(Map<String, Object> params, final IResultCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // This error is reported at once on the calling thread, and no request is made.
        if (httpService == null) {
            callback.onError(1102, "获取网络服务异常!");
            return;
        }
        // The request runs on an io thread and both callbacks arrive on the main thread. onSuccess
        // gets String.valueOf of the result, so a null result arrives as the text "null".
        // onError's message may be null when the throwable carries none.
        httpService.execute(new LoginPrepareApi(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onSuccess(String.valueOf(response.getResult())),
                        throwable -> callback.onError(1101, throwable.getMessage()));
    }
}
