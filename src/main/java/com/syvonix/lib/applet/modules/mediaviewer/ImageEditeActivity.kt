/*
 * Shows an image whose path arrives in the launching Intent, lets the user crop and rotate it, and
 * returns the saved JPEG through setResult. In fixed-crop mode the screen opens straight in the
 * clip panel with a set aspect ratio, and confirming the crop saves and finishes at once.
 * Otherwise the preview panel shows first: the edit button opens the clip panel, confirming there
 * puts the clipped bitmap back into the preview, and the done button saves whichever bitmap is
 * current. The listeners that initData creates share isClipEdited and a captured editedBitmap to
 * decide what gets saved. onCreate must run setContentView, then initView, then initData, because
 * the lateinit views are bound in initView.
 */
package com.syvonix.lib.applet.modules.mediaviewer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.beginStatusBarConfig
import com.syvonix.lib.applet.modules.ext.endStatusBarConfig
import com.syvonix.lib.applet.modules.ext.hideSoftInput
import com.syvonix.lib.applet.modules.ext.orEmpty
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.widget.PictureClipPreview
import com.syvonix.lib.applet.widget.PictureClipView
import java.io.File

class ImageEditeActivity : BaseActivity() {
    /**
     * Set to true only after a non-fixed clip is confirmed. It stops the edit button from
     * reloading the original bitmap into the clip view, and it makes the done button save the
     * clipped bitmap instead of the original.
     */
    private var isClipEdited = false
    private lateinit var llImageShow: View
    private lateinit var ivImageShow: PictureClipPreview
    private lateinit var tvCancel: View
    private lateinit var ivEdit: View
    private lateinit var tvDone: View
    private lateinit var llImageEdit: View
    private lateinit var imageClip: PictureClipView
    private lateinit var ivReset: ImageView
    private lateinit var ivRotate: View
    private lateinit var ivCancel: View
    private lateinit var ivDone: View

    companion object {
        private const val TAG = "ImageEditeActivity"

        const val EXTRA_FILE_PATH = "filePath"
        const val EXTRA_IMG_FILE_CACHE_DIR = "imgFileCacheDir"
        const val EXTRA_IMG_EDITE_MODE = "imgEditeMode"
        const val EXTRA_IMG_CROP_SCALE = "imgCropScale"
        const val EXTRA_TEMP_FILE_PATH = "tempFilePath"
        const val EXTRA_FILE_ABSOLUTE_PATH = "absolutePath"
        const val EXTRA_IMAGE_WITH = "imageWith"
        const val EXTRA_IMAGE_HEIGHT = "imageHeight"

        const val EDITE_MODE_UNFIXED_CROP = "unFixedCrop"
        const val EDITE_MODE_FIXED_CROP = "fixedCrop"

        const val EDITE_FIXED_SIZE_16X9 = "16:9"
        const val EDITE_FIXED_SIZE_9X16 = "9:16"
        const val EDITE_FIXED_SIZE_4X3 = "4:3"
        const val EDITE_FIXED_SIZE_3X4 = "3:4"
        const val EDITE_FIXED_SIZE_5X4 = "5:4"
        const val EDITE_FIXED_SIZE_4X5 = "4:5"
        const val EDITE_FIXED_SIZE_1X1 = "1:1"
        /**
         * Holds the same seven ratio strings that initData maps to setRatio calls.
         */
        val supportFixedSize = listOf(
            EDITE_FIXED_SIZE_16X9, EDITE_FIXED_SIZE_9X16,
            EDITE_FIXED_SIZE_4X3, EDITE_FIXED_SIZE_3X4,
            EDITE_FIXED_SIZE_5X4, EDITE_FIXED_SIZE_4X5,
            EDITE_FIXED_SIZE_1X1
        )
    }

    override fun initStatusBarStyle() = StatusBarStyle.DEFAULT

