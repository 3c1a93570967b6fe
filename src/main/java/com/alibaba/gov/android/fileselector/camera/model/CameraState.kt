package com.alibaba.gov.android.fileselector.camera.model

/**
 * Whether the camera has been set up: until READY the shutter and lens switch stay disabled.
 */
enum class CameraState {
    NOT_READY,
    READY
}
