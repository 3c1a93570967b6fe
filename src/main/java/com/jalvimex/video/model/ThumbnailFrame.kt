package com.jalvimex.video.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

// Only the index is parcelled; bitmaps are dropped and come back as null
@Parcelize
data class ThumbnailFrame(
    val index: Int,
    @IgnoredOnParcel
    val thumbnailBitmap: Bitmap? = null,
    @IgnoredOnParcel
    val coverBitmap: Bitmap? = null
):Parcelable
