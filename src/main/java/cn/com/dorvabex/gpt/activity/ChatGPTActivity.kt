/*
 * Runs a chat screen where an embedded web page shows the conversation, and native code gathers
 * questions from typed text, hold-to-talk speech recognition, quick-question chips, several
 * dialogs and an image-captioning dialog, then passes them to one of two view models. Setup in
 * onCreate runs in order: launch arguments, then views, then data. The chat view model's init data
 * drives onChatInit, which styles the page, picks a model, builds quick questions and attaches a
 * web view, usually a preloaded one, whose bridge answers the page's calls. Replies stream from
 * both view models' flows into onMessage, which forwards their JSON to the page and keeps
 * currentMessage set until a reply ends; isBusy reads that field and the view models' request
 * flags to block a second question. The recognizer callbacks and a sixty-second timer share
 * countDown, recordBuilder and permissionGranted. stopAnswer, onPause and onDestroy close out
 * unfinished replies and recordings.
 */
package cn.com.dorvabex.gpt.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torvavel.tts.TTSManager
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.adapter.QuickQuestionAdapter
import cn.com.dorvabex.gpt.databinding.ModuleGptActivityChatGptBinding
import cn.com.dorvabex.gpt.dialog.AskCompanyDialog
import cn.com.dorvabex.gpt.dialog.AskFundDialog
import cn.com.dorvabex.gpt.dialog.AskInvestmentDialog
import cn.com.dorvabex.gpt.dialog.GuessGuideDialog
import cn.com.dorvabex.gpt.dialog.SearchVideoDialog
import cn.com.dorvabex.gpt.dialog.SelectAIModelPopupWindow
import cn.com.dorvabex.gpt.model.ChatInitH5Bean
import cn.com.dorvabex.gpt.viewmodel.ChatMessageViewModel
import cn.com.dorvabex.gpt.widget.EmojiFilter
import cn.com.jalvimex.biz.core.callbacks.OnRecordListener
import cn.com.jalvimex.biz.core.model.AIModelBean
import cn.com.jalvimex.biz.core.model.GPTThemeBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.dialog.AIFeedbackDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.CircleAIImageToTextDialogFragment
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.GPTConfigManager
import cn.com.jalvimex.biz.core.utils.GptWebPreloadManager
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.biz.core.viewmodel.AIImageToTextViewModel
import cn.com.jalvimex.biz.core.viewmodel.imageToText
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.common.bridge.bean.ZBJTAIGptHistoryMessageBean
import com.common.bridge.bean.ZBJTAIGptInitBean
import com.common.bridge.bean.ZBJTAIGptMessageFeedbackBean
import com.common.bridge.bean.ZBJTAIGptOpenOfficialDocBean
import com.common.bridge.bean.ZBJTReturnBean
import com.common.bridge.widget.CommonWebView
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.ChatMessageBean
import com.selrovel.core.model.QuickQuestionBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.Base64Utils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.MD5
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setMarginBottom
import com.selrovel.core.utils.setMarginTop
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * GPT 聊天核心页面。
 * 负责初始化聊天 UI、处理 H5 回调、发送文本/图片/语音问题，并管理输入、键盘和页面离开时的数据收尾。
 */
