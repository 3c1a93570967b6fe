/*
 * A Reactive Streams subscriber that turns one MediaBaseResponse into ResultStatus values and
 * posts them on a LiveData read through get(). It posts start on subscription, then either success
 * or a failure wrapping an ApiException.
 */
package com.nornezo.cbn.network.base;

import androidx.lifecycle.MutableLiveData;

import com.nornezo.cbn.network.base.datasource.MediaBaseResponse;
import com.nornezo.cbn.network.base.entity.ResultStatus;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * @描述： 在基类统一判断返回结果：
 * code 和 state 任意一个为 200（或 code 为 0）即视为成功，取 data；
 * 否则 returnCode 为 0000 时取 returnData，其余情况视为请求失败
 */
public class BaseHttpSubscriber<T> implements Subscriber<MediaBaseResponse<T>> {
    private ApiException ex;
    private final MutableLiveData<ResultStatus<T>> data = new MutableLiveData<>();

    @Override
    public void onSubscribe(Subscription s) {
        onFinish(ResultStatus.Companion.start());
        // Only one element is requested, so a single response is handled.
        s.request(1);
    }

    @Override
    public void onNext(MediaBaseResponse<T> response) {
        if (200 == response.getState() ||
                200 == response.getCode() ||
                response.getCode() == 0) {
            onFinish(ResultStatus.Companion.success(response.getData()));
        } else if ("0000".equals(response.getReturnCode())) {
            onFinish(ResultStatus.Companion.success(response.getReturnData()));
        } else {
            // With no returnDesc, the error is built from code and message. Otherwise it is built
            // from state and returnDesc.
            if (response.getReturnDesc() == null) {
                ex = ExceptionEngine.handleException(new ServerException(response.getCode(), response.getMessage()));
            } else {
                ex = ExceptionEngine.handleException(new ServerException(response.getState(), response.getReturnDesc()));
            }
            getErrorDto(ex);
        }
    }

    private void getErrorDto(ApiException ex) {
        onFinish(ResultStatus.Companion.failure(ex));
    }

    public MutableLiveData<ResultStatus<T>> get() {
        return data;
    }


    @Override
    public void onError(Throwable t) {
        ex = ExceptionEngine.handleException(t);
        getErrorDto(ex);
    }

    /**
     * Completion posts nothing, so the last success or failure stays as the LiveData value.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Every status passes through here, which gives subclasses one place to intercept results.
     */
    public void onFinish(ResultStatus<T> d) {
        set(d);
    }

    public void set(ResultStatus<T> d) {
        // LiveData.setValue must run on the main thread, so the stream has to deliver on it.
        data.setValue(d);
    }

}
