/*
 * Context extensions that build a Toast from a string resource id or from text, show it right away
 * with a short or long duration, and return it to the caller.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.widget.Toast

fun Context.longToast(stringId: Int): Toast {
    return Toast.makeText(this, stringId, Toast.LENGTH_LONG).apply { show() }
}

fun Context.toast(stringId: Int): Toast {
    return Toast.makeText(this, stringId, Toast.LENGTH_SHORT).apply { show() }
}

fun Context.longToast(message: CharSequence): Toast {
    return Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }
}

fun Context.toast(message: CharSequence): Toast {
    return Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
}
