/*
 * Exposes native helpers to JavaScript through @JavascriptInterface methods: a logging probe, a
 * canvas lookup, and conversion of typed-array contents into java.nio buffers. The private
 * constructor binds each instance to one FinAppHomeActivity, which the canvas lookup uses to reach
 * its CanvasManager.
 */
package com.syvonix.lib.applet.service

import android.webkit.JavascriptInterface
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas.CanvasManager
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.DoubleBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.LongBuffer
import java.nio.ShortBuffer
import java.util.HashMap

/**
 * 用于提供从 JavaScript 调用 Native 方法
 */
class NativeGlobal private constructor(private val activity: FinAppHomeActivity) {

    companion object {
        private const val TAG = "NativeGlobal"
        private val nativeGlobalCache = HashMap<String, NativeGlobal>()
    }

    @JavascriptInterface
    fun helloWorld() {
        FLog.d(TAG, "helloWorld")
    }

    @JavascriptInterface
    fun Canvas(canvasId: String): ICanvas {
        FLog.d(TAG, "Canvas create")
        // Returns the canvas registered under canvasId for this activity; a result that is not an
        // ICanvas fails the cast.
        return CanvasManager.obtain(activity).getCanvas(canvasId) as ICanvas
    }

    @JavascriptInterface
    fun createArrayBuffer(type: String, data: DoubleArray): Buffer {
        return when (type) {
            "Int8Array", "Uint8Array", "Uint8ClampedArray" -> ByteBuffer.wrap(
                ByteArray(data.size) { data[it].toByte() }
            )
            "Int16Array", "Uint16Array" -> ShortBuffer.wrap(
                ShortArray(data.size) { data[it].toShort() }
            )
            "Int32Array", "Uint32Array" -> IntBuffer.wrap(
                IntArray(data.size) { data[it].toInt() }
            )
            "BigInt64Array", "BigUint64Array" -> LongBuffer.wrap(
                LongArray(data.size) { data[it].toLong() }
            )
            "Float32Array" -> FloatBuffer.wrap(
                FloatArray(data.size) { data[it].toFloat() }
            )
            "Float64Array" -> DoubleBuffer.wrap(data)
            else -> throw IllegalArgumentException("Unsupported argument type($type)")
        }
    }
}
