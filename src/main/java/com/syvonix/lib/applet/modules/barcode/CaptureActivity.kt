/*
 * Runs a barcode scanning screen in which a CaptureDelegate drives live camera scanning on a
 * DecoratedBarcodeView, and the user can also pick a gallery image that ImageScanTask decodes.
 * ImageScanTask is handed resultHandler. On that handler, message 1004 carries a Result that
 * becomes the activity result before the screen finishes, and message 1003 shows a failure toast.
 * Lifecycle callbacks (pause, resume, save state, permissions, destroy) are forwarded to the
 * delegate, which exists only from the end of onCreate. Touches feed double-tap and pinch
 * detectors, and window insets move the back button and the bottom buttons clear of the system
 * bars.
 */
package com.syvonix.lib.applet.modules.barcode

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.view.ViewCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.barcode.camera.FlashlightSupport
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.base.BaseActivity2
import com.syvonix.lib.applet.modules.ext.ActivityExt
import com.syvonix.lib.applet.modules.ext.ViewUtils
import com.syvonix.lib.applet.modules.ext.orZero
import com.google.zxing.DecodeHintType
import com.google.zxing.Result

import java.util.EnumMap

// View look-ups of layout fin_applet_activity_barcode_capture (formerly kotlinx.android.synthetic)
private val CaptureActivity.barcodeScannerView: com.journeyapps.barcodescanner.DecoratedBarcodeView get() = findViewById<com.journeyapps.barcodescanner.DecoratedBarcodeView>(R.id.barcodeScannerView)!!
/**
 * Each of these getters calls findViewById on every access, and the !! throws if the id is absent.
 * They can only be used after setContentView in onCreate.
 */
private val CaptureActivity.backIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.backIv)!!
private val CaptureActivity.flashlightIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.flashlightIv)!!
private val CaptureActivity.selectImageIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.selectImageIv)!!

class CaptureActivity : BaseActivity2() {

    companion object ScanResultHelper {
        /**
         * Puts the decoded text under "result" and the format name under "scanType", then sets
         * RESULT_OK. The caller must still call finish() for the result to reach the launching
         * activity.
         */
        fun sendResult(activity: Activity, result: Result) {
            Intent().let {
                it.putExtra("result", result.text)
                it.putExtra("scanType", result.barcodeFormat.toString())
                activity.setResult(Activity.RESULT_OK, it)
            }
        }
    }

    /**
     * Local toggle state that starts false and flips on each click. It is never read back from the
     * camera.
     */
    private var flashlightOn = false

