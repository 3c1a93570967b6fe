/*
 * Hands out one shared manager that caches store objects per key, so repeated lookups for the same
 * organ, API host, or app and user return the same instance. The singleton is built on the first
 * getInstance call, and its application and useCache stay fixed after that. Per-app stores are
 * keyed by a relative directory made from the hashed API URL, the app id and a hashed user
 * segment. The fixed stores are created lazily on first read.
 */
package com.syvonix.lib.applet.cache

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.modules.ext.orDefaultFrom
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.deleteDirectory
import com.syvonix.lib.applet.utils.md5

class StoreManager private constructor(private val application: Application, private val useCache: Boolean) {
    companion object {
        @Volatile
        private var instance: StoreManager? = null

        fun getInstance(application: Application, useCache: Boolean = true): StoreManager {
            // Double-checked locking: the volatile read skips the lock once an instance is set,
            // and the second check inside the lock stops two racing threads from each building
            // one; a later call with a different useCache gets the first manager unchanged.
            return instance ?: synchronized(this) {
                var manager = instance
                if (manager == null) {
                    manager = StoreManager(application, useCache)
                    instance = manager
                }
                manager
            }
        }

        private fun getStoreRoot(context: Context, storeName: String): String {
            val cacheDir = StorageUtil.getRootDirPath(context)
            return "$cacheDir/store/$storeName"
        }

        fun deleteStore(context: Context, storeName: String, apiUrl: String, appId: String) {
            val storeRoot = getStoreRoot(context, storeName)
            // Deletion stops at the appId level, so everything beneath it goes too, whatever its
            // user segment.
            val storeDirectory = "$storeRoot/${apiUrl.md5()}/$appId/"
            storeDirectory.deleteDirectory()
        }
    }

    private val organStores = mutableMapOf<String, DomainCrtStore>()
    private val apiStores = mutableMapOf<String, ReportEventStore>()
    private val cachedAppStores = mutableMapOf<String, RequestCacheStore>()
    private val appStores = mutableMapOf<String, BackgroundFetchStore>()

    val appletStore: FinAppletStore by lazy { FinAppletStore(application, useCache) }
    /**
     * Unlike appletStore, this store ignores useCache and always receives false.
     */
    val usedAppletStore: UsedAppletStore by lazy { UsedAppletStore(application, false) }
    val renderingCacheStore: RenderingCacheStore by lazy { RenderingCacheStore(application) }
    val privacySettingStore: PrivacySettingStore by lazy { PrivacySettingStore(application) }
    val appletExtInfoStore: FinAppletExtInfoStore by lazy { FinAppletExtInfoStore(application, useCache) }

    private fun buildStoreDirectory(apiUrl: String, appId: String, userId: String?): String {
        FLog.d("StoreManager", "createDirectoryByAppInfo: apiUrl: $apiUrl ; appId: $appId ; userId: $userId");
        // With appId "app1", for example, this yields "<md5 of apiUrl>/app1/<md5 of user
        // segment>", so the same triple always maps to the same cache key and store.
        return "${apiUrl.md5()}/$appId/${userId.orDefaultFrom { "" }.md5()}"
    }

    /**
     * The store maps are plain mutable maps, and every method that reads or fills them locks this
     * manager.
     */
    @Synchronized
    fun getOrganStore(organId: String): DomainCrtStore {
        var store = organStores[organId]
        if (store == null) {
            store = DomainCrtStore(application, organId)
            organStores[organId] = store
        }
        return store
    }

    @Synchronized
    fun getApiStore(apiUrl: String): ReportEventStore {
        val newUrl = apiUrl.removePrefix("https://").removePrefix("http://")
        var store = apiStores[newUrl]
        if (store == null) {
            store = ReportEventStore(application, newUrl)
            apiStores[newUrl] = store
        }
        return store
    }

    @Synchronized
    fun getAppStore(apiUrl: String, appId: String, userId: String?): BackgroundFetchStore {
        val storeDirectory = buildStoreDirectory(apiUrl, appId, userId)
        var store = appStores[storeDirectory]
        if (store == null) {
            store = BackgroundFetchStore(storeDirectory, application, false)
            appStores[storeDirectory] = store
        }
        return store
    }

    @Synchronized
    fun getCachedAppStore(apiUrl: String, appId: String, userId: String?): RequestCacheStore {
        val storeDirectory = buildStoreDirectory(apiUrl, appId, userId)
        var store = cachedAppStores[storeDirectory]
        if (store == null) {
            store = RequestCacheStore(storeDirectory, application, true)
            cachedAppStores[storeDirectory] = store
        }
        return store
    }
}
