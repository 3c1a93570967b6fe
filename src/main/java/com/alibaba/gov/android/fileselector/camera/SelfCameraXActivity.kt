/*
 * A full-screen camera activity that wires a CameraViewModel and a CameraScreenView together
 * through coroutine flows. User actions from the screen view become view model calls. The view
 * model's camera and capture states are turned into new CaptureScreenViewState values, which reach
 * the screen view through one MutableStateFlow. The camera state must pass NOT_READY, so
 * initialCamera runs, and then READY, so preview starts. A finished capture stops preview and
 * shows the photo; closing that photo, a failed capture or a cancelled result restarts preview,
 * while an OK result hands the url back to the caller.
 */
package com.alibaba.gov.android.fileselector.camera

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.gov.android.fileselector.R
import com.alibaba.gov.android.fileselector.camera.model.CameraState
import com.alibaba.gov.android.fileselector.camera.model.CameraUiAction
import com.alibaba.gov.android.fileselector.camera.model.CaptureState
import com.alibaba.gov.android.fileselector.camera.repository.ImageCaptureRepository
import com.alibaba.gov.android.fileselector.camera.ui.CameraScreenView
import com.alibaba.gov.android.fileselector.camera.ui.doOnLaidOut
import com.alibaba.gov.android.fileselector.camera.viewmodel.CameraViewModel
import com.alibaba.gov.android.fileselector.camera.viewmodel.CameraViewModelFactory
import com.alibaba.gov.android.fileselector.camera.viewstate.CaptureScreenViewState
import com.alibaba.gov.android.fileselector.camera.viewstate.PostCaptureScreenViewState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SelfCameraXActivity : AppCompatActivity() {

    internal lateinit var cameraViewModel: CameraViewModel

    internal lateinit var cameraScreenView: CameraScreenView

    /**
     * Holds what the screen should show. Every handler reads the current value, applies its
     * updates on top and emits the result, so each change builds on the changes the other handlers
     * made.
     */
    internal val captureScreenViewState = MutableStateFlow(CaptureScreenViewState())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout extends behind a transparent status bar, and LIGHT_STATUS_BAR asks for dark
        // status icons so they stay visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

        setContentView(R.layout.file_selector_activity_camerax)

        //创建ViewModel
        val repository = ImageCaptureRepository.create(application)
        val factory = CameraViewModelFactory(application, repository)
        // The ViewModel is scoped to this activity, and the factory supplies the application and
        // the repository it is built with.
        cameraViewModel = ViewModelProvider(this, factory).get(CameraViewModel::class.java)

        //创建CameraScreenView
        val root = findViewById<RelativeLayout>(R.id.root)

        val intent = intent
        val maskUrl = intent?.getStringExtra("mask_url")
        // max_size falls back to 10 when the extra is absent. Both values are null only when
        // intent itself is null.
        val maxSize = intent?.getIntExtra("max_size",10)

        cameraScreenView = CameraScreenView(root, maskUrl, maxSize)

        // Forwards every new screen state to the view. collectLatest drops work on an older state
        // once a newer one arrives.
        lifecycleScope.launch {
            captureScreenViewState.collectLatest {
                cameraScreenView.captureScreenViewState = it
            }
        }

        lifecycleScope.launch {
            // Maps each UI action from the screen view to a view model call or to a local close
            // handler.
            cameraScreenView.action.collectLatest { action ->
                when (action) {
                    is CameraUiAction.ShutterButtonClick -> {
                        cameraViewModel.capturePhoto()
                    }
                    is CameraUiAction.SwitchCameraClick -> {
                        cameraViewModel.switchCamera()
                    }
                    is CameraUiAction.Focus -> {
                        cameraViewModel.focus(action.meteringPoint)
                    }
                    is CameraUiAction.Scale -> {
                        cameraViewModel.scale(action.scaleFactor)
                    }
                    is CameraUiAction.ClosePhotoPreviewClick -> {
                        // closePhotoPreview is a suspend function, so it can only be called from
                        // inside a coroutine such as this collector.
                        closePhotoPreview()
                    }
                    is CameraUiAction.CloseCameraPreviewClick -> {
                        closeCameraPreview()
                    }
                }
            }
        }

        lifecycleScope.launch {
            cameraViewModel.cameraUiState.collectLatest { cameraUiState ->
                when (cameraUiState.cameraState) {
                    // Hides any photo preview and shows the controls with shutter and lens switch
                    // disabled. Only then does it ask the view model to initialise the camera.
                    CameraState.NOT_READY -> {
                        captureScreenViewState.emit(
                            captureScreenViewState.value.updatePostCaptureScreen {
                                PostCaptureScreenViewState.PostCaptureScreenHiddenViewState
                            }.updateCameraScreen {
                                it.showCameraControls().enableCameraShutter(false).enableSwitchLens(false)
                            }
                        )
                        cameraViewModel.initialCamera()
                    }
                    CameraState.READY -> {
                        // 等待预览view布局完成后再开始预览
                        cameraScreenView.cameraPreview.doOnLaidOut {
                            cameraViewModel.startPreview(this@SelfCameraXActivity, cameraScreenView.cameraPreview)
                        }

                        //显示拍照预览相关的布局
                        captureScreenViewState.emit(
                            captureScreenViewState.value.updateCameraScreen {
                                it.showCameraControls()
                            }
                        )
                    }
                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            cameraViewModel.captureUiState.collectLatest { captureUiState ->
                when {
                    // The shutter and lens switch are disabled here and re-enabled only by
                    // CaptureReady or CaptureFailed. That blocks a second capture or a lens change
                    // while the camera is not ready.
                    captureUiState == CaptureState.CaptureNotReady -> {
                        captureScreenViewState.emit(
                            captureScreenViewState.value.updatePostCaptureScreen {
                                PostCaptureScreenViewState.PostCaptureScreenHiddenViewState
                            }.updateCameraScreen {
                                it.enableCameraShutter(false).enableSwitchLens(false)
                            }
                        )
                    }
                    captureUiState == CaptureState.CaptureReady -> {
                        captureScreenViewState.emit(
                            captureScreenViewState.value.updateCameraScreen {
                                it.enableCameraShutter(true).enableSwitchLens(true)
                            }
                        )
                    }
                    // Disabling both buttons as soon as capture starts prevents a second shutter
                    // press while the first capture is still running.
                    captureUiState == CaptureState.CaptureStarted -> {
                        captureScreenViewState.emit(
                            captureScreenViewState.value.updateCameraScreen {
                                it.enableCameraShutter(false).enableSwitchLens(false)
                            }
                        )
                    }
                    // Preview is stopped and the camera controls are hidden. If savedUri is
                    // non-null, the post-capture screen shows that uri. If it is null, the
                    // post-capture screen stays hidden, yet the controls are still hidden.
                    captureUiState is CaptureState.CaptureFinished -> {
                        //停止预览
                        cameraViewModel.stopPreview()
                        captureScreenViewState.emit(
                            captureScreenViewState.value.updatePostCaptureScreen {
                                val uri = captureUiState.outputResults.savedUri
                                if (uri != null) PostCaptureScreenViewState.PostCaptureScreenVisibleViewState(uri)
                                else PostCaptureScreenViewState.PostCaptureScreenHiddenViewState
                            }.updateCameraScreen {
                                it.hideCameraControls()
                            }
                        )
                    }
                    captureUiState is CaptureState.CaptureFailed -> {
                        // Restarts the preview and restores the enabled controls so the user can
                        // try again without leaving the screen.
                        cameraViewModel.startPreview(this@SelfCameraXActivity, cameraScreenView.cameraPreview)
                        captureScreenViewState.emit(
                            captureScreenViewState.value.updateCameraScreen {
                                it.showCameraControls().enableCameraShutter(true).enableSwitchLens(true)
                            }
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun closeCameraPreview() {
        cameraViewModel.stopPreview()
        finish()
    }

    /**
     * Restores the camera controls and hides the photo, then restarts preview. The user's close
     * action and a cancelled activity result both lead here.
     */
    private suspend fun closePhotoPreview() {
        val capture = captureScreenViewState.value.updateCameraScreen {
            it.showCameraControls()
        }.updatePostCaptureScreen {
            PostCaptureScreenViewState.PostCaptureScreenHiddenViewState
        }
        captureScreenViewState.emit(capture)
        cameraViewModel.startPreview(this@SelfCameraXActivity, cameraScreenView.cameraPreview)
    }

    /**
     * Only REQUEST_CODE is handled, and super is called for every request code. For example,
     * RESULT_OK with url "u" finishes this activity with camera_result "u". RESULT_CANCELED goes
     * back to the live camera, and any other result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    // The url may be null when data or the extra is missing, and it is passed on
                    // as it is.
                    val url = data?.getStringExtra("url")
                    setResult(RESULT_OK, Intent().putExtra("camera_result", url))
                    finish()
                }
                RESULT_CANCELED -> {
                    // closePhotoPreview suspends and this callback does not, so the call runs in a
                    // coroutine that is tied to the activity lifecycle.
                    lifecycleScope.launch {
                        closePhotoPreview()
                    }
                }
                else -> {}
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * The request code that onActivityResult compares against before it acts on a result.
         */
        const val REQUEST_CODE = 1111
    }
}
