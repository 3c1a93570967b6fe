/*
 * Resolves a declared constructor of the target class for the given parameter types, then hands it
 * to a ConstructorRunnable that builds the view on the main thread. Failures before posting, such
 * as a missing constructor or an invalid core type after init, reach the same callback as a (null,
 * throwable) pair, so the caller hears back either way.
 */
package com.uc.webview.export;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.SDKFactory;

import java.lang.reflect.Constructor;

final class ConstructorTask implements Runnable {
    public final Class[] constructorParamTypes;
    public final Class targetClass;
    public final Object[] constructorArgs;
    public final ValueCallback callback;

    public ConstructorTask(Class targetClass, Class[] constructorParamTypes, Object[] constructorArgs, ValueCallback callback) {
        this.targetClass = targetClass;
        this.constructorParamTypes = constructorParamTypes;
        this.constructorArgs = constructorArgs;
        this.callback = callback;
    }

    // Looks up the constructor here and instantiates the WebView on the main thread
    @Override
    public final void run() {
        try {
            Constructor constructor = this.targetClass.getDeclaredConstructor(this.constructorParamTypes);
            // This lets the runnable invoke non-public constructors later.
            constructor.setAccessible(true);
            Handler handler = new Handler(Looper.getMainLooper());
            // This check only applies once init has finished; before that, a zero core type passes
            // through.
            if (SDKFactory.isInitFinished() && WebView.getCoreType() == 0) {
                throw new RuntimeException("coreType is not valid. init maybe failed.");
            }
            // Posting at the front makes construction run ahead of messages already waiting on the
            // main looper.
            handler.postAtFrontOfQueue(new ConstructorRunnable(this, constructor));
        } catch (Throwable e) {
            this.callback.onReceiveValue(new Pair<>(null, e));
        }

    }
}
