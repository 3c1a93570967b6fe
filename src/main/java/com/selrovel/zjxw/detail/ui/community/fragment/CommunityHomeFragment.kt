/*
 * Shows a community homepage and runs its hold-to-talk voice input. Homepage and title updates
 * come from a view model shared with the host activity, and each update rebuilds the list, title,
 * notice icon, sign-in icon and the popup-then-notice sequence. Holding the record button checks
 * the microphone permission and then starts a session marked by a fresh token. Recognizer
 * callbacks run on the main thread and are dropped once that token changes. A countdown caps the
 * session at sixty seconds, the final text opens the AI assistant page, and cancelRecord is the
 * shared teardown used by every exit path.
 */
package com.selrovel.zjxw.detail.ui.community.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.callbacks.OnRecorderListener
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.com.jalvimex.biz.core.ui.widget.RecorderAnimWidget
import cn.com.jalvimex.biz.core.utils.SparkChainUtils
import cn.com.jalvimex.biz.core.utils.VoiceRecognizer
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.utils.AudioPlayer
import com.obribex.adapter.page.RefreshHeader
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.setMarginBottom
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentCommunityHomeBinding
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean
import com.selrovel.zjxw.detail.request.bean.CommunityNotificationBean
import com.selrovel.zjxw.detail.ui.community.activity.CommunityHomepageActivity
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityHomepageAdapter
import com.selrovel.zjxw.detail.ui.community.dialog.CommunityGlobalPopupDialogFragment
import com.selrovel.zjxw.detail.ui.community.dialog.CommunityNotificationDialogFragment
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment is its own listener for clicks, recorder gestures and pull-to-refresh, so all of
 * these callbacks are routed to the methods below.
 */
