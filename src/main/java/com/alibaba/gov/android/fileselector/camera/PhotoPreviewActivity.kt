package com.alibaba.gov.android.fileselector.camera

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.request.ImageRequest
import com.alibaba.gov.android.fileselector.R

/**
 * 展示选择的图片
 */
class PhotoPreviewActivity : AppCompatActivity() {

    private fun backFinish() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Sends the path back unchanged under the same "url" key it arrived with, so the caller gets
     * back exactly what it passed.
     */
    private fun backUpload() {
        val filePath = intent.getStringExtra("url")

        // This local intent shadows the activity's intent; the path above is read from the
        // launching intent first.
        val intent = Intent()
        intent.putExtra("url", filePath)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Back press cancels explicitly so the caller sees RESULT_CANCELED rather than relying on the
     * default.
     */
    override fun onBackPressed() {
        backFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This flag is needed for the statusBarColor below to take effect; content is drawn under
        // a transparent bar with dark icons.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        val decorView = window.decorView
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        setContentView(R.layout.file_selector_activity_photo_preview)
        findViewById<LinearLayout>(R.id.ll_title).run {
            setOnClickListener {
                backFinish()
            }
        }
        findViewById<TextView>(R.id.upload_button).run {
            setOnClickListener {
                backUpload()
            }
        }
        val filePath = intent.getStringExtra("url")
        val filePicture = findViewById<AppCompatImageView>(R.id.photoPreview)

        val uri = Uri.parse(filePath)
        val imageLoader = Coil.imageLoader(filePicture.context)
        val request = ImageRequest.Builder(filePicture.context)
            .data(uri)
            .target(filePicture)
            .build()
        // Loads asynchronously into the view.
        imageLoader.enqueue(request)
    }
}
