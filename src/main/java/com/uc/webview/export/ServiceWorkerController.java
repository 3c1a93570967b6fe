package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;
import com.uc.webview.export.internal.SDKFactory;
import com.uc.webview.export.internal.interfaces.IServiceWorkerController;

import java.util.HashMap;

/**
 * This class provides a means of managing Service Workers.
 */

@Api
public class ServiceWorkerController{

    /**
     * One controller per core type. getInstance(int) fills it lazily while holding the class lock.
     */
    public static HashMap<Integer,ServiceWorkerController> instances;
    public IServiceWorkerController delegate;
    
    /**
     * Repeated calls with the same coreType share one controller. The factory runs only on the
     * first call for a type.
     */
    public static synchronized ServiceWorkerController getInstance(int coreType) throws RuntimeException {
        if(instances==null){
            instances = new HashMap<Integer, ServiceWorkerController>();
        }
        ServiceWorkerController instance = instances.get(coreType);
        if(instance==null){
            // Built before the put, so a factory exception caches nothing and the next call
            // retries.
            instance = new ServiceWorkerController(SDKFactory.getServiceWorkerController(coreType));
            instances.put(coreType, instance);
        }
        return instance;
    }
    
    /**
     * The delegate is stored as given. Both settings methods forward to it with no null check.
     */
    public ServiceWorkerController(IServiceWorkerController delegate){
        this.delegate = delegate;
    }

    /**
     * 
     *  Gets the {@code ServiceWorkerController} for the default core type.
     * 
     * @return The instance of {@code ServiceWorkerController} for the default core type.
     */
    public static ServiceWorkerController getInstance() {
        return getInstance(SDKFactory.getCoreType());
    }
    
    /**
     * Gets the {@code ServiceWorkerController} for the specified {@code WebView}'s core type.
     *
     * @param webview The specified {@code WebView}.
     * @return The instance of {@code ServiceWorkerController} for the specified {@code WebView}'s core type.
     */
    public static ServiceWorkerController getInstance(WebView webview) {
        return getInstance(webview.getCurrentViewCoreType());
    }

    /**
     * Always throws, even through this public override, so a controller can never be copied by
     * cloning.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("doesn't implement Cloneable");
    }

    /**
     * @return the {@link ServiceWorkerWebSettings} object used to control the
     * settings for all Service Workers.
     */
    public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
        return delegate.getServiceWorkerWebSettings();
    }

    /**
     * Sets the {@link ServiceWorkerClient} used to support callbacks for
     * handling Service Worker related requests from web content.
     *
     * @param client the client to use
     */
    public void setServiceWorkerClient(ServiceWorkerClient client) {
        delegate.setServiceWorkerClient(client);
    }
}
