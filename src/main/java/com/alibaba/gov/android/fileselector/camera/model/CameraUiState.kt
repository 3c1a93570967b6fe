package com.alibaba.gov.android.fileselector.camera.model

/**
 * Defaults to a not-ready camera with lens 1 as the only lens.
 */
data class CameraUiState(
    // camera的状态
    val cameraState: CameraState = CameraState.NOT_READY,
    // 可用的相机镜头  front 还是 back
    val availableCameraLens: List<Int> = listOf(1),
    val cameraLens: Int = 1
)
