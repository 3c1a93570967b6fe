/*
 * Runs the screen for composing and publishing a short video: the user picks a video, can edit its
 * cover, writes a description with #topic# and @user markers, and can attach a circle, a board, a
 * location and other options. onCreate parses the launch URI before initView wires listeners and
 * observers, so deep-link values are already set when the first data arrives. User choices are
 * written into PublishShortVideoViewModel, and its LiveData (circleList, topicList, bitmap,
 * message) update the views in return. Circle and board selection is stored twice, as ids in the
 * view model and as publish_selected flags on adapter items, and each selection path changes both.
 * The location, topic-page and circle-list screens report back through onActivityResult using the
 * request codes in the companion object.
 */
package com.jalvimex.video.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.CommunityTopicH5Bean
import cn.com.jalvimex.biz.core.model.LocationBean
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask
import cn.com.jalvimex.biz.core.ui.adapter.CircleBoardAdapter
import cn.com.jalvimex.biz.core.ui.adapter.CommunityLocationAroundAdapter
import cn.com.jalvimex.biz.core.ui.adapter.SelectCircleAdapter
import cn.com.jalvimex.biz.core.ui.dialog.CertificationDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.CircleBoardIntroduceDialog
import cn.com.jalvimex.biz.core.ui.dialog.CircleContentRuleDialog
import cn.com.jalvimex.biz.core.ui.dialog.CommonCirclePublishTipDialog
import cn.com.jalvimex.biz.core.ui.dialog.SearchTopicDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.SearchUserDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.CommunityPublishValidHelper
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.divider.ListSpaceDivider
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.tools.PermissionUtils
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.jalvimex.video.R
import com.jalvimex.video.databinding.ModuleUgcActivityPublishShortVideoBinding
import com.jalvimex.video.fragment.SelectCoverFragment
import com.jalvimex.video.model.CropState
import com.jalvimex.video.viewmodel.PublishShortVideoViewModel
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.db.SPHelper
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setMarginBottom
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setWidth

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * All clicks go to the single onClick below, which tells views apart by identity, so any clickable
 * view added later must be handled there.
 */
class PublishShortVideoActivity : LifecycleActivity(), View.OnClickListener, MakeLogin {

    /**
     * Holds the draft (video, cover, text-derived topic, circle, board, location and flags), which
     * the publish step reads.
     */
    internal val viewModel by viewModels<PublishShortVideoViewModel>()
    /**
     * Lazy, so the first access in onCreate's setContentView inflates the layout; any earlier
     * access would inflate it early.
     */
    internal val binding by lazy { ModuleUgcActivityPublishShortVideoBinding.inflate(layoutInflater) }

    /**
     * Non-null only from registration until the first location broadcast arrives or the activity
     * is destroyed; both unregister paths check it, so the receiver is unregistered at most once.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Set just before a search dialog opens and read when that dialog is dismissed. The
     * keyboardShown parameter of onWindowInsetsChangedInternal shadows it and is a separate value.
     */
    private var keyboardShown = false