class ChatGPTActivity : LifecycleActivity(), RecognizerListener, OnRecordListener,
    View.OnClickListener, TextWatcher, OnItemClickListener, MakeLogin {

    // ========== 常量 ==========

    companion object {
        /** 最大录音时长（秒） */
        const val RECORD_DURATION = 60L
        /** 最大输入长度（字符） */
        const val MAX_INPUT_LENGTH = 200
    }

    // ========== 核心依赖 ==========

    private var webView: CommonWebView? = null
    /**
     * Built in initGptWeb. It receives the page's calls, such as init, history, feedback and
     * sending messages, and onLoadFinished also uses it to answer a preloaded page's earlier init
     * request.
     */
    private var jsBridge: TMJSBridge? = null

    // ========== 录音相关 ==========

    private var recordBuilder: StringBuilder? = null
    /** 录音剩余秒数 */
    private var countDown = 0L
    /**
     * Ticks once per second while a recording runs. disposeTimer releases it before a new one
     * starts, and again on end, cancel and destroy.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Set only by requestPermission, when record-audio permission is already held. onBeginOfSpeech
     * resets the transcript and starts the countdown only while this is true. onError clears it
     * before restarting, so a restarted session keeps the text and timer it already had.
     */
    private var permissionGranted = false

    // ========== 快捷问题 ==========

    private var quickQuestionAdapter: QuickQuestionAdapter? = null

    // ========== 键盘状态 ==========

    private var keyboardShown = false

    // ========== 页面数据 ==========

    private var thinkingJob: Job? = null
    /**
     * Latest init data from the view model. Its config supplies the model list, tips, feedback
     * reasons and quick questions, and the same object is sent back to the page in aiGptInit.
     */
    private var chatInit: ChatInitH5Bean? = null
    /**
     * Image names that buildImageTexts looks up in the theme folder; while null, no image list is
     * built.
     */
    private var imageTexts: List<String>? = null
    /**
     * Callback name kept when the page asks for init data before chatInit exists.
     */
    private var pendingCallback: String? = null
    /**
     * Optional chat theme. When it is null, updateChatTheme and the icon helpers use bundled
     * resources.
     */
    private var theme: GPTThemeBean? = null
    /**
     * The reply that is still streaming. It is non-null from the first partial message until one
     * arrives with is_end true, and while it is set, isBusy blocks new questions and clearing.
     */
    private var currentMessage: ChatMessageBean? = null
    /**
     * Question taken from the launch arguments. Once the page finishes init it is sent
     * automatically, in place of the daily guess question.
     */
    private var keyword: String? = null
    /**
     * Entry point from the launch arguments; it is only reported, together with the keyword, in
     * initArgs.
     */
    private var loc: String? = null
    /**
     * Stay-time event built in each onResume and reported in the following onPause.
     */
    private var stayAnalytics: Analytics? = null

    // ========== 初始化任务 ==========

    private var initDataJob: Job? = null
    /**
     * Collector of the image-to-text flow. Like initDataJob, it is cancelled in onDestroy.
     */
    private var imageTextJob: Job? = null

    /** 布局绑定 */
    private val binding by lazy { ModuleGptActivityChatGptBinding.inflate(layoutInflater) }

    // ========== ViewModel ==========

    private val chatViewModel: ChatMessageViewModel by viewModels()
    /**
     * Handles image-captioning questions. Its flow is collected in initData, and its requests
     * count toward isBusy.
     */
    private val imageViewModel: AIImageToTextViewModel by viewModels()

    // ========== 启动参数 ==========

    private var modelType: Int = Int.MAX_VALUE
    /**
     * Makes the history pull-down analytics event fire only for the first history request on this
     * screen.
     */
    private var historyAnalyticsPending = true

    /** 聊天初始化数据的观察者 */
    private val mInitObserver = Observer<ChatInitH5Bean> { onChatInit(it) }

    /**
     * 收到聊天初始化数据后刷新页面：主题、模型选择、快捷问题，并加载或刷新 WebView。
     */
    private fun onChatInit(bean: ChatInitH5Bean) {
        // Stored first because updateChatTheme and the tip text below read chatInit rather than
        // the parameter.
        chatInit = bean
        updateChatTheme()
        binding.moduleGptTvGpt.text = chatInit?.config?.tip?.gpt_people_desc
        // The model picker only gets click listeners when there are at least two models. Otherwise
        // updateModelUi(null) sets the entries as if no model were chosen.
        if ((chatInit?.config?.llm_list?.size ?: 0) > 1) {
            binding.moduleGptTvModel.setOnClickListener(this)
            binding.moduleGptIvArrow.setOnClickListener(this)
            binding.moduleGptTvModel.visibility = android.view.View.VISIBLE
            binding.moduleGptIvArrow.visibility = android.view.View.VISIBLE
            // 依次按启动参数、上次选择的模型查找
            var model: AIModelBean? = if (modelType != Int.MAX_VALUE) {
                // Int.MAX_VALUE means no modelType argument was passed, so this lookup is skipped.
                // Example: with models of types 0, 1 and -1 and modelType 5, nothing matches here,
                // and the saved choice is tried next.
                chatInit?.config?.llm_list?.firstOrNull { it != null && it.model_type == modelType }
            } else {
                null
            }
            if (model == null) {
                // Falls back to the last model the user picked, which onModelSelected saves; the
                // default is 0 when nothing was ever saved.
                val savedType = SPHelper.getInstance().getInt("sp_key_ai_model_type", 0)
                model = chatInit!!.config!!.llm_list!!.firstOrNull { it != null && it.model_type == savedType }
            }
            // When neither the argument nor the saved type matches, the view model's current
            // position is kept, and its model, if one exists, labels the picker.
            if (model == null) {
                updateModelUi(chatInit!!.config!!.llm_list!!.firstOrNull {
                    it != null && it.model_type == chatViewModel.position
                })
            } else {
                // Copies the found model's type into position; a null type becomes 0. Position
                // later decides which quick questions, deep-think and search entries show, and
                // what analytics report.
                chatViewModel.position = model.model_type ?: 0
                updateModelUi(model)
            }
        } else {
            updateModelUi(null)
        }
        // Quick questions come from quick_questions_newest. Category 4 always gets a leading
        // search-video chip, so it gets an adapter even when the config list is empty.
        if (!bean.config?.quick_questions_newest.isNullOrEmpty()) {
            val questions = ArrayList<QuickQuestionBean>()
            if (chatViewModel.category == 4) {
                val searchVideo = QuickQuestionBean()
                searchVideo.question = "搜索视频"
                searchVideo.is_search_video = true
                questions.add(searchVideo)
            }
            questions.addAll(bean.config?.quick_questions_newest!!)
            // A new adapter replaces any earlier one whenever init data arrives again, for example
            // after a retry.
            quickQuestionAdapter = QuickQuestionAdapter(questions, theme)
            quickQuestionAdapter!!.setOnItemClickListener(this)
            binding.rvQuickQuestion.adapter = quickQuestionAdapter
            // The guess guide is only considered when configured questions exist, not for the list
            // that holds only the search-video chip.
            showGuessGuide()
        } else if (chatViewModel.category == 4) {
            val questions = ArrayList<QuickQuestionBean>()
            val searchVideo = QuickQuestionBean()
            searchVideo.question = "搜索视频"
            searchVideo.is_search_video = true
            questions.add(searchVideo)
            quickQuestionAdapter = QuickQuestionAdapter(questions, theme)
            quickQuestionAdapter!!.setOnItemClickListener(this)
            binding.rvQuickQuestion.adapter = quickQuestionAdapter
        }
        // Runs after the adapter is set, because visibility depends on quickQuestionAdapter being
        // non-null.
        updateQuickQuestionVisibility()
        // A null config means init failed. The error view with its retry button is shown, and no
        // web view is attached.
        if (bean.config == null) {
            binding.moduleGptLoading.showError()
        } else {
            val web = webView
            if (web == null) {
                // The first successful init takes a web view from the preload manager. Each of the
                // three callbacks moves that web view into this layout through initGptWeb.
                GptWebPreloadManager.get().getGptWeb(object : GptWebPreloadManager.GtpInitListener {
                    override fun onLoading(preloaded: CommonWebView) {
                        webView = preloaded
                        initGptWeb()
                    }

                    override fun onLoadFailed(preloaded: CommonWebView) {
                        webView = preloaded
                        initGptWeb()
                        // The preloaded page failed to load, so it is reloaded after the new
                        // bridge is attached.
                        preloaded.reload()
                    }

                    override fun onLoadFinished(preloaded: CommonWebView, initParam: GptWebPreloadManager.GtpInitParam) {
                        webView = preloaded
                        initGptWeb()
                        // The page asked for its init data before this page's bridge was set.
                        jsBridge?.aiGptInit(initParam.initBean, initParam.callback)
                    }
                })
            } else {
                // If the web view already exists, for example after retrying init, the page is
                // reloaded so that it starts again alongside the new chatInit.
                web.reload()
            }
        }
    }

    /**
     * 按助手类型和主题设置页面头部、输入栏与状态栏样式。
     */
    private fun updateChatTheme() {
        // Each category gets its own header, logo and voice color. Categories outside 0 to 4 keep
        // the layout defaults.
        val category = chatViewModel.category
        if (category == 0) {
            binding.moduleGptIvName.setImageResource(R.mipmap.module_gpt_ic_gpt_name)
            val currentTheme = theme
            if (currentTheme != null) {
                // A non-zero font_color keeps the light layout with dark status-bar text. Zero
                // switches the header, input bar and record button to white content on translucent
                // backgrounds.
                if (currentTheme.font_color != 0) {
                    SystemBarUtils.setStatusBarDarkFont(window, true)
                } else {
                    // 白色字体主题
                    SystemBarUtils.setStatusBarDarkFont(window, false)
                    binding.moduleGptIvName.setColorFilter(Color.WHITE)
                    binding.moduleGptTvGpt.setTextColor(ContextCompat.getColor(this, R.color.color_p65ffffff))
                    binding.moduleGptIvClear.setColorFilter(Color.WHITE)
                    binding.moduleGptIvClose.setColorFilter(Color.WHITE)
                    binding.moduleGptTvModel.setTextColor(Color.WHITE)
                    binding.moduleGptIvArrow.setColorFilter(Color.WHITE)
                    binding.tvContent.elevation = 0f
                    binding.clBottomKeyboardShow.elevation = 0f
                    // The input bar background is rebuilt as a rounded translucent shape in place
                    // of the layout's drawable.
                    val inputBackground = GradientDrawable()
                    inputBackground.cornerRadius = getDimenPixelSize(R.dimen.dp_12, this).toFloat()
                    inputBackground.setColor(ContextCompat.getColor(this, R.color.color_p15ffffff))
                    binding.clBottomKeyboardShow.background = inputBackground
                    binding.etContent.setHintTextColor(ContextCompat.getColor(this, R.color.color_p50ffffff))
                    binding.etContent.setTextColor(Color.WHITE)
                    binding.tvInputCount.setTextColor(ContextCompat.getColor(this, R.color.color_b4c7dc))
                    binding.ivRecordKeyboardHide.setImageResource(R.drawable.module_gpt_selector_input_record_white)
                    binding.ivRecordKeyboardShow.setImageResource(R.drawable.module_gpt_selector_input_record_white)
                    binding.tvRecord.setTextColor(Color.WHITE)
                    val recordBackground = GradientDrawable()
                    recordBackground.cornerRadius = getDimenPixelSize(R.dimen.dp_22_5, this).toFloat()
                    recordBackground.setColor(ContextCompat.getColor(binding.tvRecord.context, R.color.color_p15ffffff))
                    binding.tvRecord.background = recordBackground
                    binding.tvRecord.applyTheme(theme)
                }
                // Theme images are local file paths. Each one is applied only when its path is
                // non-empty and the file exists; otherwise the layout image stays.
                if (!currentTheme.logo.isNullOrEmpty() && File(currentTheme.logo!!).exists()) {
                    loadLogo(currentTheme.logo, R.mipmap.module_biz_ic_gpt_logo)
                }
                if (!currentTheme.chat_bg.isNullOrEmpty() && File(currentTheme.chat_bg!!).exists()) {
                    binding.moduleGptIvBg.visibility = android.view.View.VISIBLE
                    GlideApp.with(binding.moduleGptIvBg).load(currentTheme.chat_bg).into(binding.moduleGptIvBg)
                }
                if (!currentTheme.chat_top.isNullOrEmpty() && File(currentTheme.chat_top!!).exists()) {
                    GlideApp.with(binding.moduleGptIvTop).load(currentTheme.chat_top).into(binding.moduleGptIvTop)
                }
                if (!currentTheme.input_area_bg.isNullOrEmpty() && File(currentTheme.input_area_bg!!).exists()) {
                    GlideApp.with(binding.moduleGptIvBottom).load(currentTheme.input_area_bg)
                        .into(binding.moduleGptIvBottom)
                }
                if (!currentTheme.stop_answer.isNullOrEmpty() && File(currentTheme.stop_answer!!).exists()) {
                    GlideApp.with(binding.ivStopAnswerKeyboardHide).load(currentTheme.stop_answer)
                        .into(binding.ivStopAnswerKeyboardHide)
                    GlideApp.with(binding.ivStopAnswerKeyboardShow).load(currentTheme.stop_answer)
                        .into(binding.ivStopAnswerKeyboardShow)
                }
                // The icon helpers also run from other places; calling them here applies the theme
                // icons as soon as a theme is known.
                updateSendIcon()
                updateDeepSeekIcons()
                updateNetworkSearchIcons()
                binding.moduleGptRecordWidget.applyTheme(currentTheme)
            } else {
                // Without a theme, category 0 shows the bundled logo with dark status-bar text.
                SystemBarUtils.setStatusBarDarkFont(window, true)
                GlideApp.with(binding.moduleGptIvLogo).load(R.mipmap.module_biz_ic_gpt_logo)
                    .into(binding.moduleGptIvLogo)
            }
        } else if (chatViewModel.category == 1) {
            SystemBarUtils.setStatusBarDarkFont(window, false)
            binding.moduleGptIvTop.setImageResource(R.mipmap.module_gpt_bg_header_cxb)
            binding.moduleGptTvGpt.visibility = android.view.View.GONE
            binding.moduleGptIvClear.setColorFilter(Color.WHITE)
            binding.moduleGptIvClose.setColorFilter(Color.WHITE)
            // Category 1 loads the logo from the init tip URL, with the bundled reporter logo as
            // placeholder.
            loadLogo(chatInit?.config?.tip?.gpt_people_pic_url, R.mipmap.module_biz_ic_gpt_reporter_help_logo)
            binding.moduleGptIvName.setImageResource(R.mipmap.module_gpt_ic_cxb)
            binding.moduleGptRecordWidget.setVoiceColor(ContextCompat.getColor(this, R.color.color_287de7))
        } else if (chatViewModel.category == 2) {
            binding.ivImageToText.visibility = android.view.View.VISIBLE
            // The image-to-text entry shows for every category 2 session. The special logo, name
            // image and voice color apply only to the circle_cxp session.
            if (chatViewModel.sessionId == "circle_cxp") {
                SystemBarUtils.setStatusBarDarkFont(window, true)
                loadLogo(chatInit?.config?.tip?.gpt_people_pic_url, R.mipmap.module_biz_ic_gpt_logo)
                GlideApp.with(binding.moduleGptIvName)
                    .load(chatInit?.config?.tip?.gpt_people_name_pic_url)
                    .apply(
                        AppGlideOptions.fitCenterPlaceholders(
                            R.mipmap.module_gpt_ic_circle_cpx, R.mipmap.module_gpt_ic_circle_cpx
                        )
                    )
                    .into(binding.moduleGptIvName)
                binding.moduleGptRecordWidget.setVoiceColor(ContextCompat.getColor(this, R.color.color_main))
            }
        } else if (chatViewModel.category == 3) {
            // Category 3 also shows the beta badge.
            SystemBarUtils.setStatusBarDarkFont(window, true)
            binding.moduleGptIvBeta.visibility = android.view.View.VISIBLE
            loadLogo(chatInit?.config?.tip?.gpt_people_pic_url, R.mipmap.module_biz_ic_gpt_logo)
            binding.moduleGptIvName.setImageResource(R.mipmap.module_gpt_ic_cxs)
            binding.moduleGptRecordWidget.setVoiceColor(ContextCompat.getColor(this, R.color.color_main))
        } else if (chatViewModel.category == 4) {
            // Category 4 uses the tip's logo and name image, with bundled placeholders.
            SystemBarUtils.setStatusBarDarkFont(window, true)
            loadLogo(chatInit?.config?.tip?.gpt_people_pic_url, R.mipmap.module_biz_ic_gpt_logo)
            GlideApp.with(binding.moduleGptIvName)
                .load(chatInit?.config?.tip?.gpt_people_name_pic_url)
                .apply(AppGlideOptions.fitCenterPlaceholders(R.mipmap.module_gpt_ic_cxk, R.mipmap.module_gpt_ic_cxk))
                .into(binding.moduleGptIvName)
            binding.moduleGptRecordWidget.setVoiceColor(ContextCompat.getColor(this, R.color.color_main))
        }
    }

    /**
     * 录音倒计时回调，倒计时结束时停止识别或直接发送已识别的文字。
     */
    private fun onCountdown(elapsedSeconds: Long) {
        // Called with the timer's tick index, 0 to 60. Example: tick 1 leaves 59 seconds and shows
        // formatDuration(59000); tick 60 leaves 0 and ends the recording.
        countDown = RECORD_DURATION - elapsedSeconds
        if (countDown == 0L) {
            // At zero the recording is closed here: the record button is disabled and the panel is
            // hidden.
            binding.tvRecord.touchEnable = false
            binding.moduleGptRecordWidget.visibility = android.view.View.GONE
            // If the recognizer is still listening, it is stopped and its final result goes
            // through onResult, which sends the text. Otherwise the text collected so far is sent
            // directly.
            val speech = SpeechRecognizer.getRecognizer()
            if (speech != null && speech.isListening()) {
                stopListening()
            } else {
                val recordString = recordBuilder?.toString()?.trim()
                if (!recordString.isNullOrEmpty()) {
                    sendText(recordString, true)
                }
            }
        } else if (elapsedSeconds > 0) {
            // Tick 0 is skipped, so during the first second the panel keeps the empty countdown
            // that onBeginOfSpeech set.
            binding.moduleGptRecordWidget.setCountDown(
                FormatUtils.formatDuration(countDown * 1000)
            )
        }
    }

    /**
     * 切换停止回答按钮与发送按钮的显示状态。
     */
    private fun updateStopAnswerVisibility(visible: Boolean) {
        // Both stop buttons stay in step. While a reply runs, stop shows and send hides; when
        // idle, the image-to-text button returns, but only for category 2.
        binding.ivStopAnswerKeyboardHide.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        binding.ivStopAnswerKeyboardShow.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        binding.ivImageToText.visibility =
            if (!visible && chatViewModel.category == 2) android.view.View.VISIBLE else android.view.View.GONE
        binding.ivSubmit.visibility = if (!visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    // ========== RecognizerListener ==========

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
    }

    /**
     * Recognizer errors are handled by the time left: with time remaining the session restarts,
     * and at zero the collected text is sent.
     */
    override fun onError(error: SpeechError?) {
        if (countDown > 0) {
            // The error description is shown only when nothing has been recognized yet, so
            // recognized text is never replaced by the message.
            if (error != null && error.getErrorDescription() != null && recordBuilder.isNullOrEmpty()) {
                binding.moduleGptRecordWidget.updateContent(error.getErrorDescription())
            }
            // Restarts only while the button is still held and enabled.
            if (binding.tvRecord.recording && binding.tvRecord.touchEnable) {
                // Clearing permissionGranted makes the next onBeginOfSpeech skip its reset, so the
                // transcript and countdown carry over into the new session.
                permissionGranted = false
                startListening()
            }
        } else {
            // With no time left, the panel closes and whatever was recognized is sent.
            binding.moduleGptRecordWidget.visibility = android.view.View.GONE
            val recordString = recordBuilder?.toString()?.trim()
            if (!recordString.isNullOrEmpty()) {
                sendText(recordString, true)
            }
        }
    }

    override fun onBeginOfSpeech() {
        // Setup runs only for a session started by requestPermission with permission already held.
        // A restart from onError leaves permissionGranted false and skips it.
        if (permissionGranted) {
            if (binding.tvRecord.recording && binding.tvRecord.touchEnable) {
                // Starts a fresh transcript and a full 60-second budget for this recording.
                recordBuilder = StringBuilder()
                countDown = RECORD_DURATION
                binding.moduleGptRecordWidget.visibility = android.view.View.VISIBLE
                val alpha = AlphaAnimation(0f, 1f)
                alpha.duration = 300
                binding.moduleGptRecordWidget.startAnimation(alpha)
                binding.moduleGptRecordWidget.updateContent(
                    chatInit?.config?.tip?.gpt_people_short_name?.let { "${it}正在听，请说话" }
                )
                binding.moduleGptRecordWidget.setCountDown("")
                binding.moduleGptRecordWidget.onRecordMove(false)

                // Any earlier timer is released first, so only one countdown drives onCountdown.
                disposeTimer()
                // intervalRange(0, 61, 0, 1, SECONDS) emits 0, 1, …, 60 one second apart, starting
                // at once. It ticks on an io thread and is delivered on the main thread.
                timerDisposable = Flowable.intervalRange(0, RECORD_DURATION + 1, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { l ->
                        onCountdown(l)
                    }, Consumer { it.printStackTrace() })
            }
        }
    }

    override fun onEndOfSpeech() {
    }

    override fun onResult(result: RecognizerResult?, isLast: Boolean) {
        // Partial results are appended in order, and the running text is shown in the panel. While
        // recordBuilder is null, nothing is kept.
        if (result != null && result.getResultString() != null) {
            recordBuilder?.append(result.getResultString())
            binding.moduleGptRecordWidget.updateContent(recordBuilder?.toString())
        }
        // The last result closes the recording and sends the trimmed text as a speech question;
        // empty text sends nothing.
        if (isLast) {
            binding.tvRecord.touchEnable = false
            binding.moduleGptRecordWidget.visibility = android.view.View.GONE
            val outcome = recordBuilder?.toString()?.trim()
            // Cleared before sending, so a later onRecordEnd or onError finds no text and cannot
            // send it a second time.
            recordBuilder = null
            if (!outcome.isNullOrEmpty()) {
                sendText(outcome, true)
            }
        }
    }

    override fun onVolumeChanged(volume: Int, bytes: ByteArray?) {
        var progress = volume
        // Volume is clamped into 0..12 and scaled to a fraction. For example, 6 gives 0.5, 20
        // gives 1.0 and -3 gives 0.
        if (progress < 0) {
            progress = 0
        } else if (progress > 12) {
            progress = 12
        }
        binding.moduleGptRecordWidget.setVoiceProgress(progress / 12f)
    }

    // ========== 语音识别 ==========

    private fun configureRecognizer(recognizer: SpeechRecognizer) {
        // These settings are applied only right after startListening creates the recognizer; a
        // reused recognizer keeps them.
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
        // Recorded audio is written to iat.wav in the app's tts external files folder.
        recognizer.setParameter(
            "asr_audio_path",
            getExternalFilesDir("tts")?.absolutePath + "/iat.wav"
        )
    }

    private fun startListening() {
        // Reuses the shared recognizer when one exists. Otherwise it creates one, configures it
        // when the init code is 0, and treats any other code as a cancelled recording.
        var recognizer = SpeechRecognizer.getRecognizer()
        if (recognizer != null) {
            recognizer.startListening(this)
        } else {
            SpeechRecognizer.createRecognizer(this) { code ->
                if (code == 0) {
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
    }

    private fun stopListening() {
        SpeechRecognizer.getRecognizer()?.stopListening()
    }

    private fun cancelRecognizer() {
        SpeechRecognizer.getRecognizer()?.cancel()
    }

    // ========== 录音权限 ==========

    private fun requestPermission() {
        // With permission already held, recording starts at once, and permissionGranted is set so
        // that onBeginOfSpeech sets up the session.
        if (XXPermissions.isGranted(this, PermissionLists.getRecordAudioPermission())) {
            permissionGranted = true
            startListening()
        } else {
            // Without permission, the button is disabled for this press and the system request is
            // shown; this press does not start a recording.
            binding.tvRecord.touchEnable = false
            XXPermissions.with(this)
                .permission(PermissionLists.getRecordAudioPermission())
                .interceptor(PermissionInterceptor(2))
                .description(PermissionDescription())
                .request { _, _ ->
                }
        }
    }

    // ========== 工具方法 ==========

    private fun disposeTimer() {
        // Disposes an active timer and clears the field; with no timer it does nothing.
        timerDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
            timerDisposable = null
        }
    }

    /**
     * 文本问题发送入口。
     * @param content 文本内容
     * @param isAsr 是否为语音识别结果
     */
    fun sendText(content: String?, isAsr: Boolean): Boolean {
        // Returns true once askQuestion launches the send. It returns false when the question is
        // refused for no network, a busy chat or empty content.
        return askQuestion(content, null, null, null, isAsr, false)
    }

    /**
     * 文本问题发送入口。
     * @param content 文本内容
     * @param isAsr 是否为语音识别结果
     * @param isVideo 是否为搜索视频
     */
    fun sendText(content: String?, isAsr: Boolean, isVideo: Boolean): Boolean {
        // isVideo marks a question that comes from the search-video dialog.
        return askQuestion(content, null, null, null, isAsr, isVideo)
    }

    /**
     * 聊天问题发送主入口。
     * 文本和图片都为空时不发送。
     */
    private fun askQuestion(
        content: String?,
        imageEntities: List<ScanEntity>?,
        imageStyle: String?,
        articleTotal: Int?,
        isAsr: Boolean,
        isVideo: Boolean
    ): Boolean {
        // The keyboard is hidden even when the question is then refused.
        if (keyboardShown) UIUtils.hideKeyboard(binding.etContent)
        if (!NetUtils.isNetworkAvailable(this)) {
            // Without network, a text question shows the load-error toast, while an image-only
            // request shows the assistant logo instead.
            if (!content.isNullOrEmpty()) {
                ZBToast.showShortTextToast(this, getString(R.string.module_core_load_error_tip))
            } else {
                showLogo()
            }
            return false
        }
        // Only one question runs at a time. While a request is running or a reply has not ended, a
        // toast is shown and false is returned.
        if (isBusy()) {
            ZBToast.showShortTextToast(this, "正在思考中，请稍后再试")
            return false
        }
        // Sending needs text or at least one image. With both empty, nothing happens and false is
        // returned.
        if (!content.isNullOrEmpty() || !imageEntities.isNullOrEmpty()) {
            // The coroutine runs in lifecycleScope on the main thread. The UI changes below happen
            // before the request starts, and true is returned before the request completes.
            lifecycleScope.launch {
                binding.moduleGptIvLogo.visibility = android.view.View.GONE
                updateStopAnswerVisibility(true)
                // The send time in milliseconds serves as the id for the thinking placeholder and
                // is passed to the view model with the question.
                val currentId = System.currentTimeMillis()
                showThinking(currentId)
                // Requests with images go to the image view model and plain text goes to the chat
                // view model; both answer through the flows collected in initData.
                if (imageEntities.isNullOrEmpty()) {
                    chatViewModel.askQuestion(content, currentId, isAsr, isVideo)
                } else {
                    imageViewModel.imageToText(content, imageEntities, imageStyle, articleTotal, currentId)
                }
            }
            return true
        }
        return false
    }

    /** 是否有正在进行的请求或未结束的回答 */
    private fun isBusy(): Boolean {
        // Busy when either view model is requesting or a reply is still streaming.
        return chatViewModel.isRequesting || imageViewModel.isRequesting() || currentMessage != null
    }

    /**
     * 加载助手头像，gif 格式按动图加载。
     */
    private fun loadLogo(url: String?, @DrawableRes placeholder: Int) {
        // A gif extension, in any letter case, loads as an animated image. Any other extension, or
        // none, loads a still image; both paths use the given placeholder.
        val extension = FileUtils.getFileExtension(url)
        if (!extension.isNullOrEmpty() && extension.equals("gif", true)) {
            GlideApp.with(binding.moduleGptIvLogo).asGif()
                .load(url)
                .apply(AppGlideOptions.fitCenterPlaceholders(placeholder, placeholder))
                .into(binding.moduleGptIvLogo)
        } else {
            GlideApp.with(binding.moduleGptIvLogo)
                .load(url)
                .apply(AppGlideOptions.fitCenterPlaceholders(placeholder, placeholder))
                .into(binding.moduleGptIvLogo)
        }
    }

    /** 旋转模型选择的下拉箭头（展开/收起）。 */
    private fun rotateArrow(open: Boolean) {
        // The rotation is relative: each open adds 180 degrees and each dismiss takes them away,
        // which returns the arrow to where it started.
        binding.moduleGptIvArrow.animate()
            .rotationBy(if (open) 180f else -180f)
            .setDuration(300)
            .start()
    }

    /**
     * 页面销毁时，将尚未结束的回答标记为结束并保存。
     */
    private fun saveMessageOnDestroy() {
        // Only an unfinished reply is saved, and it is marked ended before it is stored.
        currentMessage?.let { message ->
            message.is_end = true
            var sendData: String? = null
            // A reply with local images is saved as the whole serialized bean. Others need
            // non-empty jsonData and must not be is_ths; they get is_end set inside their JSON. An
            // is_ths reply without images is not saved here.
            if (!message.local_image_ids.isNullOrEmpty()) {
                sendData = JsonUtils.toJson(message)
            } else if (message.is_ths != true && !message.jsonData.isNullOrEmpty()) {
                val jsonObject = JSONObject(message.jsonData)
                jsonObject.put("is_end", true)
                message.jsonData = jsonObject.toString()
                sendData = message.jsonData
            }
            if (!sendData.isNullOrEmpty()) {
                val msgId = message.message_id
                val category = chatViewModel.category
                val aiCode = chatViewModel.sessionId
                val data = sendData
                // lifecycleScope is cancelled as the activity is destroyed, so GlobalScope carries
                // the save. The values are copied into locals first, so the save never reads the
                // activity afterwards.
                GlobalScope.launch {
                    ChatMessageViewModel.saveMessageToDb(category, aiCode, data, msgId)
                }
            }
        }
    }

    /**
     * 按名称在主题资源目录中查找图片并编码，结果按 imageTexts 的顺序放入初始化数据。
     */
    private fun buildImageTexts() {
        // Builds one entry per name in imageTexts, in the same order, with an empty string
        // wherever no image is found.
        val images = imageTexts ?: return
        val results = mutableListOf<String>()
        if (theme != null) {
            val dir = getExternalFilesDir("gpt_theme")
            val md5 = MD5.md5(theme?.resource_url)
            // The theme's resources sit in a folder named by the MD5 of theme.resource_url, under
            // the app's gpt_theme external files folder.
            val resourceDir = dir?.absolutePath?.let { File(it + File.separator + md5 + File.separator) }
            if (resourceDir != null && resourceDir.exists()) {
                val fileArray = resourceDir.listFiles()
                // An empty or unreadable folder fills every slot with an empty string.
                if (fileArray == null || fileArray.isEmpty()) {
                    results.addAll(List(images.size) { "" })
                } else {
                    for (name in images) {
                        // Uses the first file whose name contains the wanted name. Its encoded
                        // data URI fills the slot; if nothing matches or encoding gives nothing,
                        // the slot is an empty string. Example: names [a, b] with only a matching
                        // file give [uri, ""].
                        val matched = fileArray.firstOrNull { it.name.contains(name) }
                        val encoded = matched?.let { FileUtils.encodeFileToDataUri(it) }
                        if (!encoded.isNullOrEmpty()) {
                            results.add(encoded)
                        } else {
                            results.add("")
                        }
                    }
                }
            } else {
                results.addAll(List(images.size) { "" })
            }
        } else {
            results.addAll(List(images.size) { "" })
        }
        // The list replaces chatInit.images just before chatInit is sent to the page.
        chatInit?.images = results
    }

    // ========== 弹窗相关功能 ==========

    private fun showAskFundDialog() {
        // Added with commitAllowingStateLoss, so adding the dialog still goes through after the
        // activity's state has been saved.
        supportFragmentManager
            .beginTransaction()
            .add(AskFundDialog { onFundText(it) }, AskFundDialog::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * Text chosen in the fund dialog goes into the input with the cursor at its end, and the
     * expanded input bar is shown; the text is not sent.
     */
    private fun onFundText(text: String) {
        binding.etContent.setText(text)
        binding.etContent.setSelection(text.length)
        binding.clBottomKeyboardHide.visibility = android.view.View.GONE
        binding.clBottomKeyboardShow.visibility = android.view.View.VISIBLE
    }

    /**
     * The investment dialog fills the input the same way through onInvestmentText.
     */
    private fun showAskInvestmentDialog() {
        supportFragmentManager
            .beginTransaction()
            .add(AskInvestmentDialog { onInvestmentText(it) }, AskInvestmentDialog::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    private fun onInvestmentText(text: String) {
        binding.etContent.setText(text)
        binding.etContent.setSelection(text.length)
        binding.clBottomKeyboardHide.visibility = android.view.View.GONE
        binding.clBottomKeyboardShow.visibility = android.view.View.VISIBLE
    }

    /**
     * The company dialog's text goes through onInputTextChanged, which fills the input the same
     * way.
     */
    private fun showAskCompanyDialog() {
        supportFragmentManager
            .beginTransaction()
            .add(AskCompanyDialog { onInputTextChanged(it) }, AskCompanyDialog::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    private fun onInputTextChanged(text: String) {
        binding.etContent.setText(text)
        binding.etContent.setSelection(text.length)
        binding.clBottomKeyboardHide.visibility = android.view.View.GONE
        binding.clBottomKeyboardShow.visibility = android.view.View.VISIBLE
    }

    private fun showImageToTextDialog() {
        // The dialog returns images, a style and a word count. These build the fixed caption
        // request text and go to askQuestion as an image question.
        val dialogFragment = CircleAIImageToTextDialogFragment { imgs, style, num ->
            askQuestion("帮我为以下图片写配文，文字风格$style，字数$num", imgs, style, num, false, false)
        }
        supportFragmentManager
            .beginTransaction()
            .add(dialogFragment, CircleAIImageToTextDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    // ========== WebView ==========

    private fun initGptWeb() {
        // A preloaded web view may still sit in another parent, and it has to be removed from
        // there before it can be added here.
        val parent = webView?.parent as? ViewGroup
        parent?.removeView(webView)
        // Index 0 puts the web view beneath the container's other children. The constraints to all
        // four parent edges make it fill the container.
        binding.moduleGptWebMessage.addView(
            webView, 0,
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        )
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.moduleGptWebMessage)
        constraintSet.connect(webView!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(webView!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(webView!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(webView!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(binding.moduleGptWebMessage)
        // With a transparent background, the views behind the message area show through.
        webView!!.setBackgroundColor(Color.TRANSPARENT)
        webView!!.setClipChildren(false)
        webView!!.setClipToPadding(false)
        webView!!.setStrategy(object : TMStrategy(webView) {
            override fun onProgressChanged(newProgress: Int) {
                super.onProgressChanged(newProgress)
                // The loading view hides when the page reaches 100 percent, unless aiGptInit has
                // already hidden it.
                if (newProgress == 100 && binding.moduleGptLoading.isLoading) {
                    binding.moduleGptLoading.hide()
                }
            }
            // Any page load error switches to the error view, whose retry calls initChat again.
            override fun onReceivedError(errorCode: Int, description: String?) {
                binding.moduleGptLoading.showError()
            }
            // Every link the page tries to open is routed through Nav and never loads inside this
            // web view.
            override fun shouldOverrideUrlLoading(url: String?): Boolean {
                Nav.with(this@ChatGPTActivity).to(url)
                return true
            }
        })
        // initGptWeb builds a new bridge each time it runs, and the bridge is set on the web view
        // at the end.
        jsBridge = object : TMJSBridge(webView) {
            override fun aiGptInit(initBean: ZBJTAIGptInitBean?, callbackName: String?) {
                // Answers only once init data exists; otherwise the callback name is kept in
                // pendingCallback.
                val chatInitBean = chatInit
                if (chatInitBean != null) {
                    binding.moduleGptLoading.hide()
                    // The theme, when present, and the encoded images are put on chatInit before
                    // it goes to the page with code 1.
                    if (theme != null) {
                        chatInitBean.theme = theme
                    }
                    buildImageTexts()
                    webView?.callJs(callbackName, ZBJTReturnBean<ChatInitH5Bean>().apply{code="1"; data=chatInitBean})
                    // After init, the launch keyword is sent if one was given; otherwise the
                    // configured guess question is sent, at most once a day.
                    lifecycleScope.launch {
                        if (!keyword.isNullOrEmpty()) {
                            sendText(keyword, false)
                        } else {
                            sendGuessQuestion()
                        }
                    }
                } else {
                    // 初始化数据未到达，先记下回调
                    pendingCallback = callbackName
                }
            }

            // The page's image-to-text button opens the same dialog as the native button.
            override fun aiGptOpenImage2Text() {
                showImageToTextDialog()
            }

            override fun aiGptFeedback(feedbackBean: ZBJTAIGptMessageFeedbackBean?) {
                if (feedbackBean != null) {
                    // Feedback type by category: 0→100, 1→101, 2→102, 4→104, and 3 or any other
                    // value →103.
                    val feedbackType = when (chatViewModel.category) {
                        0 -> 100
                        1 -> 101
                        2 -> 102
                        4 -> 104
                        else -> 103
                    }
                    // message_like 1 is a like and is sent at once. 2 is a dislike: it asks for a
                    // reason when feedback_list has entries, and otherwise sends without content.
                    // Any other value does nothing.
                    if (feedbackBean.message_like == 1) {
                        chatViewModel.feedback(feedbackType, feedbackBean.message_id, 1)
                    } else if (feedbackBean.message_like == 2) {
                        if (chatInit?.config?.feedback_list.isNullOrEmpty().not()) {
                            val feedbackList = chatInit?.config?.feedback_list!!
                            val dialogFragment = AIFeedbackDialogFragment(feedbackList, false) { content ->
                                chatViewModel.feedback(feedbackType, feedbackBean.message_id, 0, content)
                            }
                            supportFragmentManager.beginTransaction()
                                .add(dialogFragment, AIFeedbackDialogFragment::class.java.simpleName)
                                .commitAllowingStateLoss()
                        } else {
                            chatViewModel.feedback(feedbackType, feedbackBean.message_id, 0)
                        }
                    }
                }
            }

            override fun aiGptOpenOfficialDocumentPage(docBean: ZBJTAIGptOpenOfficialDocBean?) {
                // Repeated fast taps and documents without html are ignored.
                if (ClickTracker.isFastClick()) return
                if (docBean == null || docBean.html.isNullOrEmpty()) return
                val bundle = Bundle()
                // Type 0 is labelled 报纸, and every other type 网站.
                val type = if (docBean.type == 0) "报纸" else "网站"
                bundle.putString("title", docBean.title)
                // html arrives Base64-encoded and is decoded to a UTF-8 string for the HTML page.
                bundle.putString("data", String(
                    Base64Utils.decodeToBytes(docBean.html),
                    kotlin.text.Charsets.UTF_8))
                bundle.putString("url", docBean.url)
                bundle.putString("type", type)
                Nav.with(this@ChatGPTActivity).setExtras(bundle).to(getString(R.string.router_path_load_html))
            }

            override fun aiGptGetHistory(historyBean: ZBJTAIGptHistoryMessageBean?, callbackName: String?) {
                if (historyBean != null) {
                    // Reported once per screen, on the first history request.
                    if (historyAnalyticsPending) {
                        historyAnalyticsPending = false
                        val ext = Analytics.AnalyticsExtBuilder()
                            .aiCode(chatViewModel.sessionId)
                            .category(chatViewModel.category)
                            .build()
                        Analytics.createBuilderWithPageAndTrack("640001", "智能助手对话框", false)
                            .eventName("下拉查看历史聊天记录").ext(ext).build().report()
                    }
                    // History loads in a coroutine and is returned to the page's callback with
                    // code 1.
                    lifecycleScope.launch {
                        val history = chatViewModel.getHistoryMessages(historyBean)
                        webView?.callJs(callbackName, ZBJTReturnBean<Any>().apply { code = "1"; data = history })
                    }
                }
            }

            override fun aiGptSendMessage(msg: String) {
                var bean: ChatMessageBean? = null
                // A message that fails to parse leaves bean null, and nothing is sent.
                try {
                    bean = JsonUtils.parseObject(msg, ChatMessageBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A message with content is sent as a typed question. message_event 1 and 2 add
                // analytics for the try-it and related-question taps.
                if (!bean?.content.isNullOrEmpty()) {
                    sendText(bean!!.content, false)
                    // The deep-think flag reports 1 only when position is 1 or -1 and isLoading is
                    // true. The search flag reports 1 when position is -1 or isHistoryLoaded is
                    // true.
                    if (bean.message_event == 1) {
                        val ext = Analytics.AnalyticsExtBuilder()
                            .content(bean.content)
                            .aiCode(chatViewModel.sessionId)
                            .category(chatViewModel.category)
                            .setModel(chatViewModel.position)
                            .setDeepSeek(if (chatViewModel.position == 1 || chatViewModel.position == -1)
                                if (chatViewModel.isLoading) 1 else 0 else 0)
                            .setSearch(if (chatViewModel.position == -1 || chatViewModel.isHistoryLoaded) 1 else 0)
                            .build()
                        Analytics.createBuilderWithPageAndTrack("600020", "", false)
                            .eventName("点击试一试").eventAction("试一试").ext(ext).build().report()
                    } else if (bean.message_event == 2) {
                        // Same flags as above, reported under the related-question event.
                        val ext = Analytics.AnalyticsExtBuilder()
                            .content(bean.content)
                            .aiCode(chatViewModel.sessionId)
                            .category(chatViewModel.category)
                            .setModel(chatViewModel.position)
                            .setDeepSeek(if (chatViewModel.position == 1 || chatViewModel.position == -1)
                                if (chatViewModel.isLoading) 1 else 0 else 0)
                            .setSearch(if (chatViewModel.position == -1 || chatViewModel.isHistoryLoaded) 1 else 0)
                            .build()
                        Analytics.createBuilderWithPageAndTrack("7000015", "智能助手对话页", false)
                            .eventName("点击相关问题").ext(ext).build().report()
                    }
                }
            }

            // Messages of this kind come from the page and are saved through the view model as
            // given.
            override fun aiGptGetThsMessage(messageId: Long?, jsonData: String?) {
                chatViewModel.saveMessage(jsonData, messageId)
            }
        }
        // Setting the bridge on the web view is what lets the page's calls reach this activity.
        webView?.setNewBridge(jsBridge)
    }

    // ========== 初始化 ==========

    private fun initArgs() {
        val bundle = intent.extras
        if (bundle != null) {
            // category arrives as a string. A non-numeric value sets category 0, and a missing one
            // leaves the view model's value unchanged.
            if (bundle.getString("category") != null) {
                val categoryString = bundle.getString("category")
                val category = categoryString?.toIntOrNull() ?: 0
                chatViewModel.category = category
            }
            // aiCode becomes sessionId and circleId becomes categoryId.
            chatViewModel.sessionId = bundle.getString("aiCode", null)
            chatViewModel.categoryId = bundle.getString("circleId", null)
            keyword = bundle.getString("keyword", null)
            loc = bundle.getString("loc", null)

            val modelTypeString = bundle.getString("modelType", null)
            if (!modelTypeString.isNullOrEmpty()) {
                try {
                    // A non-numeric modelType leaves Int.MAX_VALUE, which onChatInit treats as no
                    // preference.
                    modelType = modelTypeString.toIntOrNull() ?: Int.MAX_VALUE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The trigger event is reported only when both keyword and loc were passed.
        if (!keyword.isNullOrEmpty() && !loc.isNullOrEmpty()) {
            val ext = Analytics.AnalyticsExtBuilder()
                .content(keyword)
                .aiCode(chatViewModel.sessionId)
                .category(chatViewModel.category)
                .loc(loc)
                .build()
            Analytics.createBuilderWithPageAndTrack("7000003", "", false)
                .eventName("触发ai问题").ext(ext).build().report()
        }
    }

    private fun initData() {
        // The speech utility is initialised here, before any recording can start.
        TTSManager.initSpeechUtility(applicationContext)
        chatViewModel.initOkHttpClient(this)
        // observeForever is not tied to the lifecycle, so onDestroy has to remove mInitObserver.
        chatViewModel.mInitData.observeForever(mInitObserver)
        chatViewModel.initChat()
        // Both flows are collected in lifecycleScope on the main thread. Every chat message, and
        // every image-to-text item that is a ChatMessageBean, goes through onMessage.
        initDataJob = lifecycleScope.launch {
            chatViewModel.messageFlow.collect { message -> onMessage(message) }
        }
        imageTextJob = lifecycleScope.launch {
            imageViewModel.mImageToTextSharedFlow.collect { message -> if (message is ChatMessageBean) onMessage(message) }
        }
    }

    /** 收到回答消息后转发给 H5，并在回答结束时恢复输入状态。 */
    private fun onMessage(message: ChatMessageBean) {
        // Any reply, partial or final, cancels the pending thinking placeholder.
        cancelThinking()
        // currentMessage holds the latest unfinished reply for stopAnswer and onDestroy; a final
        // message clears it and ends the busy state.
        currentMessage = if (message.is_end == true) null else message
        updateStopAnswerVisibility(message.is_end != true)
        // A message without jsonData updates state but sends nothing to the page.
        message.jsonData?.let { webView?.callJs("aiGptSendMessage", it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // 保持屏幕常亮并设置沉浸式状态栏
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        SystemBarUtils.setStatusBarAppearance(window, true)

        // Retry shows the loading view and asks for init again; the result arrives through
        // mInitObserver.
        binding.moduleGptLoading.setOnRetryClickListener {
            binding.moduleGptLoading.showLoading()
            chatViewModel.initChat()
        }

        // 快捷问题列表横向排列并设置间距
        binding.rvQuickQuestion.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_10))
                .build()
        )
        binding.rvQuickQuestion.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // 发送按钮初始为不可用状态
        binding.ivSubmit.isSelected = false
        binding.tvRecord.setOnRecordListener(this)
        // The input passes through EmojiFilter first and then MaxInputFilter, which caps it at
        // MAX_INPUT_LENGTH, 200 characters.
        binding.etContent.filters = arrayOf<InputFilter>(EmojiFilter(this), MaxInputFilter(this, MAX_INPUT_LENGTH))
        binding.etContent.addTextChangedListener(this)

        binding.ivSubmit.setOnClickListener(this)
        binding.ivStopAnswerKeyboardHide.setOnClickListener(this)
        binding.ivStopAnswerKeyboardShow.setOnClickListener(this)
        binding.moduleGptIvClose.setOnClickListener(this)
        binding.ivRecordKeyboardHide.setOnClickListener(this)
        binding.ivRecordKeyboardShow.setOnClickListener(this)
        binding.moduleGptIvClear.setOnClickListener(this)
        binding.ivImageToText.setOnClickListener(this)
        binding.clDeepSeekKeyboardHide.setOnClickListener(this)
        binding.clDeepSeekKeyboardShow.setOnClickListener(this)
        binding.clNetworkSearchKeyboardHide.setOnClickListener(this)
        binding.clNetworkSearchKeyboardShow.setOnClickListener(this)
        binding.tvAskCompany.setOnClickListener(this)
        binding.tvAskInvestment.setOnClickListener(this)
        binding.tvAskFund.setOnClickListener(this)
        binding.tvContent.setOnClickListener(this)

        // 点击头部或消息区域时收起键盘
        binding.moduleGptClHeader.setOnTouchDownListener { if (keyboardShown) UIUtils.hideKeyboard(binding.etContent) }
        binding.moduleGptWebMessage.setOnTouchDownListener { if (keyboardShown) UIUtils.hideKeyboard(binding.etContent) }

        // Android P 及以上设置阴影颜色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            binding.tvRecord.outlineSpotShadowColor = ContextCompat.getColor(this, R.color.color_p25388ccb)
            binding.tvContent.outlineSpotShadowColor = ContextCompat.getColor(this, R.color.color_p25388ccb)
            binding.clBottomKeyboardShow.outlineSpotShadowColor = ContextCompat.getColor(this, R.color.color_p25388ccb)
        }

        // 恢复上次的深度思考 / 联网搜索开关状态
        if (chatViewModel.category == 0 && SPHelper.getInstance().getBoolean("sp_key_deep_seek_switch", false)) {
            // The saved deep-think switch is restored only for category 0; it sets both bars'
            // entries and isLoading.
            binding.clDeepSeekKeyboardHide.isSelected = true
            binding.clDeepSeekKeyboardShow.isSelected = true
            chatViewModel.isLoading = true
            updateDeepSeekIcons()
        }
        // The saved search switch is restored for categories 0 and 4, and sets isHistoryLoaded.
        if ((chatViewModel.category == 0 || chatViewModel.category == 4) &&
            SPHelper.getInstance().getBoolean("sp_key_network_search_switch", false)
        ) {
            binding.clNetworkSearchKeyboardHide.isSelected = true
            binding.clNetworkSearchKeyboardShow.isSelected = true
            chatViewModel.isHistoryLoaded = true
            updateNetworkSearchIcons()
        }
    }

    override fun onClick(v: View) {
        // One fast-click guard covers every button routed here.
        if (ClickTracker.isFastClick()) return

        if (v == binding.ivSubmit) {
            sendInput()
        } else if (v == binding.moduleGptIvClose) {
            finish()
        } else if (v == binding.moduleGptIvClear) {
            onClearClick()
        } else if (v == binding.ivRecordKeyboardHide || v == binding.ivRecordKeyboardShow) {
            toggleRecordPanel()
        } else if (v == binding.ivStopAnswerKeyboardHide || v == binding.ivStopAnswerKeyboardShow) {
            stopAnswer()
        } else if (v == binding.ivImageToText) {
            showImageToTextDialog()
        } else if (v == binding.clDeepSeekKeyboardHide || v == binding.clDeepSeekKeyboardShow) {
            toggleDeepSeek()
        } else if (v == binding.clNetworkSearchKeyboardHide || v == binding.clNetworkSearchKeyboardShow) {
            toggleNetworkSearch()
        } else if (v == binding.moduleGptTvModel || v == binding.moduleGptIvArrow) {
            showModelPopup()
        } else if (v == binding.tvContent) {
            showKeyboardInput()
        } else if (v == binding.tvAskCompany) {
            showAskCompanyDialog()
        } else if (v == binding.tvAskInvestment) {
            showAskInvestmentDialog()
        } else if (v == binding.tvAskFund) {
            showAskFundDialog()
        }
    }

    // ========== 停止回答 ==========

    /**
     * 点击停止回答：取消请求，把当前回答标记为结束并通知 H5 与保存。
     */
    private fun stopAnswer() {
        // Both view models are cancelled because either one may own the running reply.
        chatViewModel.cancelRequest()
        imageViewModel.cancelRequest()
        cancelThinking()
        updateStopAnswerVisibility(false)
        // Only an unfinished reply needs closing. With none, no end message is sent and no
        // analytics are reported.
        currentMessage?.let { message ->
            message.is_end = true
            var sendData: String? = null
            // The end payload depends on the reply. Image replies send the whole bean, is_ths
            // replies send a small JSON with message_id, is_end and is_ths, and others send their
            // jsonData with is_end set.
            if (!message.local_image_ids.isNullOrEmpty()) {
                sendData = JsonUtils.toJson(message)
            } else if (message.is_ths == true) {
                val obj = JSONObject()
                obj.put("message_id", message.message_id)
                obj.put("is_end", true)
                obj.put("is_ths", true)
                sendData = obj.toString()
            } else {
                if (!message.jsonData.isNullOrEmpty()) {
                    val jsonObject = JSONObject(message.jsonData)
                    jsonObject.put("is_end", true)
                    message.jsonData = jsonObject.toString()
                    sendData = message.jsonData
                }
            }
            // The same payload tells the page the reply has ended and is saved through the view
            // model.
            if (!sendData.isNullOrEmpty()) {
                webView?.callJs("aiGptSendMessage", sendData)
                chatViewModel.saveMessage(sendData, message.message_id)
            }
            // The stop event reports the reply's own model type and its deep-think and search
            // flags, not the current switches.
            Analytics.createBuilderWithPageAndTrack("650001", "智能助手对话页", false)
                .eventName("点击停止回答")
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .aiCode(chatViewModel.sessionId)
                        .category(chatViewModel.category)
                        .setModel(message.ai_source_type ?: 0)
                        .setDeepSeek(if (message.deep_seek == true) 1 else 0)
                        .setSearch(if (message.network_search == true) 1 else 0)
                        .build()
                )
                .build()
                .report()
            // Clearing currentMessage ends the busy state, so the next question can be sent.
            currentMessage = null
        }
    }

    // ========== Logo ==========

    /** 显示助手头像。 */
    private fun showLogo() {
        if (binding.moduleGptIvLogo.visibility == android.view.View.VISIBLE) return
        binding.moduleGptIvLogo.visibility = android.view.View.VISIBLE
    }

    // ========== 清空对话 ==========

    /**
     * 清空聊天记录前的检查与确认对话框。
     */
    private fun onClearClick() {
        // Clearing is refused while init has failed, while the view model's isEnabled is false, or
        // while busy.
        if (binding.moduleGptLoading.isShowError) {
            ZBToast.showShortTextToast(this, getString(R.string.module_core_load_error_tip))
            return
        }
        if (!chatViewModel.isEnabled) return
        if (isBusy()) {
            ZBToast.showShortTextToast(this, "正在思考中，请稍后再试")
            return
        }
        ZBDialog.Builder(this)
            .setTitle("确定删除聊天记录？")
            .setMessage("删除后不可恢复")
            .setRightText("删除")
            .setRightClickListener { clearMessageClicked(it) }
            .create()
            .show()
    }

    /** 确认删除后清空 H5 与本地的聊天记录。 */
    private fun clearMessageClicked(v: View?) {
        // The page's list is cleared by script, the logo comes back, and the view model clears its
        // stored messages.
        webView?.evaluateJs("aiGptCleanMessage()")
        showLogo()
        chatViewModel.clearMessage()
    }

    // ========== 输入发送 ==========

    /**
     * 输入变化时更新发送按钮状态和字数提示。
     */
    override fun afterTextChanged(editable: Editable?) {
        val content = editable?.toString()?.trim()
        val hasText = !content.isNullOrEmpty()
        // The send icon is reloaded only when the has-text state flips, not on every keystroke.
        if (binding.ivSubmit.isSelected != hasText) {
            binding.ivSubmit.isSelected = hasText
            updateSendIcon()
        }
        // 等待输入框完成排版后再读取行数
        binding.etContent.post { updateInputCount(editable) }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /** 点击发送按钮发送问题。 */
    private fun sendInput() {
        // Input that is only whitespace counts as empty.
        val content = binding.etContent.text.toString().trim()
        if (content.isNotEmpty()) {
            if (isBusy()) {
                ZBToast.showShortTextToast(this, "正在思考中，请稍后再试")
            } else {
                val success = sendText(content, false)
                if (success) {
                    // The input is cleared and the bar collapsed only when the question was
                    // accepted.
                    binding.etContent.setText(null)
                    binding.clBottomKeyboardHide.visibility = android.view.View.VISIBLE
                    binding.clBottomKeyboardShow.visibility = android.view.View.GONE
                }
            }
        } else {
            ZBToast.showShortTextToast(this, "请输入您的问题")
        }
    }

    /** 切换到文字输入栏并弹出键盘。 */
    private fun showKeyboardInput() {
        binding.clBottomKeyboardHide.visibility = android.view.View.GONE
        binding.clBottomKeyboardShow.visibility = android.view.View.VISIBLE
        UIUtils.showKeyboard(binding.etContent)
    }

    // ========== 语音与文字输入切换 ==========

    /** 在语音输入和文字输入之间切换。 */
    private fun toggleRecordPanel() {
        // The selected state of ivRecordKeyboardHide marks voice mode. Leaving voice mode reopens
        // the keyboard only if the input still holds text.
        if (binding.ivRecordKeyboardHide.isSelected) {
            binding.ivRecordKeyboardHide.isSelected = false
            binding.clRecord.visibility = android.view.View.GONE
            binding.clContentContainer.visibility = android.view.View.VISIBLE
            if (binding.etContent.text.toString().isNotEmpty()) {
                binding.clBottomKeyboardShow.visibility = android.view.View.VISIBLE
                binding.clBottomKeyboardHide.visibility = android.view.View.GONE
                UIUtils.showKeyboard(binding.etContent)
            } else {
                binding.clBottomKeyboardShow.visibility = android.view.View.GONE
                binding.clBottomKeyboardHide.visibility = android.view.View.VISIBLE
                UIUtils.hideKeyboard(binding.etContent)
            }
        } else {
            // Entering voice mode shows the record button, hides the text field and keyboard, and
            // collapses the bar.
            binding.ivRecordKeyboardHide.isSelected = true
            binding.clRecord.visibility = android.view.View.VISIBLE
            binding.clContentContainer.visibility = android.view.View.GONE
            binding.clBottomKeyboardShow.visibility = android.view.View.GONE
            binding.clBottomKeyboardHide.visibility = android.view.View.VISIBLE
            UIUtils.hideKeyboard(binding.etContent)
        }
    }

    // ========== 搜索视频 (SearchVideoDialog) ==========

    /** 弹出搜索视频输入对话框。 */
    private fun showSearchVideoDialog() {
        supportFragmentManager
            .beginTransaction()
            .add(SearchVideoDialog { onVideoText(it) }, SearchVideoDialog::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    /** 发送搜索视频的文字。 */
    private fun onVideoText(text: String) {
        // Search-video text is sent as a video question. The collapsed bar is shown whether or not
        // the send succeeded.
        sendText(text, false, true)
        binding.clBottomKeyboardHide.visibility = android.view.View.VISIBLE
        binding.clBottomKeyboardShow.visibility = android.view.View.GONE
    }

    // ========== 模型选择 ==========

    /** 弹出模型选择窗口。 */
    private fun showModelPopup() {
        // The popup lists the non-null models from the view model's current init data and marks
        // the current position.
        val currentPosition = chatViewModel.position
        val initBean = chatViewModel.mInitData.value
        val data = initBean?.config?.llm_list

        val popup = SelectAIModelPopupWindow(
            this,
            currentPosition,
            data?.filterNotNull()
        ) { onModelSelected(it) }

        // The x offset centres the popup under the model label, and the y offset lifts it by dp_8.
        popup.showAsDropDown(
            binding.moduleGptTvModel,
            (binding.moduleGptTvModel.getWidth() - popup.getWidth()) / 2,
            -getDimenPixelSize(R.dimen.dp_8, this)
        )
        rotateArrow(true)
        popup.setOnDismissListener { rotateArrow(false) }
    }

    /** 选中模型后更新界面并记住选择。 */
    private fun onModelSelected(bean: AIModelBean) {
        chatViewModel.position = bean.model_type!!
        updateModelUi(bean)
        // The choice is saved, and onChatInit uses it next time when no modelType argument
        // matches.
        SPHelper.getInstance().put("sp_key_ai_model_type", chatViewModel.position)
    }

    /** 根据选中的模型更新模型名称、深度思考和联网搜索入口。 */
    private fun updateModelUi(bean: AIModelBean?) {
        // With a model, its name is shown. Deep-think appears only for category 0 with type 1 or
        // -1, and type -1 makes the description text invisible without changing the layout.
        if (bean != null) {
            binding.moduleGptTvModel.text = bean.model_name
            binding.clDeepSeekKeyboardHide.visibility =
                if (chatViewModel.category == 0 && (bean.model_type == 1 || bean.model_type == -1))
                    android.view.View.VISIBLE else android.view.View.GONE
            binding.clDeepSeekKeyboardShow.visibility =
                if (chatViewModel.category == 0 && (bean.model_type == 1 || bean.model_type == -1))
                    android.view.View.VISIBLE else android.view.View.GONE
            binding.moduleGptTvGpt.alpha = if (bean.model_type == -1) 0f else 1f
        }
        // Search appears for categories 0 and 4 when no model is given, or when the type is 0 or
        // 1.
        binding.clNetworkSearchKeyboardHide.visibility =
            if ((chatViewModel.category == 0 || chatViewModel.category == 4) &&
                (bean == null || bean.model_type == 0 || bean.model_type == 1)
            ) android.view.View.VISIBLE else android.view.View.GONE
        binding.clNetworkSearchKeyboardShow.visibility =
            if ((chatViewModel.category == 0 || chatViewModel.category == 4) &&
                (bean == null || bean.model_type == 0 || bean.model_type == 1)
            ) android.view.View.VISIBLE else android.view.View.GONE
        // Quick-question visibility depends on position, so it is refreshed here.
        updateQuickQuestionVisibility()
    }

    // ========== 深度思考模式 ==========

    /** 切换深度思考开关并记住状态。 */
    private fun toggleDeepSeek() {
        // isLoading holds the deep-think switch. Both bars' entries follow it, and the value is
        // saved for initView to restore.
        chatViewModel.isLoading = !chatViewModel.isLoading
        binding.clDeepSeekKeyboardHide.isSelected = chatViewModel.isLoading
        binding.clDeepSeekKeyboardShow.isSelected = chatViewModel.isLoading
        updateDeepSeekIcons()
        SPHelper.getInstance().put("sp_key_deep_seek_switch", chatViewModel.isLoading)
    }

    /** 更新深度思考图标，优先使用主题中的图片。 */
    private fun updateDeepSeekIcons() {
        val currentTheme = theme
        // Theme icons are used only when both the normal and the selected file exist; otherwise
        // bundled icons follow the image views' selected state.
        if (currentTheme != null &&
            !currentTheme.deep_seek_normal.isNullOrEmpty() && File(currentTheme.deep_seek_normal!!).exists() &&
            !currentTheme.deep_seek_selected.isNullOrEmpty() && File(currentTheme.deep_seek_selected!!).exists()
        ) {
            GlideApp.with(this)
                .load(if (binding.ivDeepSeekKeyboardHide.isSelected) theme?.deep_seek_selected else theme?.deep_seek_normal)
                .into(binding.ivDeepSeekKeyboardHide)
            GlideApp.with(this)
                .load(if (binding.ivDeepSeekKeyboardShow.isSelected) theme?.deep_seek_selected else theme?.deep_seek_normal)
                .into(binding.ivDeepSeekKeyboardShow)
            return
        }
        binding.ivDeepSeekKeyboardHide.setImageResource(
            if (binding.ivDeepSeekKeyboardHide.isSelected) R.mipmap.module_gpt_ic_ai_model_selected
            else R.mipmap.module_gpt_ic_deep_seek
        )
        binding.ivDeepSeekKeyboardShow.setImageResource(
            if (binding.ivDeepSeekKeyboardShow.isSelected) R.mipmap.module_gpt_ic_ai_model_selected
            else R.mipmap.module_gpt_ic_deep_seek
        )
    }

    // ========== 联网搜索模式 ==========

    /** 切换联网搜索开关并记住状态。 */
    private fun toggleNetworkSearch() {
        // isHistoryLoaded holds the search switch. It is mirrored on both bars and saved for
        // initView to restore.
        chatViewModel.isHistoryLoaded = !chatViewModel.isHistoryLoaded
        binding.clNetworkSearchKeyboardHide.isSelected = chatViewModel.isHistoryLoaded
        binding.clNetworkSearchKeyboardShow.isSelected = chatViewModel.isHistoryLoaded
        updateNetworkSearchIcons()
        SPHelper.getInstance().put("sp_key_network_search_switch", chatViewModel.isHistoryLoaded)
    }

    /** 更新联网搜索图标，优先使用主题中的图片。 */
    private fun updateNetworkSearchIcons() {
        val currentTheme = theme
        // Same rule as the deep-think icons: both theme files must exist, or the bundled icons are
        // used.
        if (currentTheme != null &&
            !currentTheme.online_search_normal.isNullOrEmpty() && File(currentTheme.online_search_normal!!).exists() &&
            !currentTheme.online_search_selected.isNullOrEmpty() && File(currentTheme.online_search_selected!!).exists()
        ) {
            GlideApp.with(this)
                .load(
                    if (binding.ivNetworkSearchKeyboardHide.isSelected) theme?.online_search_selected
                    else theme?.online_search_normal
                )
                .into(binding.ivNetworkSearchKeyboardHide)
            GlideApp.with(this)
                .load(
                    if (binding.ivNetworkSearchKeyboardShow.isSelected) theme?.online_search_selected
                    else theme?.online_search_normal
                )
                .into(binding.ivNetworkSearchKeyboardShow)
            return
        }
        binding.ivNetworkSearchKeyboardHide.setImageResource(
            if (binding.ivNetworkSearchKeyboardHide.isSelected) R.mipmap.module_gpt_ic_ai_model_selected
            else R.mipmap.module_gpt_ic_network_search
        )
        binding.ivNetworkSearchKeyboardShow.setImageResource(
            if (binding.ivNetworkSearchKeyboardShow.isSelected) R.mipmap.module_gpt_ic_ai_model_selected
            else R.mipmap.module_gpt_ic_network_search
        )
    }

    /** 更新发送按钮图标，优先使用主题中的图片。 */
    private fun updateSendIcon() {
        val currentTheme = theme
        // Theme send icons need both files to exist; otherwise the bundled enabled and disabled
        // icons follow ivSubmit.isSelected.
        if (currentTheme != null &&
            !currentTheme.send_enable.isNullOrEmpty() && File(currentTheme.send_enable!!).exists() &&
            !currentTheme.send_disable.isNullOrEmpty() && File(currentTheme.send_disable!!).exists()
        ) {
            GlideApp.with(this)
                .load(if (binding.ivSubmit.isSelected) theme?.send_enable else theme?.send_disable)
                .into(binding.ivSubmit)
            return
        }
        binding.ivSubmit.setImageResource(
            if (binding.ivSubmit.isSelected) R.mipmap.module_gpt_ic_gpt_submit_enable
            else R.mipmap.module_gpt_ic_gpt_submit_disable
        )
    }

    // ========== onCreate / 生命周期 ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The order matters: initView reads the category that initArgs sets, and initData starts
        // the observer whose onChatInit uses the views.
        initArgs()
        initView()
        initData()
    }

    override fun onDestroy() {
        // Runs first, while currentMessage and the view model are still intact.
        saveMessageOnDestroy()
        // The shared recognizer is cancelled and destroyed along with the page.
        SpeechRecognizer.getRecognizer()?.let { recognizer ->
            recognizer.cancel()
            recognizer.destroy()
        }
        disposeTimer()
        chatViewModel.mInitData.removeObserver(mInitObserver)
        initDataJob?.cancel()
        imageTextJob?.cancel()
        chatViewModel.cancelRequest()
        imageViewModel.cancelRequest()
        // The web view is destroyed after requests and collectors have stopped.
        webView?.destroy()
        super.onDestroy()
    }

    // ========== 录音（RecordButton callbacks） ==========

    override fun onRecordStart() {
        // A press while busy is rejected and the button disabled. Otherwise permission is checked,
        // which may start listening.
        if (isBusy()) {
            ZBToast.showShortTextToast(this, "正在思考中，请稍后再试")
            binding.tvRecord.touchEnable = false
        } else {
            requestPermission()
        }
    }

    override fun onRecordMove(moveCancel: Boolean) {
        // With time left, the panel shows whether the move would cancel; at zero, the button is
        // disabled and the panel closed.
        if (binding.moduleGptRecordWidget.visibility == android.view.View.VISIBLE) {
            if (countDown > 0) {
                binding.moduleGptRecordWidget.onRecordMove(moveCancel)
            } else {
                binding.tvRecord.touchEnable = false
                binding.moduleGptRecordWidget.visibility = android.view.View.GONE
            }
        }
    }

    override fun onRecordEnd() {
        // Ending the press stops the timer and zeroes countDown, so a later onError sends the text
        // instead of restarting.
        disposeTimer()
        countDown = 0
        binding.moduleGptRecordWidget.visibility = android.view.View.GONE
        val speech = SpeechRecognizer.getRecognizer()
        // If the recognizer is still listening, the final result arrives through onResult.
        // Otherwise any text already gathered is sent here.
        if (speech != null && speech.isListening()) {
            stopListening()
        } else {
            val recordString = recordBuilder?.toString()?.trim()
            if (!recordString.isNullOrEmpty()) {
                sendText(recordString, true)
            }
        }
    }

    override fun onRecordCancel() {
        // Discards the session: the recognizer is cancelled, the timer disposed, the text cleared
        // and countDown set to zero. onPause and a failed recognizer init also end up here.
        cancelRecognizer()
        disposeTimer()
        binding.tvRecord.touchEnable = false
        binding.moduleGptRecordWidget.visibility = android.view.View.GONE
        recordBuilder = null
        countDown = 0
    }

    override fun onRecordClick() {
    }

    // ========== QuickQuestion ==========

    override fun onItemClick(view: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // Gets the item at the tapped position. A search-video chip opens its dialog; any other
        // chip sends its question and reports analytics.
        val question = quickQuestionAdapter!!.getData(position) as QuickQuestionBean
        if (question.is_search_video) {
            showSearchVideoDialog()
        } else {
            sendText(question.question, false)
            Analytics.createBuilderWithPageAndTrack("600020", "", false)
                .eventName("点击快捷输入")
                .eventAction("快捷输入")
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .content(question.question)
                        .aiCode(chatViewModel.sessionId)
                        .category(chatViewModel.category)
                        .setModel(chatViewModel.position)
                        .setDeepSeek(if (chatViewModel.position == 1 || chatViewModel.position == -1)
                            if (chatViewModel.isLoading) 1 else 0 else 0)
                        .setSearch(if (chatViewModel.position == -1 || chatViewModel.isHistoryLoaded) 1 else 0)
                        .build()
                )
                .build()
                .report()
        }
    }

    /** 首次展示快捷问题时弹出引导（开关打开且未展示过）。 */
    private fun showGuessGuide() {
        val configBean = GPTConfigManager.instance.configBean
        // The guide shows only when welcome_aoyun_enabled is true and the saved flag is unset. The
        // flag is set right after the dialog is added, so the guide never shows again.
        if (configBean?.welcome_aoyun_enabled == true &&
            !SPHelper.getInstance().getBoolean("sp_key_gpt_guess_guide", false)
        ) {
            supportFragmentManager
                .beginTransaction()
                .add(GuessGuideDialog(), GuessGuideDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            SPHelper.getInstance().put("sp_key_gpt_guess_guide", true)
        }
    }

    /** 每天最多自动发送一次配置中的竞猜问题。 */
    private fun sendGuessQuestion() {
        val guessQuestion = GPTConfigManager.instance.configBean?.guess_question
        if (!guessQuestion.isNullOrEmpty()) {
            // Dates are compared as yyyyMMdd strings in the default locale, so the question goes
            // out at most once per calendar day. The date is saved after sending.
            val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
            if (TextUtils.equals(today, SPHelper.getInstance().getString("sp_key_gpt_guess_result_date", ""))) {
                return
            }
            sendText(GPTConfigManager.instance.configBean?.guess_question, false)
            SPHelper.getInstance().put("sp_key_gpt_guess_result_date", today)
        }
    }

    override fun onPause() {
        super.onPause()
        UIUtils.hideKeyboard(binding.etContent)
        // Leaving the page cancels any recording and reports the stay-time event.
        onRecordCancel()
        stayAnalytics?.report()
    }

    override fun onResume() {
        super.onResume()
        val ext = Analytics.AnalyticsExtBuilder()
            .aiCode(chatViewModel.sessionId)
            .category(chatViewModel.category)
            .build()
        // A new stay-time event starts each time the page resumes.
        stayAnalytics = Analytics.createBuilderWithPageAndTrack("APS0009", "智能助手对话页", true)
            .eventName("智能助手对话页停留时长")
            .ext(ext)
            .build()
    }

    // ========== 键盘 ==========

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // askQuestion, the touch listeners and the quick-question visibility all read
        // keyboardShown.
        keyboardShown = isKeyboardShown

        // Keeps the header below the status bar.
        binding.moduleGptClHeader.setMarginTop(statusBarHeight)

        // The expanded bar sits dp_10 above the keyboard or the navigation bar. For example, an
        // 800 px keyboard gives a bottom margin of 800 plus dp_10.
        if (isKeyboardShown) {
            binding.clBottomKeyboardShow.setMarginBottom(
                keyboardHeight + getDimenPixelSize(R.dimen.dp_10, this)
            )
        } else {
            binding.clBottomKeyboardShow.setMarginBottom(
                navigationBarHeight + getDimenPixelSize(R.dimen.dp_10, this)
            )
        }
        binding.clBottomKeyboardHide.setMarginBottom(navigationBarHeight)

        // 键盘弹出时隐藏快捷问题、问我财经
        updateQuickQuestionVisibility()

        // 键盘弹出时，输入框始终显示
        if (keyboardShown) {
            // While the keyboard is up, the expanded input bar always shows, and the page scrolls
            // once the bar has been laid out.
            binding.clBottomKeyboardShow.visibility = android.view.View.VISIBLE
            binding.clBottomKeyboardHide.visibility = android.view.View.GONE
            binding.clBottomKeyboardShow.post {
                scrollWebToBottom()
            }
        } else {
            // When the keyboard closes, the bar collapses only if the input is empty, so typed
            // text stays visible.
            val content = binding.etContent.text.toString()
            if (content.isEmpty()) {
                binding.clBottomKeyboardShow.visibility = android.view.View.GONE
                binding.clBottomKeyboardHide.visibility = android.view.View.VISIBLE
            }
        }
    }

    /** 让 H5 消息列表滚动到底部。 */
    private fun scrollWebToBottom() {
        // Asks the page's script to scroll its message list to the end.
        webView?.evaluateJs("aiGptScrollBottom()")
    }

    /** 输入超过两行时显示字数。 */
    private fun updateInputCount(editable: Editable?) {
        // The count shows only past two lines, as the trimmed length over 200.
        if (binding.etContent.lineCount > 2) {
            binding.tvInputCount.visibility = android.view.View.VISIBLE
            val len = editable?.toString()?.trim()?.length ?: 0
            binding.tvInputCount.text = "$len/200"
        } else {
            binding.tvInputCount.visibility = android.view.View.GONE
        }
    }

    /** 按当前模型和键盘状态控制快捷问题与问我财经入口的显示。 */
    private fun updateQuickQuestionVisibility() {
        // Quick questions show for positions 0 and 1 when an adapter exists and the keyboard is
        // hidden. The financial entry shows only for position -1 with the keyboard hidden.
        binding.rvQuickQuestion.visibility =
            if ((chatViewModel.position == 0 || chatViewModel.position == 1) &&
                quickQuestionAdapter != null && !keyboardShown
            ) android.view.View.VISIBLE else android.view.View.GONE

        // 问我财经快捷入口
        binding.clAskFinancial.visibility =
            if (chatViewModel.position == -1 && !keyboardShown) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
    }

    // ========== 思考提示 ==========

    /**
     * 发送问题 2 秒后仍无回答时，向 H5 发送一条“正在思考”的提示消息。
     */
    private fun showThinking(currentId: Long) {
        // Only one placeholder timer exists at a time; a new question cancels the previous one.
        cancelThinking()
        thinkingJob = lifecycleScope.launch {
            // If no reply reaches onMessage within two seconds, the placeholder is sent; any reply
            // before then cancels it.
            delay(2000L)
            // The activity may be finishing by then, so it is checked before the web view is used.
            if (!this@ChatGPTActivity.isActivityAlive()) return@launch
            // The default text is used when the tip's short name is empty.
            var content = "奔奔正在绞尽脑汁思考…"
            if (!chatInit?.config?.tip?.gpt_people_short_name.isNullOrEmpty()) {
                content = chatInit?.config?.tip?.gpt_people_short_name + "正在绞尽脑汁思考…"
            }
            // The placeholder goes straight to the page, not through onMessage, so it never
            // changes currentMessage. It carries the question's send-time id.
            webView?.callJs("aiGptSendMessage", JSONObject().apply {
                put("message_type", 1)
                put("message_id", currentId)
                put("content", content)
                put("is_end", "true")
            })
        }
    }

    /** 取消尚未发出的思考提示。 */
    private fun cancelThinking() {
        // Cancels a job that is still waiting and clears the field; with no job it does nothing.
        thinkingJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
            thinkingJob = null
        }
    }

    /**
     * In immersive mode, the insets callback places the header and the bars itself.
     */
    override fun isImmersive(): Boolean = true

    /** 本页面不显示音频悬浮窗。 */
    override fun isAudioFloatDisable(): Boolean = true
}
