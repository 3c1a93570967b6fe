/*
 * A QR and barcode scanning screen. initArgs copies an optional QrConfig into the shared Symbol
 * settings and reads whether the caller wants the result returned. initView styles the scan view
 * and wires the zoom seek bar. checkPermission asks for the camera and starts scanning once it is
 * granted. Results from the camera callback or from a decoded gallery image all pass through
 * handleResult. handleResult either returns the text to the caller or navigates onward, and the
 * lifecycle methods stop and restart the camera around it.
 */
package cn.com.jalvimex.scanner.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cn.bertsir.zbar.Qr.QRUtils
import cn.bertsir.zbar.Qr.QrConfig
import cn.bertsir.zbar.Qr.ScanResult
import cn.bertsir.zbar.Qr.Symbol
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.scanner.R
import cn.com.jalvimex.scanner.databinding.ModuleScannerActivityScanBinding
import cn.torvavel.news.analytics.Analytics
import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingTop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanActivity : LifecycleActivity(), View.OnClickListener {
    private val binding by lazy { ModuleScannerActivityScanBinding.inflate(layoutInflater) }
    /**
     * This is null when the "EXTRA_CONFIG" extra is missing, of the wrong type or fails to read;
     * the scan view then keeps its own defaults.
     */
    private var qrConfig: QrConfig? = null
    /**
     * This is true when the caller passed "is_need_return". It switches handleResult and
     * finishWithCancel from navigation to setResult.
     */
    private var returnResult = false
    /**
     * Finger distance from the previous touch event, used as the baseline to decide the pinch zoom
     * direction.
     */
    private var lastFingerSpacing = 1f
    /**
     * This is set only after the camera permission is granted, so onResume does not start the
     * camera before that.
     */
    private var scanStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        SystemBarUtils.setStatusBarAppearance(window, false, 0)
        // initArgs must run before initView because initView styles the scan view from qrConfig;
        // checkPermission comes last and may start the camera.
        initArgs()
        initView()
        checkPermission()
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown,
            keyboardHeight,
            statusBarHeight,
            navigationBarHeight
        )
        binding.ivBack.setMarginTop(statusBarHeight)
        // For example, with a 24px status bar the header is 24px plus dp_44 tall, and its 24px top
        // padding keeps its content below the status bar.
        binding.viewHeader.setHeight(statusBarHeight + getDimenPixelSize(R.dimen.dp_44, this))
        binding.viewHeader.setPaddingTop(statusBarHeight)
    }

    private fun initView() {
        binding.ivBack.setOnClickListener(this)
        binding.ivFlashLight.setOnClickListener(this)
        binding.ivSelectImage.setOnClickListener(this)
        // Without a config, none of these styling calls run.
        qrConfig?.let {
            binding.sv.setType(it.scan_view_type)
            binding.sv.setScanLineStyle(it.line_style)
            binding.sv.setCornerColor(it.getCORNER_COLOR())
            binding.sv.setLineSpeed(it.line_speed)
            binding.sv.setLineColor(it.getLINE_COLOR())
            binding.sv.setScanLineStyle(it.line_style)
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Zoom is the fraction of the bar's range; for example, progress 50 on a max of
                // 100 gives setZoom(0.5f).
                binding.cp.setZoom(progress.toFloat() / binding.seekBar.max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun initArgs() {
        // getSerializableExtra with a class argument is only available from API 33
        qrConfig = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra("EXTRA_CONFIG", QrConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getSerializableExtra("EXTRA_CONFIG") as? QrConfig
            }
        } catch (_: Exception) {
            null
        }
        if (qrConfig != null) {
            Symbol.scanType = qrConfig!!.scan_type
            Symbol.scanFormat = qrConfig!!.custom_bar_code_format
            Symbol.is_only_scan_center = qrConfig!!.isOnly_center
            Symbol.is_auto_zoom = qrConfig!!.isAuto_zoom
            Symbol.doubleEngine = qrConfig!!.isDouble_engine
            Symbol.looperScan = qrConfig!!.isLoop_scan
            Symbol.looperWaitTime = qrConfig!!.loop_wait_time
        } else {
            // Without a config, only auto zoom is forced off, which makes startScanning show the
            // manual zoom bar; the other Symbol fields are left unchanged.
            Symbol.is_auto_zoom = false
        }
        Symbol.screenWidth = QRUtils.getInstance().getScreenWidth(this)
        Symbol.screenHeight = QRUtils.getInstance().getScreenHeight(this)
        returnResult = intent?.getBooleanExtra("is_need_return", false) ?: false
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back goes through finishWithCancel, so a caller in return mode still receives a result.
        finishWithCancel()
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == binding.ivFlashLight) {
            binding.cp.setFlash()
        } else if (v == binding.ivBack) {
            finishWithCancel()
        } else if (v == binding.ivSelectImage) {
            selectImage()
        }
    }

    private fun checkPermission() {
        XXPermissions.with(this)
            .permission(PermissionLists.getCameraPermission())
            .interceptor(
                PermissionInterceptor(
                    1,
                    object : OnPermissionInterceptorCallback {
                        override fun onCancel() {
                            finish()
                        }

                        override fun onReRequest() {
                            // On a re-request, the whole permission request runs again through
                            // recursion; onCancel closes the screen instead.
                            this@ScanActivity.checkPermission()
                        }
                    }))
            .description(PermissionDescription())
            .request { _, deniedList ->
                if (deniedList.isNotEmpty()) {
                    // If any permission is denied, scanning never starts, and the screen stays
                    // open without a running camera.
                    return@request
                }
                startScanning()
            }
    }

    private fun startScanning() {
        scanStarted = true
        // Each decoded result vibrates the device, turns the flash off and passes the content on;
        // a null result becomes null and is handled as unreadable.
        binding.cp.setScanCallback { result: ScanResult? ->
            VibratorUtil.vibrate(this@ScanActivity)
            binding.cp.setFlash(false)
            handleResult(result?.content)
        }
        binding.cp.start()
        // The seek bar appears only when auto zoom is off, so manual and auto zoom are never both
        // offered.
        if (!Symbol.is_auto_zoom) {
            binding.seekBar.visibility = View.VISIBLE
        }
    }

    private fun handleResult(result: String?) {
        // An empty or null result shows a toast and cancels, so in return mode the caller gets
        // "cancel".
        if (result.isNullOrEmpty()) {
            ZBToast.showShortTextToast(this, "暂时无法识别")
            finishWithCancel()
            return
        }
        if (returnResult) {
            // Success and cancel both use RESULT_OK, so callers tell them apart only by the "data"
            // value.
            setResult(RESULT_OK, Intent().putExtra("data", result))
            finish()
            return
        }
        var isValid = false
        try {
            val parsedUri = Uri.parse(result)
            val authority = parsedUri.authority
            isValid = !(authority == null || authority.isEmpty())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isValid) {
            Nav.with(this).to(result)
        } else {
            Nav.with(this)
                .setExtras(bundleOf("data" to result))
                .to(getString(R.string.router_path_ui_scanner_result_activity))
        }
        finish()
    }

    private fun finishWithCancel() {
        if (returnResult) {
            setResult(RESULT_OK, Intent().putExtra("data", "cancel"))
        }
        finish()
    }

    override fun onPause() {
        super.onPause()
        // The camera is stopped on every pause and, once scanning has started, restarted in
        // onResume.
        binding.cp.stop()
    }

    override fun onResume() {
        super.onResume()
        if (scanStarted) {
            binding.cp.start()
        }
    }

    override fun onDestroy() {
        // The flash is turned off before the camera stops, so it is not left on when the screen is
        // destroyed.
        binding.cp.setFlash(false)
        binding.cp.stop()
        super.onDestroy()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (qrConfig?.isFinger_zoom == true) {
            // ACTION_MASK removes the pointer index bits, so a second finger going down matches
            // ACTION_POINTER_DOWN and sets the starting spacing.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_POINTER_DOWN -> lastFingerSpacing =
                    QRUtils.getInstance().getFingerSpacing(event)

                // Only two-finger moves zoom. For example, spacing going from 200 to 220 zooms in
                // one step, and then 220 becomes the new baseline, so each move adds a small step.
                // Equal spacing changes nothing.
                MotionEvent.ACTION_MOVE -> if (event.pointerCount == 2) {
                    val fingerSpacing = QRUtils.getInstance().getFingerSpacing(event)
                    if (fingerSpacing > lastFingerSpacing) {
                        binding.cp.handleZoom(true)
                    } else if (fingerSpacing < lastFingerSpacing) {
                        binding.cp.handleZoom(false)
                    }
                    lastFingerSpacing = fingerSpacing
                }
            }
        }
        // The event always reaches the superclass, whether or not it was used for zoom.
        return super.onTouchEvent(event)
    }

    private fun selectImage() {
        Analytics.createBuilderWithPageAndTrack(
            "7100010",
            "",
            false
        )
            .eventName("点击相册")
            .build().report()
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .setFilterMaxFileSize(20 * 1024L) // KB
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(media: ArrayList<LocalMedia>?) {
                    val result = media?.map { ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType) }
                    // This returns early if the activity finished while the gallery was open,
                    // before any decoding starts.
                    if (!this@ScanActivity.isActivityAlive()) return
                    if (result == null || result.isEmpty()) return
                    // Only the first selected image is used; single selection mode normally
                    // supplies just one.
                    result.firstOrNull()?.let {
                        lifecycleScope.launch {
                            // Decoding runs on the IO dispatcher, and lifecycleScope cancels it if
                            // the activity is destroyed.
                            val content = withContext(Dispatchers.IO) {
                                QRUtils.getInstance().decodeQRcode(this@ScanActivity, it.uri)
                            }
                            if (!content.isNullOrEmpty()) {
                                handleResult(content)
                            } else {
                                // Unlike an empty camera result, a failed gallery decode only
                                // shows a toast and leaves the scanner open for another try.
                                ZBToast.showShortTextToast(this@ScanActivity, "暂时无法识别")
                            }
                        }
                    }
                }

                override fun onCancel() {}
            })
    }
}
