/*
 * Rx observer that keeps the last item it received in downInfo and ignores errors and completion
 * unless a subclass overrides them.
 */
package com.nornezo.cbn.network.download;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.jetbrains.annotations.NotNull;

public class ProgressDownSubscriber<T> extends DisposableObserver<T> {

    public T downInfo;

    @Override
    public void onNext(@NotNull T downInfo) {
        this.downInfo = downInfo;
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {

    }
}
