/*
 * Provides web storage queries and deletions through a facade that forwards each call to an
 * IWebStorage delegate obtained from SDKFactory. Instances are created lazily and cached in a
 * static map keyed by core type, so repeated lookups for the same core type return the same
 * object. The default and per-view lookups only choose which core type key to use. Query results
 * go back through the ValueCallback handed to the delegate.
 */
package com.uc.webview.export;

import android.webkit.ValueCallback;

import com.uc.webview.export.annotations.Api;
import com.uc.webview.export.internal.SDKFactory;
import com.uc.webview.export.internal.interfaces.IWebStorage;

import java.util.HashMap;
import java.util.Map;

@Api
public class WebStorage {
    /**
     * Stays null until the first getInstance call, which creates it under the class lock.
     */
    public static HashMap<Integer, WebStorage> storages;
    public IWebStorage delegate;

    public WebStorage(IWebStorage delegate) {
        this.delegate = delegate;
    }

    // One cached instance per core type
    public static synchronized WebStorage getInstance(int coreType) throws RuntimeException {
        if (storages == null) {
            storages = new HashMap<>();
        }

        WebStorage storage = storages.get(coreType);
        if (storage == null) {
            // If SDKFactory throws here, nothing is cached, so the next call for that core type
            // tries again.
            storage = new WebStorage(SDKFactory.getWebStorage(coreType));
            storages.put(coreType, storage);
        }

        return storage;
    }

    public static WebStorage getDefaultInstance() {
        // SDKFactory's default core type picks the cache entry.
        return getInstance(SDKFactory.getDefaultCoreType());
    }

    public static WebStorage getInstanceForView(WebView view) {
        // The view's current core type picks the cache entry, so views running on different cores
        // can get different instances.
        return getInstance(view.getCurrentViewCoreType());
    }

    public void getOrigins(ValueCallback<Map> callback) {
        this.delegate.getOrigins(callback);
    }

    public void getUsageForOrigin(String origin, ValueCallback<Long> callback) {
        this.delegate.getUsageForOrigin(origin, callback);
    }

    public void getQuotaForOrigin(String origin, ValueCallback<Long> callback) {
        this.delegate.getQuotaForOrigin(origin, callback);
    }

    public void deleteOrigin(String origin) {
        this.delegate.deleteOrigin(origin);
    }

    public void deleteAllData() {
        this.delegate.deleteAllData();
    }

    @Deprecated
    public void setQuotaForOrigin(String origin, long quota) {
        this.delegate.setQuotaForOrigin(origin, quota);
    }

    @Override
    public String toString() {
        return "WebStorage@" + this.hashCode() + "[" + this.delegate + "]";
    }

    @Api
    public static class Origin {
        /**
         * Holds a plain value record of one origin's storage figures, with public mutable fields.
         */
        public String origin;
        public long usage;
        public long quota;

        public Origin(String origin, long usage, long quota) {
            this.origin = origin;
            this.usage = usage;
            this.quota = quota;
        }

        public Origin(String origin, long usage) {
            // When quota is not given it is 0, and the one-argument constructor also sets usage to
            // 0.
            this.quota = 0L;
            this.origin = origin;
            this.usage = usage;
        }

        public Origin(String origin) {
            this.usage = 0L;
            this.quota = 0L;
            this.origin = origin;
        }

        public String getOrigin() {
            return this.origin;
        }

        public long getUsage() {
            return this.usage;
        }

        public long getQuota() {
            return this.quota;
        }
    }
}
