/*
 * Function object that creates a new Handler on the calling thread's Looper on each call.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import android.os.Handler

internal object HandlerSupplier : () -> Handler {

    override fun invoke(): Handler {
        return Handler()
    }
}
