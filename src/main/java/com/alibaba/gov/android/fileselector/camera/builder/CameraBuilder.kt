package com.alibaba.gov.android.fileselector.camera.builder

import android.content.Context
import android.content.Intent
import com.alibaba.gov.android.fileselector.camera.SelfCameraXActivity
import com.alibaba.gov.android.fileselector.camera.SystemCameraActivity
import java.io.Serializable

/**
 * CameraBuilder
 * path：com.alibaba.gov.android.fileselector.camera.builder
 */
class CameraBuilder : Serializable {
    /**
     * Only "custom" selects SelfCameraXActivity; any other value, including the default, uses the
     * system camera.
     */
    private var cameraType: String = "system"//camera类型 系统相机 自定义相机
    private var cameraMaskImage: String? = null// camera遮罩 cameraMaskUrl
    private var photoMaxSize: Int = 10

    /**
     * Setters return this so calls can be chained before createIntent.
     */
    fun setCameraType(type: String): CameraBuilder {
        this.cameraType = type
        return this
    }

    fun setCameraMask(mask: String?): CameraBuilder {
        this.cameraMaskImage = mask
        return this
    }

    fun setMaxSize(maxSize: Int): CameraBuilder {
        this.photoMaxSize = maxSize
        return this
    }

    fun createIntent(context: Context): Intent {
        val intent = Intent()
        // Max size is always sent, 10 unless set.
        intent.putExtra(KEY_MAX_SIZE, this.photoMaxSize)
        if (this.cameraType == "custom") {
            // The mask is only passed to the custom camera; the system camera ignores it.
            intent.putExtra(KEY_MASK_URL, this.cameraMaskImage)
            intent.setClass(context, SelfCameraXActivity::class.java)
        } else {
            intent.setClass(context, SystemCameraActivity::class.java)
        }
        return intent
    }

    companion object {
        const val KEY_INTENT_RESULT = "camera_result"
        const val KEY_MAX_SIZE = "max_size"
        const val KEY_MASK_URL = "mask_url"

        /**
         * A null intent or missing extra gives null.
         */
        fun getCameraResult(intent: Intent?): String? {
            return intent?.getStringExtra(KEY_INTENT_RESULT)
        }
    }
}
