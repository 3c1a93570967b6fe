/*
 * Implements the service side of the analytics interface by forwarding each binder call to core
 * singletons such as AnalyticsCore, SessionManager, BackgroundTrigger, UploadController and
 * StorageManager. Every method catches Throwable and logs it, so no exception travels back to the
 * caller through the binder. Logs take the path sendLogMap, then LogFilter, then dispatchLogMap.
 * That last step either hands the map to a registered LogMapReceiver or announces it as event 301
 * and stores it as a LogRecord. Common properties can be replaced or merged, and a session timeout
 * resets the session before clearing its properties.
 */
package com.alibaba.analytics;

import android.os.RemoteException;

import com.alibaba.analytics.core.AnalyticsCore;
import com.alibaba.analytics.core.config.LogFilter;
import com.alibaba.analytics.core.model.LogRecord;
import com.alibaba.analytics.core.session.SessionManager;
import com.alibaba.analytics.core.store.StorageManager;
import com.alibaba.analytics.core.upload.UploadController;
import com.alibaba.analytics.event.Event2;
import com.alibaba.analytics.event.EventCenter;
import com.alibaba.analytics.event.EventFactory;
import com.alibaba.analytics.util.AnalyticsLogger;
import com.alibaba.analytics.util.BackgroundTrigger;
import com.ut.mini.track.event.BuiltinEvent;
import com.ut.mini.track.event.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public class IAnalyticsImpl extends IAnalyticsAidlInterface.Stub {
    /**
     * VerifyError has to be caught before Throwable because it is a subclass; reversing the two
     * catch clauses makes the second one unreachable and the code fails to compile.
     */
    @Override
    public void saveLog(String uuid) throws RemoteException {
        try {
            AnalyticsCore.getInstance().saveLog(uuid);
        } catch (final VerifyError verifyError) {
            AnalyticsLogger.error("IAnalyticsImpl", verifyError);
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }
    }

    @Override
    public void deleteLog(String uuid) throws RemoteException {
        try {
            AnalyticsCore.getInstance().deleteLog(uuid);
        } catch (final VerifyError verifyError) {
            AnalyticsLogger.error("IAnalyticsImpl", verifyError);
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }
    }

    @Override
    public void logEvent(String page, String eventId, String arg) throws RemoteException {
        try {
            AnalyticsCore.getInstance().logEvent(page, eventId, arg);
        } catch (final VerifyError verifyError) {
            AnalyticsLogger.error("IAnalyticsImpl", verifyError);
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }
    }

    /**
     * The order matters: the session is reset first, then its properties are cleared by a direct,
     * in-process call to setSessionProperties with a new empty map rather than null.
     */
    @Override
    public void onSessionTimeout() throws RemoteException {
        try {
            AnalyticsLogger.log("IAnalyticsImpl", "sessionTimeOut");
            SessionManager.getInstance().reset();
            setSessionProperties(new HashMap<>());
        } catch (final VerifyError V) {
            AnalyticsLogger.error("IAnalyticsImpl", V);
        } catch (final Throwable e) {
            AnalyticsLogger.error("IAnalyticsImpl", e);
        }

    }

    @Override
    public void sendLogMap(Map aLogMap) throws RemoteException {
        try {
            {
                // Initializes the core lazily with AnalyticsMgr's context, so a log map that
                // arrives before initTracker has run is still processed instead of failing.
                boolean isActivitySdkInit = AnalyticsCore.getInstance().isInitialized();
                if (!isActivitySdkInit) {
                    AnalyticsCore.getInstance().init(AnalyticsMgr.getContext());
                }
            }
            // A null map still triggers the initialization above, but nothing is filtered,
            // dispatched or logged.
            if (aLogMap != null) {
                LogFilter logFilter = LogFilter.getInstance();
                if (logFilter.isAllowed(aLogMap)) {
                    dispatchLogMap(aLogMap);
                } else {
                    // A map rejected by the filter is only written to the debug log and is never
                    // stored or passed to a receiver.
                    AnalyticsLogger.log("log discard", "aLogMap", aLogMap);
                }
            }
        } catch (final VerifyError verifyError) {
            AnalyticsLogger.error("IAnalyticsImpl", verifyError);
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }

    }

    @Override
    public void onBackground() throws RemoteException {
        try {
            AnalyticsLogger.log("IAnalyticsImpl", "onSwitchBackground");
            BackgroundTrigger.setForeground(false);
        } catch (final VerifyError V) {
            AnalyticsLogger.error("IAnalyticsImpl", V);
        } catch (final Throwable e) {
            AnalyticsLogger.error("IAnalyticsImpl", e);
        }
    }

    @Override
    public void setLogEnabled(boolean enabled) throws RemoteException {
        try {
            AnalyticsLogger.setLogEnabled(enabled);
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }
    }

    @Override
    public void setSendEnabled(boolean enabled) throws RemoteException {
        try {
            AnalyticsCore.getInstance().setSendEnabled(enabled);
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }
    }

    /**
     * When a LogMapReceiver is registered it takes over completely: the map is neither posted as
     * event 301 nor stored, so the receiver is responsible for it.
     */
    public final void dispatchLogMap(Map<String, String> aLogMap) {
        if (aLogMap != null) {
            LogMapReceiver logMapReceiver = AnalyticsMgr.getLogMapReceiver();
            if (logMapReceiver != null) {
                logMapReceiver.receiveLog(aLogMap);
            } else {
                // Notify listeners of the incoming log, then store it
                if (EventCenter.getInstance().hasListener(301)) {
                    // Listeners get their own copy, so changes they make do not reach the map
                    // stored below. For example, if a listener adds a key to its copy, the
                    // LogRecord still holds only the original keys.
                    Map<String, String> paramMap = new HashMap<String, String>();
                    paramMap.putAll(aLogMap);
                    Event2 event2 = EventFactory.create(301, paramMap);
                    EventCenter.getInstance().post(event2);
                }
                // Stored whether or not any listener for event 301 exists.
                LogRecord logRecord = new LogRecord(aLogMap);
                StorageManager.getInstance().getStore().add(logRecord);
            }
        }
    }


    @Override
    public void onForeground() throws RemoteException {
        try {
            AnalyticsLogger.log("IAnalyticsImpl", "onSwitchForeground");
            BackgroundTrigger.setForeground(true);
        } catch (final VerifyError V) {
            AnalyticsLogger.error("IAnalyticsImpl", V);
        } catch (final Throwable e) {
            AnalyticsLogger.error("IAnalyticsImpl", e);
        }
    }

    @Override
    public void setCommonProperties(Map aProperties) throws RemoteException {
        try {
            AnalyticsCore.getInstance().setCommonProperties(aProperties);
        } catch (final VerifyError V) {
            AnalyticsLogger.error("IAnalyticsImpl", V);
        } catch (final Throwable e) {
            AnalyticsLogger.error("IAnalyticsImpl", e);
        }
    }

    @Override
    public void flush() throws RemoteException {
        try {
            AnalyticsCore.getInstance().flush();
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }
    }

    @Override
    public void triggerUpload() throws RemoteException {
        try {
            UploadController uploadController = UploadController.getInstance();
            uploadController.upload();
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }
    }

    /**
     * Flushes the storage store directly, bypassing the core's own flush used by flush().
     */
    @Override
    public void flushCache() throws RemoteException {
        try {
            StorageManager.getInstance().getStore().flush();
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }
    }


    @Override
    public void logCustomEvent(boolean buildin_or_custom_event, boolean toBeAutoTracked, String eventID, String eventArgs) throws RemoteException {
        try {
            // The first flag picks the event type; toBeAutoTracked only affects the CustomEvent
            // branch.
            if (buildin_or_custom_event) {
                BuiltinEvent builder = new BuiltinEvent(eventID, eventArgs);
                AnalyticsCore.getInstance().trackEvent(builder);
            } else {
                CustomEvent builder = new CustomEvent(eventID, eventArgs, toBeAutoTracked);
                AnalyticsCore.getInstance().trackEvent(builder);
            }
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }
    }

    @Override
    public void setSessionProperties(Map aProperties) throws RemoteException {
        try {
            AnalyticsCore.getInstance().setSessionProperties(aProperties);
        } catch (final Throwable throwable) {
            AnalyticsLogger.error("IAnalyticsImpl", throwable);
        }
    }

    @Override
    public void mergeProperties(Map aProperties) throws RemoteException {
        try {
            // Merge the property data and set it
            Map<String, String> tempProperties = AnalyticsCore.getInstance().getCommonProperties();
            // Builds a new map, so the map returned by getCommonProperties is not modified in
            // place. For example, current {a=1, b=2} merged with incoming {b=3, c=4} gives {a=1,
            // b=3, c=4}.
            Map<String, String> newProperties = new HashMap<String, String>();
            // A null on either side counts as empty, so merging null leaves the current properties
            // unchanged and merging into no properties sets just the incoming ones.
            if (tempProperties != null) {
                newProperties.putAll(tempProperties);
            }
            if (aProperties != null) {
                newProperties.putAll(aProperties);
            }
            // Set the merged properties
            AnalyticsCore.getInstance().setCommonProperties(newProperties);
        } catch (final VerifyError V) {
            AnalyticsLogger.error("IAnalyticsImpl", V);
        } catch (final Throwable e) {
            AnalyticsLogger.error("IAnalyticsImpl", e);
        }
    }
}
