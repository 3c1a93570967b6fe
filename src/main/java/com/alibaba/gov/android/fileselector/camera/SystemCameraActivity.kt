package com.alibaba.gov.android.fileselector.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.gov.android.fileselector.FileSelectorProvider
import com.alibaba.gov.android.fileselector.camera.builder.CameraBuilder
import com.alibaba.gov.android.fileselector.camera.repository.ImageCaptureRepository
import com.alibaba.gov.android.foundation.utils.ToastUtil
import java.io.File

/**

通过intent ACTION_IMAGE_CAPTURE实现的系统camera
 *path：com.alibaba.gov.android.fileselector.camera
 */
class SystemCameraActivity : AppCompatActivity() {
    /**
     * Lazy, so the repository is built on first use from onCreate, once the application is
     * attached.
     */
    private val imageCaptureRepository by lazy {
        ImageCaptureRepository.create(this.application)
    }
    private var maxSize: Int = 10
    private var cameraTempFile: File? = null

    private fun openSystemCameraPage() {
        try {
            val intentCamera = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
            // The file is remembered before launch so onActivityResult can return its path or
            // delete it.
            val outputFile = imageCaptureRepository.createImageOutputFile()
            cameraTempFile = outputFile
            // A null output file throws here and falls into the catch, showing the no-camera
            // toast.
            val imgUri = FileSelectorProvider.createUri(this, outputFile!!)
            // These grants let the camera app write the photo into our content URI.
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
            startActivityForResult(intentCamera, REQUEST_CAMERA)
        } catch (throwable: Throwable) {
            ToastUtil.showToast("没有系统相机")
            //当调用手机相机的时候，未找到系统相机的处理
            cameraTempFile?.delete()
            finish()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // A result is only returned when the camera actually wrote the file.
                if (cameraTempFile != null && cameraTempFile!!.exists()) {
                    // The key matches CameraBuilder.KEY_INTENT_RESULT, which getCameraResult
                    // reads.
                    setResult(
                        RESULT_OK,
                        Intent().putExtra("camera_result", cameraTempFile!!.absolutePath)
                    )
                    finish()
                }
            } else {
                // On cancel or failure the temp file is removed so no empty file is left behind;
                // finishing without setResult reports RESULT_CANCELED.
                if (cameraTempFile != null && cameraTempFile?.exists() == true) {
                    cameraTempFile!!.delete()
                }
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        maxSize = intent.getIntExtra(CameraBuilder.KEY_MAX_SIZE, 10)
        // The camera opens right away; this activity sets no layout of its own.
        if (savedInstanceState == null) {
            openSystemCameraPage()
        } else {
            cameraTempFile = savedInstanceState.getString(KEY_CAMERA_TEMP_FILE)?.let { File(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraTempFile?.let { outState.putString(KEY_CAMERA_TEMP_FILE, it.absolutePath) }
    }

    companion object {
        const val REQUEST_CAMERA = 1000
        private const val KEY_CAMERA_TEMP_FILE = "camera_temp_file"
    }
}
