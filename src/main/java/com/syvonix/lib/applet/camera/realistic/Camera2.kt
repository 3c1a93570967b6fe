/*
 * Describes a camera controller generic over its camera-id type, together with the value and
 * callback types passed around it. Callers open, pause, resume and stop the camera, and query its
 * state through the is* checks and status(). Results arrive through Callback2, raw frames through
 * FrameCallback and decoded codes through ResultCallback. CameraStatus holds the chosen
 * resolution, mode, flash and frame size as strings and maps them to concrete preview and picture
 * sizes for the current screen orientation; it also converts between integer zoom levels and float
 * zoom ratios.
 */
package com.syvonix.lib.applet.camera.realistic

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import com.syvonix.lib.applet.camera.util.ArrayToList
import com.syvonix.lib.applet.utils.Size
import com.google.zxing.Result
import java.io.File
import kotlin.math.min
import org.json.JSONObject

interface Camera2<ID> {
    companion object

    fun setFlashMode(flashMode: String)

    fun setMode(mode: String)

    fun zoomRatio(zoom: Float): Float

    /**
     * Callback type that takePicture and captureBitmap use to deliver either a result or a
     * failure.
     */
    interface Callback2<T> {
        fun onSuccess(result: T)
        fun onError(throwable: Throwable)
    }

    fun cameraId() : ID

    fun cameraIds(): ArrayToList.CameraIds<ID>

    fun addFrameCallback(callback: FrameCallback)

    fun removeFrameCallback(callback: FrameCallback)

    fun open()

    fun stop()

    fun resume()

    fun pause()

    fun takePicture(callback: Callback2<File>?)

    fun save(file: File, json: JSONObject?)

    fun captureBitmap(callback: Callback2<Bitmap?>)

    fun setResultCallback(callback: ResultCallback?)

    fun isClosed(): Boolean

    fun isReady(): Boolean

    fun isStarted(): Boolean

    fun isPaused(): Boolean

    fun isRunning(): Boolean

    fun status(): CameraStatus

    /**
     * Mutable holder of four string settings; the zoom level and its maximum live in separate
     * private fields that equals, hashCode and toString ignore.
     */
    class CameraStatus(
        private var resolution: String = "medium",
        private var mode: String = "normal",
        private var flashMode: String = "auto",
        private var frameSize: String = "medium"
    ) {
        companion object {
            private val frameSizeMapPortrait: Map<String, Size> by lazy {
                mapOf(
                    "small" to Size(288, 384),
                    "medium" to Size(480, 640),
                    "large" to Size(720, 960)
                )
            }

            private val frameSizeMapLandscape: Map<String, Size> by lazy {
                mapOf(
                    "small" to Size(384, 288),
                    "medium" to Size(640, 480),
                    "large" to Size(960, 720)
                )
            }

            private val resolutionMapPortrait: Map<String, Int> by lazy {
                mapOf(
                    "low" to 960,
                    "medium" to 1440
                )
            }

            private val resolutionMapLandscape: Map<String, Int> by lazy {
                mapOf(
                    "low" to 720,
                    "medium" to 1080
                )
            }

            /**
             * Maps an integer level in 0..max to a ratio that starts at 1.0 and rises to (max + 1)
             * / 10, rounded to one decimal. For max 29, level 14 gives progress 0.483 and base
             * 3.0, so 1 + 0.483 * 2 = 1.966, rounded to 2.0; level 29 gives 3.0 and level 0 gives
             * 1.0.
             */
            fun computeZoom(value: Int, max: Int): Float {
                // A non-positive maximum leaves no range to divide by, so the ratio is fixed at 1.
                if (max <= 0)
                    return 1f
                val progress: Float = value / max.toFloat()
                val base = (max + 1) / 10f
                return if (progress >= 1f) base else Math.rint(((1 + progress * (base - 1)) * 10).toDouble())
                    .toFloat() / 10f
            }
        }

        fun setFlashMode(flashMode: String) {
            this.flashMode = flashMode
        }

        fun getFlashMode(): String = flashMode

        fun setFrameSize(frameSize: String) {
            this.frameSize = frameSize
        }

        /**
         * A frameSize key other than small, medium or large falls back to the medium entry, which
         * both fixed maps contain, so the !! cannot fail.
         */
        fun getPreviewSize(context: Context): Size {
            return when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> frameSizeMapLandscape[frameSize]
                    ?: frameSizeMapLandscape["medium"]!!

                else -> frameSizeMapPortrait[frameSize] ?: frameSizeMapPortrait["medium"]!!
            }
        }

