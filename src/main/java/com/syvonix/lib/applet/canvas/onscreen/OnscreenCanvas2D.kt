/*
 * Hosts a 2D canvas on a SurfaceView. Drawing goes through androidCanvas, which locks the surface
 * on first use. flush posts the frame and drops the held canvas, so the next access locks the
 * surface again. surfaceChanged sets the physical size to the measured view size, and the logic
 * size follows it unless setLogicSize was called. The view is registered with the canvas manager
 * while it is attached to a window.
 */
package com.syvonix.lib.applet.canvas.onscreen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.syvonix.lib.applet.canvas.FinCanvasManager
import com.syvonix.lib.applet.canvas.base.CanvasBase
import com.syvonix.lib.applet.canvas.context.OnscreenCanvasContext
import com.syvonix.lib.applet.modules.ext.pxToDp
import com.syvonix.lib.applet.utils.MutableSize
import com.syvonix.lib.applet.utils.MutableSizeF

@SuppressLint("ViewConstructor")
internal class OnscreenCanvas2D(context: Context, override val canvasId: String) : SurfaceView(context), CanvasBase {
    // On-screen canvas type.
    override val screenType = 0
    val type = "2d"

    override val canvasContext: OnscreenCanvasContext = OnscreenCanvasContext(this)

    /**
     * The size is captured on first read, and after that it changes only through setPhysicalSize.
     */
    private val physicalSizeLazy = lazy {
        MutableSize(width = this.width, height = this.height)
    }

    private val logicSizeLazy = lazy {
        MutableSizeF(width = pxToDp(measuredWidth, androidContext), height = pxToDp(measuredHeight, androidContext))
    }

    override val physicalSize: MutableSize
        get() = physicalSizeLazy.value

    override val logicSize: MutableSizeF
        get() = logicSizeLazy.value

    var syncLogicSize: Boolean = true
        private set

    override val androidContext: Context
        get() = context

    override val isReady: Boolean
        get() = holder.surface.isValid

    private var canvasInternal: Canvas? = null
    override val androidCanvas: Canvas
        get() {
            // The surface is locked once per frame: it is cleared to white, scaled by density, a
            // layer is saved, and the same canvas is returned until flush.
            if (canvasInternal == null) {
                canvasInternal = holder.lockCanvas()?.also {
                    it.drawColor(Color.WHITE)
                    it.scale(densityX, densityY)
                    it.saveLayer(0F, 0F, it.width.toFloat(), it.height.toFloat(), Paint(), Canvas.ALL_SAVE_FLAG)
                }
            }
            // This throws if lockCanvas returned null, for example when the surface is not valid.
            return canvasInternal!!
        }

    private val finCanvasManagerLazy = lazy {
        FinCanvasManager.newFinCanvasManager(context)
    }

    private val finCanvasManager: FinCanvasManager
        get() = finCanvasManagerLazy.value

    init {
        holder.setFormat(PixelFormat.RGBA_8888)
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // Reading the property locks the canvas before the context state is touched.
                androidCanvas
                canvasContext.setDirty(true)
                canvasContext.save()
                setPhysicalSize(measuredWidth, measuredHeight)
                canvasContext.restore()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }

    fun setPhysicalSize(width: Int, height: Int) {
        // Densities are taken before the physical size changes.
        val densityX = this.densityX
        val densityY = this.densityY
        physicalSize.set(width, height)
        if (syncLogicSize) {
            // With a density of 3, a width of 1080 gives a logic width of 360.
            logicSize.set(width / densityX, height / densityY)
        }
    }

    override fun setLogicSize(width: Float, height: Float) {
        logicSize.set(width, height)
        // Once a logic size has been set by hand, later resizes no longer overwrite it.
        syncLogicSize = false
    }

    override fun flush() {
        if (!holder.surface.isValid) {
            return
        }
        (canvasInternal ?: return).also {
            // Pops the layer saved at lock time, so it is composited before the frame is posted.
            it.restoreToCount(1)
            holder.unlockCanvasAndPost(it)
        }
        // Cleared so the next androidCanvas read locks a new frame.
        canvasInternal = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        finCanvasManager.addCanvas(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        finCanvasManager.removeCanvas(this)
    }

    companion object
}
