/*
 * Runs a chat screen where questions come from typing, from speech, or from the embedded web page.
 * Each question becomes a question message and an answer placeholder; both are pushed into the web
 * view and saved, and then the view model is asked for the answer. The view model's message flow
 * streams answer updates back to the page; a finished answer is saved and clears currentMessage.
 * currentMessage, together with the view model's request state, blocks new questions, clearing and
 * recording while an answer is pending. A preloaded web view is attached and given a bridge so the
 * page can ask for history and submit questions. Voice input runs a countdown alongside the speech
 * recognizer and submits the recognized text when it finishes.
 */
package cn.com.dorvabex.gpt.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.torvavel.tts.TTSManager
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptActivityNewsAiAssistantBinding
import cn.com.dorvabex.gpt.dialog.ThinkTypeDialogFragment
import cn.com.dorvabex.gpt.model.ChatInitH5Bean
import cn.com.dorvabex.gpt.model.NewsAIAnswerType
import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.dorvabex.gpt.model.NewsAIThinkType
import cn.com.dorvabex.gpt.model.NewsAITideStatus
import cn.com.dorvabex.gpt.viewmodel.NewsAIAssistantViewModel
import cn.com.dorvabex.gpt.widget.EmojiFilter
import cn.com.jalvimex.biz.core.callbacks.OnRecordListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.GptWebPreloadManager
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import com.common.bridge.bean.ZBJTAIGptHistoryMessageBean
import com.common.bridge.bean.ZBJTAIGptInitBean
import com.common.bridge.bean.ZBJTReturnBean
import com.common.bridge.widget.CommonWebView
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.selrovel.core.db.SPHelper
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.applyBottomInset
import com.selrovel.core.utils.applyTopInset
import com.selrovel.core.utils.dimenToPx
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * NewsAIAssistantActivity
 *
 * 新闻 AI 助手页面，负责输入、语音识别、WebView 桥接、消息发送与清空。
 */
