package com.syvonix.lib.applet.modules.ext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.StringRes

/**
 * A string of the SDK's resources, formatted with the given arguments.
 */
fun Context.getLocalResString(@StringRes resId: Int, vararg formatArgs: Any?): String {
    return if (formatArgs.isEmpty()) getString(resId) else getString(resId, *formatArgs)
}

/**
 * Registers a receiver, not exported on Android 13 and later (the SDK's broadcasts stay inside
 * the app).
 */
fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver,
    filter: IntentFilter,
    broadcastPermission: String? = null
): Intent? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, broadcastPermission, null, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, filter, broadcastPermission, null)
    }
}