    /**
     * Reads the IME bottom inset before the dialog takes focus, so that on dismiss focus is
     * returned to the editor only if the keyboard was open. isBlank is passed straight to
     * insertTopic: true from the editor's notifyTopic callback and false from the tvSelectTopic
     * button.
     */
    private fun showTopicSearch(isBlank:Boolean?) {
        val rootInsets = ViewCompat.getRootWindowInsets(window.decorView)
        // If the decor view has no root insets yet, the inset counts as 0, which means the
        // keyboard is treated as hidden.
        val imeBottom = rootInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        keyboardShown = imeBottom > 0
        supportFragmentManager.beginTransaction()
            .add(SearchTopicDialogFragment.newInstance(10) {
                binding.etContent.insertTopic(it.name,isBlank)
            }.apply {
                setOnDismissListener {
                    if (keyboardShown) {
                        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed
                        // before it finishes.
                        lifecycleScope.launch { resetTopicFocus(binding.etContent) }
                    }
                }
            }, SearchTopicDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * Works like showTopicSearch, but the search is given initCircleId and the picked user is
     * inserted as a mention.
     */
    private fun showUserSearch(isBlank:Boolean?) {
        val rootInsets = ViewCompat.getRootWindowInsets(window.decorView)
        val imeBottom = rootInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        keyboardShown = imeBottom > 0
        supportFragmentManager.beginTransaction()
            .add(SearchUserDialogFragment.newInstance(initCircleId) {
                // Limits a post to 50 mentions. With 49 already in userList the pick is inserted.
                // With 50 a toast is shown and null goes to insertUser in place of a bean.
                binding.etContent.insertUser(if ((binding.etContent.userList?.size
                        ?: 0) >= 50
                ) {
                    ZBToast.showShortTextToast(this@PublishShortVideoActivity,"单次最多可@50个潮友")
                    null
                } else {
                    MentionUserBean(it.account_id!!, it.nick_name!!)
                },isBlank)
            }.apply {
                setOnDismissListener {
                    if (keyboardShown) {
                        lifecycleScope.launch { resetUserFocus(binding.etContent) }
                    }
                }
            }, SearchUserDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * isSelected only changes how the button looks. onConfirmClick checks every condition again,
     * so this state is never the gate for publishing.
     */
    private fun updateConfirmState() {
        binding.tvConfirm
            .isSelected =
            binding.etContent.text?.toString()?.trim()
                .isNullOrEmpty().not() && viewModel.video != null
    }

    /**
     * 加入圈子
     */
    private lateinit var circlesRecycler: RecyclerView
    /**
     * Like circlesRecycler, this is assigned the first time circleList emits, from the inflated
     * stub. showCircles and showBoards use them, so they must not run before that.
     */
    private lateinit var boardRecycler: RecyclerView
    private var selectCirclesView: TextView? = null
    private var boardIntroView: TextView? = null
    /**
     * Taken from the launch URI. Each is applied only if a circle or board with that id appears in
     * the loaded data.
     */
    private var initCircleId: Long? = null
    private var initBoardId: Long? = null
    /**
     * Replaced on each showCircles call. Its list is a copy of the emitted circles, so inserts
     * from onActivityResult change only the adapter's data.
     */
    private var circleAdapter: SelectCircleAdapter? = null

    /**
     * Both callbacks return early once the activity is gone, so no toast or broadcast happens
     * after destroy.
     */
    private fun joinCircle(circle: CircleData) {
        JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {
            override fun onSuccess(bean: BaseScoreBean?) {
                if (!this@PublishShortVideoActivity.isActivityAlive()) return
                onJoinSuccess(bean, circle)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@PublishShortVideoActivity.isActivityAlive()) return
                // already joined
                if (errCode == 58107) {
                    onJoinSuccess(null, circle)
                } else {
                    ZBToast.showShortTextToast(this@PublishShortVideoActivity, errMsg)
                }
            }

        }).exe(circle.id, 1)
    }

    /**
     * Disables confirm first so a second tap cannot start another publish while validation runs.
     * If validation fails the activity finishes; otherwise publishWithCover runs in
     * lifecycleScope.
     */
    private fun publishValidate() {
        binding.tvConfirm.isEnabled = false
        CommunityPublishValidHelper(this) { valid ->
            if (!valid) {
                this@PublishShortVideoActivity.finish()
                return@CommunityPublishValidHelper
            }
            lifecycleScope.launch { publishWithCover() }
        }
    }

    /**
     * category_id is -1 when any listed circle has circle_join == true and -2 when none does.
     * circleId is added only for a positive selection. The result comes back under
     * REQUEST_CIRCLE_LIST.
     */
    private fun openCircleList() {
        val builder = APIManager.uriBuilder(this, getString(R.string.router_path_circle_list))
        val selectedCircle = circleAdapter?.data?.find { it.circle_join == true }
        builder.appendQueryParameter("category_id", (if (null != selectedCircle) -1 else -2).toString())
        builder.appendQueryParameter("type", "1")
        if ((viewModel.circleId ?: 0L) > 0) {
            builder.appendQueryParameter("circleId", viewModel.circleId.toString())
        }
        Nav.with(this).to(builder.build().toString(), REQUEST_CIRCLE_LIST)
    }

    /**
     * Marks the circle as joined locally, so showJoinCirclesDialog returns early for it from now
     * on. The welcome toast appears when there is no bean (the already-joined path) or when
     * showScoreToast returns false. Otherwise the score toast replaces it.
     */
    private fun onJoinSuccess(bean: BaseScoreBean?, data: CircleData) {
        data.circle_join = true
        if (bean == null || !ScoreUtils.showScoreToast(
                this@PublishShortVideoActivity,
                bean.score_notify
            )
        ) {
            ZBToast.showShortTextToast(
                this@PublishShortVideoActivity,
                "欢迎加入${data.name}"
            )
        }
        val broadcastManager =
            LocalBroadcastManager.getInstance(binding.root.context)
        // Sent through LocalBroadcastManager, so only receivers in this process get the circle id
        // and join flag.
        broadcastManager.sendBroadcast(Intent("action_join_circles").apply {
            putExtra("circleId", data.id)
            putExtra("is_join", true)
        })
    }

    /**
     * Each query parameter is handled on its own, and empty values are skipped. A non-numeric id
     * becomes null through toLongOrNull. runCatching also covers getQueryParameter throwing on a
     * non-hierarchical URI, in which case any values read before the throw stay set.
     */
    private fun initArgs() {
        intent?.data?.let {
            runCatching {
                it.getQueryParameter("circleId")?.takeIf { it.isNotEmpty() }?.let {
                    initCircleId = it.toLongOrNull()
                }
                it.getQueryParameter("board_id")?.takeIf { it.isNotEmpty() }?.let {
                    initBoardId = it.toLongOrNull()
                }
                it.getQueryParameter("topicName")?.takeIf { it.isNotEmpty() }?.let {
                    // Wraps the decoded name in # marks unless it already has a # at each end with
                    // something between. For example "abc" becomes "#abc#", "#abc#" stays as it
                    // is, and "#abc" becomes "##abc#".
                    var topicName = Uri.decode(it)
                    if (!topicName.matches("^#.+#$".toRegex())) {
                        topicName = "#$topicName#"
                    }
                    // Stored in summary so that initView can seed the editor with it as the one
                    // bound topic.
                    viewModel.summary = topicName
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    private fun initView() {
        // The gallery opens only after validation passes. If certification is needed, it opens
        // only from the certification dialog's callback.
        CommunityPublishValidHelper(this) { valid ->
            if (!valid) {
                this@PublishShortVideoActivity.finish()
                return@CommunityPublishValidHelper
            }
            if (UserBiz.get().needShowCertification()) {
                supportFragmentManager.beginTransaction().add(CertificationDialogFragment {
                    openGallery()
                }, CertificationDialogFragment::class.java.simpleName).commitAllowingStateLoss()
                return@CommunityPublishValidHelper
            }

            openGallery()
        }
        binding.selectGroupChat.setOnSelectGroupChatListener {
            viewModel.content = it
        }
        binding.rvLocation.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvLocation.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_10)).build()
        )
        // Registers only when location is on and a location permission is granted. Otherwise
        // rvLocation is never filled.
        registerLocationReceiver()
        // Returns false so the editor still handles the touch as usual; the listener only reports
        // an analytics event on ACTION_DOWN.
        binding.etContent.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                Analytics.createBuilderWithPageAndTrack("110034","短视频提交页", false)
                    .build()
                    .report()
            }
            return@setOnTouchListener false
        }

        binding.etContent.setOnEditTextInputListener(object : OnEditTextInputListener {
            override fun notifyAt() {
                showUserSearch(true)
            }

            override fun notifyTopic() {
                showTopicSearch(true)
            }

            // The counter appears once length is within 10 of the limit. With a limit of 1000: at
            // 989 it is hidden, at 990 it shows "990/1000", and at 1001 it shows "1001/1000" with
            // only the "1001" digits colored, because the span ends at length.toString().length.
            override fun onTextLengthChanged(length: Int) {
                updateTopicViewIfNeeded()
                updateConfirmState()
                if (length >= binding.etContent.editTextMaxLength - 10) {
                    binding.tvCount.visibility = View.VISIBLE
                    binding.tvCount.text = if (length > binding.etContent.editTextMaxLength) {
                        SpannableStringBuilder("${length}/${binding.etContent.editTextMaxLength}").apply {
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(this@PublishShortVideoActivity,R.color.color_d12324)
                                ), 0, length.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        "${length}/${binding.etContent.editTextMaxLength}"
                    }
                } else {
                    binding.tvCount.visibility = View.GONE
                }
            }
        })
        // The summary is passed both as the text and as the only entry of the topic list, so it is
        // bound as a topic and not as plain text.
        viewModel.summary?.takeIf { it.isNotEmpty() }?.let {
            binding.etContent.initText(it, listOf(it), null)
        }
        // The stub is inflated only on the first emission; selectCirclesView being null marks that
        // case. Later emissions reuse the same views and go straight to showCircles.
        viewModel.circleList.observe(this) { circles ->
            if (selectCirclesView == null) {
                val selectCirclesViewStub = binding.vsSelectCircles.inflate()
                selectCirclesView =
                    selectCirclesViewStub.findViewById(R.id.tv_select_circles)
                circlesRecycler = selectCirclesViewStub.findViewById(R.id.rv_circles)
                boardIntroView =
                    selectCirclesViewStub.findViewById(R.id.tv_board_introduction)
                // This local shadows the field until the assignment below, so the layout manager
                // and decoration are added once, at inflation.
                val boardRecycler: RecyclerView =
                    selectCirclesViewStub.findViewById(R.id.rv_board)
                boardRecycler.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                boardRecycler.addItemDecoration(
                    ListSpaceDivider.Builder().setSpacing(
                        UIUtils.getDimensionPixelSize(
                            this@PublishShortVideoActivity,
                            R.dimen.dp_10
                        )
                    ).build()
                )
                this.boardRecycler = boardRecycler
                selectCirclesView?.setOnClickListener(this@PublishShortVideoActivity)
                boardIntroView?.setOnClickListener(this@PublishShortVideoActivity)
            }

            // The deep-link circle becomes the selection only if it is in the loaded list. An
            // unknown id leaves viewModel.circleId unchanged.
            if ((initCircleId ?: 0L) > 0) {
                val circle = circles.firstOrNull { it.id == initCircleId }
                if (null != circle) {
                    viewModel.circleId = initCircleId
                }
            }

            showCircles(circles)
        }
        // Called after the observer is registered; LiveData would still deliver a value set
        // earlier, but this order keeps the first emission in the observer.
        viewModel.loadCircleList(initCircleId)

        viewModel.topicList.observe(this) {
            updateTopicViewIfNeeded()
        }
        viewModel.loadCommunityTopics()
        // Shown when a bitmap or null is posted. openGallery's loading dialog is dismissed here.
        // The cover is 100dp wide when the video is taller than wide and 236dp otherwise. The null
        // posted by removeVideo, with video cleared, shows the picker tile again.
        viewModel.bitmap.observe(this) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            if (viewModel.video != null) {
                binding.ivVideo.isVisible = false
                binding.groupCover.isVisible = true
                binding.ivCover.setWidth(
                    if ((viewModel.video?.height ?: 0) > (viewModel.video?.width ?: 0)) getDimenPixelSize(
                        R.dimen.dp_100,
                        this
                    ) else getDimenPixelSize(R.dimen.dp_236, this)
                )
            } else {
                binding.ivVideo.isVisible = true
                binding.groupCover.isVisible = false
            }
            binding.ivCover.setImageBitmap(it)
            updateConfirmState()
        }
        // Any message also ends a loading state, so a failed video load does not leave the dialog
        // on screen.
        viewModel.message.observe(this) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            ZBToast.showShortTextToast(this@PublishShortVideoActivity, it)
        }
        // Stores the chosen trim range for the publish step.
        binding.selectFilm.setOnSelectFilmListener { startMillis, endMillis ->
            viewModel.startMillis = startMillis
            viewModel.endMillis = endMillis
        }
        binding.moduleUgcVoteView.setOnVoteCallback {
            viewModel.vote = it
        }
        binding.moduleUgcAiGenerate.setOnSwitchStateChangeListener {
            viewModel.ready = it
        }
        // All three values are stored together each time the declaration state changes.
        binding.moduleUgcOriginalDeclare.setOnOriginalDeclareStatusChangeListener { submitting, timestamp, jumpUrl ->
            viewModel.submitting = submitting
            viewModel.timestamp = timestamp
            viewModel.jumpUrl = jumpUrl
        }
        binding.moduleUgcOriginalDeclare.setHasMedia(true)
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.ivVideo.setOnClickListener(this)
        binding.ivCover.setOnClickListener(this)
        binding.viewRemoveVideo.setOnClickListener(this)
        binding.tvSelectTopic.setOnClickListener(this)
        binding.tvSelectUser.setOnClickListener(this)
        binding.tvLocation.setOnClickListener(this)
        binding.ivLocationMore.setOnClickListener(this)

    }

    /**
     * Views of the topic card, inflated from its stub the first time a topic is matched. While
     * null they mark that the card does not exist yet.
     */
    private var communityTopicView: View? = null
    private var topicNameView: TextView? = null
    private var topicDesView: TextView? = null

    /**
     * Matches the #topics# bound in the editor against the loaded catalogue. It does nothing until
     * the catalogue is non-empty and clears the topic when no topics are bound. Example: the text
     * binds #A# and #B#, catalogue A has an empty json and B has json, so B is chosen. If only A
     * matched, A would be chosen as the fallback.
     */
    private fun updateTopicViewIfNeeded() {
        val topicList = viewModel.topicList.value
        if (topicList.isNullOrEmpty()) {
            return
        }
        val boundTopics = binding.etContent.topicList
        if (boundTopics.isNullOrEmpty()) {
            viewModel.topic = null
            communityTopicView?.isVisible = false
            return
        }
        var matchTopic: CommunityTopicH5Bean? = null
        var firstNullJsonTopic: CommunityTopicH5Bean? = null

// 遍历boundTopics，找到第一个topic_name能匹配的话题
        for (boundTopic in boundTopics) {
            for (topic in topicList) {
                if (boundTopic == "#${topic?.topic_name}#") {
                    if (!topic?.json.isNullOrEmpty()) {
                        matchTopic = topic
                        break
                    }
                    if (firstNullJsonTopic == null) {
                        firstNullJsonTopic = topic
                    }
                }
            }
            if (matchTopic != null) {
                break
            }
        }

// 如果找到个json有值的topic，则设置，否则取第一个topic（json为空）设置，如果都没找到则设为null
        viewModel.topic = matchTopic ?: firstNullJsonTopic

        // The first match inflates the card and registers it with onClick. Later matches only show
        // it again.
        if (viewModel.topic != null) {
            if (communityTopicView == null) {
                val inflated = binding.viewStubCommunityTopic.inflate()
                communityTopicView = inflated.findViewById(R.id.view_stub_community_topic)
                topicNameView = inflated.findViewById(R.id.tv_topic_name)
                topicDesView = inflated.findViewById(R.id.tv_topic_des)
                communityTopicView?.setOnClickListener(this)
            } else {
                communityTopicView?.isVisible = true
            }
            topicNameView?.text = viewModel.topic?.topic_name
            topicDesView?.text = viewModel.topic?.description
        } else {
            communityTopicView?.isVisible = false
        }

    }

    /**
     * Opens only when the topic has a URL. A non-empty json is passed along so the page can start
     * from it. The page's result comes back as h5_json under REQUEST_COMMUNITY_TOPIC.
     */
    private fun openTopicDetail() {
        viewModel.topic?.takeIf { it.url.isNullOrEmpty().not() }?.let { topicBean ->
            val bundle = Bundle().apply {
                topicBean.json?.takeIf {
                    it.isNullOrEmpty().not()
                }?.let { json ->
                    putSerializable("h5_json", topicBean.json)
                }
                putBoolean("is_show_share", false)
            }
            Nav.with(this).setExtras(bundle).to(topicBean.url, REQUEST_COMMUNITY_TOPIC)
        }
    }

    /**
     * Shown only when no crop was made. The left button publishes with the current cover and the
     * right one opens the cover editor. Each reports its own analytics event.
     */
    private fun showCoverTip() {
        ZBDialog.Builder(this@PublishShortVideoActivity)
            .setMessage("选择1张清晰美观的封面，有利于更多推荐。")
            .setLeftText("直接发布")
            .setRightText("去编辑")
            .setCloseVisible(true)
            .setLeftClickListener {
                Analytics.createBuilderWithPageAndTrack("110062","短视频提交页", false)
                    .eventName("忽略封面点击直接发布")
                    .build()
                    .report()
                publishValidate()
            }
            .setRightClickListener {
                Analytics.createBuilderWithPageAndTrack("110063","短视频提交页", false)
                    .eventName("点击去编辑封面")
                    .build()
                    .report()
                openCoverSelect()
            }
            .create().show()
    }

    /**
     * The receiver is registered before the service is started so that a quick reply is not
     * missed. It handles one broadcast only. The service intent is limited to this app's package,
     * and the try block keeps a failed startService from crashing the screen.
     */
    private fun registerLocationReceiver() {
        if (AppUtils.isLocationEnabled(this) && XXPermissions.isGrantedPermissions(
                this, PermissionUtils.asArrayList(
                    PermissionLists.getAccessFineLocationPermission(), PermissionLists.getAccessCoarseLocationPermission()
                )
            )
        ) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    if (intent == null) return
                    val parcelableArrayListExtra =
                        IntentCompat.getParcelableArrayListExtra(
                            intent,
                            "location",
                            LocationBean::class.java
                        )
                    if (!parcelableArrayListExtra.isNullOrEmpty()) {
                        // Adds a "more" entry at the end. A tap on the last position opens the
                        // full chooser; any other position sets that place as the location.
                        parcelableArrayListExtra.add(LocationBean().apply { name = "查看更多" })
                        val adapter =
                            CommunityLocationAroundAdapter(parcelableArrayListExtra).apply {
                                setOnItemClickListener { _, position ->
                                    if (ClickTracker.isFastClick()) {
                                        return@setOnItemClickListener
                                    }
                                    if (position == itemCount - 1) {
                                        openLocationChoose()
                                    } else {
                                        getData(position).let {
                                            updateLocation(it.name, it.longitude, it.latitude)
                                        }
                                    }
                                }
                            }
                        binding.rvLocation.isVisible = true
                        binding.rvLocation.adapter = adapter
                    }
                    // Unregisters after the first broadcast even if its list was empty, so later
                    // broadcasts are ignored.
                    if (null != receiver) {
                        LocalBroadcastManager.getInstance(this@PublishShortVideoActivity)
                            .unregisterReceiver(this)
                    }
                    // Cleared so onDestroy does not unregister again.
                    receiver = null
                }
            }
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver!!, IntentFilter("action_search_around_address"))
            try {
                Intent(getString(R.string.module_biz_around_address)).apply {
                    `package` = packageName
                }.also { startService(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Longitude is stored in viewModel.caption and latitude in viewModel.tag, beside the displayed
     * name.
     */
    private fun updateLocation(name: String?, longitude: String?, latitude: String?) {
        binding.tvLocation.text = name
        viewModel.location = name
        viewModel.caption = longitude
        viewModel.tag = latitude
    }

    /**
     * Checks, in this order: video, cover bitmap, non-empty trimmed text, length limit, and topic
     * details. The first failed check shows a toast and stops. The length check uses the trimmed
     * text, so trailing spaces do not count.
     */
    private fun onConfirmClick() {
        if (viewModel.video == null) {
            ZBToast.showShortTextToast(this@PublishShortVideoActivity, "请选择视频")
            return
        }
        if (viewModel.bitmap.value == null) {
            ZBToast.showShortTextToast(this@PublishShortVideoActivity, "请选择封面")
            return
        }
        binding.etContent.text.toString().trim().let { text ->

            if (text.isEmpty()) {
                ZBToast.showShortTextToast(this@PublishShortVideoActivity, "请输入视频描述")
                return
            }

            if (text.length > binding.etContent.editTextMaxLength) {
                ZBToast.showShortTextToast(
                    this@PublishShortVideoActivity, "最长可输入${binding.etContent.getEditTextMaxLength()}字符"
                )
                return
            }

            // A matched topic whose json is still empty must be filled in through its detail page
            // before publishing.
            if (viewModel.topic != null && viewModel.topic?.json.isNullOrEmpty()) {
                ZBToast.showShortTextToast(
                    this@PublishShortVideoActivity,
                    "请填写${viewModel.topic?.topic_name}信息"
                )
                return
            }


            // Without a crop the user is reminded about the cover first; with a crop validation
            // starts directly.
            if (viewModel.cropInfo == null) {
                showCoverTip()
            } else {
                publishValidate()
            }
        }
    }

    /**
     * Marks the circle equal to viewModel.circleId as selected, applies initBoardId only if that
     * circle lists the board, and shows its boards. Scrolling runs through post, after the new
     * adapter has been laid out, and is skipped for index 0, which is already in view.
     */
    private fun showCircles(circles: List<CircleData>) {
        circlesRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        circlesRecycler.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_10)).build()
        )
        var selectIndex = 0
        for ((index, data) in circles.withIndex()) {
            if ((viewModel.circleId ?: 0L) > 0 && data.id == viewModel.circleId) {
                data.publish_selected = true
                selectIndex = index
                if ((initBoardId ?: 0L) > 0) {
                    val board = data.board_list?.firstOrNull { it.id == initBoardId }
                    if (null != board) {
                        viewModel.topicId = initBoardId
                    }
                }
                showBoards(data.board_list, false)
                break
            }
        }
        circleAdapter = SelectCircleAdapter(circles.toMutableList()).apply {
            setOnItemClickListener { _, position ->
                onCircleClick(position)
            }
        }
        circlesRecycler.adapter = circleAdapter
        if (selectIndex > 0) {
            circlesRecycler.post { circlesRecycler.scrollToPosition(selectIndex) }
        }
    }

    /**
     * A tap on the selected circle deselects it and clears the board. Otherwise, when the shared
     * tip flag is unset, the common tip dialog comes first; next, if the circle has rules not yet
     * accepted, the rule dialog; only its confirm selects the circle. Accepting the rules saves a
     * per-circle flag, so they are shown once per circle.
     */
    private fun onCircleClick(index: Int) {
        if (ClickTracker.isFastClick()) return
        val clickedItem = circleAdapter?.getData(index) ?: return
        if (clickedItem.publish_selected == true) {
            viewModel.circleId = null
            viewModel.topicId = null
            clickedItem.publish_selected = false
            circleAdapter?.notifyItemChanged(index)
            showBoards(clickedItem.board_list, false)
            return
        }
        val tipSp =
            SPHelper.getInstance().getBoolean("sp_key_common_circle_content_rule_dialog", false)
        val isSp = SPHelper.getInstance().getBoolean(
            "sp_key_circle_content_rule_${clickedItem.id}",
            false
        )
        // rules are shown only until the user has confirmed them once
        val hasRules = !isSp && clickedItem.enable_notify_standard == true && !clickedItem.notify_standard.isNullOrEmpty()
        if (!tipSp) {
            supportFragmentManager.beginTransaction()
                .add(CommonCirclePublishTipDialog {
                    if (hasRules) {
                        supportFragmentManager.beginTransaction()
                            .add(CircleContentRuleDialog(
                                clickedItem.name,
                                clickedItem.notify_standard,
                                true
                            ) {
                                SPHelper.getInstance()
                                    .put("sp_key_circle_content_rule_${clickedItem.id}", true)
                                selectCircleAt(index)
                            }, CircleContentRuleDialog::class.java.simpleName)
                            .commitAllowingStateLoss()
                    } else {
                        selectCircleAt(index)
                    }
                }, CommonCirclePublishTipDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            return
        }
        if (hasRules) {
            supportFragmentManager.beginTransaction()
                .add(
                    CircleContentRuleDialog(
                        clickedItem.name,
                        clickedItem.notify_standard,
                        true
                    ) {
                        SPHelper.getInstance()
                            .put("sp_key_circle_content_rule_${clickedItem.id}", true)
                        selectCircleAt(index)
                    }, CircleContentRuleDialog::class.java.simpleName
                )
                .commitAllowingStateLoss()
            return
        }
        selectCircleAt(index)
    }

    /**
     * Clears the earlier selection, of which there is at most one, and selects the new item. The
     * board is reset, because boards belong to one circle. Its boards are shown with the page
     * scrolled down, and joining is offered if the user is not a member.
     */
    private fun selectCircleAt(index: Int) {
        circleAdapter?.data?.let { list ->
            var preIndex = -1
            for ((i, data) in list.withIndex()) {
                if (data.publish_selected == true) {
                    preIndex = i
                    data.publish_selected = false
                    break
                }
            }
            if (preIndex > -1) {
                circleAdapter?.notifyItemChanged(preIndex)
            }
            // Returns if the adapter has no item at index; the earlier selection has already been
            // cleared by then.
            val data = circleAdapter?.getData(index) ?: return
            viewModel.circleId = data.id
            data.publish_selected = true
            circleAdapter?.notifyItemChanged(index)
            circlesRecycler.scrollToPosition(index)
            viewModel.topicId = null
            showBoards(data.board_list, true)
            showJoinCirclesDialog(data)
        }
    }

    /**
     * Board id choices are stored in viewModel.topicId. The row is visible only when a circle is
     * selected and it has boards. Each call builds a new adapter and sets every publish_selected
     * flag from topicId, so flags left on the shared board beans are overwritten.
     */
    private fun showBoards(boards: List<CircleBoardBean>?, scrollToBottom: Boolean) {
        if ((viewModel.circleId ?: 0L) > 0 && !boards.isNullOrEmpty()) {
            boardIntroView?.isVisible = true
            boardRecycler.isVisible = true
            var selectIndex = 0
            boards.forEachIndexed { index, bean ->
                if ((viewModel.topicId ?: 0L) > 0 && bean.id == viewModel.topicId) {
                    bean.publish_selected = true
                    selectIndex = index
                } else {
                    bean.publish_selected = false
                }
            }
            val adapter = CircleBoardAdapter(boards.toMutableList())
            adapter.setOnItemClickListener { _, position ->
                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                val list = adapter.data
                val clickedItem = adapter.getData(position)
                // Board taps work like circle taps: tapping the selected board clears it, and any
                // other tap moves the single selection.
                if (clickedItem.publish_selected == true) {
                    viewModel.topicId = null
                    clickedItem.publish_selected = false
                    adapter.notifyItemChanged(position)
                } else {
                    var preIndex = -1
                    for ((i, data) in list.orEmpty().withIndex()) {
                        if (data.publish_selected == true) {
                            preIndex = i
                            data.publish_selected = false
                            break
                        }
                    }
                    if (preIndex > -1) {
                        adapter.notifyItemChanged(preIndex)
                    }
                    viewModel.topicId = clickedItem.id
                    clickedItem.publish_selected = true
                    adapter.notifyItemChanged(position)
                }
            }
            boardRecycler.adapter = adapter
            if (selectIndex > 0) {
                boardRecycler.post { boardRecycler.scrollToPosition(selectIndex) }
            }
            // Posted so the scroll happens after the board row has been laid out and the content
            // height includes it.
            if (scrollToBottom) {
                binding.svContainer.post { binding.svContainer.fullScroll(View.FOCUS_DOWN) }
            }
        } else {
            boardIntroView?.isVisible = false
            boardRecycler.isVisible = false
        }
    }

    /**
     * Offers joining at most once per circle per day. Today's date, formatted as yyyyMMdd, is read
     * as a number and compared with the saved one. It is saved right after the dialog is shown,
     * whatever the user picks.
     */
    private fun showJoinCirclesDialog(circleData: CircleData) {
        if (circleData.circle_join == true) return
        val currentDate =
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val currentDateLong = currentDate.toLong()
        val savedDateLong = SPHelper.getInstance().getLong(
            "sp_key_publish_ugc_join_circles_ppw_date${circleData.id}",
            0
        )
        if (savedDateLong == currentDateLong) return
        ZBDialog.Builder(this@PublishShortVideoActivity)
            .setMessage("是否加入“${circleData.name}”？\n后续在该圈发布内容更方便")
            .setRightClickListener {
                joinCircle(circleData)
            }.create().show()
        SPHelper.getInstance().put("sp_key_publish_ugc_join_circles_ppw_date${circleData.id}", currentDateLong)
    }

    /**
     * Removes the cover editor if it is attached and resets video, cover, crop info and crop
     * state. posting null to bitmap makes its observer show the picker again.
     */
    private fun removeVideo() {
        val currentCoverFragment =
            supportFragmentManager.findFragmentByTag(SelectCoverFragment::class.java.simpleName)
        if (currentCoverFragment != null && currentCoverFragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(currentCoverFragment)
                .commitAllowingStateLoss()
        }
        viewModel.video = null
        viewModel.bitmap.postValue(null)
        viewModel.cropInfo = null
        viewModel.cropState = CropState()
    }

    /**
     * Reuses the cover fragment found by tag and only shows it if it is hidden, so the editor
     * exists at most once. System-bar appearance is set to false and the keyboard is hidden while
     * it is open.
     */
    private fun openCoverSelect() {
        val fragmentTag = SelectCoverFragment::class.java.simpleName
        var fragment: SelectCoverFragment? =
            supportFragmentManager.findFragmentByTag(fragmentTag) as? SelectCoverFragment
        if (fragment == null) {
            fragment = SelectCoverFragment()
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, fragment, fragmentTag)
                .commitAllowingStateLoss()
        } else {
            if (fragment.isHidden) {
                supportFragmentManager.beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss()
            }
        }
        SystemBarUtils.setStatusBarAppearance(window, false)
        SystemBarUtils.setNavigationBarAppearance(window, false)
        UIUtils.hideKeyboard(binding.etContent)
        Analytics.createBuilderWithPageAndTrack("110035","短视频提交页", false)
            .build()
            .report()
    }

    /**
     * Passes the current location only when one is set, so the chooser starts with no bundle
     * otherwise. The result comes back under REQUEST_LOCATION.
     */
    private fun openLocationChoose() {
        val location = viewModel.location
        val bundle = if (location?.isNotEmpty() == true) Bundle().apply {
            putString("location", viewModel.location)
        } else null
        Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_location_choose_activity), REQUEST_LOCATION)
        Analytics.createBuilderWithPageAndTrack("110051","短视频提交页", false).build().report()
    }

    /**
     * The maximum file size is 3 GiB, 3 × 1024 × 1024 × 1024 = 3,221,225,472 bytes. The 3L keeps
     * the product a Long, because in Int it would pass 2,147,483,647 and overflow. The upper
     * duration bound comes from viewModel.uploadLimit and the lower from viewModel.maxCount, each
     * in seconds (the chooser multiplies them by 1000). Only the first picked entry is used.
     */
    private fun openGallery() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofVideo()).setImageEngine(GlideEngine.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE).setFilterMaxFileSize(3L * 1024 * 1024 * 1024)
            .setFilterVideoMaxSecond(viewModel.uploadLimit)
            .setFilterVideoMinSecond(viewModel.maxCount).forResult(object :
                OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (!this@PublishShortVideoActivity.isActivityAlive()) return
                    result?.firstOrNull()?.let {
                        LoadingDialogUtils.newInstance().showLoading(this@PublishShortVideoActivity)
                        viewModel.initVideo(this@PublishShortVideoActivity, ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType))
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Overrides LifecycleActivity to return true for this screen.
     */
    override fun isImmersive(): Boolean = true

    private fun showBoardIntro() {
        supportFragmentManager.beginTransaction()
            .add(
                CircleBoardIntroduceDialog(),
                CircleBoardIntroduceDialog::class.java.simpleName
            ).commitAllowingStateLoss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch acts only on its own request code. Location and topic results are used only
        // with RESULT_OK and data.
        when (requestCode) {
            REQUEST_LOCATION -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    updateLocation(
                        data.getStringExtra("location"),
                        data.getStringExtra("longitude"),
                        data.getStringExtra("latitude")
                    )
                }
            }

            REQUEST_COMMUNITY_TOPIC -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Stores the filled-in details on the current topic and runs the match again,
                    // so the card and the confirm check see them.
                    viewModel.topic?.json = data.getStringExtra("h5_json")
                    updateTopicViewIfNeeded()
                }
            }

            // On RESULT_OK a returned circle is selected. It is first inserted at position 0 if
            // the adapter lacks it, and the whole range is refreshed because positions shift. A
            // result with no readable circle clears the current selection.
            REQUEST_CIRCLE_LIST -> {
                if (resultCode == Activity.RESULT_OK) {
                    val circle = data?.let {
                        runCatching {
                            // Android 13 and later use the typed getSerializableExtra. Older
                            // versions cast the result. Any exception yields null and leads to the
                            // deselect branch.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getSerializableExtra("circles", CircleData::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                it.getSerializableExtra("circles") as? CircleData
                            }
                        }.getOrElse { null }
                    } as? CircleData
                    if (null != circle) {
                        var selectIndex = -1
                        circleAdapter?.data?.let { list ->
                            for ((index, dto) in list.withIndex()) {
                                if (dto.id == circle.id) {
                                    selectIndex = index
                                    break
                                }
                            }
                        }
                        if (selectIndex < 0) {
                            circleAdapter?.data?.add(0, circle)
                            circleAdapter?.notifyItemInserted(0)
                            circleAdapter?.notifyItemRangeChanged(
                                0, circleAdapter?.dataSize ?: 0
                            )
                            selectCircleAt(0)
                        } else {
                            selectCircleAt(selectIndex)
                        }

                    } else {
                        val list = circleAdapter?.data ?: return
                        var selectIndex = -1
                        for ((index, dto) in list.withIndex()) {
                            if (dto.publish_selected == true) {
                                selectIndex = index
                                break
                            }
                        }
                        val data = circleAdapter?.getData(selectIndex) ?: return
                        data.publish_selected = false
                        viewModel.circleId = null
                        viewModel.topicId = null
                        circleAdapter?.notifyItemChanged(selectIndex)
                        showBoards(data.board_list, false)
                    }
                }
            }
        }
    }

    /**
     * When the cover editor is visible, back only reverts its changes and returns. A draft with
     * text or a video asks for confirmation; otherwise back acts as usual. The analytics event is
     * reported on the last two paths only.
     */
    override fun onBackPressed() {
        val fragmentTag = SelectCoverFragment::class.java.simpleName
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as? SelectCoverFragment
        if (null != fragment && !fragment.isHidden) {
            fragment.revertChanges()
            return
        } else if (binding.etContent.text?.trim()
                .isNullOrEmpty()
                .not() || viewModel.video != null
        ) {
            ZBDialog.Builder(this).setMessage("还未完成发布，确定要离开吗？")
                .setRightClickListener { this@PublishShortVideoActivity.finish() }.create().show()
        } else {
            super.onBackPressed()
        }
        Analytics.createBuilderWithPageAndTrack("110032","短视频提交页", false)
            .build()
            .report()
    }

    /**
     * Fast repeat clicks are dropped. Views are matched by identity. selectCirclesView,
     * boardIntroView and communityTopicView may be null until their stubs are inflated, and null
     * never equals the clicked view.
     */
    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.tvCancel -> {
                onBackPressed()
            }

            binding.tvConfirm -> {
                onConfirmClick()
            }

            binding.ivVideo -> {
                openGallery()
            }

            binding.ivCover -> {
                openCoverSelect()
            }

            binding.viewRemoveVideo -> {
                removeVideo()
            }
            binding.tvSelectTopic -> {
                showTopicSearch(false)
                Analytics.createBuilderWithPageAndTrack("110047","短视频提交页", false)
                    .build()
                    .report()
            }
            binding.tvSelectUser -> {
                showUserSearch(false)
            }
            binding.tvLocation, binding.ivLocationMore -> {
                openLocationChoose()
            }
            selectCirclesView -> {
                openCircleList()
            }
            boardIntroView -> {
                showBoardIntro()
            }
            communityTopicView -> {
                openTopicDetail()
            }
        }
    }

    /**
     * initArgs must run before initView so that summary and the initial circle and board ids are
     * set when the editor and observers are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initArgs()
        initView()
    }

    /**
     * Unregisters a location receiver that never got its broadcast; one that did has already
     * unregistered and cleared the field.
     */
    override fun onDestroy() {
        if (null != receiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver!!)
        }
        receiver = null
        super.onDestroy()
    }

    /**
     * Keeps the cancel button below the status bar and the scroll container above the navigation
     * bar each time the insets change.
     */
    override fun onWindowInsetsChangedInternal(
        keyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            keyboardShown, keyboardHeight, statusBarHeight, navBarHeight
        )
        binding.tvCancel.setMarginTop(statusBarHeight)
        binding.svContainer.setMarginBottom(navBarHeight)
    }

    /**
     * Request codes must stay distinct, because onActivityResult tells the returning screens apart
     * only by these values.
     */
    companion object {
        const val REQUEST_LOCATION = 101
        const val REQUEST_COMMUNITY_TOPIC = 102
        const val REQUEST_CIRCLE_LIST = 103
    }
}
