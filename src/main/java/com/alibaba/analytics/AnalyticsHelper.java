/*
 * Keeps one static reference to the remote analytics service and builds Runnables that each
 * forward a single call to it. The reference stays null until the listener that init registers for
 * event 103 receives a binder pool, asks it for the IAnalyticsImpl binder, wraps that binder and
 * stores it through setService. Each task checks the reference when it runs, not when it is built.
 * A task built before the service arrives therefore still reaches it if run afterwards, and a task
 * run while the reference is null returns silently. Failures are logged, and some tasks also pass
 * RemoteException to AnalyticsMgr.handleRemoteException.
 */
package com.alibaba.analytics;

import android.os.IBinder;
import android.os.RemoteException;

import com.alibaba.analytics.event.EventCenter;
import com.alibaba.analytics.event.EventListener;
import com.alibaba.analytics.event.EventMessage;
import com.alibaba.analytics.event.EventResult;
import com.alibaba.analytics.event.ThreadMode;
import com.alibaba.analytics.util.AnalyticsLogger;

import java.util.Map;

/*package*/class AnalyticsHelper {
    /**
     * Shared by every task and written by setService from the event 103 listener; null means every
     * task returns without calling anything.
     */
    public static IAnalyticsAidlInterface service;

    public static IAnalyticsAidlInterface getService() {
        return service;
    }

    /**
     * Returns the value just stored. Passing null is accepted and turns every later task into a
     * no-op.
     */
    public static IAnalyticsAidlInterface setService(IAnalyticsAidlInterface iAnalytics) {
        service = iAnalytics;
        return service;
    }

    public static boolean isServiceNull() {
        return service == null;
    }

    /**
     * The arguments are captured by the Runnable, so the remote call uses the values given here
     * even though it runs later on whatever thread executes the task.
     */
    public static Runnable logEventTask(final String page, final String eventId, final String arg) {
        return new Runnable() {
            @Override
            public void run() {
                // Checked at run time, so a task queued before the service is bound does nothing
                // rather than throwing a NullPointerException.
                if (isUnavailable()) {
                    return;
                }
                try {
                    getService().logEvent(page, eventId, arg);
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    /**
     * RemoteException is passed to AnalyticsMgr.handleRemoteException and any other throwable is
     * only logged; logMapTask and foregroundTask use the same split.
     */
    public static Runnable backgroundTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    getService().onBackground();
                } catch (RemoteException e) {
                    AnalyticsMgr.handleRemoteException(e);
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    public static Runnable saveLogTask(final String uuid) {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.saveLog(uuid);
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    public static Runnable deleteLogTask(final String uuid) {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.deleteLog(uuid);
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    /**
     * The map reference is captured, not copied, so changes made to it before the task runs are
     * what the service receives.
     */
    public static Runnable logMapTask(final Map<String, String> aLogMap) {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.sendLogMap(aLogMap);
                } catch (RemoteException e) {
                    AnalyticsMgr.handleRemoteException(e);
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    /**
     * Switches sending through setSendEnabled; the logging switch is handled by switchDebugTask.
     */
    public static Runnable logEnabledTask(final boolean state) {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.setSendEnabled(state);
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    public static Runnable foregroundTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.onForeground();
                } catch (RemoteException e) {
                    AnalyticsMgr.handleRemoteException(e);
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    /**
     * On the service side, true for the first flag builds a BuiltinEvent and ignores
     * toBeAutoTracked; false builds a CustomEvent that carries it.
     */
    public static Runnable logCustomEventTask(final boolean buildin_or_custom_event, final boolean toBeAutoTracked, final String eventID,
                                              final String eventArgs) {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.logCustomEvent(buildin_or_custom_event, toBeAutoTracked, eventID, eventArgs);
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    /**
     * Only tests the reference for null, not whether the remote process is still alive; a dead
     * binder surfaces as an exception inside the task.
     */
    public static boolean isUnavailable() {
        return isServiceNull();
    }


    /**
     * Only RemoteException is caught here, so any other exception from the call reaches the thread
     * running the task; the properties, flush and session-timeout tasks below follow the same
     * pattern.
     */
    public static Runnable uploadTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.triggerUpload();
                } catch (RemoteException e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    /**
     * Replaces the common properties as a whole, unlike mergePropertiesTask, which keeps existing
     * keys.
     */
    public static Runnable sendPropertiesTask(final Map<String, String> aProperties) {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.setCommonProperties(aProperties);
                } catch (RemoteException e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    /**
     * The service combines the current common properties with these, and the new values win on
     * equal keys.
     */
    public static Runnable mergePropertiesTask(final Map<String, String> aProperties) {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.mergeProperties(aProperties);
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    public static Runnable updatePropertiesTask(final Map<String, String> aProperties) {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.setSessionProperties(aProperties);
                } catch (RemoteException e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }


    /**
     * Goes through the core's flush, whereas flushCacheTask flushes the storage store directly.
     */
    public static Runnable flushTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.flush();
                } catch (RemoteException e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    public static Runnable flushCacheTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.flushCache();
                } catch (RemoteException e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }


    public static Runnable switchDebugTask(final boolean state) {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.setLogEnabled(state);
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    /**
     * The service resets the session and then clears the session properties with an empty map.
     */
    public static Runnable sessionTimeoutTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    IAnalyticsAidlInterface service = getService();
                    service.onSessionTimeout();
                } catch (RemoteException e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                }
            }
        };
    }

    /**
     * Unless init registers this listener, or setService is called directly, the service stays
     * null and every task built above is a no-op.
     */
    public static void init() {
        AnalyticsLogger.log("AnalyticsHelper", "init");
        /*
         * Once the binder pool arrives with the event, obtain the analytics service binder from it.
         */
        EventCenter.getInstance().register(103, new EventListener() {


            @Override
            public EventResult onEvent(EventMessage message) {
                try {
                    // Event data of any other type throws ClassCastException, which is caught
                    // below and reported as FAILURE.
                    IBinderPoolAidlInterface iBinderPool = (IBinderPoolAidlInterface) message.getData();
                    if (iBinderPool == null) {
                        return EventResult.FAILURE;
                    }
                    // Must match the fully qualified name of IAnalyticsImpl, because
                    // IBinderPoolImpl loads that class by name and calls its no-argument
                    // constructor; renaming the class without changing this string leaves the
                    // service unbound.
                    IBinder rst = iBinderPool.getBinder("com.alibaba.analytics.IAnalyticsImpl");
                    IAnalyticsAidlInterface analytics = IAnalyticsAidlInterface.Stub.asInterface(rst);
                    // Replaces any earlier service, so a second event 103 rebinds every later task
                    // to the new pool's binder.
                    setService(analytics);
                    AnalyticsLogger.log("AnalyticsHelper", "iAnalytics", getService());
                } catch (Throwable e) {
                    AnalyticsLogger.error("AnalyticsHelper", e);
                    return EventResult.FAILURE;
                }
                return EventResult.SUCCESS;
            }

            @Override
            public ThreadMode getThreadMode() {
                return ThreadMode.CurrentThread;
            }
        });
    }

}
