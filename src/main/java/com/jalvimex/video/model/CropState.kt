/*
 * Holds a cover's type, source bitmaps, frame time and matrix values; the bitmaps are transient,
 * so Java serialization keeps only the other three fields.
 */
package com.jalvimex.video.model

import android.graphics.Bitmap
import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CropState(
    var coverType: Int = 0,
    @Transient var frameBitmap: Bitmap? = null,
    var frameTime: Long = 0,
    @Transient var photoBitmap: Bitmap? = null,
    var matrixValues: FloatArray? = null
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID: Long = -7269804596851176299
    }

}
