/*
 * Sets up and drives the container that shows the portal's pages. init must run first: it stores
 * the application, sets up Ariver's proxies, registers the provider manager as a service, installs
 * a starter that picks the page activity, and tracks the resumed activity. startUrl copies the
 * caller's data, adds the url, lets each registered start interceptor claim it, and otherwise
 * starts the page under GLOBAL_APP_ID. The provider and plugin methods pass registrations on to
 * ProviderManager, the plugin service or a local map.
 */
package com.ali.zw.jupiter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.proxy.RVClientStarter;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.gov.android.api.jupiter.IJupiterPluginService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProviderService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Jupiter container (IJupiterService): opens a url as a page of the gov portal's app in the
 * Ariver container, after the registered start interceptors had their say.
 */
public class Jupiter implements IJupiterService {

    private static final String TAG = "Jupiter";
    /** The app id under which the container runs every portal page (also used on restore). */
    public static final String GLOBAL_APP_ID = "20000067";

    /**
     * Set only by init, so getGlobalApplication returns null before init runs.
     */
    private static Application sApplication;
    /**
     * A weak reference, so the tracked activity can still be garbage collected; getTopActivity is
     * null until some activity resumes.
     */
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    /**
     * A second registration under the same name replaces the first.
     */
    private final Map<String, Class<? extends ApiPlugin>> mApiPlugins = new ConcurrentHashMap<>();

    public static Application getGlobalApplication() {
        return sApplication;
    }

    public static Activity getTopActivity() {
        return sTopActivity.get();
    }

    @Override
    public void init(Application application) {
        sApplication = application;
        RVInitializer.setupProxy(application);
        ServiceManager.getInstance().registerService(IJupiterProviderService.class.getName(), ProviderManager.getInstance());
        // Pages run in the main process (Main) unless their start params ask for another (Lite).
        RVProxy.set(RVClientStarter.class, (context, appId, originIntent) -> {
            Bundle startParams = null;
            // startParams stays null when the intent carries no ariverStartBundle.
            com.alibaba.ariver.app.api.activity.StartClientBundle bundle =
                    BundleUtils.getParcelable(originIntent.getExtras(), "ariverStartBundle");
            if (bundle != null) {
                startParams = bundle.startParams;
            }
            // Only an enableMultiProcess value of YES, in any letter case, picks Lite; any other
            // value or none picks Main.
            Class<? extends Activity> target = "YES".equalsIgnoreCase(BundleUtils.getString(startParams, "enableMultiProcess"))
                    ? JupiterBaseActivity.Lite.class : JupiterBaseActivity.Main.class;
            originIntent.setClass(context, target);
            // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
            // is not an activity.
            if (!(context instanceof Activity)) {
                originIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(originIntent);
            return target;
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resumed activity of the app, not only container pages, becomes the top
                // activity.
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if the destroyed activity is still the tracked one, so destroying
                // an older activity leaves a newer top in place.
                if (sTopActivity.get() == activity) {
                    sTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    @Override
    public String getGlobalAppId() {
        return GLOBAL_APP_ID;
    }

    @Override
    public void startUrl(Context context, String url, Bundle data) {
        // An empty or null url is logged and dropped, so neither a page nor any interceptor sees
        // it.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "startUrl: empty url");
            return;
        }
        // Copies data so the url put below and any interceptor changes leave the caller's Bundle
        // alone; the copy is shallow, so values inside it are shared.
        Bundle startParams = data == null ? new Bundle() : new Bundle(data);
        startParams.putString("url", url);
        List<IJupiterProvider> interceptors = ProviderManager.getInstance().getProvider(IJupiterStartUrlInterceptor.class.getName());
        if (interceptors != null) {
            // Iterates a copy, so an interceptor that registers or removes providers during the
            // loop does not break the iteration.
            for (IJupiterProvider interceptor : new ArrayList<>(interceptors)) {
                // The first interceptor that returns true takes over the url and ends the loop;
                // the ones after it are not asked.
                if (((IJupiterStartUrlInterceptor) interceptor).intercept(startParams)) {
                    Log.i(TAG, "startUrl intercepted: " + url);
                    return;
                }
            }
        }
        RVMain.startApp(context, GLOBAL_APP_ID, startParams, null);
    }

    @Override
    public void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    @Override
    public void registerProvider(String key, IJupiterProvider jupiterProvider) {
        ProviderManager.getInstance().registerProvider(key, jupiterProvider);
    }

    /**
     * Keeps only this provider under the key.
     */
    @Override
    public void registerSingleProvider(String key, IJupiterProvider jupiterProvider) {
        // Providers already under the key are cleared from the list that getProvider returns
        // before this one is registered.
        List<IJupiterProvider> providers = ProviderManager.getInstance().getProvider(key);
        if (providers != null) {
            providers.clear();
        }
        ProviderManager.getInstance().registerProvider(key, jupiterProvider);
    }

    @Override
    public void registerEGApiPlugin(String apiName, Class<? extends EGApiPlugin> clazz) {
        // Unlike registerApiPlugin, EG plugins go to the plugin service looked up by name; when
        // none is registered the plugin is only logged and not kept.
        IJupiterPluginService pluginService = ServiceManager.getInstance().getService(IJupiterPluginService.class.getName());
        if (pluginService != null) {
            pluginService.registerEGApiPlugin(apiName, clazz);
        } else {
            Log.e(TAG, "registerEGApiPlugin " + apiName + ": no plugin service");
        }
    }

    @Deprecated
    @Override
    public void registerApiPlugin(String apiName, Class<? extends ApiPlugin> clazz) {
        mApiPlugins.put(apiName, clazz);
    }

    public Class<? extends ApiPlugin> getApiPlugin(String apiName) {
        return mApiPlugins.get(apiName);
    }
}
