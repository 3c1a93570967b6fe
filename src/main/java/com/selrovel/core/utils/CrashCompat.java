/*
 * The constructor of UncaughtHandler does the registration, so install only has to create one, and
 * the object stays reachable as the default handler. When an UncaughtHandler is already the
 * default, nothing is registered, so repeated installs do not chain onto each other.
 */
package com.selrovel.core.utils;

import java.util.concurrent.TimeoutException;

/**
 * 拦截 FinalizerWatchdogDaemon 线程的超时异常，其余异常交给原有的 UncaughtExceptionHandler 处理。
 */
@SuppressWarnings("unused")
public final class CrashCompat {

    public static void install() {
        new UncaughtHandler();
    }

    public static final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

        public Thread.UncaughtExceptionHandler previousHandler;

        public UncaughtHandler() {
            // When the check fails, the new object is left unregistered with a null
            // previousHandler.
            if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtHandler)) {
                previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(this);
            }
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            if ("FinalizerWatchdogDaemon".equals(t.getName()) && e instanceof TimeoutException) {
                // Swallow finalizer watchdog timeouts
                return;
            }

            // Returns when the saved handler has become the default again.
            if (previousHandler == Thread.getDefaultUncaughtExceptionHandler()) {
                // Avoid calling back into the current default handler
                return;
            }

            // If no default handler existed at install time, previousHandler is null and every
            // other exception is dropped as well.
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            }
        }
    }
}
