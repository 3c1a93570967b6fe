/*
 * Serves the binder pool: initTracker initializes the core with AnalyticsMgr's context, and
 * getBinder creates a fresh binder of the named class through reflection.
 */
package com.alibaba.analytics;

import android.os.IBinder;
import android.os.RemoteException;

import com.alibaba.analytics.core.AnalyticsCore;
import com.alibaba.analytics.util.AnalyticsLogger;

import java.lang.reflect.Constructor;

// Server-side binder pool: initializes the tracker and creates service binders by class name.
public class IBinderPoolImpl extends IBinderPoolAidlInterface.Stub {

    @Override
    public void initTracker() throws RemoteException {
        AnalyticsLogger.log("IBinderPoolImpl", "initUT start");
        AnalyticsCore.getInstance().init(AnalyticsMgr.getContext());
        AnalyticsLogger.log("IBinderPoolImpl", "initUT end");
    }

    // Instantiates the named binder class through its no-argument constructor and returns it.
    @Override
    public IBinder getBinder(final String serviceClassName) throws RemoteException {
        IBinder rst = null;
        try {
            // Passing false loads the class without running its static initializers until the
            // constructor is called.
            Class<?> clazz = Class.forName(serviceClassName, false, IBinderPoolImpl.class.getClassLoader());
            // The class is checked before it is instantiated, so a class that is not a binder is
            // never constructed.
            if (!IBinder.class.isAssignableFrom(clazz)) {
                AnalyticsLogger.log("IBinderPoolImpl", "not a binder class", serviceClassName);
                return null;
            }
            Constructor<? extends IBinder> cons = clazz.asSubclass(IBinder.class).getConstructor();
            rst = cons.newInstance();
            return rst;
        } catch (Throwable e) {
            AnalyticsLogger.warn("IBinderPoolImpl", e);
        }
        return null;
    }
}