    private val scaleGestureDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(this, object : ScaleGestureDetector.OnScaleGestureListener {
            // Amplifies the detector's scale factor: for example, 1.1 becomes 1.98 and 0.9 becomes
            // 0.5, while exactly 1 gives 1.0.
            private fun zoomFactor(detector: ScaleGestureDetector): Double {
                val scale = detector.scaleFactor
                return when {
                    scale > 1 -> 1.8 * scale
                    scale < 1 -> scale / 1.8
                    else -> 1.0
                }
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                barcodeScannerView.barcodeView.a(zoomFactor(detector), false)
            }

            // Returning false keeps the detector accumulating scale from the gesture start rather
            // than resetting it on each event.
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                barcodeScannerView.barcodeView.a(zoomFactor(detector), false); return false
            }

            // Returning true tells the detector to go on tracking this pinch gesture.
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                barcodeScannerView.barcodeView.a(zoomFactor(detector), true); return true
            }
        })
    }

    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                barcodeScannerView.barcodeView.i(); return true
            }
        })
    }

    /**
     * Created on first access. The Looper-less Handler constructor binds it to the calling
     * thread's looper, which is the main thread when onActivityResult first touches it.
     */
    private val resultHandler: Handler by lazy {
        Handler(object : Handler.Callback {
            override fun handleMessage(message: Message): Boolean {
                // Messages that arrive after finish() are dropped, so a late decode cannot set a
                // result or show a toast on a closing screen.
                if (isFinishing) return true
                when (message.what) {
                    // scan finished with a result
                    1004 -> {
                        try {
                            // The result is set before finish() so that it is delivered. A
                            // non-Result obj throws a ClassCastException, which is only logged,
                            // and the activity stays open.
                            ScanResultHelper.sendResult(this@CaptureActivity, message.obj as Result)
                            finish()
                            captureDelegate?.scanCallback?.onScanFinished()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // scanning the picked image failed
                    1003 -> {
                        Toast.makeText(
                            this@CaptureActivity,
                            R.string.fin_applet_scan_image_failed,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
                return true
            }
        })
    }

    private var captureDelegate: CaptureDelegate? = null

    /**
     * Builds a fresh decoder from the view's factory with a ResultPointCollector as the point
     * callback. The collector can be linked back to the decoder only after buildDecoder has
     * returned it.
     */
    private fun createDecoder(): BarcodeDecoder {
        val decoderFactory = barcodeScannerView.decoderFactory
        val resultPointCallback = ResultPointCollector()
        val hints: MutableMap<DecodeHintType, Any>? = EnumMap(DecodeHintType::class.java)
        hints!![DecodeHintType.NEED_RESULT_POINT_CALLBACK] = resultPointCallback
        val decoder = decoderFactory.buildDecoder(hints)
        resultPointCallback.setDecoder(decoder)
        return decoder
    }

    /**
     * If both bottom buttons are visible, their side-by-side rules are kept. If only one is
     * visible, its START_OF or END_OF rule pointing at the other button is removed and the button
     * is centred instead. If neither is visible, nothing changes.
     */
    private fun adjustButtonLayout() {
        if (ViewUtils.isVisible(flashlightIv) && ViewUtils.isVisible(selectImageIv)) {
            return
        }
        if (ViewUtils.isVisible(flashlightIv)) {
            (flashlightIv.layoutParams as RelativeLayout.LayoutParams).also {
                it.removeRule(RelativeLayout.START_OF)
                it.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }.let {
                flashlightIv.layoutParams = it
            }
        }
        if (ViewUtils.isVisible(selectImageIv)) {
            (selectImageIv.layoutParams as RelativeLayout.LayoutParams).also {
                it.removeRule(RelativeLayout.END_OF)
                it.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }.let {
                selectImageIv.layoutParams = it
            }
        }
    }

    override fun initStatusBarStyle(): BaseActivity.StatusBarStyle {
        return BaseActivity.StatusBarStyle.TRANSPARENT_FRONT_LIGHT
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from request code 30030, the code openImagePicker uses, is scanned.
        // data?.data may still be null and is passed on unchanged.
        if (resultCode == RESULT_OK && requestCode == 30030) {
            ImageScanTask(
                this,
                data?.data,
                createDecoder(),
                resultHandler
            ).execute()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityExt.setupActivity(this)

        super.onCreate(savedInstanceState)
        // The navigation bar contrast scrim is turned off only when both the app's target SDK and
        // the running OS are 35 or higher.
        if (applicationInfo.targetSdkVersion >= 35 && Build.VERSION.SDK_INT >= 35) {
            window.isNavigationBarContrastEnforced = false
        }
        setContentView(R.layout.fin_applet_activity_barcode_capture)

        // The bottom margins from the layout are captured once, before any insets arrive. Each
        // insets pass therefore adds the current inset to the base value instead of stacking onto
        // an earlier one. For example, a base of 24 px with a 48 px inset gives 72 px, and a later
        // 0 inset restores 24 px. When the params are not MarginLayoutParams, the base is 0 and
        // the update is skipped.
        val flashlightLayoutParams = flashlightIv.layoutParams as? ViewGroup.MarginLayoutParams
        val flashlightBottomMargin = flashlightLayoutParams?.bottomMargin.orZero()

        val selectImageLayoutParams = selectImageIv.layoutParams as? ViewGroup.MarginLayoutParams
        val selectImageBottomMargin = selectImageLayoutParams?.bottomMargin.orZero()
        // The listener is attached to backIv but also moves both bottom buttons. The insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(backIv) { view, insets ->
            view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
            val bottom = insets.systemWindowInsetBottom
            flashlightLayoutParams?.apply {
                bottomMargin = flashlightBottomMargin + bottom
                flashlightIv.layoutParams = this
            }
            selectImageLayoutParams?.apply {
                bottomMargin = selectImageBottomMargin + bottom
                selectImageIv.layoutParams = this
            }
            insets
        }
        backIv.setOnClickListener { onBackPressed() }
        // Both detectors receive every event. Only the scale detector's return value decides
        // whether the touch is consumed.
        barcodeScannerView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event); scaleGestureDetector.onTouchEvent(event) }

        // The toggle appears only where FlashlightSupport allows it. Each click flips flashlightOn
        // and calls one of two view methods based on the new state.
        if (FlashlightSupport.isSupported(this)) {
            flashlightIv.visibility = View.VISIBLE
            flashlightIv.setOnClickListener {
                flashlightOn = !flashlightOn
                if (flashlightOn) {
                    barcodeScannerView.e()
                } else {
                    barcodeScannerView.d()
                }
            }
        }

        // Gallery picking is offered unless the launching intent sets onlyFromCamera to true.
        if (!intent.getBooleanExtra("onlyFromCamera", false)) {
            selectImageIv.visibility = View.VISIBLE
            selectImageIv.setOnClickListener { openImagePicker() }
        }

        // This must run after the visibility changes above, because it reads the final visibility
        // of both buttons.
        adjustButtonLayout()

        // The delegate is set up with the intent and saved state, then started, and only then
        // stored. Until this point the lifecycle forwards below see null and do nothing.
        CaptureDelegate(this, barcodeScannerView).let { delegate ->
            delegate.setup(intent, savedInstanceState)
            delegate.start()
            captureDelegate = delegate
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        captureDelegate?.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets the first chance at key events, and only keys it leaves unhandled
        // reach the default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        captureDelegate?.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        captureDelegate?.handlePermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        captureDelegate?.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureDelegate?.saveState(outState)
    }

    /**
     * Uses the same request code 30030 that onActivityResult checks, and accepts any image MIME
     * type.
     */
    private fun openImagePicker() {
        Intent(Intent.ACTION_GET_CONTENT).let {
            it.type = "image/*"
            startActivityForResult(it, 30030)
        }
    }
}
