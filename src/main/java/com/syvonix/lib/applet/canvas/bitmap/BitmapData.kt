/*
 * Holds a bitmap and copies its pixels into a direct byte buffer the first time data is read.
 */
package com.syvonix.lib.applet.canvas.bitmap

import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.util.UUID

internal class BitmapData(override val bitmap: Bitmap) : BitmapSource {
    init {
        // The generated id is not kept.
        UUID.randomUUID().toString()
    }

    private val dataLazy = lazy {
        // The buffer is sized to byteCount so the full pixel copy fits.
        ByteBuffer.allocateDirect(bitmap.byteCount).apply {
            bitmap.copyPixelsToBuffer(this)
        }
    }

    val data: ByteBuffer
        get() = dataLazy.value
}