        /**
         * Height comes from the resolution key and width from the view's aspect ratio. The low and
         * medium keys use the fixed tables, and any other key uses maxHeight; the result is capped
         * at the smaller of the screen height and 1565. Example: portrait medium on a 2400-pixel
         * screen gives height 1440, and a 1080x1920 view gives width 1440 * 0.5625 = 810.
         */
        fun getPictureSize(context: Context, viewSize: Size): Size {
            val maxWidth = 4000
            val minWidth = 2
            val maxHeight = min(context.resources.displayMetrics.heightPixels, 1565)
            val h = when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> when (resolution) {
                    "low", "medium" -> resolutionMapLandscape[resolution]!!
                    else -> maxHeight
                }

                else -> when (resolution) {
                    "low", "medium" -> resolutionMapPortrait[resolution]!!
                    else -> maxHeight
                }
            }
            val height = min(h, maxHeight)
            // An odd width is raised by one to stay even and then clamped to 2..4000, so a
            // computed 811 becomes 812.
            val width = (height * (viewSize.width().toFloat() / viewSize.height())).toInt()
                .let { if (it % 2 == 1) it + 1 else it }
                .coerceIn(minWidth, maxWidth)
            return Size(width, height)
        }

        /**
         * The maximum zoom level is stored in maxFrameRate, which getMaxZoom, getZoomIndex and
         * getZoomRatio all read.
         */
        fun setMaxZoom(maxZoom: Int) {
            this.maxFrameRate = maxZoom
        }

        /**
         * Stores the level without any range check and returns the ratio that computeZoom gives
         * for it.
         */
        fun setZoom(zoom: Int): Float {
            this.zoomLevel = zoom
            return getZoomRatio()
        }

        fun getZoomLevel(): Int = zoomLevel

        /**
         * Inverse of computeZoom: places the ratio proportionally between 1 and getMaxZoom(). With
         * maximum level 29 (ratio 3.0), a ratio of 2.0 gives progress 0.5 and level 14. A ratio at
         * or below 1 returns 0, and one at or above the maximum returns the maximum level. When
         * getMaxZoom() is 1, the float division yields infinity, so the maximum level is returned.
         */
        fun getZoomIndex(zoom: Float): Int {
            return when {
                zoom <= 1f -> 0
                else -> {
                    val zoomProgress = (zoom - 1f) / (getMaxZoom() - 1f)
                    if (zoomProgress >= 1f) {
                        maxFrameRate
                    } else {
                        (zoomProgress * maxFrameRate).toInt()
                    }
                }
            }
        }

        fun getFrameSize(): String = frameSize

        /**
         * Ratio at the top level, which is (maxFrameRate + 1) / 10, or 1 when the stored maximum
         * is not positive.
         */
        fun getMaxZoom(): Float {
            val maxZoom = maxFrameRate
            val level = maxZoom
            return computeZoom(level, maxZoom)
        }

        fun getMode(): String = mode

        fun getResolution(): String = resolution

        fun getZoomRatio(): Float {
            return computeZoom(zoomLevel, maxFrameRate)
        }

        /**
         * Scan-code mode is recognised only by the exact string scanCode.
         */
        fun isScanCode(): Boolean = mode == "scanCode"

        /**
         * Only the four string settings are compared, so two statuses that differ only in zoom are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other is CameraStatus) {
                return this.resolution == other.resolution &&
                        this.mode == other.mode &&
                        this.flashMode == other.flashMode &&
                        this.frameSize == other.frameSize
            } else
                return false
        }

        /**
         * Combines the same four fields as equals with the usual 31 multiplier, so equal statuses
         * hash alike.
         */
        override fun hashCode(): Int {
            var i = resolution.hashCode()
            i = 31 * i + (mode.hashCode())
            i = 31 * i + flashMode.hashCode()
            i = 31 * i + frameSize.hashCode()
            return i
        }

        override fun toString(): String =
            "CameraStatus(resolution=$resolution, mode=$mode, flashMode=$flashMode, frameSize=$frameSize)"

        /**
         * Both zoom fields start at 1 and change only through setMaxZoom and setZoom.
         */
        private var maxFrameRate = 1
        private var zoomLevel = 1
    }

    interface OnStatusListener {
        fun onStatus(status: CameraStatus)
    }

    interface ResultCallback {
        fun onResult(result: Result)
    }

    interface FrameCallback {
        /**
         * Receives a raw frame buffer with its pixel dimensions and the camera that produced it.
         */
        fun onFrame(camera: Camera2<*>, data: ByteArray, width: Int, height: Int)
    }

    object CameraUtils {
        /**
         * True when the current id equals either the back id or the front id reported by
         * cameraIds().
         */
        fun <ID> isCameraIdMatch(camera: Camera2<ID>): Boolean =
            camera.cameraId() == camera.cameraIds().back()
                    || camera.cameraId() == camera.cameraIds().front()
    }
}
