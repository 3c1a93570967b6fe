/*
 * Runs an Rx request for a data source and turns its outcome into callbacks. execute subscribes on
 * the io scheduler and hands each item to onSuccess on the main thread. Any error is first mapped,
 * through ExceptionEngine's status code, into a BaseException before onFail. Network and timeout
 * codes become the ConnectionException subclass, which callers can test for apart from other
 * failures.
 */
package com.nornezo.cbn.network.base.datasource;

import com.nornezo.cbn.network.base.ExceptionEngine;
import com.nornezo.cbn.network.base.callback.RequestCallback;
import com.nornezo.cbn.network.base.exception.BaseException;
import com.nornezo.cbn.network.base.exception.ConnectionException;
import com.nornezo.cbn.network.base.repository.BaseRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Data source whose requests answer through a RequestCallback on the main thread; a request that
 * does not reach the server fails with a ConnectionException.
 */
public class BaseRemoteDataSource extends BaseRepository {

    protected <T> void execute(Observable<T> observable, RequestCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> callback.onFail(toBaseException(throwable)));
    }

    /**
     * Only the status code comes from ExceptionEngine; the message is the throwable's own, and the
     * throwable stays attached as the cause.
     */
    private static BaseException toBaseException(Throwable throwable) {
        int code = ExceptionEngine.handleException(throwable).getStatusCode();
        if (code == ExceptionEngine.NETWORK_ERROR || code == ExceptionEngine.TIMEOUT_ERROR) {
            return new ConnectionException(code, throwable.getMessage(), throwable);
        }
        return new BaseException(code, throwable.getMessage(), throwable);
    }
}
