package com.ads.adscore.datastore

import android.content.Context

import androidx.datastore.preferences.preferencesDataStore

/**
 * This is a top-level delegate, so all callers share one ads_settings DataStore. Keep the name
 * unchanged.
 */
val Context.dataStore by preferencesDataStore(name = "ads_settings")
