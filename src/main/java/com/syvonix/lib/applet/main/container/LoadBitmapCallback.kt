/*
 * Adapts one lambda to BitmapCallback, handing it the bitmap on success and null on failure.
 */
package com.syvonix.lib.applet.main.container

import android.graphics.Bitmap
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback

class LoadBitmapCallback(private val callback: (Bitmap?) -> Unit) : BitmapCallback {

    override fun onLoadSuccess(r: Bitmap) {
        callback.invoke(r)
    }

    override fun onLoadFailure() {
        callback.invoke(null)
    }
}
