package com.syvonix.lib.applet.modules.permission

import android.content.Context

/** True when every given permission is granted to the app (the context-first form). */
fun isPermissionGranted(context: Context, vararg permissions: String): Boolean =
    context.isPermissionGranted(*permissions)
