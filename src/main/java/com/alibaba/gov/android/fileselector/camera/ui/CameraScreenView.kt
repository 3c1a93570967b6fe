/*
 * Drives a camera screen. It shows an optional overlay image above the preview. It turns button
 * clicks, taps, double taps and pinches into CameraUiAction values on a shared flow. It applies
 * incoming view state to the shutter and lens buttons. Each event is emitted from a coroutine
 * launched in the root's view-tree lifecycle scope, so nothing is emitted while the root has no
 * lifecycle owner. setCaptureScreenViewState updates the buttons first, then either does nothing
 * or opens a photo preview activity, depending on the post-capture state.
 */
package com.alibaba.gov.android.fileselector.camera.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.view.PreviewView
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.imageLoader
import coil.request.ImageRequest
import com.alibaba.gov.android.fileselector.R
import com.alibaba.gov.android.fileselector.camera.PhotoPreviewActivity
import com.alibaba.gov.android.fileselector.camera.SelfCameraXActivity
import com.alibaba.gov.android.fileselector.camera.model.CameraUiAction
import com.alibaba.gov.android.fileselector.camera.viewstate.CameraPreviewScreenViewState
import com.alibaba.gov.android.fileselector.camera.viewstate.CaptureScreenViewState
import com.alibaba.gov.android.fileselector.camera.viewstate.PostCaptureScreenViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Camera screen UI: wires the preview gestures and buttons to [action] and renders the capture state.
 */
class CameraScreenView(private val root: View,private var cameraMaskUrl: String?,private var maxSize: Int?=10) {
    private val context: Context = root.context
    private val titleView = root.findViewById<View>(R.id.camera_preview_rl_title)
    var cameraPreview: PreviewView = root.findViewById<PreviewView>(R.id.previewView)
    private val cameraShutterButton = root.findViewById<View>(R.id.cameraShutter)
    private val switchLensButton = root.findViewById<View>(R.id.switchLens)
    private val focusPointView = root.findViewById<View>(R.id.focusPoint)

    private val cameraPreviewBg = root.findViewById<AppCompatImageView>(R.id.camera_preview_bg)

