package com.alibaba.gov.android.fileselector.camera.model

import androidx.camera.core.MeteringPoint

/**
 * Actions from the camera UI; Focus and Scale carry their own parameters.
 */
sealed class CameraUiAction {
    object ShutterButtonClick : CameraUiAction()

    // 点击保存按钮，关闭预览
    object CloseCameraPreviewClick : CameraUiAction()

    // 点击关闭按钮，关闭预览
    object ClosePhotoPreviewClick : CameraUiAction()
    object SwitchCameraClick : CameraUiAction()
    data class Focus(val meteringPoint: MeteringPoint) : CameraUiAction()
    data class Scale(val scaleFactor: Float) : CameraUiAction()
}
