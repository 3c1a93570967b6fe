package com.alibaba.gov.android.fileselector.camera.model

import androidx.camera.core.ImageCapture

/**
 * Capture lifecycle; only Finished and Failed carry data: the saved output or the error.
 */
sealed class CaptureState {
    object CaptureNotReady : CaptureState()
    object CaptureReady : CaptureState()
    object CaptureStarted : CaptureState()
    data class CaptureFinished(
        val outputResults: ImageCapture.OutputFileResults
    ) : CaptureState()

    data class CaptureFailed(val exception: Exception) : CaptureState()
}