    init {
        // The mask may be an inline base64 PNG or a remote http(s) image
        try {
            // For a data URI the payload is the text after the first comma, as in
            // "data:image/png;base64,AAAA". A string without a comma makes index 1 throw, and the
            // catch below swallows that like any other failure in these branches.
            if (cameraMaskUrl!=null&&cameraMaskUrl!!.startsWith("data:image/png;base64")){
                cameraPreviewBg.visibility = View.VISIBLE
                val decode = Base64.decode(cameraMaskUrl.orEmpty().split(",")[1], Base64.DEFAULT)
                cameraPreviewBg.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.size))
            }else {
                // "https" is tested before "http", but both branches do the same thing because
                // every "https" string also starts with "http". Coil fetches the image
                // asynchronously and sets it on the view when it arrives.
                if(cameraMaskUrl!=null&& cameraMaskUrl!!.startsWith("https")){
                    cameraPreviewBg.visibility = View.VISIBLE
                    val uri = android.net.Uri.parse(cameraMaskUrl)
                    cameraPreviewBg.context.imageLoader.enqueue(
                        ImageRequest.Builder(cameraPreviewBg.context)
                            .data(uri)
                            .target(cameraPreviewBg)
                            .build()
                    )
                }else{
                    if (cameraMaskUrl!=null&& cameraMaskUrl!!.startsWith("http")){
                        cameraPreviewBg.visibility = View.VISIBLE
                        val uri = android.net.Uri.parse(cameraMaskUrl)
                        cameraPreviewBg.context.imageLoader.enqueue(
                            ImageRequest.Builder(cameraPreviewBg.context)
                                .data(uri)
                                .target(cameraPreviewBg)
                                .build()
                        )
                    }else {
                        // A null mask or any other prefix hides the overlay.
                        cameraPreviewBg.visibility = View.GONE
                    }
                }

            }
        }catch (_:Throwable){

        }
    }

    /**
     * A default MutableSharedFlow has no replay and no buffer. An action emitted while nothing
     * collects is lost, and emit suspends until every current collector has taken the value.
     */
    private val _action = MutableSharedFlow<CameraUiAction>()
    val action: Flow<CameraUiAction> get() = _action

    init {
        titleView.setOnClickListener {
            // With no lifecycle owner attached to the view tree, the click emits nothing.
            root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                _action.emit(CameraUiAction.CloseCameraPreviewClick)
            }
        }

        cameraShutterButton.setOnClickListener {
            root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                _action.emit(CameraUiAction.ShutterButtonClick)
            }
        }

        switchLensButton.setOnClickListener {
            switchLens(root, switchLensButton)
        }

        val gestureDetector = GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true from onDown lets the detector keep tracking the gesture, so it
                // can report the taps that follow.
                override fun onDown(e: MotionEvent): Boolean = true

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    switchLens(root, switchLensButton)
                    return true
                }

                // This is onSingleTapUp, not onSingleTapConfirmed, so the first tap of a double
                // tap also focuses before the lens switches.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // The factory maps view coordinates to camera metering coordinates. The point
                    // is built before launching, so the coroutine uses the tap position from this
                    // event.
                    val mf = cameraPreview.meteringPointFactory
                    val point = mf.createPoint(e.x, e.y)
                    root.findViewTreeLifecycleOwner()
                        ?.lifecycleScope
                        ?.launch {
                        _action.emit(CameraUiAction.Focus(point))
                    }
                    showFocusPoint(focusPointView, e.x, e.y)
                    return true
                }
            }
        )

        val scaleGestureDetector = ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        // scaleFactor is relative to the previous scale event, for example 1.05
                        // after a 5% spread. Each Scale action therefore carries a step, not a
                        // running total.
                        _action.emit(CameraUiAction.Scale(detector.scaleFactor))
                    }
                    return true
                }
            }
        )

        // The scale detector sees every event first. While a pinch is in progress, the tap
        // detector is skipped, so no focus or lens switch fires mid-pinch.
        cameraPreview.setOnTouchListener { _, event ->
            val handledByScale = scaleGestureDetector.onTouchEvent(event)

            if (!scaleGestureDetector.isInProgress) {
                gestureDetector.onTouchEvent(event)
            } else {
                handledByScale
            }
        }
    }

    /**
     * Button state is applied before the post-capture state, so the buttons reflect the new state
     * before any preview activity is launched.
     */
    fun setCaptureScreenViewState(captureScreenViewState: CaptureScreenViewState) {
        setCameraScreenViewState(captureScreenViewState.cameraPreviewScreenViewState)

        val ppsvs = captureScreenViewState.postCaptureScreenViewState
        when {
            // The hidden state is matched by equality and the visible state by type. Any other
            // state leaves the screen unchanged.
            ppsvs == PostCaptureScreenViewState.PostCaptureScreenHiddenViewState -> hidePhoto()
            ppsvs is PostCaptureScreenViewState.PostCaptureScreenVisibleViewState -> showPhoto(ppsvs.uri)
        }
    }

    private fun setCameraScreenViewState(cameraScreenViewState: CameraPreviewScreenViewState) {
        cameraShutterButton.isEnabled = cameraScreenViewState.shutterButtonViewState.isEnabled
        cameraShutterButton.isVisible = cameraScreenViewState.shutterButtonViewState.isVisible
        switchLensButton.isEnabled = cameraScreenViewState.switchLensButtonViewState.isEnabled
        switchLensButton.isVisible = cameraScreenViewState.switchLensButtonViewState.isVisible
    }

    private fun showFocusPoint(view: View, touchPointX: Float, touchPointY: Float) {
        val focusPointDrawable = FocusPointDrawable()
        // The 3 dp stroke is converted to pixels for the current display density, for example 6 px
        // at density 2.0.
        val focusPointStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            context.resources.displayMetrics
        )
        focusPointDrawable.strokeWidth = focusPointStrokeWidth

        val alphaInSpringAnim = SpringAnimation(view, DynamicAnimation.ALPHA, 1f).apply {
            spring.stiffness = SPRING_STIFFNESS
            spring.dampingRatio = SPRING_DAMPING_RATIO
            // When the fade-in spring settles, a second spring fades the view out. Its damping
            // ratio of 1 means no overshoot, and its lower stiffness makes it slower than the
            // fade-in.
            addEndListener { dynamicAnimation, b, fl, fl2 ->
                SpringAnimation(view, DynamicAnimation.ALPHA, 0f).apply {
                    spring.stiffness = SPRING_STIFFNESS_ALPHA_OUT
                    spring.dampingRatio = 1f
                }.start()
            }
        }
        val scaleXSpringAnim = SpringAnimation(view, DynamicAnimation.SCALE_X, 1f).apply {
            spring.stiffness = SPRING_STIFFNESS
            spring.dampingRatio = SPRING_DAMPING_RATIO
        }
        val scaleYSpringAnim = SpringAnimation(view, DynamicAnimation.SCALE_Y, 1f).apply {
            spring.stiffness = SPRING_STIFFNESS
            spring.dampingRatio = SPRING_DAMPING_RATIO
        }

        view.background = focusPointDrawable
        view.isVisible = true
        // Subtracting half the view's size puts its centre on the touch point, measured from where
        // the view is laid out. For example, a 100 px wide view tapped at x = 300 gets
        // translationX 250.
        view.translationX = touchPointX - view.width / 2f
        view.translationY = touchPointY - view.height / 2f
        // Each tap resets the view to invisible at 1.5x scale. The springs, with damping 0.35,
        // then pull alpha and scale to 1 with a visible overshoot.
        view.alpha = 0f
        view.scaleX = 1.5f
        view.scaleY = 1.5f
        alphaInSpringAnim.start()
        scaleXSpringAnim.start()
        scaleYSpringAnim.start()
    }

    /**
     * The hidden post-capture state leaves the view untouched.
     */
    private fun hidePhoto() {
    }

    private fun showPhoto(uri: Uri?) {
        // A visible state without a URI opens nothing.
        if (uri == null){
            return
        }
        // This cast requires the root's context to be a SelfCameraXActivity; any other context
        // throws ClassCastException.
        val selfCameraXActivity = context as SelfCameraXActivity
        val intent =
            Intent(
                context,
                PhotoPreviewActivity::class.java
            )
        // Only the URI's path is passed, along with maxSize, which may be null. The result comes
        // back to the activity under request code 1111.
        intent.putExtra("url", uri.path)
        intent.putExtra("max_size", maxSize)
        selfCameraXActivity.startActivityForResult(
            intent,
            1111
        )
    }

    private fun switchLens(root: View, switchLensButton: View) {
        root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            _action.emit(CameraUiAction.SwitchCameraClick)
        }
        // rotation(180f) animates to an absolute angle. Resetting rotation to 0 when the animation
        // ends lets the next switch spin again instead of staying at 180.
        switchLensButton.animate().apply {
            rotation(180f)
            duration = 300L
            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    switchLensButton.rotation = 0f
                }
            })
        }.start()
    }

    /**
     * Shared spring settings for the focus animation. The fade-in and both scale springs use
     * SPRING_STIFFNESS and SPRING_DAMPING_RATIO, and the fade-out uses SPRING_STIFFNESS_ALPHA_OUT.
     */
    private companion object {
        @Deprecated("")
        private const val SPRING_STIFFNESS = 800f
        @Deprecated("")
        private const val SPRING_STIFFNESS_ALPHA_OUT = 100f
        @Deprecated("")
        private const val SPRING_DAMPING_RATIO = 0.35f
    }
}
