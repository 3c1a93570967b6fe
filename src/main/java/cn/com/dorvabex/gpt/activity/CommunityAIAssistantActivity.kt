/*
 * Runs a community chat screen in which a preloaded web view draws the conversation, while native
 * code handles typed and spoken input, stores records in the local message database, and starts
 * answer requests through the view model. The web view is obtained in initGptWeb and attached by
 * addWebView, which also installs the URL strategy and the JS bridge. Once the page reports it is
 * ready, onWebViewInitFinished sends back up to six stored records and may ask the question passed
 * in the launch URI. askQuestion stores a question record and a placeholder answer record, pushes
 * both to the page and starts the request. While mCurrentAnswerMessage is non-null, isAnswering
 * blocks new questions. Finished or stopped answers are merged into the stored record's
 * tide_answers list, with one entry flagged as selected.
 */
package cn.com.dorvabex.gpt.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptActivityCommunityAiAssistantBinding
import cn.com.dorvabex.gpt.dialog.ThinkTypeDialogFragment
import cn.com.dorvabex.gpt.model.AIMessageType
import cn.com.dorvabex.gpt.model.ChatInitH5Bean
import cn.com.dorvabex.gpt.model.NewsAIAnswerType
import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.dorvabex.gpt.model.NewsAIThinkType
import cn.com.dorvabex.gpt.model.NewsAITideStatus
import cn.com.dorvabex.gpt.viewmodel.CommunityAIAssistantViewModel
import cn.com.dorvabex.gpt.widget.EmojiFilter
import cn.com.jalvimex.biz.core.callbacks.OnRecorderListener
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.ui.dialog.AIFeedbackDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.CallPhoneDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.RecorderAnimWidget
import cn.com.jalvimex.biz.core.utils.AIWebPreloadManager
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.biz.core.utils.SparkChainUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.utils.VoiceRecognizer
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.com.jalvimex.biz.core.web.model.PhoneNumberBean
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.common.bridge.bean.AIAskQuestionBean
import com.common.bridge.bean.ZBJTAIGptHistoryMessageBean
import com.common.bridge.bean.ZBJTAIGptInitBean
import com.common.bridge.bean.ZBJTAIGptMessageFeedbackBean
import com.common.bridge.bean.ZBJTReturnBean
import com.common.bridge.widget.CommonWebView
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.db.SPHelper
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setMarginBottom
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Acts as its own listener for the hold-to-talk button, for clicks on the header and bottom-bar
 * buttons, and for text changes in the input field.
 */
