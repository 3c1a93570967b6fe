/*
 * Saves and reads ad-related values in a Preferences DataStore named ads_settings, through one
 * lazily created shared instance. Every call resolves the store from AdsManager.getContext(), so
 * an AdsManager init method must run first or the call throws. Getters take the first emitted
 * snapshot and fall back to an empty string, or 0 for the tag id, when the key is absent. Setters
 * overwrite one key per edit transaction.
 */
package com.ads.adscore.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.ads.adscore.manager.AdsManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Declared once at top level so that every Context resolves to the same DataStore for the
 * ads_settings file.
 */
val Context.dataStore by preferencesDataStore(name = "ads_settings")

class DStore {
    private fun getDataStore(context: Context) = context.dataStore

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls to getInstance
         * still share one DStore.
         */
        private val dStore: Lazy<DStore> = lazy { DStore() }

        fun getInstance(): DStore {
            return dStore.value
        }

        /**
         * These strings are the stored preference names; renaming one leaves values saved under
         * the old name unread.
         */
        const val adsDataKey = "adsData"
        const val appIdKey = "app_id"
        const val phoneImeiKey = "phone_imei"
        const val googleAdIdKey = "googleAdId"
        const val uaKey = "ua"
        /**
         * tag_id alone is stored as an Int preference, so its getter and setter use
         * intPreferencesKey instead of stringPreferencesKey.
         */
        const val tagIdKey = "tag_id"
    }

    // first() suspends until the store emits its current contents, then stops collecting. Because
    // a missing key returns an empty string, a stored empty string and an absent value cannot be
    // told apart.
    suspend fun getAdsData(): String {
        return getDataStore(AdsManager.getContext()).data.map { preferences ->
            preferences[stringPreferencesKey(adsDataKey)] ?: ""
        }.first()
    }

    suspend fun getAppId(): String {
        return getDataStore(AdsManager.getContext()).data.map { preferences ->
            preferences[stringPreferencesKey(appIdKey)] ?: ""
        }.first()
    }

    suspend fun getGoogleAdId(): String {
        return getDataStore(AdsManager.getContext()).data.map { preferences ->
            preferences[stringPreferencesKey(googleAdIdKey)] ?: ""
        }.first()
    }

    suspend fun getPhoneImei(): String {
        return getDataStore(AdsManager.getContext()).data.map { preferences ->
            preferences[stringPreferencesKey(phoneImeiKey)] ?: ""
        }.first()
    }

    suspend fun getTagId(): Int {
        return getDataStore(AdsManager.getContext()).data.map { preferences ->
            preferences[intPreferencesKey(tagIdKey)] ?: 0
        }.first()
    }

    suspend fun getUa(): String {
        return getDataStore(AdsManager.getContext()).data.map { preferences ->
            preferences[stringPreferencesKey(uaKey)] ?: ""
        }.first()
    }

    // edit applies the change atomically and suspends until it has been written to disk.
    suspend fun saveAdsData(data: String) {
        getDataStore(AdsManager.getContext()).edit { preferences ->
            preferences[stringPreferencesKey(adsDataKey)] = data
        }
    }

    suspend fun saveAppId(id: String) {
        getDataStore(AdsManager.getContext()).edit { preferences ->
            preferences[stringPreferencesKey(appIdKey)] = id
        }
    }

    suspend fun saveGoogleAdId(googleAdId: String) {
        getDataStore(AdsManager.getContext()).edit { preferences ->
            preferences[stringPreferencesKey(googleAdIdKey)] = googleAdId
        }
    }

    suspend fun saveUa(ua: String) {
        getDataStore(AdsManager.getContext()).edit { preferences ->
            preferences[stringPreferencesKey(uaKey)] = ua
        }
    }

    suspend fun savePhoneImei(imei: String) {
        getDataStore(AdsManager.getContext()).edit { preferences ->
            preferences[stringPreferencesKey(phoneImeiKey)] = imei
        }
    }

    suspend fun saveTagId(id: Int) {
        getDataStore(AdsManager.getContext()).edit { preferences ->
            preferences[intPreferencesKey(tagIdKey)] = id
        }
    }
}
