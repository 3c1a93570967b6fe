/*
 * Draws into an in-memory ARGB_8888 bitmap of the physical size instead of onto a view surface.
 * The init block builds the bitmap, then a Canvas over it, then the drawing context, and then
 * scales that canvas by the density factors. The canvas is always ready, and release recycles the
 * bitmap once drawing is done.
 */
package com.syvonix.lib.applet.canvas.offscreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.syvonix.lib.applet.canvas.base.CanvasBase
import com.syvonix.lib.applet.canvas.base.CanvasHost
import com.syvonix.lib.applet.canvas.context.CanvasContext
import com.syvonix.lib.applet.canvas.context.OffscreenCanvasContext
import com.syvonix.lib.applet.modules.ext.pxToDp
import com.syvonix.lib.applet.utils.Size
import com.syvonix.lib.applet.utils.SizeF

internal class OffscreenCanvas(
    override val androidContext: Context,
    override val canvasId: String,
    override val physicalSize: Size,
    logicSize: SizeF = SizeF(pxToDp(physicalSize.width, androidContext), pxToDp(physicalSize.height, androidContext))
) : CanvasHost {
    override val bitmap: Bitmap
    override val logicSize: SizeF = logicSize
    private val canvas: Canvas

    override val androidCanvas: Canvas
        get() = canvas

    override val canvasContext: CanvasContext

    override val isReady: Boolean
        get() = true

    // Off-screen canvas type.
    override val screenType: Int
        get() = 1

    init {
        bitmap = Bitmap.createBitmap(physicalSize.width, physicalSize.height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap)
        canvasContext = OffscreenCanvasContext(this)
        androidCanvas.scale(densityX, densityY)
    }

    /**
     * Takes the context and sizes of an existing canvas, with an id ending in -offscreen.
     */
    constructor(canvas: CanvasBase) : this(
            canvas.androidContext,
            "${canvas.canvasId}-offscreen",
            canvas.physicalSize,
            canvas.logicSize
    )

    /**
     * The logic size stays as it was at construction, so this call has no effect.
     */
    override fun setLogicSize(width: Float, height: Float) {
    }

    override fun flush() {
    }

    fun release() {
        bitmap.recycle()
    }

    companion object
}