class CommunityHomeFragment : ViewBindingFragment<ModuleDetailFragmentCommunityHomeBinding>(), View.OnClickListener, MakeLogin, OnRecorderListener, RefreshHeader.OnRefreshListener {
    /**
     * Scoped to the activity, so the communityId and homepage state read here are the same ones
     * the host activity's view model holds.
     */
    private val viewModel: CommunityViewModel by activityViewModels()
    /**
     * Created on the first bindData call and cleared in onDestroyView, so a recreated view builds
     * a new adapter and a new RefreshHeader.
     */
    private var adapter: CommunityHomepageAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var recordWidget: RecorderAnimWidget? = null
    private var recordJob: Job? = null
    /**
     * Once set, this stays non-null until onDestroyView, so the bubble tip appears at most once
     * for each view, however many times data is rebound.
     */
    private var signTipJob: Job? = null
    private var voiceRecognizer: VoiceRecognizer? = null
    /**
     * Identity marker for the current recording; callbacks and the countdown compare it with !==
     * and stop when cancelRecord nulls it or a newer session replaces it.
     */
    private var recordToken: Any? = null
    /**
     * Holds only confirmed text (statuses 2 and 3); interim status 1 text is shown appended to it
     * but never stored.
     */
    private var recordText: String = ""
    /**
     * Cached so that a record widget created later in startRecord gets the same navigation-bar
     * offset as the views laid out here.
     */
    private var bottomInset: Int = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Every bottom offset adds the navigation bar height to a fixed dimension, so content clears
     * the system bar in edge-to-edge mode; the live record widget, if any, is updated too.
     */
    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        bottomInset = navigationBarHeight
        setMarginTop(mBinding.ivClose, statusBarHeight)
        setPaddingBottom(mBinding.rvCommunity, dimenPx(R.dimen.dp_136, activity) + navigationBarHeight)
        setMarginBottom(mBinding.ivRecordImage, dimenPx(R.dimen.dp_76, activity) + navigationBarHeight)
        recordWidget?.updateRecordBtnMarginBottom(navigationBarHeight + dimenPx(R.dimen.dp_34, activity))
    }

    override fun isEdgeToEdge(): Boolean = true
    /**
     * Both collectors run in the view lifecycle scope, so they stop when the view is destroyed and
     * restart with the next view.
     */
    private fun initView() {
        SparkChainUtils.initSDK(requireContext().applicationContext)
        mBinding.rvCommunity.layoutManager = LinearLayoutManager(requireContext())
        mBinding.ivClose.setOnClickListener(this)
        mBinding.ivNotification.setOnClickListener(this)
        mBinding.ivRecord.setOnRecordListener(this)
        mBinding.ivRecord.setStartOnLongPress(true)
        // The cancel slide height is the difference between the dp_135 and dp_56 dimensions.
        mBinding.ivRecord.setCancelSlideHeight(dimenPx(R.dimen.dp_135, activity) - dimenPx(R.dimen.dp_56, activity))
        mBinding.tvCommunity.setOnClickListener(this)
        mBinding.ivShare.setOnClickListener(this)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.homepageState.collect {
                when (it) {
                    is UiState.Success -> {
                        bindData(it.data)
                        // Only refresh loads own the pull header, so other load types leave it
                        // alone.
                        if (it.loadType == LoadType.Refresh) {
                            refreshHeader?.finishRefresh()
                        }
                    }

                    is UiState.Error -> {
                        // Errors from non-refresh loads are ignored here: there is no toast and no
                        // header change.
                        if (it.loadType == LoadType.Refresh) {
                            refreshHeader?.finishRefresh()
                            ZBToast.showShortTextToast(activity, it.exception.errorMsg)
                        }
                    }
                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The update value is destructured into a name and a flag for whether several
            // neighbors exist.
            viewModel.updateStatus.collect { (neighborName, multipleNeighbors) ->
                updateCommunityTitle(neighborName, multipleNeighbors)
            }
        }
    }

    private fun share() {
        // The share title reads the neighbor name from the current Success state, and the target
        // URL carries the community id as its id query parameter.
        UmengShareUtils.getInstance().startShare(
            requireActivity(), UmengShareBuilder()
                .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("社区AI首页").ext(JsonUtils.toJson(AnalyticsExtBean().communityId(viewModel.communityId))))
                .setTitle("示例资讯社区·${(viewModel.homepageState.value as? UiState.Success<CommunityHomepageBean>)?.data?.neighbor_name}")
                .setImageUrl("https://static.example/assets/20260901/1788247489318_6a967dc163042b00017e1b1b.png?width=816&height=816")
                .setTargetUrl(APIManager.uriBuilder(activity, R.string.router_path_neighbor_homepage).appendQueryParameter("id", viewModel.communityId.toString()).build().toString())
                .setCustomShareMediaList(listOf(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .build()
        )
    }

    private fun updateCommunityTitle(neighborName: String?, multipleNeighbors: Boolean) {
        // The existing start drawable is kept, and the end arrow is added only when there are
        // several neighbors.
        mBinding.tvCommunity.isVisible = true
        mBinding.tvCommunity.text = neighborName
        mBinding.tvCommunity.setCompoundDrawablesRelativeWithIntrinsicBounds(
            mBinding.tvCommunity.compoundDrawablesRelative.first(), null,
            if (multipleNeighbors) ContextCompat.getDrawable(requireContext(), R.mipmap.module_detail_ic_select_community) else null, null
        )
    }

    /**
     * Each item is paired with the whole bean. A header is added whenever data is non-null, and
     * the other types only when their list is non-empty. For example, if recommend is empty,
     * common_services has 3 entries and talent_list is null, the list is [1, 3].
     */
    fun bindData(data: CommunityHomepageBean?) {
        // Item types: 1 header, 2 recommend, 3 common services, 6 talents
        val items = buildList<Pair<Int, CommunityHomepageBean?>> {
            data?.let { add(1 to it) }
            if (!data?.recommend.isNullOrEmpty()) add(2 to data)
            if (!data?.common_services.isNullOrEmpty()) add(3 to data)
            if (!data?.talent_list.isNullOrEmpty()) add(6 to data)
        }
        // The first call creates the adapter and attaches the pull-to-refresh header view; later
        // calls replace the items through setData.
        if (adapter == null) {
            adapter = CommunityHomepageAdapter(items)
            refreshHeader = RefreshHeader(mBinding.rvCommunity, this)
            adapter?.setHeaderRefresh(refreshHeader!!.itemView)
            mBinding.rvCommunity.adapter = adapter
        } else adapter!!.setData(items, true)
        // A null neighbor_count counts as 0, so the selector arrow appears only for counts above
        // 1.
        updateCommunityTitle(data?.neighbor_name, (data?.neighbor_count ?: 0) > 1)
        mBinding.ivNotification.isVisible = data?.notice != null
        showGlobalPopupOrNotice(data)
        // The sign-in icon appears only when the activity has both a link and an icon URL;
        // otherwise the icon and the bubble are both hidden.
        data?.activity?.takeIf { !it.link.isNullOrEmpty() && !it.icon_url.isNullOrEmpty() }?.let {
            mBinding.ivSign.isVisible = true
            GlideApp.with(this).load(it.icon_url).apply(AppGlideOptions.defaultOptions()).into(mBinding.ivSign)
            mBinding.ivSign.setOnClickListener(this)
            if (signTipJob == null && !it.bubble_text.isNullOrEmpty()) {
                mBinding.ivSignTip.isVisible = true
                mBinding.ivSignTip.text = it.bubble_text
                // The bubble hides after 5 seconds, unless a tap on the icon cancels the job
                // first.
                signTipJob = lifecycleScope.launch {
                    delay(5_000)
                    mBinding.ivSignTip.isVisible = false
                }
            } else mBinding.ivSignTip.isVisible = false
        } ?: run {
            mBinding.ivSign.isVisible = false
            mBinding.ivSignTip.isVisible = false
        }
    }

    /**
     * The global popup, if it has an image, is shown before the notice, and the notice check runs
     * when the popup is dismissed. If the popup's shown flag is already set, the notice check runs
     * right away. The flag is set before the transaction is committed.
     */
    fun showGlobalPopupOrNotice(data: CommunityHomepageBean?) {
        val popupData = data?.global_popup
        if (popupData != null && !popupData.image_url.isNullOrEmpty()) {
            if (CommunityGlobalPopupDialogFragment.isPopupShown()) {
                showNoticeIfUpdated(data?.notice)
                return
            }
            CommunityGlobalPopupDialogFragment.setPopupShown(true)
            childFragmentManager.beginTransaction()
                .add(CommunityGlobalPopupDialogFragment.newInstance(popupData).apply {
                    setOnDismissListener {
                        showNoticeIfUpdated(data?.notice)
                    }
                }, CommunityGlobalPopupDialogFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        } else {
            showNoticeIfUpdated(data?.notice)
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.ivClose -> requireActivity().finish()
            mBinding.ivNotification -> {
                // If the state is not Success, data is null and showNotificationDialog returns
                // without doing anything.
                val data = (viewModel.homepageState.value as? UiState.Success<CommunityHomepageBean>)?.data
                showNotificationDialog(data?.notice)
                GsAnalytics.event("861005").eventName("点击通知按钮").ext(AnalyticsExtBean().communityId(viewModel.communityId)).onEvent()
            }

            mBinding.ivSign -> {
                val data = (viewModel.homepageState.value as? UiState.Success<CommunityHomepageBean>)?.data
                // A null or empty link makes the tap do nothing.
                val link = data?.activity?.link ?: return
                if (link.isEmpty()) return
                Nav.with(requireActivity()).to(link)
                // Following the link also dismisses the bubble and cancels its hide timer.
                if (mBinding.ivSignTip.isVisible) {
                    mBinding.ivSignTip.isVisible = false
                    signTipJob?.cancel()
                }
            }

            mBinding.tvCommunity -> {
                val data = (viewModel.homepageState.value as? UiState.Success<CommunityHomepageBean>)?.data
                // The selector opens only when more than one neighbor exists.
                if ((data?.neighbor_count ?: 0) <= 1) return
                (activity as? CommunityHomepageActivity)?.openNeighborSelector()
            }
            mBinding.ivShare -> share()
        }
    }

    override fun onRefresh() {
        // The result arrives through the homepageState collector, which finishes the header.
        viewModel.loadHomepageData(LoadType.Refresh)
    }

    override fun onRecorderClick() {
        // A plain tap opens the assistant without a question.
        openAiAssistant()
    }

    override fun onRecorderStart(x: Float, y: Float) {
        requestRecordPermission(x, y)
    }

    override fun onRecorderMove(slideCancel: Boolean, x: Float, y: Float) {
        updateRecordMove(slideCancel, x, y)
    }

    override fun onRecorderCancel() {
        cancelRecord()
    }

    override fun onRecorderEnd() {
        finishRecord()
    }

    fun requestRecordPermission(x: Float, y: Float) {
        // Any earlier session is torn down first. If permission is missing, touch is disabled and
        // the request callback is empty, so this press never starts recording. The analytics event
        // fires in both cases.
        cancelRecord()
        if (XXPermissions.isGranted(requireActivity(), PermissionLists.getRecordAudioPermission())) startRecord(x, y) else {
            mBinding.ivRecord.isTouchEnable = false
            XXPermissions.with(requireActivity()).permission(PermissionLists.getRecordAudioPermission()).interceptor(PermissionInterceptor(2)).description(PermissionDescription()).request { grantedList, deniedList -> }
        }
        GsAnalytics.event("861004").eventName("长按按住说话").ext(AnalyticsExtBean().communityId(viewModel.communityId)).onEvent()
    }

    fun startRecord(x: Float, y: Float) {
        // Recording starts only while the fragment is resumed, the button is still held and
        // touch-enabled, and no widget is already showing.
        if (!isResumed || !mBinding.ivRecord.isLongPressed || !mBinding.ivRecord.isTouchEnable || recordWidget?.isVisible == true) return
        if (AudioPlayer.getInstance().isPlayerAvailable) AudioPlayer.getInstance().pause()
        val token = Any()
        recordToken = token
        recordText = ""
        val callback = object : VoiceRecognizer.VoiceRecognitionCallback {
            override fun onVolumeChanged(volume: Int) {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (recordToken !== token || !isResumed || view == null) return@launch
                    // Volume is clamped to 0..9 and scaled to 0..1. For example, 12 becomes 9 and
                    // then 1.0, and 4 becomes about 0.44.
                    recordWidget?.setVoiceProgress(volume.coerceIn(0, 9) / 9f)
                }
            }

            override fun onResult(data: String, status: Int) {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (recordToken !== token || !isResumed || view == null) return@launch
                    // With recordText "hello", a status 1 " wor" shows "hello wor" and stores
                    // nothing, while a status 2 " world" stores and shows "hello world".
                    when (status) {
                        1 -> recordWidget?.updateContent(recordText + data)
                        2 -> {
                            recordText += data
                            recordWidget?.updateContent(recordText)
                        }

                        3 -> {
                            recordText += data
                            recordWidget?.updateContent(recordText)
                        }
                    }
                    if (status == 3) {
                        // On the final result, a finger still held inside the cancel zone discards
                        // the text. Otherwise the text is trimmed before cancelRecord clears
                        // recordText, and the assistant opens only if the trimmed text is
                        // non-empty.
                        if (mBinding.ivRecord.isLongPressed && mBinding.ivRecord.isSlideCancel) {
                            return@launch stopRecord()
                        }
                        val question = recordText.trim()
                        cancelRecord()
                        if (question.isNotEmpty()) openAiAssistant(question)
                    }
                }
            }

            override fun onError(message: String?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (recordToken !== token || !isResumed || view == null) return@launch
                    cancelRecord()
                    // A null or empty message falls back to a default toast text.
                    ZBToast.showShortTextToast(activity, message.orEmpty().ifEmpty { "录音暂不可用，请重试" })
                }
            }
        }
        voiceRecognizer = VoiceRecognizer(callback)
        if (voiceRecognizer?.start() == true) {
            // Stops here if the session was cancelled or replaced while start() ran.
            if (recordToken !== token) return
            val container = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return cancelRecord()
            recordWidget = RecorderAnimWidget(requireContext()).also {
                // -1 is MATCH_PARENT, so the widget covers the whole content area.
                container.addView(it, ViewGroup.LayoutParams(-1, -1))
                it.updateRecordBtnMarginBottom(bottomInset + dimenPx(R.dimen.dp_34, activity))
                it.onRecordTouch(x, y)
                it.onRecordMove(false, x, y)
                it.updateContent(null)
                it.countdown(0L)
            }
            // The job ticks once a second. After 15 seconds the countdown shows 45, and at second
            // 60 the remaining time is 0, so touch is disabled and the recording finishes.
            recordJob = lifecycleScope.launch {
                for (second in 1..60) {
                    delay(1_000)
                    if (recordToken !== token || !isResumed || view == null) return@launch
                    val remaining = MAX_RECORD_SECONDS - second
                    if (remaining == 0L) {
                        mBinding.ivRecord.isTouchEnable = false
                        finishRecord()
                        return@launch
                    }
                    recordWidget?.countdown(remaining)
                }
            }
        } else if (recordToken === token) {
            cancelRecord()
            ZBToast.showShortTextToast(activity, "录音启动失败，请重试")
        }
    }

    fun updateRecordMove(slideCancel: Boolean, x: Float, y: Float) {
        recordWidget?.onRecordMove(slideCancel, x, y)
    }

    fun stopRecord() {
        // Touch is disabled as well as the session being cancelled; onPause and a slide-cancel on
        // the final result both use this.
        mBinding.ivRecord.isTouchEnable = false
        cancelRecord()
    }

    fun finishRecord() {
        // When the finger is in the cancel zone, the recording is discarded instead of submitted.
        if (mBinding.ivRecord.isSlideCancel) {
            cancelRecord()
            return
        }
        recordJob?.cancel()
        recordJob = null
        // The widget and timer are removed, but the token and recognizer stay set, so the final
        // status 3 result can still reach onResult and open the assistant.
        recordWidget?.let { (it.parent as? ViewGroup)?.removeView(it) }
        recordWidget = null
        voiceRecognizer?.stop()
    }

    fun cancelRecord() {
        // The token is cleared first so that any callback already queued is ignored.
        recordToken = null
        // The old recognizer is captured and the field is nulled before stop() runs on it.
        voiceRecognizer.also { voiceRecognizer = null }?.stop()
        recordJob?.cancel()
        recordJob = null
        recordWidget?.let { (it.parent as? ViewGroup)?.removeView(it) }
        recordWidget = null
        recordText = ""
    }

    fun openAiAssistant(question: String? = null) {
        // The question parameter is added only when non-empty. The extras bundle carries the phone
        // entries with a non-empty phone, or is null when there are none.
        val uri = APIManager.uriBuilder(requireContext(), R.string.router_path_neighbor_ai_assistant).appendQueryParameter("id", viewModel.communityId.toString())
        if (!question.isNullOrEmpty()) uri.appendQueryParameter("question", question)
        Nav.with(requireActivity()).setExtras((viewModel.homepageState.value as? UiState.Success<CommunityHomepageBean>)?.data?.phone_list?.filterNotNull()?.filter { !it.phone.isNullOrEmpty() }?.takeIf { it.isNotEmpty() }?.let { Bundle().apply { putParcelableArrayList("phone_number", ArrayList(it)) } }).to(uri.build().toString())
    }

    fun showNotificationDialog(data: CommunityNotificationBean?) {
        if (data == null) return
        childFragmentManager.beginTransaction().add(CommunityNotificationDialogFragment.newInstance(data.title, data.content), CommunityNotificationDialogFragment::class.java.simpleName).commitAllowingStateLoss()
        // Stores the notice's updated_at, or 0 if it is null, per community, marking this version
        // as seen.
        SPHelper.getInstance().put("community_notification_update_time" + viewModel.communityId, data.updated_at ?: 0L)
    }

    fun showNoticeIfUpdated(data: CommunityNotificationBean?) {
        if (data == null) return
        // The notice shows only when it is newer than the stored time. With a stored 0 and an
        // updated_at of 1700 it shows and stores 1700, and the same notice is then skipped. A null
        // updated_at never passes this check.
        if (SPHelper.getInstance().getLong("community_notification_update_time" + viewModel.communityId, 0L) < (data.updated_at ?: 0L)) {
            showNotificationDialog(data)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends any recording and disables touch on the record button.
        stopRecord()
    }

    override fun onDestroyView() {
        signTipJob?.cancel()
        signTipJob = null
        // Detaching the adapter stops the RecyclerView from keeping it after the view is gone, and
        // the next bindData builds a new one.
        mBinding.rvCommunity.adapter = null
        adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The countdown subtracts elapsed seconds from this; reaching zero ends the recording.
         */
        const val MAX_RECORD_SECONDS = 60L
    }
}
