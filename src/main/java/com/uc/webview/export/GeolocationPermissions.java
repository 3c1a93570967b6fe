package com.uc.webview.export;

import android.webkit.ValueCallback;

import com.uc.webview.export.annotations.Api;
import com.uc.webview.export.internal.SDKFactory;
import com.uc.webview.export.internal.interfaces.IGeolocationPermissions;

import java.util.HashMap;
import java.util.Set;

@Api
/**
 * This class represents the Geolocation permissions table for an application and provides
 * a means for managing it. Each instance wraps the implementation of one core type and
 * forwards all calls to it.
 */
public class GeolocationPermissions implements IGeolocationPermissions {

    /**
     * One wrapper per core type, filled lazily by getInstance(int), which reads and writes it
     * while holding the class lock.
     */
    public static HashMap<Integer,GeolocationPermissions> instances;

    /**
     * Repeated calls with the same coreType return the same wrapper. The delegate is created only
     * on the first call for a type.
     */
    public static synchronized GeolocationPermissions getInstance(int coreType) throws RuntimeException {
        if(instances==null){
            instances = new HashMap<Integer, GeolocationPermissions>();
        }
        GeolocationPermissions instance = instances.get(coreType);
        if(instance==null){
            // The wrapper is built before the put, so if the factory throws, nothing is cached and
            // the next call tries again. Whatever the factory returns, null included, is wrapped
            // and cached.
            instance = new GeolocationPermissions(SDKFactory.getGeolocationPermissions(coreType));
            instances.put(coreType, instance);
        }
        return instance;
    }
    
    /**
     * This class is the delegate for the geolocation permission prompt
     * shown when an application requests geolocation information.
     * 
     */
    @Api
    public interface Callback {

        /**
         * Callback method that reports whether access is allowed for geolocation.
         * @param origin The origin for the permission.
         * @param allow <code>true</code> if access is allowed.
         * @param remember <code>true</code> if the permission should be stored permanently.
         */
        public void invoke(String origin, boolean allow, boolean remember);
        
    }
    
    /**
     * The delegate is stored as given, and every permission method forwards to it with no null
     * check.
     */
    public GeolocationPermissions(IGeolocationPermissions delegate){
        this.delegate = delegate;
    }
    
    public IGeolocationPermissions delegate;
    
    @Override
    public void getOrigins(ValueCallback<Set<String>> callback) {
        delegate.getOrigins(callback);
    }

    @Override
    public void getAllowed(String origin, ValueCallback<Boolean> callback) {
        delegate.getAllowed(origin, callback);
    }

    @Override
    public void allow(String origin) {
        delegate.allow(origin);
    }

    @Override
    public void clear(String origin) {
        delegate.clear(origin);
    }

    @Override
    public void clearAll() {
        delegate.clearAll();
    }

    
    /**
     * Gets the {@code GeolocationPermissions} for the default core type.
     * 
     * @return The instance of {@code GeolocationPermissions} for the default core type.
     */
    public static GeolocationPermissions getInstance() throws RuntimeException{
        // The default core type is read on every call, so this returns whichever cached wrapper
        // matches it at that moment.
        return getInstance(SDKFactory.getCoreType());
    }
    
    /**
     * Gets the {@code GeolocationPermissions} for the specified {@code WebView}'s core type.
     *
     * @param webview The specified {@code WebView}.
     * @return The instance of {@code GeolocationPermissions} for the specified {@code WebView}'s core type.
     */
    public static GeolocationPermissions getInstance(WebView webview) throws RuntimeException{
        // webview must be non-null. Its current core type picks the cached wrapper.
        return getInstance(webview.getCurrentViewCoreType());
    }
    
    @Override
    public String toString(){
        return "GeolocationPermissions@"+hashCode() + "["+delegate+"]";
    }
}