class NewsAIAssistantActivity : ViewBindingActivity<ModuleGptActivityNewsAiAssistantBinding>(),
    RecognizerListener,
    OnRecordListener,
    View.OnClickListener,
    TextWatcher,
    MakeLogin {

    /**
     * Set by whichever preload callback fires and null until then, which is why every use goes
     * through a safe call.
     */
    private var webView: CommonWebView? = null
    /**
     * Holds the recognized text of one recording. It is created in onBeginOfSpeech and nulled when
     * the last result is consumed or the recording is cancelled, so results that arrive outside a
     * recording are dropped.
     */
    private var speechBuffer: StringBuilder? = null
    /**
     * Seconds left in the recording countdown. A value above zero means the recording is still
     * live; onError and onRecordMove use this to choose between retrying or continuing and ending.
     */
    private var recordRemaining: Long = 0L
    /**
     * The countdown coroutine for the current recording; cancelRecordJob stops it and clears the
     * reference.
     */
    private var recordJob: Job? = null
    /**
     * Set only when the permission check passes at the start of a press. onBeginOfSpeech ignores a
     * start without it, and onError clears it before restarting recognition.
     */
    private var hasRecordPermission = false
    /**
     * Mirrors the keyboard state reported by window insets. It decides whether touches hide the
     * keyboard and whether the keyboard comes back after the think-type dialog.
     */
    internal var isKeyboardShown = false
    /**
     * The answer being streamed. It is non-null from askQuestion's coroutine until the final
     * update, a stop, or destroy, and while it is set isRequestInProgress reports true.
     */
    private var currentMessage: NewsAIMessageBean? = null
    private var messageCollectJob: Job? = null
    /**
     * Shared by this screen's methods: it holds the article, the questions, the think type and the
     * request, and it saves messages.
     */
    internal val viewModel by viewModels<NewsAIAssistantViewModel>()

    override fun isImmersive(): Boolean = true
    override fun isAudioFloatDisable(): Boolean = true

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are parsed first because preloading inside initView can finish at once, and
        // onWebViewInitFinished then reads the article and the question from the view model.
        initArgs()
        initView()
        initData()
    }

    /**
     * onPause：失焦时收起键盘并停止录音
     */
    override fun onPause() {
        // Leaving the screen discards any partial speech through onRecordCancel rather than
        // submitting it.
        super.onPause()
        // 隐藏键盘
        UIUtils.hideKeyboard(mBinding.etContent)
        // 页面不可见时取消录音
        onRecordCancel()
    }

    /**
     * onDestroy：销毁页面资源与语音实例
     */
    override fun onDestroy() {
        // 页面销毁时有回答中内容，结束回答并保存聊天记录
        saveMessageOnDestroy()
        // 清理语音实例
        SpeechRecognizer.getRecognizer()?.let { recognizer ->
            recognizer.cancel()
            // The shared recognizer is cancelled before it is destroyed, so a pending result is
            // not delivered to this closing screen.
            recognizer.destroy()
        }
        // Cancelling these jobs here stops the countdown and stops answer updates from being
        // forwarded to a web view that is about to be destroyed.
        cancelRecordJob()
        messageCollectJob?.cancel()
        messageCollectJob = null
        viewModel.cancelRequest()
        webView?.destroy()
        super.onDestroy()
    }

    /**
     * initArgs: 解析入参与初始化问题
     */
    private fun initArgs() {
        val bundle = intent.extras
        if (bundle != null) {
            try {
                // The article arrives as a binder wrapping the data. A missing or wrong-typed
                // binder simply leaves mArticleBean unset, and any exception is caught so the
                // questions below are still read.
                val binder = bundle.getBinder("data")
                (binder as? BigDataWrapper<*>)?.let { wrapper ->
                    val bean = wrapper.data as? ArticleBean
                    // The article is serialized to JSON and parsed again before being stored on
                    // the view model.
                    val articleBean = JsonUtils.parseObject(JsonUtils.toJson(bean), ArticleBean::class.java)
                    viewModel.mArticleBean = articleBean
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Both values may be null. They are read whether or not the article parsing succeeded.
            viewModel.questionList = bundle.getStringArrayList("question_list")
            viewModel.question = bundle.getString("question")
        }
    }

    /**
     * initData: 初始化 TTS 与消息监听
     */
    private fun initData() {
        TTSManager.initSpeechUtility(this.applicationContext)
        // The client is initialized before any question can be asked. Questions are only sent
        // after the web view finishes loading or the user acts.
        viewModel.initClient(this)
        messageCollectJob = lifecycleScope.launch {
            viewModel.messageFlow.collect { message ->
                if (message != null && message.message_id == currentMessage?.message_id) {
                    currentMessage = message
                }
                // Every emission goes to the page, so partial answers render as they stream.
                webView?.callJs("aiGptSendMessage", JsonUtils.toJson(message))
                if (message?.is_end == true) {
                    // The finished answer ends the request and is stored without its suggestions
                    // (as MessageCollector does).
                    viewModel.cancelRequest()
                    message.deep_questions = null
                    viewModel.saveMessage(JsonUtils.toJson(message), message.message_id)
                    currentMessage = null
                    // Hiding the stop buttons brings the submit button back for the next question.
                    setAnswerStopVisible(false)
                }
            }
        }
        // Each error from the view model is shown as a short toast and does not change the
        // pending-answer state.
        lifecycleScope.launch {
            viewModel.errorFlow.collect { tip ->
                ZBToast.showShortTextToast(this@NewsAIAssistantActivity, tip.errorMsg)
            }
        }
    }

    /**
     * initView: 设置页面展示
     */
    private fun initView() {
        // Keeps the screen on while the user reads or records.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        SystemBarUtils.setStatusBarLightMode(window, true)
        SystemBarUtils.setNavigationBarLightMode(window, true)
        mBinding.moduleGptTvTitle.text = getString(R.string.app_name) + "AI闪聊"
        // Starts unselected; afterTextChanged selects it once the input holds non-blank text.
        mBinding.ivSubmit.isSelected = false
        val recordHorizontalMargin = dimenToPx(R.dimen.dp_10, this)
        mBinding.moduleGptRecordWidget.updateRecordBtnMarginHorizontal(recordHorizontalMargin, recordHorizontalMargin)
        mBinding.tvRecord.setNormalBg(ContextCompat.getDrawable(this, R.drawable.module_gpt_bg_r12_ffffff))
        mBinding.tvRecord.setPressedBg(ContextCompat.getDrawable(this, R.drawable.module_gpt_bg_btn_news_ai_record_pressed))
        // Retry shows the loading state again and reloads the page; the progress and error
        // callbacks in addWebView then resolve it.
        mBinding.moduleGptLoading.setOnRetryClickListener {
            mBinding.moduleGptLoading.showLoading()
            webView?.reload()
        }
        mBinding.moduleGptLoading.setOnRetryClickListener {
            mBinding.moduleGptLoading.showLoading()
            webView?.reload()
        }
        mBinding.tvRecord.setOnRecordListener(this)
        // Input passes the emoji filter and then a length cap of MAX_INPUT_LENGTH characters.
        mBinding.etContent.filters = arrayOf<InputFilter>(
            EmojiFilter(this),
            MaxInputFilter(this, MAX_INPUT_LENGTH)
        )
        mBinding.etContent.addTextChangedListener(this)
        mBinding.ivSubmit.setOnClickListener(this)
        mBinding.ivStopAnswerKeyboardHide.setOnClickListener(this)
        mBinding.ivStopAnswerKeyboardShow.setOnClickListener(this)
        mBinding.moduleGptIvClose.setOnClickListener(this)
        mBinding.ivRecordKeyboardHide.setOnClickListener(this)
        mBinding.ivRecordKeyboardShow.setOnClickListener(this)
        mBinding.moduleGptIvClear.setOnClickListener(this)
        mBinding.ivThinkKeyboardHide.setOnClickListener(this)
        mBinding.tvThinkKeyboardHide.setOnClickListener(this)
        mBinding.ivThinkArrowKeyboardHide.setOnClickListener(this)
        mBinding.ivThinkKeyboardShow.setOnClickListener(this)
        mBinding.tvThinkKeyboardShow.setOnClickListener(this)
        mBinding.ivThinkArrowKeyboardShow.setOnClickListener(this)
        // Touching the header or the message area hides the keyboard, but only while it is shown.
        mBinding.moduleGptClHeader.setOnTouchDownListener { if (isKeyboardShown) UIUtils.hideKeyboard(mBinding.etContent) }
        mBinding.moduleGptWebMessage.setOnTouchDownListener { if (isKeyboardShown) UIUtils.hideKeyboard(mBinding.etContent) }
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.tvRecord.outlineSpotShadowColor =
                ContextCompat.getColor(this, R.color.color_p69d0d0d0)
            mBinding.clBottomKeyboardShow.outlineSpotShadowColor =
                ContextCompat.getColor(this, R.color.color_p25388ccb)
        }
        // 预加载 GPT 页面
        preloadGptWeb()
        // A selected state means voice mode. The default is voice mode when no preference has been
        // stored.
        mBinding.ivRecordKeyboardHide.isSelected =
            SPHelper.getInstance().getBoolean("news_ai_input_record", true)
        // Only keyboard mode triggers a panel update here; voice mode keeps the visibility the
        // layout starts with.
        if (!mBinding.ivRecordKeyboardHide.isSelected) {
            updateRecordKeyboardMode()
        }
        // 初始化思考类型
        viewModel.thinkType = SPHelper.getInstance().getInt("news_ai_think_type", NewsAIThinkType.FAST.type)
        // Only THINK triggers a UI refresh, so FAST relies on the icon and text the layout starts
        // with.
        if (viewModel.thinkType == NewsAIThinkType.THINK.type) {
            updateThinkTypeUi()
        }
    }

    /**
     * preloadGptWeb: 预加载 GPT WebView
     */
    private fun preloadGptWeb() {
        // The manager returns the shared web view in one of three states. Each callback stores it
        // and attaches it to this layout.
        GptWebPreloadManager.get().getGptWeb(object : GptWebPreloadManager.GtpInitListener {
            // A failed preload is attached and reloaded. Its progress and error callbacks then
            // settle the loading state.
            override fun onLoadFailed(webView: CommonWebView) {
                this@NewsAIAssistantActivity.webView = webView
                addWebView()
                this@NewsAIAssistantActivity.webView?.reload()
            }

            // The page has already finished initializing, so its init callback id is answered
            // right away with history and article data.
            override fun onLoadFinished(
                webview: CommonWebView,
                initParam: GptWebPreloadManager.GtpInitParam
            ) {
                this@NewsAIAssistantActivity.webView = webview
                addWebView()
                onWebViewInitFinished(initParam.callback)
            }

            // A view that is still loading is only attached. Its later aiGptInit bridge call runs
            // onWebViewInitFinished.
            override fun onLoading(webView: CommonWebView) {
                this@NewsAIAssistantActivity.webView = webView
                addWebView()
            }
        })
    }

    /**
     * isRequestInProgress: 是否有请求或回答中的消息
     */
    private fun isRequestInProgress(): Boolean {
        // Covers both the view model's request and the window in which an answer placeholder
        // exists but no request is running, for example just after askQuestion creates the
        // placeholder.
        return viewModel.isRequesting() || currentMessage != null
    }

    /**
     * onClick: 点击事件分发
     */
    override fun onClick(v: View) {
        // Fast repeated clicks are dropped for every button handled here.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.ivSubmit -> submitInput()
            mBinding.moduleGptIvClose -> finish()
            mBinding.moduleGptIvClear -> showClearConfirmDialog()
            // Either mode button flips voice/keyboard mode, stores the choice and swaps the bottom
            // panels.
            mBinding.ivRecordKeyboardHide, mBinding.ivRecordKeyboardShow -> {
                mBinding.ivRecordKeyboardHide.isSelected = !mBinding.ivRecordKeyboardHide.isSelected
                SPHelper.getInstance().put("news_ai_input_record", mBinding.ivRecordKeyboardHide.isSelected)
                updateRecordKeyboardMode()
            }
            mBinding.ivStopAnswerKeyboardHide, mBinding.ivStopAnswerKeyboardShow -> stopAnswer()
            // Any of the six think-type controls, in either panel, opens the same dialog.
            mBinding.ivThinkKeyboardHide, mBinding.tvThinkKeyboardHide,
            mBinding.ivThinkArrowKeyboardHide, mBinding.ivThinkKeyboardShow,
            mBinding.tvThinkKeyboardShow, mBinding.ivThinkArrowKeyboardShow -> {
                showThinkTypeDialog()
            }
        }
    }

    /**
     * submitInput: 发送文字问题
     */
    private fun submitInput() {
        // Trimmed, so input made only of whitespace counts as empty.
        val content = mBinding.etContent.text.toString().trim()
        if (content.isEmpty()) {
            ZBToast.showShortTextToast(this, "请输入您的问题")
            return
        }
        if (isRequestInProgress()) {
            ZBToast.showShortTextToast(this, "正在思考中，请稍后再试")
            return
        }
        // The input is cleared only when askQuestion accepts the question. For example, with no
        // network the typed text stays in the field.
        if (askQuestion(content)) {
            mBinding.etContent.setText(null)
        }
    }

    /**
     * showClearConfirmDialog: 弹出清空确认弹窗
     */
    private fun showClearConfirmDialog() {
        // While the page shows its error state there is nothing to clear, so a load error tip is
        // shown instead.
        if (mBinding.moduleGptLoading.isShowError) {
            ZBToast.showShortTextToast(this, getString(R.string.module_core_load_error_tip))
            return
        }
        // With no saved messages the button does nothing and shows no toast.
        if (!viewModel.hasMessages()) {
            return
        }
        if (isRequestInProgress()) {
            ZBToast.showShortTextToast(this, "思考中请稍后再试")
            return
        }
        ZBDialog.Builder(this)
            .setTitle("确定删除聊天记录？")
            .setMessage("删除后不可恢复")
            .setRightText("删除")
            .setRightClickListener { _ ->
                webView?.evaluateJs("aiGptCleanMessage()")
                // The page is cleared first, then the stored messages through the view model.
                viewModel.clearMessage()
            }
            .create()
            .show()
    }

    /**
     * askQuestion: 请求回答
     */
    fun askQuestion(question: String?): Boolean {
        // The keyboard is hidden even when the question is then rejected.
        if (isKeyboardShown) {
            UIUtils.hideKeyboard(mBinding.etContent)
        }
        // Without a network the toast appears only when there is a question. Returning false lets
        // submitInput keep the typed text.
        if (!NetUtils.isNetworkAvailable(this)) {
            if (!question.isNullOrEmpty()) {
                ZBToast.showShortTextToast(this, getString(R.string.module_core_load_error_tip))
            }
            return false
        }
        if (isRequestInProgress()) {
            ZBToast.showShortTextToast(this, "正在思考中，请稍后再试")
            return false
        }
        // An empty question returns false silently, after the network and busy checks have run.
        if (question.isNullOrEmpty()) {
            return false
        }
        lifecycleScope.launch {
            // The question gets the current time in milliseconds as its id and the answer gets
            // that id plus one. For example, 1000 gives question 1000 and answer 1001, which is
            // the id later matched in messageFlow.
            var messageId = System.currentTimeMillis()
            val questionBean = NewsAIMessageBean().apply {
                // message_type 0 is used for the question and 1 for the answer. The question is
                // complete at once, so is_end is true.
                message_type = 0
                message_id = messageId
                content = question
                is_end = true
            }
            val questionJson = JsonUtils.toJson(questionBean)
            webView?.callJs("aiGptSendMessage", questionJson)
            viewModel.saveMessage(questionJson, messageId)
            messageId += 1L
            // The answer starts as an unfinished placeholder with planStatus "tide_start". Setting
            // currentMessage here blocks further questions until it ends.
            currentMessage = NewsAIMessageBean().apply {
                message_type = 1
                tide_type = NewsAIAnswerType.NORMAL.code
                planStatus = "tide_start"
                message_id = messageId
                is_end = false
            }
            val currentMessageJson = JsonUtils.toJson(currentMessage)
            webView?.callJs("aiGptSendMessage", currentMessageJson)
            // The placeholder is saved under the answer id before the request starts. Later saves
            // in the flow collector, stopAnswer or saveMessageOnDestroy use the same id.
            viewModel.saveMessage(currentMessageJson, messageId)
            viewModel.askQuestion(this@NewsAIAssistantActivity, question, messageId)
            setAnswerStopVisible(true)
        }
        // Returns true as soon as the question passes the checks, without waiting for the launched
        // coroutine to send the messages.
        return true
    }

    /**
     * stopAnswer: 停止回答
     */
    private fun stopAnswer() {
        // The request is cancelled first so no further streamed updates arrive for this answer.
        viewModel.cancelRequest()
        setAnswerStopVisible(false)
        val message = currentMessage
        if (message != null) {
            message.is_end = true
            message.tide_status = NewsAITideStatus.STOP.status
            // Only a planStatus still at its initial "tide_start" is cleared; any later plan state
            // is kept.
            if (message.planStatus == "tide_start") {
                message.planStatus = null
            }
            // The page receives the stopped message with its deep_questions, while the stored copy
            // below has them removed.
            webView?.callJs("aiGptSendMessage", JsonUtils.toJson(message))
            message.deep_questions = null
            viewModel.saveMessage(JsonUtils.toJson(message), message.message_id)
            currentMessage = null
        }
    }

    /**
     * saveMessageOnDestroy: 页面销毁前尝试保存回答中的消息
     */
    private fun saveMessageOnDestroy() {
        // Nothing is saved when no answer is pending.
        val message = currentMessage ?: return
        message.is_end = true
        message.tide_status = NewsAITideStatus.STOP.status
        if (message.planStatus == "tide_start") {
            message.planStatus = null
        }
        message.deep_questions = null
        // 页面退出后在 IO 线程保存消息
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.saveMessage(JsonUtils.toJson(message), message.message_id)
            }
        }
    }

    /**
     * cancelRecordJob: 取消倒计时
     */
    private fun cancelRecordJob() {
        // Safe to call repeatedly; the reference is cleared whether or not the job was still
        // running.
        if (recordJob?.isActive == true) {
            recordJob?.cancel()
        }
        recordJob = null
    }

    /**
     * showInputKeyboard: 显示文字输入键盘
     */
    internal fun showInputKeyboard() {
        // Swaps to the expanded input panel before raising the keyboard.
        mBinding.clBottomKeyboardHide.visibility = View.GONE
        mBinding.clBottomKeyboardShow.visibility = View.VISIBLE
        UIUtils.showKeyboard(mBinding.etContent)
    }

    /**
     * setAnswerStopVisible: 控制停止按钮显示
     */
    private fun setAnswerStopVisible(visible: Boolean) {
        // The stop buttons and the submit button are always toggled together, so only one kind is
        // visible.
        mBinding.ivStopAnswerKeyboardHide.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.ivStopAnswerKeyboardShow.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.ivSubmit.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * requestPermission: 请求录音权限
     */
    private fun requestPermission() {
        // With the permission already granted, recognition starts within the same press.
        if (XXPermissions.isGrantedPermission(this, PermissionLists.getRecordAudioPermission())) {
            hasRecordPermission = true
            startSpeechRecognition()
            return
        }
        // Disabling touch ends the current press while the permission request runs, so the user
        // has to press the record button again after granting.
        mBinding.tvRecord.touchEnable = false
        XXPermissions.with(this)
            .permission(PermissionLists.getRecordAudioPermission())
            .interceptor(PermissionInterceptor(2))
            .description(PermissionDescription())
            .request { _, _ ->
                // 授权后需重新按下录音按钮
            }
    }

    /**
     * startSpeechRecognition: 初始化语音识别并开始录音
     */
    private fun startSpeechRecognition() {
        // An existing recognizer is reused as it is. Parameters are applied only when a new one is
        // created below.
        var recognizer: SpeechRecognizer? = SpeechRecognizer.getRecognizer()
        if (recognizer != null) {
            recognizer.startListening(this)
            return
        }
        // Creation completes asynchronously. On success the new instance is configured and
        // started; on failure the recording is cancelled as if the user had aborted it.
        SpeechRecognizer.createRecognizer(this) { status ->
            if (status == ErrorCode.SUCCESS) {
                recognizer = SpeechRecognizer.getRecognizer()
                recognizer?.let {
                    configureRecognizer(it)
                    it.startListening(this)
                }
            } else {
                onRecordCancel()
            }
        }
    }

    /**
     * configureRecognizer: 配置语音识别参数
     */
    private fun configureRecognizer(recognizer: SpeechRecognizer) {
        // Clears earlier parameters, then sets the cloud engine, plain results, Mandarin Chinese,
        // speech timeouts, punctuation and number options, and the recorded audio file.
        recognizer.setParameter("params", null)
        recognizer.setParameter("subject", null)
        recognizer.setParameter("engine_type", "cloud")
        recognizer.setParameter("result_type", "plain")
        recognizer.setParameter("language", "zh_cn")
        recognizer.setParameter("accent", "mandarin")
        recognizer.setParameter("vad_bos", "5000")
        recognizer.setParameter("vad_eos", "10000")
        recognizer.setParameter("asr_ptt", "1")
        recognizer.setParameter("nunum", "1")
        recognizer.setParameter("audio_format", "wav")
        // The recorded audio is written as iat.wav under the app's external "tts" files directory.
        recognizer.setParameter(
            "asr_audio_path",
            getExternalFilesDir("tts")?.absolutePath + "/iat.wav"
        )
    }

    /**
     * updateRecordKeyboardMode: 语音/键盘输入模式切换
     */
    fun updateRecordKeyboardMode() {
        // Voice mode shows the record area and the collapsed panel and hides the keyboard.
        if (mBinding.ivRecordKeyboardHide.isSelected) {
            mBinding.clRecord.visibility = View.VISIBLE
            mBinding.clBottomKeyboardShow.visibility = View.GONE
            mBinding.clBottomKeyboardHide.visibility = View.VISIBLE
            UIUtils.hideKeyboard(mBinding.etContent)
        } else {
            // Keyboard mode shows the expanded panel but raises the keyboard only when a draft
            // already exists.
            mBinding.clRecord.visibility = View.GONE
            mBinding.clBottomKeyboardShow.visibility = View.VISIBLE
            mBinding.clBottomKeyboardHide.visibility = View.GONE
            val content = mBinding.etContent.text.toString()
            if (content.isNotEmpty()) {
                UIUtils.showKeyboard(mBinding.etContent)
            } else {
                UIUtils.hideKeyboard(mBinding.etContent)
            }
        }
    }

    /**
     * showThinkTypeDialog: 显示思考类型选择
     */
    fun showThinkTypeDialog() {
        // The keyboard state is captured before the dialog opens, because opening it can hide the
        // keyboard and change isKeyboardShown.
        val fromKeyboardShow = isKeyboardShown
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, without throwing.
        supportFragmentManager.beginTransaction()
            .add(
                ThinkTypeDialogFragment.newInstance(viewModel.thinkType) { selectType ->
                    onThinkTypeSelected(fromKeyboardShow, selectType)
                },
                ThinkTypeDialogFragment::class.simpleName
            ).commitAllowingStateLoss()
    }

    /**
     * onThinkTypeSelected: 处理思考类型选择
     * 保存选择并刷新面板 UI
     */
    private fun onThinkTypeSelected(fromKeyboardShow: Boolean, type: Int) {
        viewModel.thinkType = type
        // The choice is persisted, so initView restores it on the next visit.
        SPHelper.getInstance().put("news_ai_think_type", type)
        updateThinkTypeUi()
        // 弹窗前键盘处于显示状态时，重新弹出键盘
        if (fromKeyboardShow) {
            // Launched rather than called directly, so the keyboard is shown after the dialog
            // callback has returned.
            lifecycleScope.launch {
                showInputKeyboard()
            }
        }
    }

    /**
     * updateThinkTypeUi: 更新思考类型 UI
     */
    fun updateThinkTypeUi() {
        // Values other than FAST and THINK leave the icons and labels unchanged.
        var type = viewModel.thinkType
        if (type == NewsAIThinkType.FAST.type) {
            mBinding.ivThinkKeyboardHide.setImageResource(R.mipmap.module_gpt_ic_news_ai_quick_think)
            mBinding.tvThinkKeyboardHide.text = "快速"
            mBinding.ivThinkKeyboardShow.setImageResource(R.mipmap.module_gpt_ic_news_ai_quick_think)
            mBinding.tvThinkKeyboardShow.text = "快速"
        } else if (type == NewsAIThinkType.THINK.type) {
            mBinding.ivThinkKeyboardHide.setImageResource(R.mipmap.module_gpt_ic_news_ai_deep_think)
            mBinding.tvThinkKeyboardHide.text = "思考"
            mBinding.ivThinkKeyboardShow.setImageResource(R.mipmap.module_gpt_ic_news_ai_deep_think)
            mBinding.tvThinkKeyboardShow.text = "思考"
        }
    }

    /**
     * addWebView: 添加 WebView 到布局
     */
    fun addWebView() {
        // The preloaded view may still belong to another parent, and more than one preload
        // callback may attach it. It is detached first because a view can have only one parent.
        val parent = webView?.parent
        if (parent is ViewGroup) {
            parent.removeView(webView)
        }
        val constraintLayout = mBinding.moduleGptWebMessage
        // Index 0 places the web view beneath the layout's other children. A 0x0 size, together
        // with the four parent constraints below, makes it fill the layout.
        constraintLayout.addView(webView, 0, ConstraintLayout.LayoutParams(0, 0))
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        // The constraints are keyed by the web view's id, so the view must be non-null and have an
        // id at this point.
        constraintSet.connect(webView!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(webView!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(webView!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(webView!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(constraintLayout)
        // A transparent background lets the screen's own background show through the page.
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.clipChildren = false
        webView?.clipToPadding = false
        webView?.let { view ->
            view.setStrategy(object : TMStrategy(view) {
                override fun onProgressChanged(newProgress: Int) {
                    super.onProgressChanged(newProgress)
                    // Loading is hidden only once, the first time progress reaches 100. The bottom
                    // panel's shadow elevation is raised then, matching onWebViewInitFinished.
                    if (newProgress == 100 && mBinding.moduleGptLoading.isLoading) {
                        mBinding.moduleGptLoading.hide()
                        mBinding.clBottomKeyboardShow.elevation = dimenToPx(R.dimen.dp_6, this@NewsAIAssistantActivity).toFloat()
                    }
                }

                override fun onReceivedError(errorCode: Int, errorMessage: String?) {
                    // Any load error shows the error state, which also makes the clear button show
                    // a tip instead.
                    mBinding.moduleGptLoading.showError()
                }

                // Every URL the page tries to open is routed through Nav, and returning true keeps
                // the web view itself from navigating.
                override fun shouldOverrideUrlLoading(url: String?): Boolean {
                    Nav.with(this@NewsAIAssistantActivity).to(url)
                    return true
                }
            })
        }
        webView?.let { view ->
            view.setNewBridge(object : TMJSBridge(view) {
                override fun aiGptInit(
                    initBean: ZBJTAIGptInitBean?,
                    webCallbackId: String?
                ) {
                    // Used when the view was attached while loading or after a failed load. The
                    // page's init call is answered with its callback id.
                    this@NewsAIAssistantActivity.onWebViewInitFinished(webCallbackId)
                }

                override fun aiGptGetHistory(
                    historyBean: ZBJTAIGptHistoryMessageBean?,
                    webCallbackId: String?
                ) {
                    // The bean must be non-null, but its fields are not read.
                    historyBean ?: return
                    lifecycleScope.launch {
                        val historyMessages = ArrayList<NewsAIMessageBean>()
                        // Runs the same query as onWebViewInitFinished, but all parsed rows are
                        // returned here, not only the first six. Rows that fail to parse are
                        // skipped.
                        GPTMessageDaoHelper.getInstance().listRecentArticleMessages(
                            UserBiz.get().accountID, 10001, viewModel.mArticleBean?.id, 7
                        )?.mapNotNull { it?.message }
                            ?.filter { it.isNotEmpty() }?.forEach {
                                try {
                                    JsonUtils.parseObject(it, NewsAIMessageBean::class.java)?.let { bean ->
                                        historyMessages.add(bean)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        webView?.callbackToJs(
                            webCallbackId,
                            ZBJTReturnBean<List<NewsAIMessageBean>>().apply {
                                // Answers the page's callback with code "1" and the parsed list,
                                // which may be empty.
                                code = "1"
                                data = historyMessages
                            }
                        )
                    }
                }

                override fun aiGptSendMessage(message: String) {
                    var messageBean: NewsAIMessageBean? = null
                    try {
                        // A message that fails to parse leaves messageBean null and is ignored.
                        messageBean = JsonUtils.parseObject(message, NewsAIMessageBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val content = messageBean?.content
                    if (!content.isNullOrEmpty()) {
                        // Questions from the page go through the same network, busy and empty
                        // checks as typed ones.
                        askQuestion(messageBean?.content)
                    }
                }
            })
        }
    }

    /**
     * onWebViewInitFinished: WebView 初始化完成后初始化数据与问答
     */
    fun onWebViewInitFinished(webCallbackId: String? = null) {
        // Hides loading directly, because a page that finished preloading reports no further
        // progress to the strategy in addWebView.
        mBinding.moduleGptLoading.hide()
        mBinding.clBottomKeyboardShow.elevation = dimenToPx(R.dimen.dp_6, this).toFloat()
        lifecycleScope.launch {
            val messageBeans = GPTMessageDaoHelper.getInstance().listRecentArticleMessages(UserBiz.get().accountID,
                10001, viewModel.mArticleBean?.id, 7
            )
            // historySize counts every returned row; only the first six are sent. For example, 7
            // rows → 6 sent with has_more true. has_more is true for more than 6 rows.
            val historySize = messageBeans?.size ?: 0
            val historyMessages = ArrayList<NewsAIMessageBean>()
            // The first six rows are taken before blank or unparseable ones are dropped. For
            // example, 7 rows of which the third is blank send 5 messages, with has_more still
            // true.
            messageBeans?.take(6)?.mapNotNull { it?.message }
                ?.filter { it.isNotEmpty() }?.forEach {
                    var bean: NewsAIMessageBean? = null
                    try {
                        bean = JsonUtils.parseObject(it, NewsAIMessageBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (bean != null) {
                        historyMessages.add(bean)
                    }
                }

            webView?.callbackToJs(
                webCallbackId,
                ZBJTReturnBean<ChatInitH5Bean>().apply {
                    code = "1"
                    data = ChatInitH5Bean().apply {
                        category = 10001
                        has_more = historySize > 6
                        tide_article_id = viewModel.mArticleBean?.id
                        // An empty history is sent as null rather than as an empty list.
                        history_list = if (historyMessages.isNotEmpty()) historyMessages else null
                        tide_article = viewModel.mArticleBean
                        // Suggested questions are sent only when there is no initial question to
                        // ask.
                        if (viewModel.question.isNullOrEmpty() &&
                            !viewModel.questionList.isNullOrEmpty()
                        ) {
                            deep_questions = viewModel.questionList
                        }
                    }
                }
            )
            if (viewModel.question.isNullOrEmpty()) {
                return@launch
            }
            // 延迟 500ms 后发送入参问题
            delay(500)
            // The 500 ms delay can outlast the screen, so the question is asked only while the
            // activity is still alive.
            if (!this@NewsAIAssistantActivity.isActivityAlive()) {
                return@launch
            }
            askQuestion(viewModel.question)
        }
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
        // Stored first, so the checks below and any touch listeners see the new keyboard state.
        this.isKeyboardShown = isKeyboardShown
        applyTopInset(mBinding.moduleGptClHeader, statusBarHeight)
        // The expanded panel sits 10dp above the keyboard when the keyboard is shown, and 10dp
        // above the navigation bar otherwise.
        applyBottomInset(
            mBinding.clBottomKeyboardShow,
            if (isKeyboardShown) {
                val margin = dimenToPx(R.dimen.dp_10, this)
                keyboardHeight + margin
            } else {
                val margin = dimenToPx(R.dimen.dp_10, this)
                navigationBarHeight + margin
            }
        )
        // The collapsed panel is shown only without the keyboard, so it clears just the navigation
        // bar.
        applyBottomInset(mBinding.clBottomKeyboardHide, navigationBarHeight)
        val recordBottomOffset = navigationBarHeight + dimenToPx(R.dimen.dp_10, this)
        mBinding.moduleGptRecordWidget.updateRecordBtnMarginBottom(recordBottomOffset)
        // When the keyboard appears, the expanded panel is forced visible. The page scrolls to the
        // bottom after the new layout has been applied.
        if (this.isKeyboardShown) {
            mBinding.clBottomKeyboardShow.visibility = View.VISIBLE
            mBinding.clBottomKeyboardHide.visibility = View.GONE
            mBinding.clBottomKeyboardShow.post {
                webView?.evaluateJs("aiGptScrollBottom()")
            }
        }
        // The input box gets a taller minimum height while typing.
        mBinding.etContent.minHeight = if (this.isKeyboardShown) {
            dimenToPx(R.dimen.dp_50, this)
        } else {
            dimenToPx(R.dimen.dp_30, this)
        }
    }

    override fun onRecordStart() {
        // Recording is refused while an answer is pending. Disabling touch ends the press so no
        // recording UI starts.
        if (isRequestInProgress()) {
            ZBToast.showShortTextToast(this, "正在思考中，请稍后再试")
            mBinding.tvRecord.touchEnable = false
            return
        }
        requestPermission()
    }

    override fun onBeginOfSpeech() {
        // The recording UI starts only for a live press that has permission. A restart from
        // onError has the flag cleared, so it keeps the current buffer and countdown.
        if (hasRecordPermission && mBinding.tvRecord.recording && mBinding.tvRecord.touchEnable) {
            speechBuffer = StringBuilder()
            recordRemaining = MAX_RECORD_SECONDS
            mBinding.moduleGptRecordWidget.visibility = View.VISIBLE
            val alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
                duration = 300
            }
            mBinding.moduleGptRecordWidget.startAnimation(alphaAnimation)
            mBinding.moduleGptRecordWidget.updateContent(null)
            mBinding.moduleGptRecordWidget.countdown(null)
            mBinding.moduleGptRecordWidget.onRecordMove(false)
            // Any countdown left from an earlier start is stopped before a new one begins.
            cancelRecordJob()
            recordJob = lifecycleScope.launch {
                var countdownSecond = 0L
                // The loop runs for countdownSecond 0 to 60, with a one-second delay before every
                // pass except the first. At 59 the widget shows 1 second left; at 60 the remaining
                // time is 0 and the recording ends, about 60 seconds after the start.
                while (countdownSecond <= MAX_RECORD_SECONDS) {
                    if (countdownSecond > 0) {
                        delay(1000L)
                    }
                    if (!this@NewsAIAssistantActivity.isActivityAlive()) {
                        return@launch
                    }
                    recordRemaining = MAX_RECORD_SECONDS - countdownSecond
                    // When time is up, a recognizer that is still listening is stopped so the
                    // final onResult submits the text. Otherwise the buffered text is submitted
                    // here.
                    if (recordRemaining == 0L) {
                        mBinding.tvRecord.touchEnable = false
                        mBinding.moduleGptRecordWidget.visibility = View.GONE
                        val recognizer = SpeechRecognizer.getRecognizer()
                        if (recognizer != null && recognizer.isListening) {
                            stopSpeechListening()
                        } else {
                            val content = speechBuffer?.toString()?.trim()
                            if (!content.isNullOrEmpty()) {
                                askQuestion(content)
                            }
                        }
                        return@launch
                    }
                    if (countdownSecond > 0) {
                        // No countdown text is shown on the first pass. After that the remaining
                        // seconds are converted to milliseconds for formatting, for example 59
                        // becomes 59000.
                        mBinding.moduleGptRecordWidget.countdown(FormatUtils.formatDuration(recordRemaining * 1000))
                    }
                    countdownSecond++
                }
            }
        }
    }

    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
        // The volume is clamped to 0..12 and scaled to a 0..1 fraction; for example, 6 gives 0.5
        // and 20 gives 1.0.
        mBinding.moduleGptRecordWidget.setVoiceProgress(volume.coerceIn(0, 12) / 12.0f)
    }

    override fun onEndOfSpeech() {
    }

    override fun onResult(result: RecognizerResult?, isLast: Boolean) {
        result?.resultString?.let {
            // Each partial result is appended and shown, so the widget always displays the text
            // recognized so far.
            speechBuffer?.append(it)
            mBinding.moduleGptRecordWidget.updateContent(speechBuffer?.toString())
        }
        // The last result disables the button, hides the widget and submits the text. Nulling the
        // buffer keeps a later onRecordEnd or onError from submitting it again.
        if (isLast) {
            mBinding.tvRecord.touchEnable = false
            mBinding.moduleGptRecordWidget.visibility = View.GONE
            val content = speechBuffer?.toString()?.trim()
            speechBuffer = null
            if (!content.isNullOrEmpty()) {
                askQuestion(content)
            }
        }
    }

    override fun onError(error: SpeechError?) {
        // While the countdown is live, an error shows its description only if nothing has been
        // recognized yet. Recognition restarts if the button is still held.
        if (recordRemaining > 0L) {
            error?.errorDescription?.let {
                if (speechBuffer.isNullOrEmpty()) {
                    mBinding.moduleGptRecordWidget.updateContent(it)
                }
            }
            if (mBinding.tvRecord.recording && mBinding.tvRecord.touchEnable) {
                hasRecordPermission = false
                startSpeechRecognition()
            }
        } else {
            // Once the countdown has ended, or onRecordEnd has zeroed it, an error submits
            // whatever text was recognized.
            mBinding.moduleGptRecordWidget.visibility = View.GONE
            val content = speechBuffer?.toString()?.trim()
            if (!content.isNullOrEmpty()) {
                askQuestion(content)
            }
        }
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
    }

    override fun onRecordClick() {
    }

    override fun onRecordMove(isCancel: Boolean) {
        // Drag updates matter only while the widget is shown. After time runs out, a move ends the
        // press and hides the widget instead.
        if (mBinding.moduleGptRecordWidget.visibility == View.VISIBLE) {
            if (recordRemaining > 0L) {
                mBinding.moduleGptRecordWidget.onRecordMove(isCancel)
            } else {
                mBinding.tvRecord.touchEnable = false
                mBinding.moduleGptRecordWidget.visibility = View.GONE
            }
        }
    }

    override fun onRecordEnd() {
        // Zeroing the remaining time means a later onError submits the text rather than retrying.
        cancelRecordJob()
        recordRemaining = 0L
        mBinding.moduleGptRecordWidget.visibility = View.GONE
        val recognizer = SpeechRecognizer.getRecognizer()
        // A recognizer that is still listening is stopped, and its final onResult submits the
        // text. Otherwise the text buffered so far is submitted directly.
        if (recognizer != null && recognizer.isListening) {
            stopSpeechListening()
        } else {
            val content = speechBuffer?.toString()?.trim()
            if (!content.isNullOrEmpty()) {
                askQuestion(content)
            }
        }
    }

    override fun onRecordCancel() {
        // Cancelling discards the speech, so nothing is submitted. This path is also used from
        // onPause and when recognizer creation fails.
        cancelRecognizer()
        cancelRecordJob()
        mBinding.tvRecord.touchEnable = false
        mBinding.moduleGptRecordWidget.visibility = View.GONE
        speechBuffer = null
        recordRemaining = 0L
    }

    /**
     * cancelRecognizer: 取消语音识别
     */
    private fun cancelRecognizer() {
        // Used wherever the speech is abandoned and no result is wanted.
        SpeechRecognizer.getRecognizer()?.cancel()
    }

    /**
     * stopSpeechListening: 停止语音识别
     */
    private fun stopSpeechListening() {
        // Used where the final result is still wanted; onResult then submits it.
        SpeechRecognizer.getRecognizer()?.stopListening()
    }

    override fun afterTextChanged(s: Editable?) {
        // The submit button looks active only when the input holds non-blank text.
        mBinding.ivSubmit.isSelected = s?.trim()?.isNotEmpty() == true
        // Posted so that lineCount reflects the new text after layout.
        mBinding.etContent.post {
            // 超过2行时显示字符计数，否则隐藏
            if (mBinding.etContent.lineCount > 2) {
                mBinding.tvInputCount.visibility = View.VISIBLE
                // Counts the trimmed text, so "  hi " shows "2/200".
                mBinding.tvInputCount.text = "${s?.trim()?.length ?: 0}/$MAX_INPUT_LENGTH"
            } else {
                mBinding.tvInputCount.visibility = View.GONE
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * MAX_RECORD_SECONDS sets both the starting remaining time and the countdown loop's bound.
     */
    companion object {
        /** 最大录音时长（秒） */
        const val MAX_RECORD_SECONDS = 60L

        /** 输入框最大字数 */
        const val MAX_INPUT_LENGTH = 200
    }
}
