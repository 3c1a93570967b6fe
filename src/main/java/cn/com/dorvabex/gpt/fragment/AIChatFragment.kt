/*
 * Runs an AI chat screen: a preloaded web view renders the conversation, and native views provide
 * the header, the text and voice input bar, reference chips and a row of shortcut recommendations.
 * After the view is created, the web page loads through AIWebPreloadManager, and the first page
 * callback receives an init payload, which marks the page ready and shows the input bar. Sending a
 * message creates it on the server, publishes the question and an empty answer into
 * AIChatSessionManager, then starts AIChatStreamManager. Changed message JSON from that session's
 * state flow is forwarded to the page one message at a time. mSessionEntry selects the current
 * session, and every view-scoped job stops in onDestroyView.
 */
package cn.com.dorvabex.gpt.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.activity.AIChatActivity
import cn.com.dorvabex.gpt.adapter.AIChatRecommendAdapter
import cn.com.dorvabex.gpt.databinding.ModuleGptFragmentAiChatBinding
import cn.com.dorvabex.gpt.dialog.AIChatExpertSelectDialogFragment
import cn.com.dorvabex.gpt.dialog.AIChatKnowledgeSelectDialogFragment
import cn.com.dorvabex.gpt.dialog.AIChatNewSessionPopupWindow
import cn.com.dorvabex.gpt.dialog.ThinkTypeDialogFragment
import cn.com.dorvabex.gpt.manager.AIChatSessionManager
import cn.com.dorvabex.gpt.manager.AIChatStreamManager
import cn.com.dorvabex.gpt.model.AIChatExpertBean
import cn.com.dorvabex.gpt.model.AIChatHomeResponse
import cn.com.dorvabex.gpt.model.AIChatKnowledgeBean
import cn.com.dorvabex.gpt.model.AIChatLatestHistoryH5Bean
import cn.com.dorvabex.gpt.model.AIChatMessageBean
import cn.com.dorvabex.gpt.model.AIChatMessageContentBean
import cn.com.dorvabex.gpt.model.AIChatRecommendBean
import cn.com.dorvabex.gpt.model.AIChatSessionDetailResponse
import cn.com.dorvabex.gpt.model.AIChatSessionEntry
import cn.com.dorvabex.gpt.model.AIChatSessionState
import cn.com.dorvabex.gpt.model.AIChatType
import cn.com.jalvimex.biz.core.model.ChatInitBean
import cn.com.dorvabex.gpt.model.ChatInitH5Bean
import cn.com.dorvabex.gpt.model.NewsAIThinkType
import cn.com.dorvabex.gpt.repository.AIChatSessionRepository
import cn.com.dorvabex.gpt.widget.EmojiFilter
import cn.com.jalvimex.biz.core.callbacks.OnRecorderListener
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.dialog.AIFeedbackDialogFragment
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.com.jalvimex.biz.core.ui.widget.RecorderAnimWidget
import cn.com.jalvimex.biz.core.utils.AIWebPreloadManager
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.utils.VoiceRecognizer
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.common.bridge.BridgeTag
import com.common.bridge.NewCustomBridgeImp
import com.common.bridge.annotation.BridgeAnnotation
import com.common.bridge.bean.ShareInfoBean
import com.common.bridge.bean.ZBJTReturnBean
import com.common.bridge.strategy.CustomBridgeStrategy
import com.common.bridge.widget.CommonWebView
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.applyBottomInset as setBottomOffset
import com.selrovel.core.utils.applyTopInset as setTopOffset
import com.selrovel.daily.db.dao.AIChatMessageDaoHelper
import com.selrovel.daily.db.utils.DatabaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

/**
 * Works with the bridge methods set in attachChatWebView, which let the page call back into this
 * fragment, while native calls go to the page through callJs. mSessionEntry is the only record of
 * which session is shown, and every dispatch reads it at call time. Views are reached through
 * mBinding, so methods that may run without a view check view first.
 */
