/*
 * Exposes two WebGL extensions, vertex array objects and instanced drawing, as singleton adapters
 * backed by the native "webgl" library. Each adapter method logs its name and forwards its
 * arguments unchanged to a private JNI function. The library is loaded in the object's init block,
 * so the first access to any member loads it, and a missing library fails at that point. Callers
 * reach the native functions only through extOESVertexArrayObject and extANGLEInstancedArrays.
 */
package com.syvonix.lib.applet.page.components.canvas.webgl

import android.util.Log

internal object WebGLNative {

    private const val TAG = "WebGLNative"

    init {
        // Throws UnsatisfiedLinkError if the library cannot be found, which surfaces when
        // WebGLNative is first touched.
        System.loadLibrary("webgl")
    }

    /**
     * Adapter for the vertex array object extension; the vertex array handles are plain ints
     * returned by the native side.
     */
    val extOESVertexArrayObject: OESVertexArrayObject = object : OESVertexArrayObject {
        override fun bindVertexArrayOES(va: Int) {
            Log.d(TAG, "bindVertexArrayOES")
            // The WebGLNative qualifier is required, because an unqualified call would resolve to
            // this anonymous object's own override and recurse forever.
            return WebGLNative.bindVertexArrayOES(va)
        }

        override fun createVertexArrayOES(): Int {
            Log.d(TAG, "createVertexArrayOES")
            return WebGLNative.createVertexArrayOES()
        }

        override fun deleteVertexArrayOES(va: Int) {
            Log.d(TAG, "deleteVertexArrayOES")
            return WebGLNative.deleteVertexArrayOES(va)
        }

        override fun isVertexArrayOESv(va: Int): Boolean {
            Log.d(TAG, "isVertexArrayOESv")
            return WebGLNative.isVertexArrayOESv(va)
        }
    }

    /**
     * Adapter for the instanced drawing extension; each method forwards its arguments to the
     * matching native function.
     */
    val extANGLEInstancedArrays: ANGLEInstancedArrays = object : ANGLEInstancedArrays {
        override fun drawArraysInstancedANGLE(mode: Int, first: Int, count: Int, primcount: Int) {
            Log.d(TAG, "drawArraysInstancedANGLE")
            return WebGLNative.drawArraysInstancedANGLE(mode, first, count, primcount)
        }

        override fun drawElementsInstancedANGLE(mode: Int, count: Int, type: Int, offset: Int, primcount: Int) {
            Log.d(TAG, "drawElementsInstancedANGLE")
            return WebGLNative.drawElementsInstancedANGLE(mode, count, type, offset, primcount)
        }

        override fun vertexAttribDivisorANGLE(index: Int, divisor: Int) {
            Log.d(TAG, "vertexAttribDivisorANGLE")
            return WebGLNative.vertexAttribDivisorANGLE(index, divisor)
        }
    }

    interface OESVertexArrayObject {
        fun bindVertexArrayOES(va: Int)

        fun createVertexArrayOES(): Int

        fun deleteVertexArrayOES(va: Int)

        fun isVertexArrayOESv(va: Int): Boolean
    }

    interface ANGLEInstancedArrays {
        fun drawArraysInstancedANGLE(mode: Int, first: Int, count: Int, primcount: Int)

        fun drawElementsInstancedANGLE(mode: Int, count: Int, type: Int, offset: Int, primcount: Int)

        fun vertexAttribDivisorANGLE(index: Int, divisor: Int)
    }

    /**
     * JNI entry points implemented in the loaded library; they are private, so the adapters above
     * are the only callers.
     */
    private external fun bindVertexArrayOES(va: Int)

    private external fun createVertexArrayOES(): Int

    private external fun deleteVertexArrayOES(va: Int)

    private external fun isVertexArrayOESv(va: Int): Boolean

    private external fun drawArraysInstancedANGLE(mode: Int, first: Int, count: Int, primcount: Int)

    private external fun drawElementsInstancedANGLE(mode: Int, count: Int, type: Int, offset: Int, primcount: Int)

    private external fun vertexAttribDivisorANGLE(index: Int, divisor: Int)
}