    override fun onBackPressed() {
        hideSoftInput(this)
        // Once the fragment manager is destroyed, the back press is dropped and
        // super.onBackPressed is never reached.
        if (supportFragmentManager.isDestroyed) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is set up before super.onCreate, with the translucent-status flag added
        // between the begin and end helpers.
        configStatusBar()
        super.onCreate(savedInstanceState)

        // Both the app's target SDK and the running device must be at VANILLA_ICE_CREAM or later
        // before navigation bar contrast is turned off.
        if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.isNavigationBarContrastEnforced = false
        }
        setContentView(R.layout.fin_applet_activity_image_edite)
        initView()
        initData()
    }

    private fun configStatusBar() {
        beginStatusBarConfig(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        endStatusBarConfig(this)
    }

    private fun initView() {
        val cancelParams =
            findViewById<TextView>(R.id.tv_cancel).layoutParams as? ViewGroup.MarginLayoutParams
        // The original start margin is read once, so each inset pass adds to this base instead of
        // to the last result. For example, a 16px margin with a 40px left inset gives 56px on
        // every pass, not 96px on the second.
        val paddingLeft = cancelParams?.marginStart.orZero()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rl_control)) { v, insets ->
            val left = insets.systemWindowInsetLeft
            val right = insets.systemWindowInsetRight
            val bottom = insets.systemWindowInsetBottom

            // The top padding is kept and only the left, right and bottom system insets are
            // applied, which keeps the control bar clear of the navigation bar.
            v.setPadding(left, v.paddingTop, right, bottom)

            // Move the cancel button right by the left inset
            cancelParams?.run {
                leftMargin = paddingLeft + left
                findViewById<TextView>(R.id.tv_cancel).layoutParams = this
            }

            // The edit panel gets the same side and bottom insets so the clip area and its buttons
            // line up with the control bar.
            findViewById<RelativeLayout>(R.id.ll_image_edit).apply {
                this.setPadding(
                    left, paddingTop, right, bottom
                )
            }
            insets
        }

        llImageShow = findViewById(R.id.ll_image_show)
        ivImageShow = findViewById(R.id.iv_image_show)
        tvCancel = findViewById(R.id.tv_cancel)
        ivEdit = findViewById(R.id.iv_edit)
        tvDone = findViewById(R.id.tv_done)
        llImageEdit = findViewById(R.id.ll_image_edit)
        imageClip = findViewById(R.id.image_clip)
        ivReset = findViewById(R.id.iv_reset)
        ivRotate = findViewById(R.id.iv_rotate)
        ivCancel = findViewById(R.id.iv_cancel)
        ivDone = findViewById(R.id.iv_done)


        ivReset.setOnClickListener {
            imageClip.reset()
            ivReset.isSelected = false
        }

        ivRotate.setOnClickListener {
            imageClip.rotate()
            ivReset.isSelected = true
        }

        // Any touch on the clip view marks reset as available. Returning false leaves the event
        // unconsumed here.
        imageClip.setOnTouchListener { v, event ->
            ivReset.isSelected = true
            false
        }
    }

    private fun initData() {
        // A missing extra becomes an empty string, and the check below then returns early. In that
        // case the cancel, edit and done buttons get no listeners.
        val filePath = intent.getStringExtra(EXTRA_FILE_PATH) ?: ""
        val filePathFile = intent.getStringExtra(EXTRA_IMG_FILE_CACHE_DIR) ?: ""
        val appId = intent.getAppId().orEmpty()
        val editeMode = intent.getStringExtra(EXTRA_IMG_EDITE_MODE) ?: ""
        val imgCropScale = intent.getStringExtra(EXTRA_IMG_CROP_SCALE) ?: ""
        val isFixedCrop = editeMode == EDITE_MODE_FIXED_CROP
        if (filePath.isEmpty() || appId.isEmpty() || filePathFile.isEmpty()) return
        // decodeFile yields null for an unreadable or non-image file. The whole editing setup
        // below is then skipped.
        val orgBitmap = BitmapFactory.decodeFile(filePath)
        if (orgBitmap != null) {
            if (isFixedCrop) {
                llImageShow.visibility = View.GONE
                llImageEdit.visibility = View.VISIBLE
                imageClip.setBitmapResource(orgBitmap)
                // A crop scale that matches none of these strings makes no setRatio call, so the
                // clip view keeps whatever ratio it already has.
                when (imgCropScale) {
                    EDITE_FIXED_SIZE_1X1 -> {
                        imageClip.setRatio(1, 1)
                    }
                    EDITE_FIXED_SIZE_4X3 -> {
                        imageClip.setRatio(4, 3)
                    }
                    EDITE_FIXED_SIZE_3X4 -> {
                        imageClip.setRatio(3, 4)
                    }
                    EDITE_FIXED_SIZE_5X4 -> {
                        imageClip.setRatio(5, 4)
                    }
                    EDITE_FIXED_SIZE_4X5 -> {
                        imageClip.setRatio(4, 5)
                    }
                    EDITE_FIXED_SIZE_16X9 -> {
                        imageClip.setRatio(16, 9)
                    }
                    EDITE_FIXED_SIZE_9X16 -> {
                        imageClip.setRatio(9, 16)
                    }
                }
            } else {
                ivImageShow.setBitmapResource(orgBitmap)
            }
            // This variable is captured by both the ivDone and tvDone listeners, so the clip
            // confirmed in one is the bitmap saved by the other.
            var editedBitmap: Bitmap? = null
            ivEdit.setOnClickListener {
                llImageShow.visibility = View.GONE
                llImageEdit.visibility = View.VISIBLE
                // The original is loaded only before the first confirmed clip. Later edits reopen
                // the clip view with its current state.
                if (!isClipEdited)
                    imageClip.setBitmapResource(orgBitmap)
            }
            tvCancel.setOnClickListener {
                cancelEdite()
            }
            ivCancel.setOnClickListener {
                ivImageShow.cancelClip()
                // In fixed-crop mode there is no preview to return to, so cancelling the clip
                // cancels the whole activity.
                if (isFixedCrop) {
                    cancelEdite()
                } else {
                    llImageShow.visibility = View.VISIBLE
                    llImageEdit.visibility = View.GONE
                    ivReset.isSelected = false
                    imageClip.reset()
                }
            }
            ivDone.setOnClickListener {
                // The clip is taken from the clip view's current crop and rotation. In fixed-crop
                // mode it is saved right away without going through the preview.
                val clipMbp = imageClip.clip()
                if (isFixedCrop) {
                    saveAndSendBitmap(clipMbp, filePathFile)
                } else {
                    llImageShow.visibility = View.VISIBLE
                    llImageEdit.visibility = View.GONE
                    ivImageShow.setBitmapResource(clipMbp)
                    isClipEdited = true
                    editedBitmap = clipMbp
                }
            }
            // If a clip was applied, the clipped bitmap shown in the preview is saved;
            // otherwise the original bitmap is saved unchanged.
            tvDone.setOnClickListener {
                if (isClipEdited) {
                    saveAndSendBitmap(editedBitmap, filePathFile)
                } else {
                    saveAndSendBitmap(orgBitmap, filePathFile)
                }
            }

        }
    }

    private fun cancelEdite() {
        // An empty Intent is returned with RESULT_CANCELED, so the caller receives no path extras.
        val intent = Intent()
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun saveAndSendBitmap(clipMbp: Bitmap?, filePathFile: String) {
        try {
            val intent = Intent()
            val tempFileName = getFileName()
            val tempFile = File(filePathFile, tempFileName)
            // The image is written as a JPEG at quality 100 into the cache directory passed in as
            // EXTRA_IMG_FILE_CACHE_DIR.
            FileUtils2.saveBitmap(tempFile, clipMbp, Bitmap.CompressFormat.JPEG, 100)
            intent.putExtra(EXTRA_TEMP_FILE_PATH, "finfile://${tempFileName}")
            intent.putExtra(EXTRA_FILE_ABSOLUTE_PATH, tempFile.absolutePath)
            // If the bitmap is null, the reported width and height fall back to 0.
            intent.putExtra(EXTRA_IMAGE_WITH, clipMbp?.width ?: 0)
            intent.putExtra(EXTRA_IMAGE_HEIGHT, clipMbp?.height ?: 0)
            //存储完图片后返回图片的路径
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            FLog.e(TAG, "saveBitmap error", e)
            // If saving fails, this reuses the cancel button's handler, so the caller receives
            // RESULT_CANCELED.
            tvCancel.performClick()
        }
    }

    private fun getFileName(): String {
        // The name is an MD5 of a fixed prefix plus the current time in milliseconds, so it
        // changes with the millisecond clock, e.g. tmp_<32 hex chars>.jpg.
        return "tmp_" + HashUtils.md5("editImage" + System.currentTimeMillis()) + ".jpg"
    }
}