class AIChatFragment : ViewBindingFragment<ModuleGptFragmentAiChatBinding>(),
    OnRecorderListener,
    View.OnClickListener,
    TextWatcher,
    OnItemClickListener {

    /**
     * Keys and limits shared by the methods below. RESULT_OPEN_DRAWER and
     * RESULT_SESSION_ID_CHANGED (carrying KEY_SESSION_ID) are posted to the parent fragment
     * manager. The two recommend types select the expert or knowledge dialog in onItemClick.
     */
    companion object {
        private const val ARGUMENT_SESSION_ENTRY = "argument_session_entry"
        private const val RECOMMEND_TYPE_EXPERT = 1
        private const val RECOMMEND_TYPE_KNOWLEDGE = 2
        private const val KEYBOARD_RESTORE_DELAY_MILLIS = 200L
        private const val INPUT_MAX_LENGTH = 200
        private const val INPUT_COUNT_VISIBLE_LINE = 2
        private const val SHARE_MODE_ENABLED = 1
        /**
         * Length of one voice recording in seconds. The countdown in startRecord finishes the
         * recording when it reaches zero.
         */
        private const val MAX_RECORDER_DURATION = 60L
        const val KEY_SESSION_ID = "key_ai_chat_session_id"
        const val RESULT_OPEN_DRAWER = "result_open_ai_chat_drawer"
        const val RESULT_SESSION_ID_CHANGED = "result_ai_chat_session_id_changed"
        /**
         * Plan status given to every freshly created empty answer in answerMessage.
         */
        private const val PLAN_STATUS_TIDE_START = "tide_start"

        /**
         * The entry travels in the arguments bundle and is read back in onCreate, so it survives
         * fragment recreation. Use this rather than the constructor.
         */
        fun newInstance(entry: AIChatSessionEntry): AIChatFragment {
            return AIChatFragment().apply {
                arguments = bundleOf(ARGUMENT_SESSION_ENTRY to entry)
            }
        }
    }

    /**
     * Which session is on screen. NewSession has no id yet, LatestSession has a server id, and
     * AnchorSession opens a session at a given message. Replace this field, don't mutate it,
     * because sendMessage compares entries by identity.
     */
    internal var mSessionEntry: AIChatSessionEntry = AIChatSessionEntry.NewSession()

    /**
     * Derived on every read from the current entry. An anchor entry is always treated as TIDE,
     * whatever its contents.
     */
    private val mSessionType: AIChatType
        get() = when (val sessionEntry = mSessionEntry) {
            is AIChatSessionEntry.NewSession -> AIChatType.of(sessionEntry.extendType)
            is AIChatSessionEntry.LatestSession -> AIChatType.of(sessionEntry.extendType)
            is AIChatSessionEntry.AnchorSession -> AIChatType.TIDE
        }

    private var mSessionTitle: String? = null
    /**
     * A question waiting until the page is ready. sendPendingRouteQuestion consumes it once, and
     * setting it clears mPendingRouteDraft so only one route action is pending.
     */
    private var mPendingRouteQuestion: String? = null
    /**
     * Text to put into the input box once the view exists. initNativeChrome applies it if it was
     * set before the view was created.
     */
    private var mPendingRouteDraft: String? = null
    internal var mChatWebView: CommonWebView? = null
    /**
     * Set by updateH5ReadyState. Sending, the recommend row and the bottom bar all stay off until
     * the page has received its init payload.
     */
    private var mIsH5Initialized = false
    private var mIsAnchorPage = false
    private var mIsShareMode = false
    internal var mHasLoadedRecommendList = false
    private var mLatestSessionSyncJob: Job? = null
    private var mMessageCreateJob: Job? = null
    private var mDislikeReasonJob: Job? = null
    private var mDislikeReasons: List<String>? = null
    private var mRecommendLoadJob: Job? = null
    private var mStopSessionJob: Job? = null
    private var mSessionLoadJob: Job? = null
    internal var mRecommendAdapter: AIChatRecommendAdapter? = null
    private var mIsKeyboardShown = false
    private var mNavigationBarHeight = 0
    private var mRecordRecognizer: VoiceRecognizer? = null
    internal var mRecordWidget: RecorderAnimWidget? = null
    /**
     * Identity token of the running recording. Recognizer callbacks carry the token they were
     * created with and are dropped unless it is still this exact object, so results from a
     * cancelled recording never reach the UI.
     */
    internal var mRecordToken: Any? = null
    private var mRecordTimerJob: Job? = null
    private var mSelectedExpert: AIChatExpertBean? = null
    /**
     * mSessionExpert is the expert that owns an expert-type session. mSelectedExpert is an
     * @-reference chip the user picked inside a normal session. sendMessage uses one or the other
     * depending on the session type.
     */
    private var mSessionExpert: AIChatExpertBean? = null
    private var mSelectedKnowledge: AIChatKnowledgeBean? = null
    /**
     * Latest result of the recommend load. observeRecommendList collects it to fill the adapter
     * and refresh visibility.
     */
    private val mRecommendListMutableStateFlow = MutableStateFlow<UiState<Pair<AIChatHomeResponse, Boolean>>>(UiState.Idle)

    internal val mSessionRepository by lazy {
        AIChatSessionRepository()
    }
    internal var mRecordContent = ""
    /**
     * Persisted under ai_chat_think_type and passed to the stream as enableThinking.
     * updateThinkType turns any unknown value into FAST.
     */
    private var mThinkType = NewsAIThinkType.FAST.type

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    /**
     * Reads the entry that newInstance stored, falling back to a blank NewSession when none is
     * present. Anchor pages hide the menu and new-session buttons later, in initNativeChrome.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sessionEntry = BundleCompat.getParcelable(
            requireArguments(),
            ARGUMENT_SESSION_ENTRY,
            AIChatSessionEntry::class.java,
        ) ?: AIChatSessionEntry.NewSession()
        mSessionEntry = sessionEntry
        mIsAnchorPage = sessionEntry is AIChatSessionEntry.AnchorSession
    }

    /**
     * The order matters. Native chrome and input listeners must exist before the web view can
     * attach and report ready, and the recommend request runs in parallel with the page load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNativeChrome()
        loadRecommendList()
        initChatWebView()
    }

    /**
     * Blank or null input clears any pending question. If the page is not ready yet, the question
     * waits until dispatchInitToH5 or loadNewSessionHome calls sendPendingRouteQuestion. An
     * existing draft is always discarded.
     */
    fun submitRouteQuestion(question: String?) {
        mPendingRouteDraft = null
        mPendingRouteQuestion = question?.trim()?.takeIf { it.isNotEmpty() }
        if (!mIsH5Initialized || view == null) {
            return
        }
        sendPendingRouteQuestion()
    }

    /**
     * Blank or null input leaves everything unchanged. The draft is kept when there is no view and
     * is consumed by initNativeChrome. Otherwise this forces text input mode and persists that
     * choice, then places the cursor at the end of the text.
     */
    fun prefillRouteQuestion(question: String?) {
        val draftQuestion = question?.trim()?.takeIf { it.isNotEmpty() } ?: return
        mPendingRouteQuestion = null
        mPendingRouteDraft = draftQuestion
        if (view == null) {
            return
        }
        mBinding.moduleGptIvAiChatRecord.isSelected = false
        SPHelper.getInstance().put("ai_chat_input_record", false)
        updateInputMode()
        mBinding.moduleGptEtAiChatContent.setText(draftQuestion)
        mBinding.moduleGptEtAiChatContent.setSelection(mBinding.moduleGptEtAiChatContent.length())
        mPendingRouteDraft = null
    }

    /**
     * Switching to the entry already shown does nothing. Any other switch cancels every
     * session-bound job and recording and clears pending route text, selected references and the
     * input before the cached messages are loaded. The cache is sent to the page with hasMore set
     * to true, and its cache flag is set only when messages were found. This path starts no state
     * observation, and while the session generates, only the stop button reflects it.
     */
    fun switchSession(
        sessionEntry: AIChatSessionEntry.LatestSession,
        title: String?,
        expert: AIChatExpertBean?,
    ) {
        if (mSessionEntry == sessionEntry) {
            return
        }
        mSessionEntry = sessionEntry
        mSessionTitle = title
        mIsAnchorPage = false
        mSessionExpert = expert?.takeIf { it.id.orEmpty().isNotEmpty() }
        renderSessionTitle()
        mMessageCreateJob?.cancel()
        mMessageCreateJob = null
        mSessionLoadJob?.cancel()
        mLatestSessionSyncJob?.cancel()
        mLatestSessionSyncJob = null
        cancelRecord()
        mPendingRouteQuestion = null
        mPendingRouteDraft = null
        mSelectedExpert = null
        mSelectedKnowledge = null
        mBinding.moduleGptEtAiChatContent.setText("")
        renderSelectedReferences()
        // The new-session button needs both a ready page and a non-anchor page.
        mBinding.moduleGptIvAiChatNew.isVisible = mIsH5Initialized && !mIsAnchorPage
        updateRecommendStatus()
        renderAnsweringState(isCurrentSessionGenerating())
        // Launched in the view lifecycle scope so that the dispatch never reaches a destroyed web
        // view. A later switch cancels it through mSessionLoadJob.
        mSessionLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            val messageList = withContext(Dispatchers.IO) {
                loadCachedMessageList(sessionEntry.sessionId)
            }
            dispatchSessionToH5(sessionEntry.sessionId, messageList, true, messageList.isNotEmpty())
        }
    }

    /**
     * Only an anchor entry that has a session id is converted. Anything else returns unchanged.
     * The entry becomes a LatestSession with the default extend values, and the page is re-sent
     * the cached message list for that id.
     */
    fun switchToLatestSession() {
        val sessionEntry = mSessionEntry as? AIChatSessionEntry.AnchorSession ?: return
        val sessionId = sessionEntry.sessionId ?: return
        mSessionEntry = AIChatSessionEntry.LatestSession(sessionId)
        mLatestSessionSyncJob?.cancel()
        mLatestSessionSyncJob = null
        mSessionLoadJob?.cancel()
        mSessionLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            val messageList = withContext(Dispatchers.IO) {
                loadCachedMessageList(sessionId)
            }
            dispatchSessionToH5(sessionId, messageList, true, messageList.isNotEmpty())
        }
    }

    // Messages of the session already kept on this device
    private fun loadCachedMessageList(sessionId: String): List<AIChatMessageBean> {
        // Reads the current snapshot of the session state flow rather than collecting it. Entries
        // that fail to parse are dropped, and a session the manager does not know gives an empty
        // list.
        return AIChatSessionManager.instance.observeSession(UserBiz.get().accountID, sessionId)
            ?.value
            ?.mMessageJsonMap
            ?.values
            ?.mapNotNull { messageJson -> parseMessageJson(messageJson) }
            .orEmpty()
    }

    /**
     * An expert whose id is null or empty counts as no selection, so the chip disappears.
     * Rendering is skipped without a view, and the next render reads the stored value.
     */
    fun updateSelectedExpert(expert: AIChatExpertBean?) {
        mSelectedExpert = expert?.takeIf { it.id.orEmpty().isNotEmpty() }
        if (view == null) {
            return
        }
        renderSelectedReferences()
        renderSessionTip()
    }

    /**
     * Uses the same empty-id rule as updateSelectedExpert. Only the tip line depends on the
     * session expert.
     */
    fun updateSessionExpert(expert: AIChatExpertBean?) {
        mSessionExpert = expert?.takeIf { it.id.orEmpty().isNotEmpty() }
        if (view == null) {
            return
        }
        renderSessionTip()
    }

    fun updateSelectedKnowledge(knowledge: AIChatKnowledgeBean?) {
        mSelectedKnowledge = knowledge
        if (view == null) {
            return
        }
        renderSelectedReferences()
    }

    /**
     * Called when the server assigns an id to a new session. NewSession extend values are carried
     * over, and any other entry becomes TIDE with no extend id. The parent fragment and the page
     * both learn the new id, and the page learns it through aiGptSetSessionID.
     */
    fun updateSessionId(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        val oldSessionEntry = mSessionEntry as? AIChatSessionEntry.NewSession
        val extendType = oldSessionEntry?.extendType ?: AIChatType.TIDE.type
        val extendId = oldSessionEntry?.extendId
        mSessionEntry = AIChatSessionEntry.LatestSession(sessionId, extendType, extendId)

        mBinding.moduleGptIvAiChatNew.isVisible = mIsH5Initialized && !mIsAnchorPage
        parentFragmentManager.setFragmentResult(
            RESULT_SESSION_ID_CHANGED,
            bundleOf(KEY_SESSION_ID to sessionId),
        )
        mChatWebView?.let { webView ->
            val data = JSONObject().apply {
                put("id", sessionId)
            }
            webView.callJs("aiGptSetSessionID", data)
        }
    }

    /**
     * Titles for any session other than the current one are ignored. A new session never matches,
     * because it has no id.
     */
    fun updateSessionTitle(sessionId: String, title: String) {
        val currentSessionId = when (val sessionEntry = mSessionEntry) {
            is AIChatSessionEntry.NewSession -> null
            is AIChatSessionEntry.AnchorSession -> sessionEntry.sessionId
            is AIChatSessionEntry.LatestSession -> sessionEntry.sessionId
        }
        if (currentSessionId != sessionId) {
            return
        }
        mSessionTitle = title
        renderSessionTitle()
    }

    /**
     * Share mode hides the header and input bar. The web container then gets a bottom offset equal
     * to the navigation bar height, because no input bar sits above it. onWindowInsetsChanged
     * applies the same offset rule.
     */
    fun updateShareMode(shareMode: Boolean) {
        mIsShareMode = shareMode
        mBinding.moduleGptClHeader.isVisible = !shareMode
        mBinding.moduleGptClBottom.isVisible = mIsH5Initialized && !shareMode
        updateRecommendStatus()
        if (shareMode) {
            UIUtils.hideKeyboard(mBinding.moduleGptEtAiChatContent)
        }
        mBinding.moduleGptClAiChatWeb.setBottomOffset(if (shareMode) mNavigationBarHeight else 0)
    }

    /**
     * A short tap on the hold-to-talk button switches to typing: the button is hidden and the
     * keyboard is opened on the input box.
     */
    override fun onRecorderClick() {
        mBinding.moduleGptBtnTextRecord.isVisible = false
        mBinding.moduleGptEtAiChatContent.requestFocus()
        UIUtils.showKeyboard(mBinding.moduleGptEtAiChatContent)
    }

    /**
     * While the session is generating, recording is refused and the button's touch handling is
     * switched off to end the current gesture.
     */
    override fun onRecorderStart(x: Float, y: Float) {
        if (isCurrentSessionGenerating()) {
            ZBToast.showShortTextToast(requireContext(), "正在思考中，请稍后再试")
            mBinding.moduleGptBtnTextRecord.isTouchEnable = false
            return
        }
        requestRecordPermission(x, y)
    }

    override fun onRecorderEnd() {
        finishRecord()
    }

    override fun onRecorderCancel() {
        cancelRecord()
    }

    override fun onRecorderMove(cancel: Boolean, x: Float, y: Float) {
        updateRecordMove(cancel, x, y)
    }

    /**
     * Used when leaving the screen. Touch is disabled first so the held gesture cannot start a new
     * recording after the cancel.
     */
    fun stopRecord() {
        mBinding.moduleGptBtnTextRecord.isTouchEnable = false
        cancelRecord()
    }

    fun isCurrentExpertSession(): Boolean {
        return mSessionType == AIChatType.EXPERT
    }

    /**
     * Any earlier recording is cancelled first. When the permission is already granted, recording
     * starts at once. Otherwise the request is made with an empty result callback, so recording
     * begins only on a later press after the grant.
     */
    private fun requestRecordPermission(x: Float, y: Float) {
        cancelRecord()
        val activity = activity ?: return
        if (XXPermissions.isGrantedPermission(activity, PermissionLists.getRecordAudioPermission())) {
            startRecord(x, y)
            return
        }
        mBinding.moduleGptBtnTextRecord.isTouchEnable = false
        XXPermissions.with(activity)
            .permission(PermissionLists.getRecordAudioPermission())
            .interceptor(PermissionInterceptor(2))
            .description(PermissionDescription())
            .request { _, _ -> }
    }

    /**
     * Starts a recording only while the fragment is resumed and the button is still held and
     * touchable, which covers a finger lifted during the permission request. A visible widget
     * means a recording is already running.
     */
    private fun startRecord(x: Float, y: Float) {
        if (!isResumed || view == null || !mBinding.moduleGptBtnTextRecord.isLongPressed || !mBinding.moduleGptBtnTextRecord.isTouchEnable) {
            return
        }
        if (mRecordWidget?.isVisible == true) {
            return
        }
        // A new token per attempt. The callbacks below capture it, and cancelRecord nulls the
        // field, which makes every older callback a no-op.
        val token = Any()
        mRecordToken = token
        mRecordContent = ""
        val voiceCallback = object : VoiceRecognizer.VoiceRecognitionCallback {
            override fun onResult(content: String, status: Int) {
                // Recognizer callbacks are moved onto the main thread before they touch views or
                // the shared record fields.
                lifecycleScope.launch(Dispatchers.Main) {
                    handleRecordResult(token, status, content)
                }
            }

            override fun onVolumeChanged(volume: Int) {
                lifecycleScope.launch(Dispatchers.Main) {
                    handleRecordVolume(token, volume)
                }
            }

            override fun onError(error: String?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    handleRecordError(token, error)
                }
            }
        }
        val newRecordRecognizer = VoiceRecognizer(voiceCallback)
        mRecordRecognizer = newRecordRecognizer
        // If start fails, the state is cleared and a failure toast appears, but only when no newer
        // attempt has taken the token meanwhile.
        if (!newRecordRecognizer.start()) {
            if (mRecordToken === token) {
                cancelRecord()
                ZBToast.showShortTextToast(activity, "录音启动失败，请重试")
            }
            return
        }
        // A cancel during start replaced or cleared the token, so this attempt stops here and
        // shows no UI.
        if (mRecordToken !== token) {
            return
        }
        // The overlay is added to the activity's root content view so that it covers the whole
        // window, not just this fragment.
        val contentView = activity?.findViewById<ViewGroup>(android.R.id.content) ?: run {
            cancelRecord()
            return
        }
        val newRecordWidget = RecorderAnimWidget(requireContext())
        contentView.addView(newRecordWidget, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mRecordWidget = newRecordWidget
        // The widget's button is raised above the navigation bar by dp_23. onWindowInsetsChanged
        // reapplies the same formula when insets change.
        newRecordWidget.updateRecordBtnMarginBottom(mNavigationBarHeight + dimenPx(R.dimen.dp_23, activity))
        // Seeds the overlay with the finger position that started the gesture, before any move
        // events arrive.
        newRecordWidget.onRecordTouch(x, y)
        newRecordWidget.onRecordMove(false, x, y)
        newRecordWidget.updateContent(null)

        // Counts up once per second. At second s the widget shows 60 - s, so it shows 59 after the
        // first second. At s = 60 the remainder is 0, and touch is disabled before finishRecord.
        // The loop exits quietly once the token changes or the view is gone.
        newRecordWidget.countdown(0)
        mRecordTimerJob = lifecycleScope.launch {
            var second = 1L
            while (second <= MAX_RECORDER_DURATION) {
                delay(1000)
                if (mRecordToken !== token || !isResumed || view == null) {
                    return@launch
                }
                val secondsLeft = MAX_RECORDER_DURATION.minus(second)
                if (secondsLeft == 0L) {
                    mBinding.moduleGptBtnTextRecord.isTouchEnable = false
                    finishRecord()
                    return@launch
                }
                mRecordWidget?.countdown(secondsLeft)
                second++
            }
        }
    }

    /**
     * Results from any recording other than the current one are ignored. Content accumulates
     * across callbacks. Status 0 shows the running text in the overlay, status 1 opens the
     * keyboard, and -1 cancels the recording and shows a failure toast.
     */
    private fun handleRecordResult(token: Any, status: Int, content: String) {
        if (mRecordToken !== token) {
            return
        }
        mRecordContent += content
        when (status) {
            0 -> mRecordWidget?.updateContent(mRecordContent)
            1 -> UIUtils.showKeyboard(mBinding.moduleGptEtAiChatContent)
            2 -> {
                cancelRecord()
                val finalContent = mRecordContent
                if (isAdded) {
                    sendMessage(finalContent, true)
                }
            }

            -1 -> {
                cancelRecord()
                ZBToast.showShortTextToast(activity, "录音转换失败，请重试")
            }
        }
    }

    private fun handleRecordVolume(token: Any, volume: Int) {
        if (mRecordToken !== token) {
            return
        }
        // Volume is clamped to 0..9 and scaled to 0..1. A volume of 3 gives about 0.33, and 12 is
        // clamped to 9, giving 1.0.
        mRecordWidget?.setVoiceProgress(volume.coerceIn(0, 9) / 9f)
    }

    /**
     * An error from the current recording cancels it. The recognizer's message is shown if it has
     * one, otherwise a default failure text.
     */
    private fun handleRecordError(token: Any, errorMessage: String?) {
        if (mRecordToken !== token) {
            return
        }
        cancelRecord()
        ZBToast.showShortTextToast(activity, if (errorMessage.isNullOrEmpty()) "录音转换失败，请重试" else errorMessage)
    }

    private fun updateRecordMove(cancel: Boolean, x: Float, y: Float) {
        mRecordWidget?.onRecordMove(cancel, x, y)
    }

    /**
     * A release after sliding to cancel discards the recording. Otherwise the overlay and timer
     * are removed and the recognizer is stopped, but the token and recognizer fields stay set, so
     * the final result callback still passes the token check in handleRecordResult.
     */
    private fun finishRecord() {
        if (mBinding.moduleGptBtnTextRecord.isSlideCancel) {
            cancelRecord()
            return
        }
        cancelRecordTimer()
        mRecordWidget?.let { recordWidget ->
            (recordWidget.parent as? ViewGroup)?.removeView(recordWidget)
        }
        mRecordWidget = null
        mRecordRecognizer?.stop()
    }

    /**
     * The token is cleared before stop() so that callbacks fired during or after stopping are
     * ignored. The accumulated text, timer and overlay are then reset. Calling this with nothing
     * running does nothing.
     */
    internal fun cancelRecord() {
        val recognizer = mRecordRecognizer
        mRecordToken = null
        mRecordRecognizer = null
        recognizer?.stop()
        mRecordContent = ""
        cancelRecordTimer()
        mRecordWidget?.let { recordWidget ->
            (recordWidget.parent as? ViewGroup)?.removeView(recordWidget)
        }
        mRecordWidget = null
    }

    private fun stopRecorder() {
        mRecordToken = null
        val recognizer = mRecordRecognizer
        mRecordRecognizer = null
        recognizer?.stop()
    }

    private fun cancelRecordTimer() {
        mRecordTimerJob?.cancel()
        mRecordTimerJob = null
    }

    /**
     * The expert chip is never shown in an expert session, whose expert is fixed. Its label is the
     * title prefixed with @, or empty when the title is blank. The scroll row holding both chips
     * is hidden when neither chip applies.
     */
    private fun renderSelectedReferences() {
        val expert = mSelectedExpert
        val showExpert = expert != null && mSessionType != AIChatType.EXPERT
        mBinding.moduleGptClExpert.isVisible = showExpert
        mBinding.moduleGptTvSelectedExpert.text = expert?.title
            ?.takeIf { it.isNotEmpty() }
            ?.let { title -> "@$title" }
        mBinding.moduleGptIvSelectedExpertClose.isVisible = showExpert

        val knowledge = mSelectedKnowledge
        mBinding.moduleGptClKnowledgeBase.isVisible = knowledge != null
        GlideApp.with(this)
            .load(knowledge?.icon)
            .apply(AppGlideOptions.defaultOptions())
            .into(mBinding.moduleGptIvSelectedKnowledgeIcon)
        mBinding.moduleGptTvSelectedKnowledge.text = knowledge?.name
        mBinding.moduleGptHsvAiChatSelected.isVisible = showExpert || knowledge != null
    }

    /**
     * Merges the repository's answers to one question with the in-memory answers that reply to it,
     * keyed by message id. An in-memory entry replaces the repository entry with the same id but
     * keeps that entry's position. Messages without an id are dropped.
     */
    internal suspend fun loadQuestionAnswerMessages(
        accountId: String?,
        sessionId: String,
        questionMessageId: String?,
    ): List<AIChatMessageBean> {
        val messageMap = LinkedHashMap<String, AIChatMessageBean>()
        mSessionRepository.loadAnswerMessages(accountId, sessionId, questionMessageId)?.forEach { messageBean ->
            messageBean.id?.let { messageId ->
                messageMap[messageId] = messageBean
            }
        }
        AIChatSessionManager.instance.observeSession(accountId, sessionId)?.value?.mMessageJsonMap
            ?.values
            ?.forEach { messageJson ->
                val messageBean = parseMessageJson(messageJson) ?: return@forEach
                // type 1 is an answer
                if (messageBean.type == 1 && messageBean.reply_from_msg_id == questionMessageId) {
                    messageBean.id?.let { messageId ->
                        messageMap[messageId] = messageBean
                    }
                }
            }
        return messageMap.values.toList()
    }

    /**
     * The preload manager may report a page that is still loading, loaded or failed, and each case
     * first attaches that web view here. A loaded new session gets the home init. Any other entry
     * goes through initializeExistingSession. A failed load shows the placeholder and reloads the
     * same view.
     */
    private fun initChatWebView() {
        AIWebPreloadManager.instance.getAIChatWeb(object : AIWebPreloadManager.GtpInitListener {
            override fun onLoading(webView: CommonWebView) {
                attachChatWebView(webView)
            }

            override fun onLoadFinished(webView: CommonWebView, callback: String) {
                attachChatWebView(webView)
                if (mSessionEntry is AIChatSessionEntry.NewSession) {
                    loadNewSessionHome(callback, false)
                    return
                }
                initializeExistingSession(callback)
            }

            override fun onLoadFailed(webView: CommonWebView) {
                attachChatWebView(webView)
                mBinding.moduleGptLoadPlaceholder.showLoading()
                webView.reload()
            }
        })
    }

    /**
     * Attaching the already-attached view returns early, so the bridge is not installed twice. The
     * view is detached from any previous parent, because a preloaded view may still belong to
     * another container.
     */
    private fun attachChatWebView(chatWebView: CommonWebView) {
        if (mChatWebView === chatWebView) {
            return
        }
        (chatWebView.parent as? ViewGroup)?.removeView(chatWebView)
        mChatWebView = chatWebView
        // ConstraintSet connections need a real view id.
        if (chatWebView.id == View.NO_ID) {
            chatWebView.id = View.generateViewId()
        }
        mBinding.moduleGptClAiChatWeb.removeAllViews()
        // Zero width and height with all four edges tied to the parent make the web view fill the
        // container.
        mBinding.moduleGptClAiChatWeb.addView(chatWebView, ConstraintLayout.LayoutParams(0, 0))
        val constraintSet = ConstraintSet()
        constraintSet.clone(mBinding.moduleGptClAiChatWeb)
        constraintSet.connect(chatWebView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(chatWebView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(chatWebView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(chatWebView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(mBinding.moduleGptClAiChatWeb)
        // Every callback of this strategy does nothing. The page's calls are handled by the bridge
        // set next.
        chatWebView.setStrategy(
            CustomBridgeStrategy(object : CustomBridgeStrategy.WebBridgeCallback {
                override fun onCustomTitle(webView: CommonWebView, param: String) = Unit

                override fun onWapUrl(webView: CommonWebView, param: String) = Unit

                override fun onFullTitle(webView: CommonWebView, param: String) = Unit

                override fun onFixView(isFixed: Boolean) = Unit

                override fun onChangeTitle(title: String) = Unit

                override fun onShare(data: ZBJTReturnBean<ShareInfoBean>) = Unit

                override fun onShareResult(callback: String, status: Int) = Unit

                override fun onCancel() = Unit
            }),
        )
        // The page calls these methods by their bridge tags. Each one that parses its argument
        // expects a JSON object string.
        chatWebView.setNewBridge(object : NewCustomBridgeImp() {
            @BridgeAnnotation(BridgeTag.aiGptGetPlanList)
            fun aiGptGetPlanList(callback: String?) {
                // Replies with the init payload and no config. dispatchInitToH5 ignores a blank
                // callback.
                dispatchInitToH5(callback.orEmpty(), null)
            }

            @BridgeAnnotation(BridgeTag.aiGptFeedback)
            fun aiGptFeedback(data: String?) {
                // id is the message id and feel the feedback value. feedback ignores values
                // outside 0..2.
                val json = JSONObject(data.orEmpty())
                feedback(
                    messageId = json.optString("id"),
                    likeStatus = json.optInt("feel"),
                )
            }

            @BridgeAnnotation(BridgeTag.aiGptSyncPlan)
            fun aiGptSyncPlan(data: String) {
                // A share value of 1 turns share mode on, and any other value turns it off.
                updateShareMode(JSONObject(data).optInt("share") == SHARE_MODE_ENABLED)
            }

            @BridgeAnnotation(BridgeTag.aiGptFinish)
            fun aiGptFinish(data: String?) {
                requireActivity().finish()
            }

            @BridgeAnnotation(BridgeTag.aiGptGetSessionList)
            fun aiGptGetSessionList(input: String?) {
                // Only a LatestSession fetches server history. Other entries get an immediate
                // reply with code 0 and no data.
                val callback = JSONObject(input.orEmpty()).optString("callback")
                if (mSessionEntry !is AIChatSessionEntry.LatestSession) {
                    dispatchLatestHistoryResult(callback, null)
                    return
                }
                requestLatestServerHistory(callback)
            }

            @BridgeAnnotation(BridgeTag.aiGptSetTitle)
            fun aiGptSetTitle(title: String?) {
                val data = JSONObject(title.orEmpty())
                // A blank title clears the stored one, which brings back the default title in
                // renderSessionTitle.
                mSessionTitle = data.optString("title").trim().takeIf { it.isNotEmpty() }
                renderSessionTitle()
            }

            @BridgeAnnotation(BridgeTag.setAiGptFixView)
            fun setAiGptFixView(data: String) {
                // Status 1 hides the native placeholder. Any other status shows it and closes the
                // keyboard.
                val isFixed = JSONObject(data).optInt("status") == 1
                mBinding.moduleGptLoadPlaceholder.isVisible = !isFixed
                if (!isFixed) {
                    UIUtils.hideKeyboard(mBinding.moduleGptEtAiChatContent)
                }
            }

            @BridgeAnnotation(BridgeTag.aiGptRequestServices)
            fun aiGptRequestServices(data: String) {
                // A non-empty url opens through the app navigator, and an empty one is ignored.
                val url = JSONObject(data).optString("url")
                if (url.isNotEmpty()) {
                    Nav.with(requireContext()).to(url)
                }
            }
        })
    }

    /**
     * Anchor entries, and any entry that is not a LatestSession, get an init with no history. A
     * latest session reads its local cache off the main thread and sends it with the init, and the
     * cache flag is set only when messages were found. Fresh server history arrives later through
     * aiGptGetSessionList.
     */
    private fun initializeExistingSession(callback: String) {
        val sessionEntry = mSessionEntry as? AIChatSessionEntry.LatestSession
        if (mSessionEntry is AIChatSessionEntry.AnchorSession) {
            dispatchInitToH5(callback, null)
            return
        }
        if (sessionEntry == null) {
            dispatchInitToH5(callback, null)
            return
        }
        mSessionLoadJob?.cancel()
        mSessionLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            val messageList = withContext(Dispatchers.IO) {
                loadCachedMessageList(sessionEntry.sessionId)
            }
            dispatchInitToH5(callback, null, messageList, messageList.isNotEmpty())
        }
    }

    /**
     * Called when the page asks for session history. It replaces any running session load, so a
     * superseded request is cancelled before it can answer.
     */
    private fun requestLatestServerHistory(callback: String) {
        val sessionEntry = mSessionEntry as? AIChatSessionEntry.LatestSession ?: run {
            dispatchLatestHistoryResult(callback, null)
            return
        }
        mSessionLoadJob?.cancel()
        mSessionLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            val sessionResponse = try {
                withContext(Dispatchers.IO) {
                    mSessionRepository.loadLatestSessionDetail(UserBiz.get().accountID, sessionEntry.sessionId)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                null
            }
            dispatchLatestHistoryResult(callback, sessionResponse)
            if (sessionResponse == null) {
                return@launch
            }
            // An answer (type 1) still waiting (status 0) is resumed
            sessionResponse.msg_list.orEmpty().firstOrNull {
                it.type == 1 && it.status == 0
            }?.let { latestMessageBean ->
                context?.let { currentContext ->
                    AIChatStreamManager.resumeIfNeeded(currentContext, sessionEntry.sessionId, latestMessageBean)
                }
            }
            // historyLoaded is true because the page has just received the full history, so the
            // observer forwards only later changes. A running or resumed stream keeps updating the
            // page from here.
            observeLatestSessionUpdates(
                sessionId = sessionEntry.sessionId,
                endLoading = sessionResponse.has_more == true,
                historyLoaded = true,
            )
        }
    }

    /**
     * Any running session load is cancelled. A non-empty callback means the page is waiting for
     * its first init. switchSession tells an already-initialised page to show an empty session
     * that carries only the extend parameters, and a pending route question is then sent if the
     * page is ready.
     */
    private fun loadNewSessionHome(callback: String?, switchSession: Boolean) {
        mSessionLoadJob?.cancel()
        if (!callback.isNullOrEmpty()) {
            dispatchInitToH5(callback, null)
        }
        if (switchSession) {
            mChatWebView?.callJs("aiGptSwitchSession", ChatInitH5Bean().apply {
                applyH5ExtendParam(this)
            })
        }
        sendPendingRouteQuestion()
    }

    private fun currentSessionId(): String? {
        return when (val sessionEntry = mSessionEntry) {
            is AIChatSessionEntry.NewSession -> null
            is AIChatSessionEntry.AnchorSession -> sessionEntry.sessionId
            is AIChatSessionEntry.LatestSession -> sessionEntry.sessionId
        }
    }

    /**
     * A new session has no id, so it is never generating. Otherwise this reads the current
     * snapshot of the session state without collecting it.
     */
    private fun isCurrentSessionGenerating(): Boolean {
        val sessionId = currentSessionId() ?: return false
        return AIChatSessionManager.instance.observeSession(UserBiz.get().accountID, sessionId)?.value?.mIsGenerating == true
    }

    /**
     * Any parsing exception yields null, so callers drop a malformed message instead of failing.
     */
    internal fun parseMessageJson(messageJson: String): AIChatMessageBean? {
        return try {
            JsonUtils.parseObject(messageJson, AIChatMessageBean::class.java)
        } catch (error: Exception) {
            null
        }
    }

    /**
     * Result keys the selection dialogs post on the child fragment manager, the same manager the
     * dialogs are added to. Bound to the view lifecycle, so the listeners go away with the view.
     * Each selection also logs an analytics event.
     */
    private fun observeReferenceSelectResult() {
        childFragmentManager.setFragmentResultListener(
            "ai_chat_select_expert",
            viewLifecycleOwner,
        ) { _, bundle ->
            val expert = BundleCompat.getParcelable(
                bundle,
                "selected_expert",
                AIChatExpertBean::class.java,
            )
            updateSelectedExpert(expert)
            GsAnalytics.event("8110012")
                .eventName("输入专家")
                .eventAction(expert?.title)
                .onEvent()
        }
        childFragmentManager.setFragmentResultListener(
            "ai_chat_select_knowledge",
            viewLifecycleOwner,
        ) { _, bundle ->
            val knowledge = BundleCompat.getParcelable(
                bundle,
                "selected_knowledge",
                AIChatKnowledgeBean::class.java,
            )
            updateSelectedKnowledge(knowledge)
            GsAnalytics.event("8110013")
                .eventName("输入知识库")
                .eventAction(knowledge?.name)
                .onEvent()
        }
    }

    /**
     * Sets up everything native that does not depend on the page. Retry marks the page not ready
     * and either re-runs the preload or reloads the attached view.
     */
    private fun initNativeChrome() {
        mBinding.moduleGptLoadPlaceholder.showLoading()
        mBinding.moduleGptLoadPlaceholder.setOnRetryClickListener {
            val webView = mChatWebView
            mBinding.moduleGptLoadPlaceholder.showLoading()
            updateH5ReadyState(false)
            if (webView == null) {
                initChatWebView()
            } else {
                webView.reload()
            }
        }
        renderSessionTitle()

        mBinding.moduleGptRvAiChatRecommend.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.moduleGptRvAiChatRecommend.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_8))
                .build(),
        )
        mRecommendAdapter = AIChatRecommendAdapter().also { adapter ->
            adapter.setOnItemClickListener(this)
        }
        mBinding.moduleGptRvAiChatRecommend.adapter = mRecommendAdapter
        // Anchor pages hide the menu and new-session buttons, and they register no click handlers
        // for them.
        if (mIsAnchorPage) {
            mBinding.moduleGptIvAiChatMenu.isVisible = false
            mBinding.moduleGptIvAiChatNew.isVisible = false
        } else {
            mBinding.moduleGptIvAiChatMenu.setOnClickListener(this)
            mBinding.moduleGptIvAiChatNew.setOnClickListener(this)
        }
        // The new-session button stays hidden for a new session, and updateH5ReadyState(false)
        // below hides it again until the page is ready.
        mBinding.moduleGptIvAiChatNew.isVisible = mSessionEntry !is AIChatSessionEntry.NewSession && !mIsAnchorPage
        mBinding.moduleGptIvAiChatClose.setOnClickListener(this)
        initInputArea()
        // initInputArea has just been called, so a draft saved before the view existed can now be
        // applied.
        mPendingRouteDraft?.let(::prefillRouteQuestion)
        updateH5ReadyState(false)
        renderSelectedReferences()
        observeRecommendList()
        observeReferenceSelectResult()
    }

    /**
     * The ready flag is cleared while the binding still exists, so the bottom bar is hidden and
     * the activity disables the drawer. Every view-scoped job is cancelled explicitly, so that its
     * field reads as inactive if a new view is created. The web view is then detached and
     * destroyed, so the next view must obtain a new one.
     */
    override fun onDestroyView() {
        updateH5ReadyState(false)
        mStopSessionJob?.cancel()
        mStopSessionJob = null
        mSessionLoadJob?.cancel()
        mSessionLoadJob = null
        mRecommendLoadJob?.cancel()
        mRecommendLoadJob = null
        mLatestSessionSyncJob?.cancel()
        mLatestSessionSyncJob = null
        mMessageCreateJob?.cancel()
        mMessageCreateJob = null
        mChatWebView?.let { chatWebView ->
            (chatWebView.parent as? ViewGroup)?.removeView(chatWebView)
        }
        mChatWebView?.destroy()
        mChatWebView = null
        super.onDestroyView()
    }

    /**
     * Without a context nothing is set up. Input is filtered through the emoji filter and a 200
     * character limit. Record mode and think type are restored from their persisted values before
     * the first render.
     */
    private fun initInputArea() {
        val nonNullContext = context ?: return
        mBinding.moduleGptBtnTextRecord.setOnRecordListener(this)
        mBinding.moduleGptBtnTextRecord.setStartOnLongPress(true)
        mBinding.moduleGptEtAiChatContent.filters = arrayOf<InputFilter>(
            EmojiFilter(nonNullContext),
            MaxInputFilter(nonNullContext, INPUT_MAX_LENGTH),
        )
        mBinding.moduleGptEtAiChatContent.addTextChangedListener(this)
        mBinding.moduleGptIvAiChatSubmit.setOnClickListener(this)
        mBinding.moduleGptIvAiChatRecord.setOnClickListener(this)
        mBinding.moduleGptIvAiChatStopAnswer.setOnClickListener(this)
        mBinding.moduleGptIvThink.setOnClickListener(this)
        mBinding.moduleGptTvThink.setOnClickListener(this)
        mBinding.moduleGptIvThinkArrow.setOnClickListener(this)
        mBinding.moduleGptClExpert.setOnClickListener(this)
        mBinding.moduleGptClKnowledgeBase.setOnClickListener(this)
        mBinding.moduleGptIvSelectedExpertClose.setOnClickListener(this)
        mBinding.moduleGptIvSelectedKnowledgeClose.setOnClickListener(this)
        mBinding.moduleGptIvAiChatRecord.isSelected =
            SPHelper.getInstance().getBoolean("ai_chat_input_record", false)
        mThinkType = SPHelper.getInstance().getInt("ai_chat_think_type", NewsAIThinkType.FAST.type)
        updateThinkType()
        mBinding.moduleGptClBottom.apply {
            elevation = dimenPx(R.dimen.dp_10, nonNullContext).toFloat()
            outlineSpotShadowColor = ContextCompat.getColor(nonNullContext, R.color.color_b0d0d0d0)
        }
        updateInputMode()
        renderAnsweringState(isCurrentSessionGenerating())
        // Touching the header or the chat area closes the keyboard, but only while it is shown.
        mBinding.moduleGptClHeader.setOnTouchDownListener {
            if (mIsKeyboardShown) {
                UIUtils.hideKeyboard(mBinding.moduleGptEtAiChatContent)
            }
        }
        mBinding.moduleGptClAiChatWeb.setOnTouchDownListener {
            if (mIsKeyboardShown) {
                UIUtils.hideKeyboard(mBinding.moduleGptEtAiChatContent)
            }
        }
    }

    /**
     * Only a success replaces the adapter data, and idle or error states just refresh the row's
     * visibility. Collection stops with the view's lifecycle scope.
     */
    private fun observeRecommendList() {
        viewLifecycleOwner.lifecycleScope.launch {
            mRecommendListMutableStateFlow.collect { uiState ->
                if (uiState is UiState.Success) {
                    mRecommendAdapter?.setData(uiState.data.first.recommend_list)
                }
                updateRecommendStatus()
            }
        }
    }

    /**
     * Expert sessions never load recommendations. After one successful load, every later call
     * returns at once, including the Refresh call from switchToNewSession. A request already
     * running is not duplicated.
     */
    internal fun loadRecommendList(loadType: LoadType = LoadType.Init) {
        if (mSessionType == AIChatType.EXPERT || mHasLoadedRecommendList) {
            return
        }
        if (mRecommendLoadJob?.isActive == true) {
            return
        }
        mRecommendLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            var uiState: UiState<Pair<AIChatHomeResponse, Boolean>>
            try {
                val response = mSessionRepository.loadChatHome(loadType)
                // A null response is turned into a CustomException with code -1, so it takes the
                // same error path as a failed request.
                uiState = UiState.Success(response ?: throw CustomException(-1, null), loadType)
                mHasLoadedRecommendList = true
            } catch (error: Exception) {
                // Cancellation is rethrown so that a cancelled load leaves the previous state in
                // place instead of publishing an error.
                if (error is CancellationException) {
                    throw error
                }
                val customException = (error as? CustomException)
                    ?: CustomException(-1, error.message)
                uiState = UiState.Error(customException, loadType)
            }
            mRecommendListMutableStateFlow.value = uiState
        }
    }

    /**
     * Runs inside mLatestSessionSyncJob and suspends for every dispatch, so states are handled in
     * order and each changed message reaches the page before the next state is read. The map of
     * the previous state is the baseline for the comparison.
     */
    private suspend fun observeLatestSessionUpdatesSync(
        historyLoaded: Boolean,
        sessionFlow: StateFlow<AIChatSessionState?>,
        sessionId: String,
        endLoading: Boolean
    ) {
        var historyDispatched = historyLoaded
        var lastMessageJsonMap = sessionFlow.value?.mMessageJsonMap.orEmpty()
        // The first non-null state sends the full message list, unless history was already
        // delivered (historyLoaded). Every later state forwards only the messages that changed.
        sessionFlow.collect { sessionState ->
            if (sessionState == null) {
                return@collect
            }
            if (!historyDispatched) {
                historyDispatched = true
                lastMessageJsonMap = sessionState.mMessageJsonMap
                val messageList = withContext(Dispatchers.IO) {
                    sessionState.mMessageJsonMap?.values.orEmpty().mapNotNull { messageJson ->
                        parseMessageJson(messageJson)
                    }
                }
                dispatchSessionToH5(sessionId, messageList, endLoading, messageList.isNotEmpty())
                return@collect
            }
            // Messages whose JSON differs from the previous state (new ones included) are
            // forwarded.
            val oldMessageJsonMap = lastMessageJsonMap
            lastMessageJsonMap = sessionState.mMessageJsonMap
            sessionState.mMessageJsonMap.forEach { (messageId, messageJson) ->
                if (oldMessageJsonMap[messageId] != messageJson) {
                    dispatchStreamMessageToH5(messageJson)
                }
            }
            // Once generation has stopped, the collecting job cancels itself. Collection then ends
            // at the next suspension, after this final state has been forwarded. The stream's
            // last message is published after generation is released, so an answer (type 1)
            // still at status 0 keeps the job running until it arrives.
            if (!sessionState.mIsGenerating && mLatestSessionSyncJob?.isActive == true &&
                sessionState.mMessageJsonMap.values.none { parseMessageJson(it)?.let { m -> m.type == 1 && m.status == 0 } == true }
            ) {
                mLatestSessionSyncJob?.cancel()
                mLatestSessionSyncJob = null
            }
        }
    }

    /**
     * At most one observer runs at a time, and any previous one is cancelled first. When the
     * manager has no flow for the session, nothing is observed.
     */
    private fun observeLatestSessionUpdates(
        sessionId: String,
        endLoading: Boolean,
        historyLoaded: Boolean = false,
    ) {
        mLatestSessionSyncJob?.cancel()
        val sessionFlow = AIChatSessionManager.instance.observeSession(
            UserBiz.get().accountID,
            sessionId,
        )
        if (sessionFlow == null) {
            return
        }
        val newLatestSessionSyncJob = viewLifecycleOwner.lifecycleScope.launch {
            observeLatestSessionUpdatesSync(historyLoaded, sessionFlow, sessionId, endLoading)
        }
        mLatestSessionSyncJob = newLatestSessionSyncJob
    }

    /**
     * The question is removed before sending, so it is used once even if sendMessage then rejects
     * it, for example when the network is down.
     */
    private fun sendPendingRouteQuestion() {
        if (!mIsH5Initialized) {
            return
        }
        val question = mPendingRouteQuestion ?: return
        mPendingRouteQuestion = null
        sendMessage(question)
    }

    /**
     * The flag is stored even without a view, so later renders see it. The menu and new-session
     * buttons hide on anchor pages, and the new-session button also hides for a new session. The
     * hosting AIChatActivity enables the session drawer only while the page is ready.
     */
    internal fun updateH5ReadyState(isH5Initialized: Boolean) {
        mIsH5Initialized = isH5Initialized
        if (view == null) {
            return
        }
        mBinding.moduleGptClBottom.isVisible = isH5Initialized && !mIsShareMode
        mBinding.moduleGptIvAiChatMenu.isVisible = isH5Initialized && !mIsAnchorPage
        mBinding.moduleGptIvAiChatNew.isVisible = isH5Initialized && !mIsAnchorPage && mSessionEntry !is AIChatSessionEntry.NewSession
        updateRecommendStatus()
        (activity as? AIChatActivity)?.updateChatDrawerAvailability(isH5Initialized)
    }

    /**
     * Every condition must hold. With a ready page, no keyboard, no share mode, a non-anchor page,
     * a non-expert session and at least one item, the row shows. Opening the keyboard alone hides
     * it.
     */
    internal fun updateRecommendStatus() {
        mBinding.moduleGptRvAiChatRecommend.isVisible =
            mIsH5Initialized && !mIsKeyboardShown && !mIsShareMode && !mIsAnchorPage && mSessionType != AIChatType.EXPERT && (mRecommendAdapter?.dataSize ?: 0) > 0
    }

    /**
     * Fast repeated taps are dropped. Type 1 opens the expert dialog, type 2 the knowledge dialog,
     * and any other type opens its url when it has one. The analytics event fires for every
     * accepted tap.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        val adapter = mRecommendAdapter ?: return
        val recommend = adapter.getData(position) as? AIChatRecommendBean ?: return
        when (recommend.type) {
            RECOMMEND_TYPE_EXPERT -> showExpertSelectDialog()
            RECOMMEND_TYPE_KNOWLEDGE -> showKnowledgeSelectDialog()
            else -> {
                recommend.url?.takeIf { it.isNotEmpty() }?.let { url ->
                    Nav.with(requireContext()).to(url)
                }
            }
        }
        GsAnalytics.event("7200002")
            .eventName("点击快捷功能")
            .eventAction(recommend.title)
            .eventLinkUrl(recommend.url)
            .onEvent()
    }

    /**
     * Fast repeated taps on any control are dropped before dispatch.
     */
    override fun onClick(view: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (view) {
            mBinding.moduleGptIvAiChatSubmit -> sendMessage(mBinding.moduleGptEtAiChatContent.text?.toString()?.trim())
            // Toggles and persists record mode. forceKeepInput makes a switch back to text open
            // the keyboard even with an empty box.
            mBinding.moduleGptIvAiChatRecord -> {
                mBinding.moduleGptIvAiChatRecord.isSelected = !mBinding.moduleGptIvAiChatRecord.isSelected
                SPHelper.getInstance().put(
                    "ai_chat_input_record",
                    mBinding.moduleGptIvAiChatRecord.isSelected,
                )
                updateInputMode(true)
            }
            mBinding.moduleGptIvAiChatStopAnswer -> stopAnswer()
            mBinding.moduleGptIvThink,
            mBinding.moduleGptTvThink,
            mBinding.moduleGptIvThinkArrow,
            -> showThinkTypeDialog()
            mBinding.moduleGptIvAiChatClose -> activity?.finish()
            // In an expert session the expert is fixed, so the chip neither opens the picker nor
            // clears.
            mBinding.moduleGptClExpert -> {
                if (!isCurrentExpertSession()) {
                    showExpertSelectDialog()
                }
            }
            mBinding.moduleGptClKnowledgeBase -> showKnowledgeSelectDialog()
            mBinding.moduleGptIvSelectedExpertClose -> {
                if (!isCurrentExpertSession()) {
                    updateSelectedExpert(null)
                }
            }
            mBinding.moduleGptIvSelectedKnowledgeClose -> updateSelectedKnowledge(null)
            mBinding.moduleGptIvAiChatMenu -> parentFragmentManager.setFragmentResult(RESULT_OPEN_DRAWER, Bundle.EMPTY)
            // An expert session offers a choice between a normal and an expert new session, and
            // other sessions switch straight to a normal one.
            mBinding.moduleGptIvAiChatNew -> {
                if (isCurrentExpertSession()) {
                    showNewSessionPopup()
                } else {
                    switchToNewSession()
                }
            }
        }
    }

    /**
     * The current selection is passed in so the dialog can preselect it. The choice comes back
     * through the ai_chat_select_expert result key. commitAllowingStateLoss also lets the dialog
     * open after state has been saved.
     */
    private fun showExpertSelectDialog() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(
            AIChatExpertSelectDialogFragment.newInstance(mSelectedExpert),
            AIChatExpertSelectDialogFragment::class.simpleName,
        )
        transaction.commitAllowingStateLoss()
    }

    /**
     * Works like the expert dialog. The choice comes back through the ai_chat_select_knowledge
     * key.
     */
    private fun showKnowledgeSelectDialog() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(
            AIChatKnowledgeSelectDialogFragment.newInstance(mSelectedKnowledge),
            AIChatKnowledgeSelectDialogFragment::class.simpleName,
        )
        transaction.commitAllowingStateLoss()
    }

    /**
     * The negative offsets move the popup left and up from the new-session button. The second
     * option opens an expert session without an extend id, which switchToNewSession fills from the
     * session expert.
     */
    private fun showNewSessionPopup() {
        AIChatNewSessionPopupWindow(
            requireContext(),
            { switchToNewSession(AIChatSessionEntry.NewSession()) },
            { switchToNewSession(AIChatSessionEntry.NewSession(extendType = AIChatType.EXPERT.type)) },
        )
            .showAsDropDown(
                mBinding.moduleGptIvAiChatNew,
                -dimenPx(R.dimen.dp_72, activity),
                -dimenPx(R.dimen.dp_20, activity),
            )
    }

    /**
     * An expert entry without an extend id takes the current session expert's id. If the current
     * entry is NewSession(EXPERT, "e1") and the session expert's id is "e1", choosing the expert
     * option builds an equal entry and returns false, leaving everything unchanged. On a real
     * switch the parent receives a null session id, the references and title reset, the observer
     * stops, and the page is told to show an empty session.
     */
    fun switchToNewSession(sessionEntry: AIChatSessionEntry.NewSession = AIChatSessionEntry.NewSession()): Boolean {
        val targetSessionEntry = sessionEntry.takeIf {
            it.extendType != AIChatType.EXPERT.type || !it.extendId.isNullOrEmpty()
        } ?: sessionEntry.copy(extendId = mSessionExpert?.id)
        if (mSessionEntry == targetSessionEntry) {
            return false
        }
        mSessionEntry = targetSessionEntry
        mSessionTitle = null
        parentFragmentManager.setFragmentResult(
            RESULT_SESSION_ID_CHANGED,
            bundleOf(KEY_SESSION_ID to null),
        )
        // An expert new session keeps the session expert only when the target id is empty or
        // matches it. A normal new session drops both experts.
        if (targetSessionEntry.extendType == AIChatType.EXPERT.type) {
            mSelectedExpert = null
            if (!targetSessionEntry.extendId.isNullOrEmpty() && targetSessionEntry.extendId != mSessionExpert?.id) {
                mSessionExpert = null
            }
        } else {
            mSessionExpert = null
            mSelectedExpert = null
        }
        renderSessionTitle()
        mSelectedKnowledge = null
        renderSelectedReferences()
        mBinding.moduleGptIvAiChatNew.isVisible = false
        mLatestSessionSyncJob?.cancel()
        mLatestSessionSyncJob = null
        renderAnsweringState(false)
        updateRecommendStatus()
        loadRecommendList(LoadType.Refresh)
        loadNewSessionHome(null, true)
        return true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Runs after layout so lineCount reflects the new text. The counter appears only beyond two
     * lines and counts the trimmed text, so "  abc " shows 3/200.
     */
    override fun afterTextChanged(s: Editable?) {
        updateTextRecordGesture()
        mBinding.moduleGptEtAiChatContent.post {
            if (mBinding.moduleGptEtAiChatContent.lineCount > INPUT_COUNT_VISIBLE_LINE) {
                mBinding.moduleGptTvAiChatInputCount.isVisible = true
                val textLength = s?.trim()?.length ?: 0
                mBinding.moduleGptTvAiChatInputCount.text = "$textLength/$INPUT_MAX_LENGTH"
            } else {
                mBinding.moduleGptTvAiChatInputCount.isVisible = false
            }
        }
    }

    /**
     * Record mode hides the text box and keyboard. Text mode refreshes the stop button, then opens
     * the keyboard if the box has text or forceKeepInput is set, and otherwise closes it. The
     * gesture and layout refresh always runs last.
     */
    private fun updateInputMode(forceKeepInput: Boolean = false) {
        val isRecordMode = mBinding.moduleGptIvAiChatRecord.isSelected
        mBinding.moduleGptBtnRecord.isVisible = isRecordMode
        mBinding.moduleGptEtAiChatContent.isVisible = !isRecordMode
        if (isRecordMode) {
            UIUtils.hideKeyboard(mBinding.moduleGptEtAiChatContent)
        } else {
            renderAnsweringState(isCurrentSessionGenerating())
            if (!forceKeepInput) {
                if (mBinding.moduleGptEtAiChatContent.text.isNullOrEmpty()) {
                    UIUtils.hideKeyboard(mBinding.moduleGptEtAiChatContent)
                } else {
                    UIUtils.showKeyboard(mBinding.moduleGptEtAiChatContent)
                }
            } else {
                UIUtils.showKeyboard(mBinding.moduleGptEtAiChatContent)
            }
        }
        updateTextRecordGesture()
    }

    /**
     * Leaving the screen closes the keyboard and cancels any recording, disabling the held gesture
     * first.
     */
    override fun onPause() {
        super.onPause()
        UIUtils.hideKeyboard(mBinding.moduleGptEtAiChatContent)
        stopRecord()
    }

    /**
     * Called with the current insets. The bottom bar sits dp_10 above the keyboard when it is
     * shown, and otherwise dp_10 above the navigation bar. If dp_10 were 30 px, an 800 px keyboard
     * gives an offset of 830. The navigation bar height is stored for the record overlay and share
     * mode.
     */
    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        mIsKeyboardShown = isKeyboardShown
        updateTextRecordGesture()
        mNavigationBarHeight = navigationBarHeight
        mBinding.moduleGptClHeader.setTopOffset(statusBarHeight)
        mBinding.moduleGptClBottom.setBottomOffset(
            if (mIsKeyboardShown) {
                keyboardHeight + dimenPx(R.dimen.dp_10, activity)
            } else {
                dimenPx(R.dimen.dp_10, activity) + mNavigationBarHeight
            },
        )
        mBinding.moduleGptClAiChatWeb.setBottomOffset(if (mIsShareMode) mNavigationBarHeight else 0)
        mRecordWidget?.updateRecordBtnMarginBottom(mNavigationBarHeight + dimenPx(R.dimen.dp_23, activity))
        mBinding.moduleGptEtAiChatContent.hint =
            if (isKeyboardShown) "发消息…" else "发消息或按住说话…"
        updateRecommendStatus()
        // After the bar moves, the page scrolls to its last message so the keyboard does not cover
        // it.
        if (mIsKeyboardShown) {
            mBinding.moduleGptClBottom.post {
                mChatWebView?.evaluateJs("aiGptScrollBottom()")
            }
        }
    }

    /**
     * A non-empty stored title wins. Otherwise the default title depends on whether the session is
     * an expert session. The tip line is refreshed in both cases.
     */
    private fun renderSessionTitle() {
        if (view == null) {
            return
        }
        val title = mSessionTitle?.takeIf { it.isNotEmpty() }
        if (title != null) {
            mBinding.moduleGptTvAiChatTitle.text = title
            renderSessionTip()
            return
        }
        mBinding.moduleGptTvAiChatTitle.text = if (mSessionType == AIChatType.EXPERT) {
            "新对话"
        } else {
            "小潮AI"
        }
        renderSessionTip()
    }

    /**
     * Only an expert session with a titled session expert names that expert in the tip. Every
     * other case shows the generic tip.
     */
    private fun renderSessionTip() {
        if (view == null) {
            return
        }
        val expertTitle = if (mSessionType == AIChatType.EXPERT) {
            mSessionExpert?.title?.takeIf { it.isNotEmpty() }
        } else {
            null
        }
        mBinding.moduleGptTvAiChatTip.text = expertTitle?.let {
            "内容由“$it”AI生成"
        } ?: "内容由AI生成"
    }

    /**
     * Any stored value other than THINK is normalised to FAST, so a stale persisted value shows
     * and sends the fast mode.
     */
    private fun updateThinkType() {
        if (mThinkType == NewsAIThinkType.THINK.type) {
            mBinding.moduleGptIvThink.setImageResource(R.mipmap.module_gpt_ic_news_ai_deep_think)
            mBinding.moduleGptTvThink.text = "思考"
        } else {
            mThinkType = NewsAIThinkType.FAST.type
            mBinding.moduleGptIvThink.setImageResource(R.mipmap.module_gpt_ic_news_ai_quick_think)
            mBinding.moduleGptTvThink.text = "快速"
        }
        mBinding.moduleGptIvThinkArrow.isVisible = true
    }

    /**
     * The dialog is added to the parent manager. Its callback persists the choice even when the
     * view is gone. If the keyboard was open when the dialog appeared, it is reopened 200 ms later
     * unless it is already shown again.
     */
    private fun showThinkTypeDialog() {
        val wasKeyboardShown = mIsKeyboardShown
        val fragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(
            ThinkTypeDialogFragment.newInstance(mThinkType) { thinkType ->
                mThinkType = thinkType
                SPHelper.getInstance().put("ai_chat_think_type", thinkType)
                if (!isAdded || view == null) {
                    return@newInstance
                }
                updateThinkType()
                if (wasKeyboardShown) {
                    mBinding.moduleGptEtAiChatContent.postDelayed({
                        if (!isAdded || mIsKeyboardShown) {
                            return@postDelayed
                        }
                        UIUtils.showKeyboard(mBinding.moduleGptEtAiChatContent)
                    }, KEYBOARD_RESTORE_DELAY_MILLIS)
                }
            },
            ThinkTypeDialogFragment::class.simpleName,
        )
        transaction.commitAllowingStateLoss()
    }

    /**
     * The stop button's visibility is the answering flag that updateTextRecordGesture reads, so
     * the two must be updated together.
     */
    internal fun renderAnsweringState(isAnswering: Boolean) {
        mBinding.moduleGptIvAiChatStopAnswer.isVisible = isAnswering
        updateTextRecordGesture()
    }

    /**
     * Submit shows only in text mode, with non-blank text and no answer running. An empty box with
     * no keyboard is the idle state: the box takes the record button's height and is centred with
     * wider start padding, so the hold-to-talk button can overlay it.
     */
    private fun updateTextRecordGesture() {
        val canSubmit = mBinding.moduleGptEtAiChatContent.text
            ?.trim()
            ?.isNotEmpty() == true && !mBinding.moduleGptIvAiChatRecord.isSelected

        mBinding.moduleGptIvAiChatSubmit.isVisible = canSubmit && !mBinding.moduleGptIvAiChatStopAnswer.isVisible

        val isNoInput = !mIsKeyboardShown && mBinding.moduleGptEtAiChatContent.text.isNullOrEmpty()

        (mBinding.moduleGptEtAiChatContent.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            val newHeight = if (isNoInput) mBinding.moduleGptBtnRecord.layoutParams.height else ConstraintLayout.LayoutParams.WRAP_CONTENT
            // The layout change is applied only when the target height changes, so repeated calls
            // with the same state do no relayout.
            if (height != newHeight) {
                height = newHeight
                bottomToTop = if (isNoInput) ConstraintLayout.LayoutParams.UNSET else mBinding.moduleGptIvThink.id
                bottomToBottom = if (isNoInput) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
                mBinding.moduleGptEtAiChatContent.layoutParams = this
                mBinding.moduleGptEtAiChatContent.gravity = if (isNoInput) {
                    Gravity.CENTER_VERTICAL or Gravity.START
                } else {
                    Gravity.TOP
                }
                val paddingStart = if (isNoInput) R.dimen.dp_93 else R.dimen.dp_15
                mBinding.moduleGptEtAiChatContent.setPaddingRelative(
                    dimenPx(paddingStart, context),
                    if (isNoInput) 0 else dimenPx(R.dimen.dp_10, context),
                    mBinding.moduleGptEtAiChatContent.paddingEnd,
                    if (isNoInput) 0 else dimenPx(R.dimen.dp_4, context),
                )
            }
        }

        val isRecordMode = mBinding.moduleGptIvAiChatRecord.isSelected

        // In text mode a recording needs a long press on the overlaid button. In record mode a
        // press starts it directly.
        mBinding.moduleGptBtnTextRecord.setStartOnLongPress(!isRecordMode)

        // The hold-to-talk button shows in record mode, or over the idle text box while no answer
        // is running.
        mBinding.moduleGptBtnTextRecord.isVisible =
            isRecordMode || (isNoInput && !mBinding.moduleGptIvAiChatStopAnswer.isVisible)
    }

    /**
     * The error's own message is preferred, and a default send-failure text is used when it has
     * none.
     */
    private fun showMessageCreateFailure(error: Exception? = null) {
        val message = error?.message?.takeIf { it.isNotEmpty() } ?: "发送失败，请稍后重试"
        context?.let { ctx ->
            ZBToast.showShortTextToast(ctx, message)
        }
    }

    /**
     * Checks run in order: page ready, network, no send or generation running, non-empty content.
     * Each failing check except the first shows a toast and returns. Then the server creates the
     * question and answer ids, both messages are published locally, the session is observed, and
     * the stream starts.
     */
    internal fun sendMessage(content: String?, isVoiceInput: Boolean? = false) {
        if (!mIsH5Initialized) {
            return
        }
        if (mIsKeyboardShown) {
            UIUtils.hideKeyboard(mBinding.moduleGptEtAiChatContent)
        }
        if (!NetUtils.isNetworkAvailable(activity)) {
            ZBToast.showShortTextToast(activity, getString(R.string.module_core_load_error_tip))
            return
        }
        if (mMessageCreateJob?.isActive == true || isCurrentSessionGenerating()) {
            ZBToast.showShortTextToast(activity, "正在思考中，请稍后再试")
            return
        }
        val messageContent = content?.takeIf { it.isNotEmpty() } ?: run {
            ZBToast.showShortTextToast(requireContext(), "请输入您的问题")
            return
        }
        // An expert session sends with its session expert, and a normal session sends with the
        // user's selected expert chip, if any.
        val isExpertSession = mSessionType == AIChatType.EXPERT
        val essentialTip = if (isExpertSession) mSessionExpert else mSelectedExpert
        val knowledge = mSelectedKnowledge
        val message = buildMessageCreatePrompt(
            content = messageContent,
            expert = essentialTip,
            knowledge = knowledge,
        )
        val extendId = if (isExpertSession) {
            currentEntryExtendId()?.takeIf { it.isNotEmpty() } ?: essentialTip?.id
        } else {
            null
        }
        val extendType = if (isExpertSession) AIChatType.EXPERT.type else AIChatType.TIDE.type
        if (mMessageCreateJob?.isActive == true) {
            return
        }
        // An anchor page is converted before the id is read, so the send goes to that session as a
        // latest session. A new session has a null id, and the server creates the session.
        if (mSessionEntry is AIChatSessionEntry.AnchorSession) {
            switchToLatestSession()
        }
        val sessionId = currentSessionId()
        val sendSessionEntry = mSessionEntry
        val accountId = UserBiz.get().accountID
        if (accountId.isNullOrEmpty()) {
            return
        }
        // The live session state is checked once more right before launching.
        if (!sessionId.isNullOrEmpty()) {
            val sessionState = AIChatSessionManager.instance.observeSession(accountId, sessionId)?.value
            if (sessionState?.mIsGenerating == true) {
                return
            }
        }
        mMessageCreateJob = viewLifecycleOwner.lifecycleScope.launch {
            val response = try {
                mSessionRepository.createMessage(
                    account_id = accountId,
                    session_id = sessionId,
                    prompt = message,
                    type = if (isExpertSession) AIChatType.EXPERT.type else null,
                    extend_id = extendId,
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                showMessageCreateFailure(error)
                return@launch
            }
            val responseSessionId = response?.id?.takeIf { it.isNotEmpty() }
            val questionMessageId = response?.question_msg_id?.takeIf { it.isNotEmpty() }
            val contentMessageId = response?.content_msg_id?.takeIf { it.isNotEmpty() }
            // A response missing any of the three ids counts as a failure, and nothing is
            // published.
            if (responseSessionId == null || questionMessageId == null || contentMessageId == null) {
                showMessageCreateFailure()
                return@launch
            }
            // The new id is adopted only if the user has not switched sessions while the request
            // ran, which is checked by identity against the entry captured at send time.
            if (mSessionEntry is AIChatSessionEntry.NewSession && mSessionEntry === sendSessionEntry) {
                updateSessionId(responseSessionId)
            }
            // The question and empty answer are published before observing, so the observer's
            // baseline already contains them.
            withContext(Dispatchers.IO) {
                sendQuestionStream(
                    accountId = accountId,
                    sessionId = responseSessionId,
                    questionMessageId = questionMessageId,
                    content = message,
                    expert = essentialTip,
                    knowledge = knowledge,
                    extendType = extendType,
                    extendId = extendId,
                    contentMessageId = contentMessageId,
                    isVoiceInput = isVoiceInput,
                )
            }
            observeLatestSessionUpdates(
                sessionId = responseSessionId,
                endLoading = false,
            )
            // Without a context, the stream is not started.
            val context = context ?: return@launch
            if (AIChatStreamManager.start(
                    context = context,
                    sessionId = responseSessionId,
                    questionMessageId = questionMessageId,
                    contentMessageId = contentMessageId,
                    prompt = message,
                    enableThinking = mThinkType,
                    expert = essentialTip,
                    knowledge = knowledge,
                    extendType = extendType,
                    extendId = extendId,
                )
            ) {
                // The input is cleared and the stop button shown only if the stream started and
                // this session is still on screen.
                if (currentSessionId() != responseSessionId) {
                    return@launch
                }
                mBinding.moduleGptEtAiChatContent.setText("")
                renderAnsweringState(true)
            }
        }
    }

    /**
     * The extend id stored in the entry. Anchor entries have none.
     */
    private fun currentEntryExtendId(): String? {
        return when (val sessionEntry = mSessionEntry) {
            is AIChatSessionEntry.NewSession -> sessionEntry.extendId
            is AIChatSessionEntry.LatestSession -> sessionEntry.extendId
            is AIChatSessionEntry.AnchorSession -> null
        }
    }

    private fun buildMessageCreatePrompt(
        content: String,
        expert: AIChatExpertBean?,
        knowledge: AIChatKnowledgeBean?,
    ): String {
        val parts = mutableListOf<String>()
        if (mSessionType != AIChatType.EXPERT) {
            expert?.takeIf { it.title.orEmpty().isNotEmpty() }?.let { knowledgeTip ->
                parts += "@${knowledgeTip.title}"
            }
        }
        knowledge?.takeIf { it.name.orEmpty().isNotEmpty() }?.let { knowledgeBean ->
            parts += "#${knowledgeBean.name}"
        }
        parts += content
        return parts.joinToString(" ")
    }

    private suspend fun sendQuestionStream(
        accountId: String,
        sessionId: String,
        questionMessageId: String,
        content: String,
        expert: AIChatExpertBean?,
        knowledge: AIChatKnowledgeBean?,
        extendType: Int,
        extendId: String?,
        contentMessageId: String,
        isVoiceInput: Boolean? = false,
    ) {
        // The question, then the empty answer that the stream fills; reply_from_msg_id links the
        // two. Both are published to the session manager, the question is also cached.
        mSessionRepository.syncMessage(
            accountId, sessionId,
            questionMessage(sessionId, questionMessageId, content, expert, knowledge, extendType, extendId),
        )
        mSessionRepository.syncMessage(
            accountId, sessionId,
            answerMessage(sessionId, questionMessageId, contentMessageId, content, expert, knowledge, extendType, extendId),
        )
    }

    /**
     * Type 0 marks a question. It carries the full prompt, including any @ and # prefixes.
     */
    private fun questionMessage(
        sessionId: String, questionMessageId: String, content: String, expert: AIChatExpertBean?,
        knowledge: AIChatKnowledgeBean?, extendType: Int, extendId: String?,
    ) = AIChatMessageBean(
        id = questionMessageId, type = 0, session_id = sessionId, prompt = content,
        expert_info = expert, lib_info = knowledge, extend_type = extendType, extend_id = extendId,
    )

    /**
     * Type 1 with status 0 is the pending answer that the stream fills. The observer keeps running
     * while any answer is in this state.
     */
    private fun answerMessage(
        sessionId: String, questionMessageId: String, contentMessageId: String, content: String,
        expert: AIChatExpertBean?, knowledge: AIChatKnowledgeBean?, extendType: Int, extendId: String?,
    ) = AIChatMessageBean(
        id = contentMessageId, type = 1, status = 0, session_id = sessionId, reply_from_msg_id = questionMessageId,
        prompt = content, expert_info = expert, lib_info = knowledge,
        msg_content = AIChatMessageContentBean(planStatus = PLAN_STATUS_TIDE_START),
        extend_type = extendType, extend_id = extendId,
    )

    /**
     * Replies to the page's init callback, or returns with nothing done when there is no view, web
     * view or callback, and the placeholder then stays up. The payload carries the current session
     * id, the anchor message id, the history and the cache flag. Success marks the page ready,
     * hides the placeholder and sends a pending route question.
     */
    private fun dispatchInitToH5(
        callback: String,
        config: ChatInitBean?,
        history: List<AIChatMessageBean> = emptyList(),
        isCached: Boolean = false,
    ) {
        if (view == null) {
            return
        }
        val webView = mChatWebView ?: return
        if (callback.isBlank()) {
            return
        }
        val sessionId = when (val sessionEntry = mSessionEntry) {
            is AIChatSessionEntry.NewSession -> null
            is AIChatSessionEntry.AnchorSession -> sessionEntry.sessionId
            is AIChatSessionEntry.LatestSession -> sessionEntry.sessionId
        }
        val anchorMessageId = (mSessionEntry as? AIChatSessionEntry.AnchorSession)?.anchorMessageId
        webView.callJs(
            callback,
            ZBJTReturnBean<ChatInitH5Bean>().apply {
                code = "1"
                data = ChatInitH5Bean().apply {
                    this.session_id = sessionId
                    this.search_message_id = anchorMessageId
                    this.config = config
                    history_list = history
                    cache = isCached
                    applyH5ExtendParam(this)
                }
            },
        )
        updateH5ReadyState(true)
        mBinding.moduleGptLoadPlaceholder.hide()
        sendPendingRouteQuestion()
    }

    /**
     * Code 1 with the messages and the has-more flag on success. Code 0 with no data when the
     * response is null.
     */
    private fun dispatchLatestHistoryResult(callback: String, sessionResponse: AIChatSessionDetailResponse?) {
        val webView = mChatWebView ?: return
        webView.callJs(
            callback,
            ZBJTReturnBean<AIChatLatestHistoryH5Bean>().apply {
                code = if (sessionResponse != null) "1" else "0"
                data = sessionResponse?.let {
                    AIChatLatestHistoryH5Bean(
                        it.msg_list.orEmpty(),
                        it.has_more == true,
                    )
                }
            },
        )
    }

    /**
     * Pushes a session to an already-initialised page through aiGptSwitchSession. The payload has
     * the same shape as the init payload but no config, and it includes the has-more flag. Without
     * a web view nothing is sent.
     */
    internal fun dispatchSessionToH5(
        sessionId: String,
        messageList: List<AIChatMessageBean>,
        hasMore: Boolean,
        cache: Boolean,
    ) {
        val anchorMessageId = (mSessionEntry as? AIChatSessionEntry.AnchorSession)?.anchorMessageId
        mChatWebView?.callJs("aiGptSwitchSession", ChatInitH5Bean().also {
            it.session_id = sessionId
            it.search_message_id = anchorMessageId
            it.config = null
            it.history_list = messageList
            it.has_more = hasMore
            it.cache = cache
            applyH5ExtendParam(it)
        })
    }

    /**
     * Only expert sessions carry an extend id, taken from the entry first and from the session
     * expert's id otherwise. Empty values count as missing.
     */
    private fun applyH5ExtendParam(bean: ChatInitH5Bean) {
        bean.extend_type = mSessionType.type
        bean.extend_id = when {
            mSessionType == AIChatType.EXPERT -> {
                currentEntryExtendId()?.takeIf { it.isNotEmpty() }
                    ?: mSessionExpert?.id?.takeIf { it.isNotEmpty() }
            }

            else -> null
        }
    }

    // Suspends until H5 has received the stream message
    internal suspend fun dispatchStreamMessageToH5(message: String) {
        // Without a web view this returns immediately. Cancelling the collecting job abandons the
        // wait, and isActive keeps a late page callback from resuming a finished continuation.
        val webView = mChatWebView ?: return
        suspendCancellableCoroutine<Unit> { continuation ->
            webView.callJsWithCallback("aiGptSendMessage", message) {
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * Stops the stream of the current session. A new session has nothing to stop, and a second tap
     * while a stop request runs is ignored. Failures are swallowed.
     */
    private fun stopAnswer() {
        val sessionId = currentSessionId() ?: return
        if (mStopSessionJob?.isActive == true) {
            return
        }
        mStopSessionJob = viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                AIChatStreamManager.stopSession(sessionId)
            }
        }
    }

    /**
     * Values outside 0..2 are ignored. Value 2 takes the reason path: reasons are loaded once and
     * cached in mDislikeReasons, and a picker is shown when there are any. Without reasons, the
     * feedback is submitted with no reason.
     */
    private fun feedback(messageId: String?, likeStatus: Int) {
        if (likeStatus !in 0..2) {
            return
        }
        val sessionId = currentSessionId() ?: return
        val accountId = UserBiz.get().accountID ?: return
        if (likeStatus == 2) {
            if (mDislikeReasonJob?.isActive == true) {
                return
            }
            mDislikeReasonJob = viewLifecycleOwner.lifecycleScope.launch {
                val dislikeReasons = mDislikeReasons ?: try {
                    mSessionRepository.loadDislikeReasons()?.also {
                        mDislikeReasons = it
                    }
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    null
                }
                // A reply that arrives after the user has switched sessions is dropped.
                if (currentSessionId() != sessionId) {
                    return@launch
                }
                if (dislikeReasons.isNullOrEmpty()) {
                    submitFeedback(accountId, sessionId, messageId, likeStatus, null)
                    return@launch
                }
                childFragmentManager.beginTransaction()
                    .add(
                        AIFeedbackDialogFragment(dislikeReasons, false) { selectedReason ->
                            if (view == null || currentSessionId() != sessionId) {
                                return@AIFeedbackDialogFragment
                            }
                            submitFeedback(accountId, sessionId, messageId, likeStatus, selectedReason)
                        },
                        AIFeedbackDialogFragment::class.simpleName,
                    )
                    .commitAllowingStateLoss()
            }
            return
        }
        submitFeedback(accountId, sessionId, messageId, likeStatus, null)
    }

    private fun regenerateAnswer(answerMessageId: String?) {
        val targetAnswerMessageId = answerMessageId?.takeIf { it.isNotEmpty() } ?: return
        val sessionId = currentSessionId() ?: return
        val accountId = UserBiz.get().accountID ?: return
        val context = context ?: return
        if (!NetUtils.isNetworkAvailable(context)) {
            ZBToast.showShortTextToast(context, getString(R.string.module_core_load_error_tip))
            return
        }
        if (mMessageCreateJob?.isActive == true) {
            return
        }
        val sessionState = AIChatSessionManager.instance.observeSession(accountId, sessionId)?.value
        if (sessionState?.mIsGenerating == true) {
            ZBToast.showShortTextToast(requireContext(), "正在思考中，请稍后再试")
            return
        }
        if (mSessionEntry is AIChatSessionEntry.AnchorSession) {
            switchToLatestSession()
        }
        mMessageCreateJob = viewLifecycleOwner.lifecycleScope.launch {
            val sourceAnswer = withContext(Dispatchers.IO) {
                findSessionMessage(accountId, sessionId, targetAnswerMessageId)
            } ?: return@launch
            val questionMessageId = sourceAnswer.reply_from_msg_id?.takeIf { it.isNotEmpty() } ?: return@launch
            val content = sourceAnswer.prompt?.takeIf { it.isNotEmpty() } ?: return@launch
            val isExpertSession = mSessionType == AIChatType.EXPERT
            val expert = if (isExpertSession) sourceAnswer.expert_info ?: mSessionExpert else null
            val extendId = if (isExpertSession) {
                currentEntryExtendId()?.takeIf { it.isNotEmpty() }
                    ?: sourceAnswer.extend_id?.takeIf { it.isNotEmpty() }
                    ?: expert?.id
            } else {
                null
            }
            val extendType = sourceAnswer.extend_type
                ?: if (isExpertSession) AIChatType.EXPERT.type else AIChatType.TIDE.type
            val response = try {
                mSessionRepository.createMessage(
                    account_id = accountId,
                    session_id = sessionId,
                    prompt = content,
                    type = if (isExpertSession) AIChatType.EXPERT.type else null,
                    extend_id = extendId,
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                showMessageCreateFailure(error)
                return@launch
            }
            val contentMessageId = response?.content_msg_id?.takeIf { it.isNotEmpty() }
            if (response == null || contentMessageId == null) {
                showMessageCreateFailure()
                return@launch
            }
            val responseSessionId = response.id?.takeIf { it.isNotEmpty() } ?: sessionId
            withContext(Dispatchers.IO) {
                regenerateStream(
                    accountId = accountId,
                    oldSessionId = sessionId,
                    questionMessageId = questionMessageId,
                    isExpertSession = isExpertSession,
                    expert = expert,
                    sourceAnswer = sourceAnswer,
                    contentMessageId = contentMessageId,
                    responseSessionId = responseSessionId,
                    content = content,
                    extendType = extendType,
                    extendId = extendId,
                )
            }
            if (responseSessionId != sessionId || mLatestSessionSyncJob?.isActive != true) {
                observeLatestSessionUpdates(
                    sessionId = responseSessionId,
                    endLoading = false,
                )
            }
            val currentContext = this@AIChatFragment.context ?: return@launch
            if (AIChatStreamManager.start(
                    context = currentContext,
                    sessionId = responseSessionId,
                    questionMessageId = questionMessageId,
                    contentMessageId = contentMessageId,
                    prompt = content,
                    enableThinking = mThinkType,
                    expert = sourceAnswer.expert_info,
                    knowledge = sourceAnswer.lib_info,
                    extendType = extendType,
                    extendId = extendId,
                )
            ) {
                if (currentSessionId() != responseSessionId) {
                    return@launch
                }
                renderAnsweringState(true)
            }
        }
    }

    /**
     * Looks in the live session state first, then in the local message database. It returns null
     * for an empty id, a miss in both places or unparsable JSON.
     */
    internal suspend fun findSessionMessage(
        accountId: String?,
        sessionId: String,
        messageId: String?,
    ): AIChatMessageBean? {
        val targetMessageId = messageId?.takeIf { it.isNotEmpty() } ?: return null
        AIChatSessionManager.instance.observeSession(accountId, sessionId)?.value
            ?.mMessageJsonMap
            ?.get(targetMessageId)
            ?.let(::parseMessageJson)
            ?.let { return it }
        val databaseResult = AIChatMessageDaoHelper.queryMessage(accountId, sessionId, targetMessageId)
        if (databaseResult is DatabaseResult.Success) {
            databaseResult.value?.message?.let { message ->
                return parseMessageJson(message)
            }
        }
        return null
    }

    private suspend fun regenerateStream(
        accountId: String,
        oldSessionId: String,
        questionMessageId: String,
        isExpertSession: Boolean,
        expert: AIChatExpertBean?,
        sourceAnswer: AIChatMessageBean,
        contentMessageId: String,
        responseSessionId: String,
        content: String,
        extendType: Int,
        extendId: String?,
    ) {
        // The new answer starts empty under its own id and replies to the same question. When the
        // server moved the chat to another session, the question goes there first and the old
        // session is no longer observed.
        if (responseSessionId != oldSessionId) {
            mLatestSessionSyncJob?.cancel()
            mLatestSessionSyncJob = null
            mSessionRepository.syncMessage(
                accountId, responseSessionId,
                questionMessage(responseSessionId, questionMessageId, content, sourceAnswer.expert_info, sourceAnswer.lib_info, extendType, extendId),
            )
        }
        mSessionRepository.syncMessage(
            accountId, responseSessionId,
            answerMessage(responseSessionId, questionMessageId, contentMessageId, content, sourceAnswer.expert_info, sourceAnswer.lib_info, extendType, extendId),
        )
    }

    /**
     * Looks up the full message and reports it with the feedback value and optional reason. Any
     * failure, including a missing message, is ignored.
     */
    private fun submitFeedback(
        accountId: String?,
        sessionId: String,
        messageId: String?,
        likeStatus: Int,
        dislikeReason: String?,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                mSessionRepository.reportFeedback(findSessionMessage(accountId, sessionId, messageId), likeStatus, dislikeReason)
            }
        }
    }

    private fun changeMessageIndex(messageId: String?, placeholder: String, interactiveParameter: String) {
        val sessionId = currentSessionId() ?: return
        val accountId = UserBiz.get().accountID ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                mSessionRepository.reportAnswerSelectState(messageId)
            }
        }
    }
}
