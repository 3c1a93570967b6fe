/*
 * Builds a WebView by reflection on the constructor that ConstructorTask resolved. It reports the
 * result to the task's callback as a (view, null) pair on success, or as (null, throwable) on any
 * failure.
 */
package com.uc.webview.export;

import android.util.Pair;

import java.lang.reflect.Constructor;

final class ConstructorRunnable implements Runnable {
    public final Constructor constructor;
    public final ConstructorTask task;

    public ConstructorRunnable(ConstructorTask task, Constructor constructor) {
        this.task = task;
        this.constructor = constructor;
    }

    @Override
    public final void run() {
        try {
            // The task's argument array must fit the parameter types used in the lookup, or
            // newInstance throws and the failure pair is sent.
            WebView view = (WebView)this.constructor.newInstance(task.constructorArgs);
            task.callback.onReceiveValue(new Pair<>(view, null));
        } catch (Throwable e) {
            task.callback.onReceiveValue(new Pair<>(null, e));
        }
    }
}
