package com.syvonix.lib.applet.modules.imageloader

import android.graphics.Bitmap

/**
 * Result of loading an image as a Bitmap: the bitmap, or a failure.
 */
interface BitmapCallback {
    fun onLoadSuccess(r: Bitmap)
    fun onLoadFailure()
}
