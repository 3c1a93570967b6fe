/*
 * Adapts the Baidu SupportMapFragment with helper types for the rest of the map plugin. Factory
 * objects each hand out a fresh empty list or a Handler. PolylineIconCallback takes the result of
 * an icon bitmap load and passes it back to the fragment's drawPolyline on the UI thread.
 * TextureMapContainer hosts a TextureMapView that is invisible and receives no touches.
 * EglWindowSurfaceFactory binds EGL window surfaces to one fixed Surface.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Handler
import android.view.MotionEvent
import android.view.Surface
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.SupportMapFragment
import com.baidu.mapapi.map.TextureMapView
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.widget.OnDrawListenLayout
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import kotlin.jvm.internal.Ref

class BaiduMapFragment() : SupportMapFragment() {

    /**
     * Each invoke builds a new empty list, so no two callers share an instance.
     */
    internal object LongListFactory : Function0<MutableList<Long>> {
        override fun invoke() = mutableListOf<Long>()
    }

    internal object ModelMarkerListFactory : Function0<MutableList<com.syvonix.mop.plugins.maps.map.model.Marker>> {
        override fun invoke() = mutableListOf<com.syvonix.mop.plugins.maps.map.model.Marker>()
    }

    internal object CircleListFactory : Function0<MutableList<Circle>> {
        override fun invoke() = mutableListOf<Circle>()
    }

    internal object PolygonListFactory : Function0<MutableList<Polygon>> {
        override fun invoke() = mutableListOf<Polygon>()
    }

    internal object PolylineListFactory : Function0<MutableList<Polyline>> {
        override fun invoke() = mutableListOf<Polyline>()
    }

    internal object MarkerListFactory : Function0<MutableList<Marker>> {
        override fun invoke() = mutableListOf<Marker>()
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the calling thread, so invoke
     * must run on a thread that has one.
     */
    internal object HandlerFactory : Function0<Handler> {
        override fun invoke() = Handler()
    }


    /**
     * The polyline is held in a Ref.ObjectRef and read only when the load finishes, so the
     * callback sees a polyline assigned after it was created. If the fragment has no activity by
     * then, nothing is drawn.
     */
    inner class PolylineIconCallback(private val polyline: com.syvonix.mop.plugins.maps.map.model.Polyline, private val options: PolylineOptions, private val baiduPolyline: Ref.ObjectRef<Polyline?>) : BitmapCallback {
        override fun onLoadSuccess(r: Bitmap) {
            activity?.runOnUiThread {
                this@BaiduMapFragment.drawPolyline(polyline, options, baiduPolyline.element, bitmap = r)
            }
        }

        override fun onLoadFailure() {
            activity?.runOnUiThread {
                // On failure the same polyline is drawn, just without the bitmap argument.
                this@BaiduMapFragment.drawPolyline(polyline, options, baiduPolyline.element)
            }
        }
    }

    class TextureMapContainer(view: TextureMapView, context: Context, parentContext: Context) : OnDrawListenLayout(parentContext) {
        init {
            // A zero colour and alpha 0 make the map view fully transparent, and the -1, -1
            // arguments are MATCH_PARENT for width and height.
            view.setBackgroundColor(0)
            view.alpha = 0f
            addView(view, -1, -1)
        }

        /**
         * This returns false without calling super, so no touch event reaches the wrapped map
         * view.
         */
        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            return false
        }
    }

    class EglWindowSurfaceFactory(private val surface: Surface) : GLSurfaceView.EGLWindowSurfaceFactory {

        /**
         * The nativeWindow argument is ignored and the constructor's Surface is always used. An
         * IllegalArgumentException from EGL becomes a null result, which GLSurfaceView treats as a
         * failed surface creation.
         */
        override fun createWindowSurface(egl: EGL10, display: EGLDisplay?, config: EGLConfig?, nativeWindow: Any?): EGLSurface? {
            return try {
                egl.eglCreateWindowSurface(display, config, surface, null)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        override fun destroySurface(egl: EGL10?, display: EGLDisplay?, surface: EGLSurface?) {
            egl?.eglDestroySurface(display, surface)
        }
    }
}
