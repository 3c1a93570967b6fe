/*
 * Drives a voice-dictation screen for filing a report: once the microphone permission is granted,
 * recognized speech is appended to a text view, and the trimmed text goes to a loading dialog
 * together with query parameters from the launching URI. The activity handles its own clicks and
 * its own recognizer callbacks, so taps go through startRecording, stopRecording and
 * toggleRecording, and the recognizer calls back into onBeginOfSpeech, onEndOfSpeech, onResult and
 * onError. These paths share the listening flag, pendingStart and remainingSeconds. A countdown of
 * at most five minutes runs while dictation is active, and pausing keeps the time that is left.
 */
package zjol.com.cn.news.reporterhelp.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import cn.com.torvavel.tts.TTSManager
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.torvavel.news.analytics.Analytics
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsActivityAiReportBinding
import zjol.com.cn.news.reporterhelp.dialog.ReportLoadingDialog

class AIReportActivity : LifecycleActivity(), View.OnClickListener, RecognizerListener,
    MakeLogin {
    companion object {
        /**
         * Total dictation budget in seconds: 5 * 60 = 300. The "05:00" labels set elsewhere match
         * this value.
         */
        const val DEFAULT_DURATION = 5 * 60L
    }

    val binding by lazy { ModuleNewsActivityAiReportBinding.inflate(layoutInflater) }
    /**
     * Countdown subscription from onBeginOfSpeech. Only cancelTimer disposes it, so an automatic
     * restart in onEndOfSpeech leaves the running countdown untouched.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Set by user actions just before startRecording. onBeginOfSpeech starts a new countdown only
     * when it finds this true, and then clears it.
     */
    private var pendingStart = false
    /**
     * True from startRecording until stopRecording. Controls, back handling and the end-of-speech
     * logic all branch on it.
     */
    private var listening = false

    private var reportType: String? = null
    private var reporterId: String? = null
    private var reporterName: String? = null
    private var reporterCategory: String? = null
    /**
     * Time of the latest onBeginOfSpeech, used by onEndOfSpeech to measure how long one dictation
     * lasted.
     */
    private var speechStartTime = 0L
    /**
     * Seconds still available. It counts down while the timer runs, is kept on pause and goes back
     * to 300 only through clearing or a fresh start.
     */
    private var remainingSeconds = DEFAULT_DURATION

    override fun isImmersive(): Boolean {
        return true
    }

    override fun isAudioFloatDisable() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on and awake during dictation.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)
        // Initialized before initArgs and initView, so the recognizer library is ready before any
        // tap can reach startRecording.
        TTSManager.initSpeechUtility(applicationContext)
        initArgs()
        initView()
    }

    private fun initArgs() {
        // Parameters missing from the URI, or a missing URI, leave the fields null, and null is
        // passed on to the dialog.
        intent?.data?.let { uri ->
            reportType = uri.getQueryParameter("type")
            reporterId = uri.getQueryParameter("reporterID")
            reporterName = uri.getQueryParameter("reporterName")
            reporterCategory = uri.getQueryParameter("reporterType")
        }
    }

    private fun initView() {
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default
        // shadow.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            binding.moduleNewsCvContent.outlineSpotShadowColor =
                ContextCompat.getColor(this, R.color.color_bef0ff);
        }
        GlideApp.with(this).load(R.mipmap.module_news_ic_record_amin)
            .into(binding.moduleNewsIvRecordAnim)
        GlideApp.with(this).load(R.mipmap.module_biz_ic_gpt_reporter_help_logo)
            .into(binding.moduleNewsIvLargeLogo)
        GlideApp.with(this).load(R.mipmap.module_biz_ic_gpt_reporter_help_logo)
            .into(binding.moduleNewsIvSmallLogo)
        // Clear stays disabled and next stays unselected until onResult delivers text.
        binding.moduleNewsIvClearContent.isEnabled = false
        binding.moduleNewsIvRecordNext.isSelected = false
        binding.moduleNewsIvBack.setOnClickListener(this)
        binding.moduleNewsIvStartRecord.setOnClickListener(this)
        binding.moduleNewsIvRecordStatus.setOnClickListener(this)
        binding.moduleNewsIvClearContent.setOnClickListener(this)
        binding.moduleNewsIvRecordNext.setOnClickListener(this)
    }

    private fun requestPermission() {
        XXPermissions.with(this).permission(PermissionLists.getRecordAudioPermission())
            .interceptor(PermissionInterceptor(2))
            .description(PermissionDescription())
            .request { grantedList, deniedList ->
                if (deniedList.isNotEmpty()) {
                    return@request
                }
                // Hiding this group is what onBackPressed later uses to tell that recording has
                // begun.
                binding.moduleNewsGroupRecord.visibility = View.GONE
                pendingStart = true
                startRecording()
            }
        // This event is reported even when the permission is denied.
        Analytics.createBuilderWithPageAndTrack("630003")
            .eventName("点击麦克风")
            .eventAction("开始说话")
            .build().report()
    }

    fun showClearDialog() {
        ZBDialog.Builder(this).setTitle("确定要清除已录制的语音吗？")
            .setMessage("（下一步可修改文字内容）")
            .setRightClickListener {
                // Restores the pre-recording state: empty text, a disabled clear button, an
                // unselected next button and the full 300-second budget.
                binding.moduleNewsIvClearContent.isEnabled = false
                binding.moduleNewsIvRecordNext.isSelected = false
                binding.moduleNewsTvContent.text = null
                remainingSeconds = DEFAULT_DURATION
                binding.moduleNewsTvDuration.text = "05:00"
            }.create().show()
    }

    fun startRecording() {
        // Set before the recognizer is created asynchronously, so refreshControls at the end
        // already shows the listening state.
        listening = true
        val recognizer = SpeechRecognizer.getRecognizer()
        if (recognizer != null) recognizer.startListening(this)
        else SpeechRecognizer.createRecognizer(this) { code ->
            if (code == 0) {
                val created = SpeechRecognizer.getRecognizer() ?: return@createRecognizer
                // Parameters are applied only to a newly created recognizer. An existing one is
                // reused with its earlier settings.
                configureRecognizer(created)
                created.startListening(this)
            } else {
                ZBToast.showShortTextToast(this, "语音识别初始化失败")
                // Resets listening and the controls after a failed initialization.
                stopRecording()
            }
        }
        refreshControls()
    }

    fun stopRecording() {
        listening = false
        // stopListening ends the current dictation and still returns the pending speech as text.
        // remainingSeconds is kept so that a later resume continues from it.
        SpeechRecognizer.getRecognizer()?.stopListening()
        cancelTimer()
        refreshControls()
    }

    fun toggleRecording() {
        Analytics.createBuilderWithPageAndTrack("630003")
            .eventName("点击麦克风")
            .eventAction(if (listening) "点击暂停" else "继续说话")
            .build().report()
        // There are four outcomes. Listening means pause. Time left, e.g. 120 s, resumes from 120.
        // No time left with text present shows the five-minute limit toast. No time left with
        // empty text resets to 300 and starts again.
        if (listening) {
            stopRecording()
            return
        }
        if (remainingSeconds > 0) {
            pendingStart = true
            startRecording()
            return
        }
        if (binding.moduleNewsTvContent.text.toString().trim().isNotEmpty()) {
            ZBToast.showShortTextToast(this, "最多支持5分钟语音")
            return
        }
        remainingSeconds = DEFAULT_DURATION
        binding.moduleNewsTvDuration.text = "05:00"
        pendingStart = true
        startRecording()
    }

    fun refreshControls() {
        // The clear and next controls, with their labels, appear only while paused.
        binding.moduleNewsIvClearContent.visibility = if (!listening) View.VISIBLE else View.GONE
        binding.moduleNewsTvClearContent.visibility = if (!listening) View.VISIBLE else View.GONE
        binding.moduleNewsIvRecordNext.visibility = if (!listening) View.VISIBLE else View.GONE
        binding.moduleNewsTvRecordNext.visibility = if (!listening) View.VISIBLE else View.GONE
        binding.moduleNewsIvRecordStatus.isSelected = listening
        binding.moduleNewsIvRecordAnim.visibility = if (listening) View.VISIBLE else View.GONE
        binding.moduleNewsTvRecordStatus.text = if (listening) "点击暂停" else "继续说话"
    }

    private fun cancelTimer() {
        timerDisposable?.let { if (!it.isDisposed) it.dispose() }
    }

    override fun onClick(v: View) {
        // Taps in quick succession are ignored, so double taps do not start or stop dictation
        // twice.
        if (ClickTracker.isFastClick()) return
        when {
            v == binding.moduleNewsIvBack -> onBackPressed()
            v == binding.moduleNewsIvStartRecord -> requestPermission()
            v == binding.moduleNewsIvClearContent -> showClearDialog()
            v == binding.moduleNewsIvRecordNext -> submitReport()
            v == binding.moduleNewsIvRecordStatus -> toggleRecording()
        }
    }

    private fun submitReport() {
        val content = binding.moduleNewsTvContent.text.toString().trim()
        // Same threshold as onResult uses to select next. For example, 9 characters after trimming
        // are rejected.
        if (content.length < 10) {
            ZBToast.showShortTextToast(this, "请详细说明您要报料的信息")
            return
        }
        ReportLoadingDialog.createDialog(
            content,
            reportType,
            reporterId,
            reporterName,
            reporterCategory,
        ).showDialog(supportFragmentManager)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses dictation and the countdown but keeps remainingSeconds for a
        // later resume.
        stopRecording()
    }

    override fun onDestroy() {
        SpeechRecognizer.getRecognizer()?.let {
            // The shared recognizer is cancelled and destroyed here, so a later screen gets a new
            // one through createRecognizer.
            it.cancel()
            it.destroy()
        }
        cancelTimer()
        super.onDestroy()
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
        // The screen is immersive, so the back button is moved below the status bar and the
        // content is padded above the navigation bar.
        binding.moduleNewsIvBack.setMarginTop(statusBarHeight)
        binding.root.setPaddingBottom(navigationBarHeight)
    }

    override fun onBackPressed() {
        if (listening) stopRecording()
        // A visible record group means recording never began, so the screen closes at once.
        // Otherwise the user must confirm leaving.
        if (binding.moduleNewsGroupRecord.visibility == View.VISIBLE) super.onBackPressed()
        else ZBDialog.Builder(this).setMessage("还未完成报料，确定要离开吗？")
            .setRightClickListener { super.onBackPressed() }.create().show()
    }

    override fun onBeginOfSpeech() {
        speechStartTime = System.currentTimeMillis()
        // Automatic restarts arrive here with pendingStart false, so the countdown that is already
        // running continues.
        if (!pendingStart) return
        pendingStart = false
        cancelTimer()
        val initialSeconds = remainingSeconds
        // intervalRange emits 0 through initialSeconds, with the first value at once. Starting
        // from 300, the label goes 300, 299 … 0, and the value 0 stops recording.
        timerDisposable =
            Flowable.intervalRange(0L, initialSeconds + 1, 0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { second: Long ->
                    remainingSeconds = initialSeconds - second
                    binding.moduleNewsTvDuration.text =
                        FormatUtils.formatDuration(remainingSeconds * 1000)
                    if (remainingSeconds == 0L) stopRecording()
                }, Consumer { throwable: Throwable? -> throwable?.printStackTrace() })
    }

    override fun onEndOfSpeech() {
        // 单次听写超过55秒后结束时，若仍有剩余时长则重新开始听写
        if (listening && remainingSeconds > 0 && System.currentTimeMillis() - speechStartTime > 55000L) {
            startRecording()
        } else if (listening) {
            stopRecording()
        }
    }

    override fun onError(error: SpeechError?) {
        // Once the budget has reached zero, stopRecording has already run, so errors are neither
        // shown nor handled again.
        if (remainingSeconds <= 0) return
        error?.errorDescription?.let { ZBToast.showShortTextToast(this, it) }
        stopRecording()
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
    }

    override fun onResult(result: RecognizerResult?, complete: Boolean) {
        // Empty or null results are ignored, so they never enable clear or next.
        if (result?.resultString.isNullOrEmpty()) return
        result?.resultString?.let {
            binding.moduleNewsTvContent.append(it)
            // Posted so that the scroll happens after the appended text has been laid out.
            binding.moduleNewsSvContent.post { binding.moduleNewsSvContent.fullScroll(View.FOCUS_DOWN) }
            if (!binding.moduleNewsIvClearContent.isEnabled) binding.moduleNewsIvClearContent.isEnabled =
                true
            // Next becomes selected once the trimmed text reaches 10 characters. Only the clear
            // dialog unselects it again.
            if (!binding.moduleNewsIvRecordNext.isSelected) binding.moduleNewsIvRecordNext.isSelected =
                binding.moduleNewsTvContent.text.trim().length >= 10
        }
    }

    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
    }

    private fun configureRecognizer(speechRecognizer: SpeechRecognizer) {
        // 设置参数
        speechRecognizer.setParameter("params", null)
        speechRecognizer.setParameter("subject", null)
        // 设置听写引擎
        speechRecognizer.setParameter("engine_type", "cloud")
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "plain")
        // 设置语言
        speechRecognizer.setParameter("language", "zh_cn")
        // 设置语言区域
        speechRecognizer.setParameter("accent", "mandarin")

        // 设置语音前端点静音超时时间，单位ms
        speechRecognizer.setParameter("vad_bos", "10000")
        // 设置语音后端点静音检测时间，单位ms
        speechRecognizer.setParameter("vad_eos", "10000")

        speechRecognizer.setParameter("asr_ptt", "1")
        speechRecognizer.setParameter("nunum", "1")
        // 设置音频保存格式与路径
        speechRecognizer.setParameter("audio_format", "wav");
        // The recording is saved as iat.wav in the app's external "tts" files directory, in the
        // wav format set just above.
        speechRecognizer.setParameter(
            "asr_audio_path",
            getExternalFilesDir("tts").let { it?.absolutePath } + "/iat.wav")
    }
}
