package com.syvonix.lib.applet.main

import android.content.Intent

/**
 * The applet id an SDK screen was opened for (the "EXTRA_APP_ID" extra written by the launchers in
 * IntentsKt).
 */
fun Intent.getAppId(): String? = getStringExtra("EXTRA_APP_ID")
