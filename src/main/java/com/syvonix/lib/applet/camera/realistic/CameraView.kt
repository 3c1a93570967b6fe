/*
 * Wraps a SurfaceView around a lazily built Camera1 and ties that camera to the surface, the
 * window and the hosting page. When the surface is created, the view builds a CameraStatus from
 * the start parameters, picks the front or back id and starts the camera, forwarding status
 * updates to the StateCallback. Destroying the surface or pausing the page pauses the camera, and
 * resuming the page resumes it only if it is paused. Attaching registers the camera with the
 * host's CameraManager; detaching removes the page listener, stops the camera and unregisters it.
 */
package com.syvonix.lib.applet.camera.realistic

import android.annotation.SuppressLint
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.camera.CameraManager
import com.syvonix.lib.applet.camera.CameraSurface
import com.syvonix.lib.applet.camera.realistic.Camera2.CameraStatus
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.pageview.PageCore
import com.syvonix.lib.applet.pageview.PageDisplayListener
import com.syvonix.lib.applet.utils.Size

@SuppressLint("ViewConstructor")
internal class CameraView(
    private val pageCore: PageCore,
    startParams: CameraParams
) : SurfaceView(pageCore.context), CameraSurface {

    /**
     * Called with the camera and its new status each time the status listener passed to
     * camera.start fires.
     */
    interface StateCallback {
        fun onStateChanged(camera: Camera2<*>, cameraStatus: CameraStatus)
    }

    /**
     * Deferred so that CameraManager.getInstance runs only when the manager is first used, on
     * attach or detach.
     */
    private val cameraManagerLazy = lazy { CameraManager.getInstance(pageCore.host) }

    /**
     * Created on first use, either on attach or when the surface is created, and tagged with the
     * start camera id, the webview id and the page core id.
     */
    private val camera: Camera1
            by lazy {
                Camera1(context, this)
                    .apply {
                        setTag(R.id.fin_applet_camera_id, startParams.cameraId)
                        setTag(R.id.fin_applet_camera_webview_id, startParams.webviewId)
                        setTag(R.id.fin_applet_camera_page_core_id, pageCore.pageCoreId)
                    }
            }
    private val cameraManager: CameraManager
        get() = cameraManagerLazy.value

    /**
     * Set by setOutputSize; until then getOutputSize reports the view's own size.
     */
    private var outputSize: Size? = null
    private var stateCallback: StateCallback? = null

    private val onPageDisplayListenerLazy = lazy {
        object : PageDisplayListener {
            override fun onShow() {
                super.onShow()
            }

            override fun onHide() {
                super.onHide()
            }

            override fun onPause(closeType: String) {
                super.onPause(closeType)
                camera.pause()
            }

            /**
             * Resumes only a paused camera, leaving a running or never-started one untouched.
             */
            override fun onResume(openType: String) {
                super.onResume(openType)
                if (camera.isPaused()) {
                    camera.resume()
                }
            }
        }
    }

    private val onPageDisplayListener: PageDisplayListener
        get() = onPageDisplayListenerLazy.value

    init {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                val status = CameraStatus(
                    resolution = startParams.resolutionCompat,
                    mode = startParams.mode,
                    flashMode = startParams.flash,
                    frameSize = startParams.frameSize
                )
                // Any position other than front, including an unknown value, selects the back
                // camera.
                val id = when (startParams.devicePositionCompat) {
                    "front" -> camera.cameraIds().front()
                    else -> camera.cameraIds().back()
                }
                camera.start(id, status, object : Camera2.OnStatusListener {
                    override fun onStatus(status: CameraStatus) {
                        stateCallback?.onStateChanged(camera, status)
                    }
                })
            }

            // Only pauses the camera; stopping and unregistering happen in onDetachedFromWindow.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                camera.pause()
            }
        })
        // Registered once at construction and removed in onDetachedFromWindow.
        pageCore.addPageDisplayListener(onPageDisplayListener)
    }

    override fun setOutputSize(width: Int, height: Int) {
        outputSize = Size(width, height)
    }

    override fun getOutputSize(): Size {
        return outputSize ?: getSize()
    }

    override fun getSize(): Size = Size(width, height)

    override fun getSurface(): Surface = holder.surface

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cameraManager.addCamera(camera)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The page listener is removed before the camera is stopped, so later page pauses or
        // resumes no longer reach a stopped camera.
        pageCore.removePageDisplayListener(onPageDisplayListener)
        camera.stop()
        cameraManager.removeCamera(camera)
    }

    fun setStateCallback(callback: StateCallback) {
        this.stateCallback = callback
    }

    companion object
}
