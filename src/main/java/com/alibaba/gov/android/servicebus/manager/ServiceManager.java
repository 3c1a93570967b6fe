/*
 * Single process-wide entry point that looks a key up first among stored objects and, if none is
 * found, among registered classes, which yield a new instance per call. Only object registration
 * is exposed here, and unregistering clears the key from both registries.
 */
package com.alibaba.gov.android.servicebus.manager;

public class ServiceManager {
    private RegisterServiceWithClassManager mRegisterServiceWithClassManager = new RegisterServiceWithClassManager();
    private RegisterServiceWithObjManager mRegisterServiceWithObjManager = new RegisterServiceWithObjManager();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return ServiceManagerHolder.sServiceManager;
    }

    public <T> T getService(String serviceKey) {
        // On a hit the object map is read twice; both reads return the same stored object.
        if (mRegisterServiceWithObjManager.getService(serviceKey) != null) {
            return mRegisterServiceWithObjManager.getService(serviceKey);
        }

        return mRegisterServiceWithClassManager.getService(serviceKey);
    }

    public <T> boolean registerService(String key, Object serviceObj) {
        return mRegisterServiceWithObjManager.registerService(key, serviceObj);
    }

    public void unRegisterService(String key) {
        mRegisterServiceWithClassManager.unRegisterService(key);
        mRegisterServiceWithObjManager.unRegisterService(key);
    }

    /**
     * The static field is created when getInstance first touches the holder class, so the instance
     * is built lazily under class initialization.
     */
    public static class ServiceManagerHolder {
        private final static ServiceManager sServiceManager = new ServiceManager();

        private ServiceManagerHolder() {
        }
    }
}