class CommunityAIAssistantActivity : ViewBindingActivity<ModuleGptActivityCommunityAiAssistantBinding>(),
    OnRecorderListener, View.OnClickListener, TextWatcher, MakeLogin {

    /**
     * Holds the request state, phone numbers, neighbor id, launch question, think type and the
     * flows collected in initData.
     */
    internal val mViewModel: CommunityAIAssistantViewModel by viewModels()

    /**
     * Keeps the collector of the answer flow so onDestroy can cancel it before cancelling the
     * request.
     */
    private var mMessageJob: Job? = null
    /**
     * Runs the one-second recording countdown. startRecord starts it, and finishRecord,
     * cancelRecord and the recognizer's onError cancel it and set it to null.
     */
    private var mRecordTimerJob: Job? = null

    /**
     * Set by each of the three preload callbacks in initGptWeb before addWebView runs. It stays
     * null until the first callback arrives, which is why every page call goes through a safe
     * call.
     */
    internal var mGtpWebView: CommonWebView? = null
    /**
     * The answer currently being produced. Being non-null makes isAnswering true. stopAnswer
     * clears it only after the stopped answer has been saved.
     */
    internal var mCurrentAnswerMessage: NewsAIMessageBean? = null

    /**
     * Mirrors the latest inset callback. It decides whether taps hide the keyboard and whether the
     * input field collapses to a single line.
     */
    internal var isKeyboardShow = false
    /**
     * Cached so a record widget created later in startRecord can be placed above the navigation
     * bar without waiting for another inset callback.
     */
    private var mNavigationBarHeight = 0

    internal var mRecordWidget: RecorderAnimWidget? = null
    private var mRecordRecognizer: VoiceRecognizer? = null
    /**
     * Identifies one recording session by reference. Recognizer callbacks compare it with !==, so
     * setting it to null or to a new object makes callbacks from older sessions return early.
     */
    internal var mRecordToken: Any? = null
    /**
     * Latest recognizer result for the current session. It is reset to empty when a session
     * starts, is cancelled or fails.
     */
    internal var mRecordContent = ""

    private var mAnalytics: GsAnalytics.PageViewBuilder? = null

    companion object {
        /**
         * Countdown length in seconds. The timer counts duration from 1 to 60, so remaining goes
         * 59, 58 … 1 and reaches 0 on the sixtieth tick, which ends the recording.
         */
        private const val MAX_RECORDER_DURATION = 60L

        /**
         * Shared by the input filter and the on-screen character counter.
         */
        private const val INPUT_MAX_LENGTH = 200
    }

    override fun isImmersive(): Boolean = true

    val pageName: String
        get() = "社区AI对话页"

    fun isAudioPlayEnable(): Boolean = false

    /**
     * initArgs must run before initView, because initView reads the phone list and the neighbor id
     * for analytics. initData then starts the collectors.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
        initView()
        initData()
    }

    private fun initArgs() {
        val intent = intent ?: return
        // Stays null when the extra is absent, and then the phone button is hidden.
        mViewModel.mPhoneNumberList = IntentCompat.getParcelableArrayListExtra(
            intent, "phone_number", PhoneNumberBean::class.java
        )

        val data = intent.data
        if (data != null) {
            // A missing or non-numeric id falls back to 1. For example, "?id=abc" gives 1 and
            // "?id=37" gives 37.
            mViewModel.mNeighborId = data.getQueryParameter("id")?.toLongOrNull() ?: 1L
            // When this is set, the question is asked automatically after the page initialises.
            mViewModel.mQuestion = data.getQueryParameter("question")
        }
    }

    private fun initView() {
        window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            SystemBarUtils.setStatusBarLightMode(it, true)
            SystemBarUtils.setNavigationBarLightMode(it, true)
        }

        // The speech SDK is initialised up front so that the first long press can start a
        // recognizer.
        SparkChainUtils.initSDK(applicationContext)

        mBinding.moduleGptIvPhone.visibility =
            if (mViewModel.mPhoneNumberList.isNullOrEmpty()) View.GONE else View.VISIBLE

        mBinding.moduleGptIvSubmit.isSelected = false

        // Retry shows the loading state again and reloads the web view. Nothing is reloaded while
        // the web view is still null.
        mBinding.moduleGptLoadPlaceholder.setOnRetryClickListener {
            mBinding.moduleGptLoadPlaceholder.showLoading()
            mGtpWebView?.reload()
        }

        mBinding.moduleGptBtnTextRecord.setOnRecordListener(this)
        // With this set, a long press starts a recording; updateTextRecordGesture later turns it
        // off in voice mode.
        mBinding.moduleGptBtnTextRecord.setStartOnLongPress(true)

        // Emoji are stripped before the length limit is applied, so removed emoji do not count
        // toward the 200 characters.
        mBinding.moduleGptEtContent.filters = arrayOf<InputFilter>(
            EmojiFilter(this),
            MaxInputFilter(this, INPUT_MAX_LENGTH)
        )
        mBinding.moduleGptEtContent.addTextChangedListener(this)

        mBinding.moduleGptIvSubmit.setOnClickListener(this)
        mBinding.moduleGptIvStopAnswer.setOnClickListener(this)
        mBinding.moduleGptIvClose.setOnClickListener(this)
        mBinding.moduleGptIvRecord.setOnClickListener(this)
        mBinding.moduleGptIvClear.setOnClickListener(this)
        mBinding.moduleGptIvPhone.setOnClickListener(this)
        mBinding.moduleGptIvThink.setOnClickListener(this)
        mBinding.moduleGptTvThink.setOnClickListener(this)
        mBinding.moduleGptIvThinkArrow.setOnClickListener(this)

        // Touching the header or the message area dismisses the keyboard only while it is shown.
        mBinding.moduleGptClHeader.setOnTouchDownListener {
            if (isKeyboardShow) {
                UIUtils.hideKeyboard(mBinding.moduleGptEtContent)
            }
        }
        mBinding.moduleGptWebMessage.setOnTouchDownListener {
            if (isKeyboardShow) {
                UIUtils.hideKeyboard(mBinding.moduleGptEtContent)
            }
        }

        mBinding.moduleGptClBottom.outlineSpotShadowColor = ContextCompat.getColor(this, R.color.color_b0d0d0d0)

        initGptWeb()

        // 初始化语音输入状态
        mBinding.moduleGptIvRecord.isSelected = SPHelper.getInstance().getBoolean("community_ai_input_record", false)
        // Called with isSwitch false, so in text mode the keyboard opens only if the field already
        // holds text.
        updateRecordStatus()

        // The stored default is THINK. Only FAST triggers updateThinkType here, so the THINK icon
        // and label come from the initial layout.
        mViewModel.mThinkType = SPHelper.getInstance().getInt("community_ai_think_type", NewsAIThinkType.THINK.type)
        if (mViewModel.mThinkType == NewsAIThinkType.FAST.type) {
            updateThinkType()
        }

        // The page-view builder is started in onResume and ended in onPause, so the measured
        // duration covers only the visible periods.
        mAnalytics = GsAnalytics.pageView("APS0101")
            .eventName("社区AI对话页停留时长")
            .ext(AnalyticsExtBean().communityId(mViewModel.mNeighborId))
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Stores the navigation bar height and keyboard state before updateTextRecordGesture runs,
        // because that method reads isKeyboardShow.
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        this.mNavigationBarHeight = navigationBarHeight
        this.isKeyboardShow = isKeyboardShown
        updateTextRecordGesture()

        mBinding.moduleGptClHeader.setMarginTop(statusBarHeight)
        // With the keyboard up, the bar sits above it; otherwise it sits above the navigation bar.
        // For example, an 800px keyboard with dp_10 resolving to 30px gives an 830px margin.
        mBinding.moduleGptClBottom.setMarginBottom(
            if (isKeyboardShown) {
                keyboardHeight + R.dimen.dp_10.getDimenPixelSize(this)
            } else {
                R.dimen.dp_10.getDimenPixelSize(this) + navigationBarHeight
            }
        )

        // The header is hidden only in share mode, and there the message area keeps clear of the
        // navigation bar itself.
        mBinding.moduleGptWebMessage.setMarginBottom(
            if (mBinding.moduleGptClHeader.visibility == View.VISIBLE) 0 else navigationBarHeight
        )

        mRecordWidget?.updateRecordBtnMarginBottom(
            navigationBarHeight + R.dimen.dp_23.getDimenPixelSize(this)
        )

        // The hint mentions hold-to-talk only while the keyboard is hidden.
        mBinding.moduleGptEtContent.hint = if (isKeyboardShown) "发消息…" else "发消息或按住说话…"

        // Posted so the page scrolls to the newest message after the bar has moved to its new
        // margin.
        if (this.isKeyboardShow) {
            mBinding.moduleGptClBottom.post {
                mGtpWebView?.evaluateJs("aiGptScrollBottom()")
            }
        }
    }

    override fun onClick(v: View) {
        // The debounce applies to every button handled below.
        if (ClickTracker.isFastClick()) return

        when (v) {
            mBinding.moduleGptIvSubmit -> {
                submitQuestion()
            }
            mBinding.moduleGptIvClose -> {
                finish()
            }
            mBinding.moduleGptIvClear -> {
                clearMessage()
            }
            mBinding.moduleGptIvRecord -> {
                // The toggled mode is saved so the next visit opens in the same input mode.
                // Passing true makes text mode open the keyboard.
                mBinding.moduleGptIvRecord.isSelected = !mBinding.moduleGptIvRecord.isSelected
                SPHelper.getInstance().put("community_ai_input_record", mBinding.moduleGptIvRecord.isSelected)
                updateRecordStatus(true)
            }
            mBinding.moduleGptIvStopAnswer,
            mBinding.moduleGptIvStopAnswer -> {
                stopAnswer()
            }
            mBinding.moduleGptIvThink,
            mBinding.moduleGptTvThink,
            mBinding.moduleGptIvThinkArrow -> {
                showThinkTypeDialog()
            }
            mBinding.moduleGptIvPhone -> {
                callPhone(mViewModel.mPhoneNumberList)
            }
        }
    }

    /**
     * Trims the text and rejects empty input or a busy answer with a toast. The field is cleared
     * only when askQuestion accepts the question, so a network failure keeps the typed text.
     */
    private fun submitQuestion() {
        val question = mBinding.moduleGptEtContent.text.toString().trim()
        if (question.isEmpty()) {
            ZBToast.showShortTextToast(this, "请输入您的问题")
            return
        }
        if (isAnswering()) {
            ZBToast.showShortTextToast(this, "正在思考中，请稍后再试")
            return
        }
        if (askQuestion(question)) {
            mBinding.moduleGptEtContent.setText(null)
        }
    }

    /**
     * Busy either while the view model has a request open or while an answer is still held
     * locally, for example during the save inside stopAnswer.
     */
    private fun isAnswering(): Boolean {
        return mViewModel.isRequesting() || mCurrentAnswerMessage != null
    }

    /**
     * The checks run in order: hide the keyboard, network, busy, empty text. The network toast is
     * skipped for empty text. It returns true as soon as the coroutine is launched, before
     * anything is stored or sent.
     */
    internal fun askQuestion(text: String?): Boolean {
        if (isKeyboardShow) {
            UIUtils.hideKeyboard(mBinding.moduleGptEtContent)
        }

        if (!NetUtils.isNetworkAvailable(this)) {
            if (!text.isNullOrEmpty()) {
                ZBToast.showShortTextToast(this, getString(R.string.module_core_load_error_tip))
            }
            return false
        }
        if (isAnswering()) {
            ZBToast.showShortTextToast(this, "正在思考中，请稍后再试")
            return false
        }
        if (text.isNullOrEmpty()) {
            return false
        }

        lifecycleScope.launch {
            if (!isActivityAlive()) {
                return@launch
            }

            // Ids continue from the largest stored id. For example, if the latest id is 41, the
            // question gets 42 and its answer gets 43.
            val questionMessageId = GPTMessageDaoHelper.getInstance().latestMessageId + 1
            val questionBean = NewsAIMessageBean().apply {
                message_type = AIMessageType.QUESTION.type
                message_id = questionMessageId
                content = text
                is_end = true
            }
            // The same JSON string is stored and sent to the page, so both hold the same id and
            // content.
            val questionMessage = JsonUtils.toJson(questionBean)

            mViewModel.saveMessage(questionMessage, questionMessageId)
            mGtpWebView?.callJs("aiGptSendMessage", questionMessage)

            val answerMessageId = questionMessageId + 1
            val answerMessageBean = NewsAIMessageBean().apply {
                message_type = AIMessageType.ANSWER.type
                tide_type = NewsAIAnswerType.NORMAL.code
                tide_question_id = questionMessageId
                tide_question = text
                message_id = answerMessageId
                is_end = true
                tide_status = NewsAITideStatus.STOP.status
                tide_index = 0
                tide_answers_count = 1
            }
            // The answer is first written in a finished, stopped state, wrapped in a record whose
            // tide_answers holds it. This means loadMessageBean(answerMessageId) in stopAnswer,
            // onAnswerFinish or saveMessageOnDestroy finds a record to merge into.
            answerMessageBean.tide_index_selected = true
            mCurrentAnswerMessage = answerMessageBean

            // toJson produces the string at this point, so the in-progress changes made just below
            // do not reach the stored copy.
            mViewModel.saveMessage(
                JsonUtils.toJson(NewsAIMessageBean().apply {
                    tide_answers = mutableListOf(mCurrentAnswerMessage!!)
                }),
                answerMessageId,
            )

            // After storage, the same object is switched to the in-progress state that the page
            // renders while the answer streams.
            mCurrentAnswerMessage?.apply {
                is_end = false
                tide_status = null
                planStatus = "tide_start"
            }
            mGtpWebView?.callJs("aiGptSendMessage", JsonUtils.toJson(mCurrentAnswerMessage))

            // The request gets both ids so the answers it produces can be tied to the stored
            // question and answer records.
            mViewModel.askQuestion(this@CommunityAIAssistantActivity, text, questionMessageId, answerMessageId)
            showStopAnswer(true)
        }

        return true
    }

    /**
     * Clearing is refused while the load-error placeholder is shown, when there is no history, or
     * while an answer is in progress. On confirmation the page is cleared before the view model
     * clears its data.
     */
    private fun clearMessage() {
        if (mBinding.moduleGptLoadPlaceholder.isShowError) {
            ZBToast.showShortTextToast(this, getString(R.string.module_core_load_error_tip))
            return
        }
        if (!mViewModel.mHasHistory) {
            return
        }
        if (isAnswering()) {
            ZBToast.showShortTextToast(this, "思考中请稍后再试")
            return
        }

        val dialog = ZBDialog.Builder(this).setTitle("确定删除聊天记录？")
            .setMessage("删除后不可恢复")
            .setRightText("删除")
            .setRightClickListener {
                mGtpWebView?.evaluateJs("aiGptCleanMessage()")
                mViewModel.clearMessage()
            }.create()
        dialog.show()
    }

    private fun stopAnswer() {
        // The request is cancelled first, so no further chunks update the answer after it is
        // marked stopped.
        mViewModel.cancelRequest()

        showStopAnswer(false)

        // A planStatus of "tide_start" is dropped so the saved answer does not look as if it is
        // still starting; any other planStatus is kept.
        mCurrentAnswerMessage?.apply {
            is_end = true
            tide_status = NewsAITideStatus.STOP.status
            if ("tide_start" == planStatus) {
                planStatus = null
            }

            // mCurrentAnswerMessage is cleared only after the IO save completes, so isAnswering
            // keeps blocking new questions until the stopped answer is stored.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    saveAnswerMessage(this@apply)
                }

                mCurrentAnswerMessage = null
            }
        }
    }

    /**
     * A short tap on the hold-to-talk button switches to typing: the button is hidden and the
     * keyboard opens.
     */
    override fun onRecorderClick() {
        mBinding.moduleGptBtnTextRecord.visibility = View.GONE
        mBinding.moduleGptEtContent.requestFocus()
        UIUtils.showKeyboard(mBinding.moduleGptEtContent)
    }

    override fun onRecorderStart(viewTouchX: Float, viewTouchY: Float) {
        // Disabling touch ends this press, so no recording starts and no further move or end
        // events act on it.
        if (isAnswering()) {
            ZBToast.showShortTextToast(this, "正在思考中，请稍后再试")
            mBinding.moduleGptBtnTextRecord.isTouchEnable = false
            return
        }
        requestRecordPermission(viewTouchX, viewTouchY)
    }

    override fun onRecorderMove(
        isSlideCancel: Boolean,
        recordBtnTouchX: Float,
        recordBtnTouchY: Float
    ) {
        updateRecordMove(isSlideCancel, recordBtnTouchX, recordBtnTouchY)
    }

    override fun onRecorderEnd() {
        finishRecord()
    }

    override fun onRecorderCancel() {
        cancelRecord()
    }

    /**
     * cancelRecord ends any earlier session first. Without the permission, touch is disabled and a
     * request is shown; its result callback is empty, so this press never records and the user has
     * to press again after granting.
     */
    private fun requestRecordPermission(viewTouchX: Float, viewTouchY: Float) {
        cancelRecord()

        if (XXPermissions.isGrantedPermission(this, PermissionLists.getRecordAudioPermission())) {
            startRecord(viewTouchX, viewTouchY)
            return
        }

        mBinding.moduleGptBtnTextRecord.isTouchEnable = false

        XXPermissions.with(this)
            .permission(PermissionLists.getRecordAudioPermission())
            .interceptor(PermissionInterceptor(2))
            .description(PermissionDescription())
            .request { _, _ ->
            }
    }

    /**
     * Each check returns quietly: the activity must be alive, the button must still be
     * long-pressed with touch enabled, and no record overlay may be showing yet.
     */
    private fun startRecord(viewTouchX: Float, viewTouchY: Float) {
        if (!isActivityAlive()) {
            return
        }
        if (!mBinding.moduleGptBtnTextRecord.isLongPressed || !mBinding.moduleGptBtnTextRecord.isTouchEnable) {
            return
        }
        if (mRecordWidget?.visibility == View.VISIBLE) {
            return
        }

        // A fresh object gives this session an identity that no earlier callback can match.
        val token = Any()
        mRecordToken = token
        mRecordContent = ""
        mRecordRecognizer = VoiceRecognizer(
            object : VoiceRecognizer.VoiceRecognitionCallback {
                override fun onVolumeChanged(volume: Int) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (mRecordToken !== token) {
                            return@launch
                        }
                        if (!isActivityAlive()) {
                            return@launch
                        }
                    }
                }

                override fun onResult(result: String, status: Int) {
                    // Each result replaces the previous text rather than being appended to it.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (mRecordToken !== token) {
                            return@launch
                        }
                        if (!isActivityAlive()) {
                            return@launch
                        }
                        mRecordContent = result
                        mRecordWidget?.updateContent(result)
                    }
                }

                override fun onError(error: String?) {
                    // Tears the session down the same way cancelRecord does, then shows an error
                    // toast. The token check keeps an old recognizer's error from closing a newer
                    // session.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (mRecordToken !== token) {
                            return@launch
                        }
                        if (!isActivityAlive()) {
                            return@launch
                        }
                        mRecordToken = null
                        mRecordRecognizer?.stop()
                        mRecordRecognizer = null
                        mRecordTimerJob?.cancel()
                        mRecordTimerJob = null
                        if (mRecordWidget != null) {
                            (mRecordWidget?.parent as? ViewGroup)?.removeView(mRecordWidget)
                        }
                        mRecordWidget = null
                        mRecordContent = ""

                        ZBToast.showShortTextToast(this@CommunityAIAssistantActivity, "录音出错，请重试")
                    }
                }
            }
        )

        // When the recognizer fails to start, the session is cancelled and a toast is shown, but
        // only if this session is still the current one.
        if (mRecordRecognizer?.start() != true) {
            if (mRecordToken === token) {
                cancelRecord()
                ZBToast.showShortTextToast(this, "录音启动失败，请重试")
            }
        }

        // The token no longer matches once startup failed or an error cleared it, and then no
        // overlay is built.
        if (mRecordToken !== token) {
            return
        }

        val container = findViewById<ViewGroup?>(android.R.id.content)
        if (container == null) {
            cancelRecord()
            return
        }

        val recordWidget = RecorderAnimWidget(this)
        // The overlay is added to the window's content view at full width and height, so it covers
        // the whole screen above the layout.
        container.addView(recordWidget, ViewGroup.LayoutParams(-1, -1))
        mRecordWidget = recordWidget

        recordWidget.updateRecordBtnMarginBottom(
            mNavigationBarHeight + R.dimen.dp_23.getDimenPixelSize(this)
        )
        // Seeds the overlay with the press position, a non-cancelling move, empty text and a zero
        // countdown, before any real move or result arrives.
        recordWidget.onRecordTouch(viewTouchX, viewTouchY)
        recordWidget.onRecordMove(false, viewTouchX, viewTouchY)
        recordWidget.updateContent(null)
        recordWidget.countdown(0)

        mRecordTimerJob = lifecycleScope.launch {
            var duration = 1L
            while (duration <= MAX_RECORDER_DURATION) {
                delay(1000.milliseconds)
                // Each tick stops as soon as the session has changed or the activity has died, so
                // a stale timer never finishes a newer recording.
                if (mRecordToken !== token || !isActivityAlive()) {
                    return@launch
                }
                val remaining = MAX_RECORDER_DURATION - duration
                if (remaining == 0L) {
                    // Touch is disabled before finishing, so releasing the button afterward does
                    // not act on this press again.
                    mBinding.moduleGptBtnTextRecord.isTouchEnable = false
                    finishRecord()
                    return@launch
                }
                mRecordWidget?.countdown(remaining)
                duration++
            }
        }
    }

    /**
     * A release while slid into the cancel zone discards the recording. Otherwise the overlay and
     * timer are removed and the recognizer is stopped, but the token and recognizer reference stay
     * set. Results arriving after stop still pass the token check and update mRecordContent.
     */
    private fun finishRecord() {
        if (mBinding.moduleGptBtnTextRecord.isSlideCancel) {
            cancelRecord()
            return
        }
        mRecordTimerJob?.cancel()
        mRecordTimerJob = null
        if (mRecordWidget != null) {
            (mRecordWidget?.parent as? ViewGroup)?.removeView(mRecordWidget)
        }
        mRecordWidget = null

        mRecordRecognizer?.stop()
    }

    internal fun cancelRecord() {
        // The token is cleared first, so callbacks already queued for this session return early.
        // Calling this again with nothing running only resets fields.
        mRecordToken = null
        mRecordRecognizer?.stop()
        mRecordRecognizer = null
        mRecordTimerJob?.cancel()
        mRecordTimerJob = null
        if (mRecordWidget != null) {
            (mRecordWidget?.parent as? ViewGroup)?.removeView(mRecordWidget)
        }
        mRecordWidget = null
        mRecordContent = ""
    }

    /**
     * Used on pause. Touch is disabled so the interrupted press does not resume recording when the
     * screen returns.
     */
    internal fun stopRecord() {
        mBinding.moduleGptBtnTextRecord.isTouchEnable = false
        cancelRecord()
    }

    private fun updateRecordMove(
        isSlideCancel: Boolean,
        recordBtnTouchX: Float,
        recordBtnTouchY: Float
    ) {
        mRecordWidget?.onRecordMove(isSlideCancel, recordBtnTouchX, recordBtnTouchY)
    }

    /**
     * Submit and hold-to-talk visibility depend on the stop button, so they are recomputed
     * whenever it changes.
     */
    internal fun showStopAnswer(show: Boolean) {
        mBinding.moduleGptIvStopAnswer.visibility = if (show) View.VISIBLE else View.GONE
        updateTextRecordGesture()
    }

    /**
     * With a single number, the dialer opens directly. With several numbers, a picker dialog
     * opens. An empty number does nothing. ACTION_DIAL only fills in the dialer and does not place
     * the call.
     */
    private fun callPhone(phoneNumberList: List<PhoneNumberBean>?) {
        if (phoneNumberList.isNullOrEmpty()) {
            return
        }
        if (phoneNumberList.size == 1) {
            val phone = phoneNumberList.firstOrNull()?.phone
            if (!phone.isNullOrEmpty()) {
                startActivity(
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                )
            }
            return
        }

        supportFragmentManager
            .beginTransaction()
            .add(
                CallPhoneDialogFragment.newInstance(phoneNumberList) { number ->
                    if (number.isNullOrEmpty()) {
                        return@newInstance
                    }
                    startActivity(
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
                    )
                },
                CallPhoneDialogFragment::class.java.simpleName
            )
            .commitAllowingStateLoss()
    }

    private fun showThinkTypeDialog() {
        // The keyboard state is read before the dialog opens, so the keyboard is reopened only if
        // the user was typing when they opened it.
        val isInputMode = isKeyboardShow
        supportFragmentManager
            .beginTransaction()
            .add(
                ThinkTypeDialogFragment.newInstance(mViewModel.mThinkType) { type ->
                    mViewModel.mThinkType = type
                    SPHelper.getInstance().put("community_ai_think_type", type)
                    updateThinkType()
                    if (isInputMode) {
                        lifecycleScope.launch {
                            if (!isActivityAlive()) {
                                return@launch
                            }
                            mBinding.moduleGptEtContent.requestFocus()
                            UIUtils.showKeyboard(mBinding.moduleGptEtContent)
                        }
                    }
                },
                ThinkTypeDialogFragment::class.java.simpleName
            )
            .commitAllowingStateLoss()
    }

    /**
     * Type values other than FAST or THINK leave the icon and label unchanged.
     */
    private fun updateThinkType() {
        when (mViewModel.mThinkType) {
            NewsAIThinkType.FAST.type -> {
                mBinding.moduleGptIvThink.setImageResource(R.mipmap.module_gpt_ic_news_ai_quick_think)
                mBinding.moduleGptTvThink.text = "快速"
            }
            NewsAIThinkType.THINK.type -> {
                mBinding.moduleGptIvThink.setImageResource(R.mipmap.module_gpt_ic_news_ai_deep_think)
                mBinding.moduleGptTvThink.text = "思考"
            }
        }
    }

    /**
     * Runs when the page reports it is ready, either from the preload manager or from the bridge.
     * It shows the chat controls, sets the page mode, then answers the page's callback with
     * history.
     */
    private fun onWebViewInitFinished(callback: String? = null) {
        mBinding.moduleGptLoadPlaceholder.hide()
        mBinding.moduleGptIvClear.visibility = View.VISIBLE
        mBinding.moduleGptIvPhone.visibility =
            if (mViewModel.mPhoneNumberList.isNullOrEmpty()) View.GONE else View.VISIBLE

        mBinding.moduleGptClBottom.elevation = R.dimen.dp_10.getDimenPixelSize(this).toFloat()

        setPageMode()

        lifecycleScope.launch {
            val messageList = withContext(Dispatchers.IO) {
                // Lists the stored records for this account, category 10002 and this neighbor id.
                GPTMessageDaoHelper.getInstance().listMessages(
                    UserBiz.get().accountID,
                    10002,
                    mViewModel.mNeighborId.toString(),
                    null
                )
            }
            // has_more compares all stored records against the six sent. For example, 4 records
            // give false and 9 records give true, with only the last six sent.
            val historySize = messageList?.size ?: 0
            val historyMessageList = messageList
                ?.takeLast(6)
                ?.mapNotNull {
                    it?.message
                }
                ?.filter {
                    it.isNotEmpty()
                }
                ?.mapNotNull { message ->
                    try {
                        JsonUtils.parseObject(message, NewsAIMessageBean::class.java)?.let { bean ->
                            val answer = bean.tide_answers?.firstOrNull {
                                it.tide_index_selected == true
                            }
                            if (answer != null) {
                                answer.tide_answers_count = bean.tide_answers?.size ?: 0
                                answer.deep_questions = null
                                answer
                            } else {
                                bean.deep_questions = null
                                bean
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

            mGtpWebView?.callJs(
                callback,
                ZBJTReturnBean<ChatInitH5Bean?>().apply {
                    code = "1"
                    data = ChatInitH5Bean().apply {
                        category = 10002
                        has_more = historySize >= 6
                        category_id = mViewModel.mNeighborId.toString()
                        // An empty list is sent as null instead of an empty array.
                        history_list = historyMessageList?.ifEmpty {
                            null
                        }
                        // The guide is shown only when no launch question is about to be asked.
                        showGuide = mViewModel.mQuestion.isNullOrEmpty()
                    }
                }
            )

            if (!mViewModel.mQuestion.isNullOrEmpty()) {
                // After the history reply, there is a short wait before the launch question is
                // asked, provided the activity is still alive.
                delay(500.milliseconds)
                if (!isActivityAlive()) {
                    return@launch
                }
                askQuestion(mViewModel.mQuestion)
            }
        }
    }

    /**
     * The web view is detached from any previous parent first, because this method runs again on
     * every preload callback and the same view may already be attached.
     */
    private fun addWebView() {
        (mGtpWebView?.parent as? ViewGroup)?.removeView(mGtpWebView)

        // Index 0 places the web view beneath the area's other children. The zero size combined
        // with constraints on all four edges makes it fill the parent.
        mBinding.moduleGptWebMessage.addView(
            mGtpWebView,
            0,
            ConstraintLayout.LayoutParams(0, 0)
        )

        val set = ConstraintSet()
        set.clone(mBinding.moduleGptWebMessage)
        // The non-null assertion relies on every caller assigning mGtpWebView just before calling
        // this method.
        set.connect(mGtpWebView!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(mGtpWebView!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(mGtpWebView!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(mGtpWebView!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.applyTo(mBinding.moduleGptWebMessage)

        mGtpWebView?.setBackgroundColor(Color.TRANSPARENT)
        mGtpWebView?.clipChildren = false
        mGtpWebView?.clipToPadding = false

        mGtpWebView?.let { webView ->
            webView.setStrategy(object : TMStrategy(webView) {
                override fun onProgressChanged(newProgress: Int) {
                    super.onProgressChanged(newProgress)
                    // Progress reaching 100 hides the placeholder only if it is still in the
                    // loading state, so an error view stays visible.
                    if (newProgress == 100 && mBinding.moduleGptLoadPlaceholder.isLoading) {
                        mBinding.moduleGptLoadPlaceholder.hide()
                    }
                }

                override fun onReceivedError(
                    errorCode: Int,
                    description: String?
                ) {
                    mBinding.moduleGptLoadPlaceholder.showError()
                }

                // Every navigation is handed to Nav, and returning true stops the web view from
                // loading the URL itself.
                override fun shouldOverrideUrlLoading(urlStr: String): Boolean {
                    Nav.with(this@CommunityAIAssistantActivity)
                        .to(urlStr)
                    return true
                }
            })
        }

        mGtpWebView?.let { webView ->
            webView.setNewBridge(object : TMJSBridge(webView) {
                override fun aiGptInit(bean: ZBJTAIGptInitBean?, callback: String) {
                    this@CommunityAIAssistantActivity.onWebViewInitFinished(callback)
                }

                override fun aiGptSendMessage(message: String) {
                    // A message that cannot be parsed, or has empty content, is ignored. Otherwise
                    // it goes through the same checks as a typed question.
                    val askQuestionBean = JsonUtils.parseObject(message, AIAskQuestionBean::class.java) ?: return
                    val questionText = askQuestionBean.content
                    if (questionText.isNullOrEmpty()) {
                        return
                    }
                    askQuestion(questionText)
                }

                override fun aiGptGetHistory(
                    zbjtReturnBean: ZBJTAIGptHistoryMessageBean?,
                    callback: String?
                ) {
                    // A null request is dropped, and a null callback ends the coroutine before any
                    // history is fetched.
                    if (zbjtReturnBean == null) {
                        return
                    }

                    lifecycleScope.launch {
                        if (!isActivityAlive()) {
                            return@launch
                        }
                        this@CommunityAIAssistantActivity.aiGptGetHistory(callback ?: return@launch, zbjtReturnBean)
                    }
                }

                // tideId is the stored answer record's id. The question text and question id come
                // from the last stored answer. The new answer takes the next index, so with 2
                // stored answers it gets tide_index 2 and tide_answers_count 3. Nothing is stored
                // here; it is appended later by onAnswerFinish or saveAnswerMessage.
                fun aiGptRegen(tideId: String) {
                    if (isKeyboardShow) {
                        UIUtils.hideKeyboard(mBinding.moduleGptEtContent)
                    }
                    if (!NetUtils.isNetworkAvailable(this@CommunityAIAssistantActivity)) {
                        ZBToast.showShortTextToast(
                            this@CommunityAIAssistantActivity, getString(R.string.module_core_load_error_tip)
                        )
                        return
                    }
                    if (isAnswering()) {
                        ZBToast.showShortTextToast(this@CommunityAIAssistantActivity, "正在思考中，请稍后再试")
                        return
                    }

                    lifecycleScope.launch {
                        if (!isActivityAlive()) {
                            return@launch
                        }
                        val regenAnswerMessageId = tideId.toLongOrNull() ?: return@launch
                        val messageBean = withContext(Dispatchers.IO) {
                            loadMessageBean(regenAnswerMessageId)
                        } ?: return@launch
                        val answers = messageBean.tide_answers ?: return@launch
                        val lastAnswer = answers.lastOrNull() ?: return@launch
                        val regenQuestionContent = lastAnswer.tide_question
                        if (regenQuestionContent.isNullOrEmpty()) {
                            return@launch
                        }

                        val answerMessageBean = NewsAIMessageBean().apply {
                            message_type = AIMessageType.ANSWER.type
                            tide_type = NewsAIAnswerType.NORMAL.code
                            tide_question_id = lastAnswer.tide_question_id
                            tide_question = regenQuestionContent
                            message_id = regenAnswerMessageId
                            is_end = false
                            planStatus = "tide_start"
                            tide_index = answers.size
                            tide_answers_count = answers.size + 1
                            tide_index_selected = true
                        }
                        mCurrentAnswerMessage = answerMessageBean

                        mGtpWebView?.callJs("aiGptSendMessage", JsonUtils.toJson(mCurrentAnswerMessage))
                        mViewModel.askQuestion(
                            this@CommunityAIAssistantActivity,
                            regenQuestionContent,
                            lastAnswer.tide_question_id,
                            regenAnswerMessageId,
                        )
                        showStopAnswer(true)
                    }
                }

                // Only the answer at index is flagged as selected; for example, with 3 answers and
                // index 1 the flags become false, true, false. The record is saved before the
                // answer is returned with its count. An out-of-range index clears every flag, is
                // still saved, and then returns nothing to the page.
                fun aiGptChangeMessageIndex(
                    messageId: String?,
                    tideId: String,
                    index: Int,
                    callback: String
                ) {
                    lifecycleScope.launch {
                        if (!isActivityAlive()) {
                            return@launch
                        }
                        val answerMessageId = tideId.toLongOrNull() ?: return@launch
                        val selectedAnswer = withContext(Dispatchers.IO) {
                            val messageBean = loadMessageBean(answerMessageId) ?: return@withContext null
                            val answers = messageBean.tide_answers ?: return@withContext null
                            answers.forEachIndexed { position, answer ->
                                answer.tide_index_selected = position == index
                            }
                            mViewModel.saveMessage(JsonUtils.toJson(messageBean), answerMessageId)
                            answers.getOrNull(index)?.apply {
                                tide_answers_count = answers.size
                            }
                        } ?: return@launch
                        mGtpWebView?.callJs(callback, JsonUtils.toJson(selectedAnswer))
                    }
                }

                override fun aiGptFeedback(bean: ZBJTAIGptMessageFeedbackBean) {
                    // A message id that is not numeric is sent as 0.
                    val messgeId = bean.message_id.toString()
                    val feedbackType = bean.message_like
                    when (feedbackType) {
                        1 -> {
                            mViewModel.feedback(106, messgeId.toLongOrNull() ?: 0L, feedbackType)
                        }
                        2 -> {
                            // On the first dislike, the reason list is only requested, and the
                            // collector in initData opens the dialog when it arrives. Later
                            // dislikes reuse the cached list, falling back to a plain dislike when
                            // it is empty. Values other than 1 and 2 are ignored.
                            if (mViewModel.mDislikeReasonListStateFlow.value == null) {
                                mViewModel.getDislikeReasonList(messgeId.toLongOrNull() ?: 0L)
                            } else {
                                val answerContent = mViewModel.mDislikeReasonListStateFlow.value?.first
                                if (answerContent.isNullOrEmpty()) {
                                    mViewModel.feedback(106, messgeId.toLongOrNull() ?: 0L, feedbackType)
                                } else {
                                    selectFeedbackReason(mViewModel.mDislikeReasonListStateFlow.value?.first!!, messgeId.toLongOrNull() ?: 0L)
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }

                fun aiGptSwitchShareStatus(type: Int) {

                    // A type of 1 hides the header and bottom bar, moves the message area clear of
                    // the navigation bar and logs the share event. Any other value restores both
                    // bars and removes the margin.
                    if (type == 1) {
                        mBinding.moduleGptClHeader.visibility = View.GONE
                        mBinding.moduleGptClBottom.visibility = View.GONE
                        UIUtils.hideKeyboard(mBinding.moduleGptEtContent)

                        mBinding.moduleGptWebMessage.setMarginBottom(this@CommunityAIAssistantActivity.getNavigationBarHeight())

                        // 社区AI分享按钮点击
                        GsAnalytics.event("800018")
                            .pageType("社区AI对话页")
                            .eventName("点击分享")
                            .ext(AnalyticsExtBean().communityId(mViewModel.mNeighborId))
                            .onEvent()

                        return
                    }

                    mBinding.moduleGptClHeader.visibility = View.VISIBLE
                    mBinding.moduleGptClBottom.visibility = View.VISIBLE
                    mBinding.moduleGptWebMessage.setMarginBottom(0)
                }
            })
        }
    }

    private fun initGptWeb() {
        // Every callback adopts the web view and attaches it. A finished load also runs the init
        // reply with the page's callback, and a failed load reloads.
        AIWebPreloadManager.instance.getAICommonWeb(object : AIWebPreloadManager.GtpInitListener {
            override fun onLoading(commonWeb: CommonWebView) {
                mGtpWebView = commonWeb

                addWebView()
            }

            override fun onLoadFinished(commonWeb: CommonWebView, callback: String) {
                mGtpWebView = commonWeb

                addWebView()

                this@CommunityAIAssistantActivity.onWebViewInitFinished(callback)
            }

            override fun onLoadFailed(commonWeb: CommonWebView) {
                mGtpWebView = commonWeb

                addWebView()
                mGtpWebView?.reload()
            }
        })
    }

    private fun setPageMode() {
        // The page mode is sent as a JSON object with mode 0.
        mGtpWebView?.callJs("aiGptSetPageMode", JSONObject().apply {
            put("mode", 0)
        })
    }

    private fun initData() {
        // The HTTP client is set up before any collector starts, and so before any question can be
        // sent.
        mViewModel.initOkHttpClient(this)

        // Only the answer collector's job is kept; the other collectors end when lifecycleScope is
        // cancelled.
        mMessageJob = lifecycleScope.launch {
            mViewModel.mMessageSharedFlow.collect(InitDataAnswerCollector(this@CommunityAIAssistantActivity))
        }

        lifecycleScope.launch {
            mViewModel.mExceptionSharedFlow.collect(InitDataErrorCollector(this@CommunityAIAssistantActivity))
        }

        lifecycleScope.launch {
            // The flow holds the reason list and its message id. A null value or an empty list
            // shows nothing.
            mViewModel.mDislikeReasonListStateFlow.collect {
                if (!isActivityAlive()) {
                    return@collect
                }
                if (it == null) {
                    return@collect
                }
                val list = it.first
                if (list.isNullOrEmpty()) {
                    return@collect
                }
                selectFeedbackReason(list, it.second)
            }
        }

        lifecycleScope.launch {
            mViewModel.mFeedbackSharedFlow.collect {
                if (!isActivityAlive()) {
                    return@collect
                }
            }
        }
    }

    /**
     * Merges a completed answer into the stored record with the same message_id. If the record or
     * its JSON is missing or unreadable, nothing changes. The account id and message_id are
     * asserted non-null.
     */
    internal suspend fun onAnswerFinish(message: NewsAIMessageBean) {
        val dbBean = GPTMessageDaoHelper.getInstance().loadMessage(
            UserBiz.get().accountID!!,
            10002,
            mViewModel.mNeighborId.toString(),
            message.message_id!!,
        )

        val messageJson = dbBean?.message
        if (messageJson.isNullOrEmpty()) {
            return
        }

        val messageBean = try {
            JsonUtils.parseObject(messageJson, NewsAIMessageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (messageBean == null) {
            return
        }

        // A tide_index above 0 marks a regenerated answer. If it produced no planning, reasoning
        // or content, nothing is stored and the page is sent the previously selected answer again.
        if ((message.tide_index ?: 0) > 0) {
            val selectedAnswerMessage = messageBean.tide_answers
                ?.firstOrNull {
                    it.tide_index_selected == true
                }

            if (message.tide_planning.isNullOrEmpty() && message.reasoningContent.isNullOrEmpty() && message.content.isNullOrEmpty()) {
                mGtpWebView?.callJs("aiGptSendMessage", JsonUtils.toJson(selectedAnswerMessage))
                return
            }

            // The old selection is cleared before appending, so the new answer becomes the only
            // selected entry.
            selectedAnswerMessage?.tide_index_selected = false

            messageBean.tide_answers?.add(message)
            mViewModel.saveMessage(JsonUtils.toJson(messageBean), message.message_id)

            mGtpWebView?.callJs("aiGptSendMessage", JsonUtils.toJson(message))
        } else {
            // The first answer replaces the whole list, including the placeholder written by
            // askQuestion.
            messageBean.tide_answers = mutableListOf(message)

            mViewModel.saveMessage(JsonUtils.toJson(messageBean), message.message_id)

            mGtpWebView?.callJs("aiGptSendMessage", JsonUtils.toJson(message))
        }
    }

    /** Reads the stored record of a message in this community chat. */
    private suspend fun loadMessageBean(messageId: Long): NewsAIMessageBean? {
        // Without a signed-in account id, there is no record to look up.
        val accountID = UserBiz.get().accountID ?: return null
        val messageJson = GPTMessageDaoHelper.getInstance().loadMessage(
            accountID,
            10002,
            mViewModel.mNeighborId.toString(),
            messageId,
        )?.message
        if (messageJson.isNullOrEmpty()) {
            return null
        }
        return try {
            JsonUtils.parseObject(messageJson, NewsAIMessageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Writes an interrupted answer into the stored record it belongs to. */
    private suspend fun saveAnswerMessage(message: NewsAIMessageBean) {
        val messageId = message.message_id ?: return
        val messageBean = loadMessageBean(messageId) ?: return
        // A regenerated answer is appended as the new selected entry; the first answer replaces
        // the list.
        if ((message.tide_index ?: 0) > 0) {
            messageBean.tide_answers
                ?.firstOrNull {
                    it.tide_index_selected == true
                }
                ?.tide_index_selected = false
            messageBean.tide_answers?.add(message)
        } else {
            messageBean.tide_answers = mutableListOf(message)
        }
        mViewModel.saveMessage(JsonUtils.toJson(messageBean), messageId)
    }

    /**
     * Voice mode shows the hold button and hides the field and keyboard. Text mode shows the
     * field, and opens the keyboard when switching, or on first display only if text is present.
     */
    private fun updateRecordStatus(isSwitch: Boolean = false) {
        if (mBinding.moduleGptIvRecord.isSelected) {
            mBinding.moduleGptBtnRecord.visibility = View.VISIBLE
            mBinding.moduleGptEtContent.visibility = View.GONE
            UIUtils.hideKeyboard(mBinding.moduleGptEtContent)
        } else {
            mBinding.moduleGptBtnRecord.visibility = View.GONE
            mBinding.moduleGptEtContent.visibility = View.VISIBLE
            if (!isSwitch) {
                val content = mBinding.moduleGptEtContent.text.toString()
                if (content.isEmpty()) {
                    UIUtils.hideKeyboard(mBinding.moduleGptEtContent)
                } else {
                    UIUtils.showKeyboard(mBinding.moduleGptEtContent)
                }
            } else {
                UIUtils.showKeyboard(mBinding.moduleGptEtContent)
            }
        }
        updateTextRecordGesture()
    }

    private fun updateTextRecordGesture() {
        // Submit shows only in text mode, with non-blank text and no answer in progress.
        mBinding.moduleGptIvSubmit.visibility = if (
            !mBinding.moduleGptEtContent.text.isNullOrBlank()
            && !mBinding.moduleGptIvRecord.isSelected
            && mBinding.moduleGptIvStopAnswer.visibility != View.VISIBLE
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Collapsed single-line input: keyboard hidden and nothing typed
        val isCollapsed = !isKeyboardShow && mBinding.moduleGptEtContent.text.isNullOrEmpty()
        val inputParams = mBinding.moduleGptEtContent.layoutParams as? ConstraintLayout.LayoutParams
        val newHeight = if (isCollapsed) {
            mBinding.moduleGptBtnRecord.layoutParams.height
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Layout changes are applied only when the target height differs, so typing within the
        // same state does not reassign layout params.
        if (inputParams != null && inputParams.height != newHeight) {
            inputParams.height = newHeight
            inputParams.bottomToTop = if (isCollapsed) {
                ConstraintLayout.LayoutParams.UNSET
            } else {
                mBinding.moduleGptIvThink.id
            }
            inputParams.bottomToBottom = if (isCollapsed) {
                ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                ConstraintLayout.LayoutParams.UNSET
            }
            mBinding.moduleGptEtContent.layoutParams = inputParams

            mBinding.moduleGptEtContent.gravity = if (isCollapsed) {
                Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                Gravity.TOP
            }
            mBinding.moduleGptEtContent.setPaddingRelative(
                if (isCollapsed) {
                    R.dimen.dp_93.getDimenPixelSize(this)
                } else {
                    R.dimen.dp_15.getDimenPixelSize(this)
                },
                if (isCollapsed) {
                    0
                } else {
                    R.dimen.dp_10.getDimenPixelSize(this)
                },
                mBinding.moduleGptEtContent.paddingEnd,
                if (isCollapsed) {
                    0
                } else {
                    R.dimen.dp_4.getDimenPixelSize(this)
                }
            )
        }

        val isRecord = mBinding.moduleGptIvRecord.isSelected
        // Long-press recording is turned on only in text mode.
        mBinding.moduleGptBtnTextRecord.setStartOnLongPress(!isRecord)
        // In text mode, the hold-to-talk button shows only while the field is empty, the keyboard
        // is hidden and no answer is in progress. In voice mode it stays visible.
        mBinding.moduleGptBtnTextRecord.visibility = if (
            !isRecord
            && (
                !mBinding.moduleGptEtContent.text.isNullOrEmpty() || isKeyboardShow
                    || mBinding.moduleGptIvStopAnswer.visibility == View.VISIBLE
                )
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        updateTextRecordGesture()

        // Posted so lineCount reflects the new text's layout. The counter appears from the third
        // line on and counts trimmed characters; for example, "  hi  " shows 2/200.
        mBinding.moduleGptEtContent.post {
            if (mBinding.moduleGptEtContent.lineCount > 2) {
                mBinding.moduleGptTvInputCount.visibility = View.VISIBLE
                mBinding.moduleGptTvInputCount.text = "${s?.trim()?.length ?: 0}/$INPUT_MAX_LENGTH"
            } else {
                mBinding.moduleGptTvInputCount.visibility = View.GONE
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onDestroy() {
        // The in-progress answer is saved before the request is cancelled and the web view
        // destroyed.
        saveMessageOnDestroy()
        mMessageJob?.cancel()
        mMessageJob = null
        mViewModel.cancelRequest()
        mGtpWebView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mAnalytics?.onPageStart()
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen hides the keyboard and ends any recording, disabling the button for
        // the interrupted press.
        UIUtils.hideKeyboard(mBinding.moduleGptEtContent)

        stopRecord()
        mAnalytics?.onPageEnd()
    }

    private fun saveMessageOnDestroy() {
        // A regenerated answer with no planning, reasoning or content is not saved, while a first
        // answer is saved even when empty, so its stored placeholder is replaced by a stopped
        // answer.
        val message = mCurrentAnswerMessage ?: return
        if ((message.tide_index ?: 0) > 0 &&
            message.tide_planning.isNullOrEmpty() &&
            message.reasoningContent.isNullOrEmpty() &&
            message.content.isNullOrEmpty()
        ) {
            return
        }
        message.is_end = true
        message.tide_status = NewsAITideStatus.STOP.status
        if ("tide_start" == message.planStatus) {
            message.planStatus = null
        }

        // GlobalScope is used because lifecycleScope is cancelled as the activity is destroyed,
        // which could abandon the save.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                saveAnswerMessage(message)
            }
        }
    }

    /**
     * The chosen reason is sent as a dislike for the given message id.
     */
    internal fun selectFeedbackReason(reasonList: List<String>, messageId: Long) {
        supportFragmentManager
            .beginTransaction()
            .add(
                AIFeedbackDialogFragment(reasonList, false) {
                    mViewModel.feedback(106, messageId, 2, it)
                },
                AIFeedbackDialogFragment::class.java.simpleName
            )
            .commitAllowingStateLoss()
    }
}
