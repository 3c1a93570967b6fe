package com.syvonix.lib.applet.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image editor's preview: the whole picture, fitted in the view.
 */
class PictureClipPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setBitmapResource(bitmap: Bitmap?) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
    }

    /** A clip left unfinished: the preview shows again the picture it was given last. */
    fun cancelClip() {
        scaleType = ScaleType.FIT_CENTER
        setImageBitmap(bitmap)
    }
}
