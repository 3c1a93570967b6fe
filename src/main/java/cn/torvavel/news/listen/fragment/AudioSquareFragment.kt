/*
 * Shows a screen with a refreshable audio list loaded through AudioSquareHomeListTask, a header
 * with the total listening time, and a red-packet entry. That entry's label and click behaviour
 * depend on login state, a per-account count stored in SPHelper and the left counts in
 * PersonalConfigTaskManager's config bean. onViewCreated calls initArgs, initView,
 * registerLoginReceiver and loadData(Init) in that order, because initView reads the showTopBar
 * value that initArgs sets. Local broadcasts for login, logout and red-packet status re-run
 * notifyRefresh and updateRedPacketStatus. App-bar scrolling drives the toolbar alpha, whether
 * pull-to-refresh is enabled and an optional offset callback, and an analytics session is kept
 * open only while the fragment is resumed and visible.
 */
package cn.torvavel.news.listen.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.AudioRedPacketInfo
import zjol.com.cn.player.bean.VideoRedPacketBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.dialog.CommonRuleDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.VideoRedPacketDialogFragment
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.adapter.AudioSquareAdapter
import cn.torvavel.news.listen.bean.AudioShareBean
import cn.torvavel.news.listen.bean.AudioSquareHomeBean
import cn.torvavel.news.listen.databinding.ModuleListenFragmentAudioSquareBinding
import cn.torvavel.news.listen.task.AudioSquareHomeListTask
import cn.torvavel.news.listen.task.FinishAudioRedPacketTask
import cn.torvavel.news.listen.utils.SideFloatHelper

import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.RefreshHeader
import com.core.network.callback.ApiCacheResultCallback
import com.google.android.material.appbar.AppBarLayout
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.setPaddingTop

import kotlin.math.abs

class AudioSquareFragment() : BaseFragment(), View.OnClickListener, RefreshHeader.OnRefreshListener,
    AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>, OnWindowInsetsListener {
    /**
     * Built on the first renderHome call, so null means the list has not been set up yet. It is
     * cleared in onDestroyView so that a recreated view builds a fresh adapter on its new
     * RecyclerView.
     */
    private var adapter: AudioSquareAdapter? = null
    private var audioPlayTime: Long = 0
    /**
     * Both counts are recomputed from the config bean by updateRedPacketStatus.
     * availableRedPacketCount also gates openRedPacket, so it must be current before the
     * red-packet container is clicked.
     */
    private var totalRedPacketCount = 0
    private var availableRedPacketCount = 0
    private var refreshHeader: RefreshHeader? = null
    private var loginReceiver: BroadcastReceiver? = null
    private var shareBean: AudioShareBean? = null
    private var analytics: Analytics? = null
    private var redPacketRule: String? = null
    /**
     * Defaults to true and is replaced in initArgs by the "data" argument when arguments exist.
     */
    private var showTopBar: Boolean = true

    private lateinit var binding: ModuleListenFragmentAudioSquareBinding

    /**
     * Receives the app bar's collapse fraction, from 0 when fully expanded to 1 when fully
     * collapsed, computed in onOffsetChanged.
     */
    private var offsetChangeCallback: ((positionOffset: Float) -> Unit)? = null

    /**
     * Only the flag goes into the arguments bundle; the callback lives just in the field, and the
     * no-arg constructor leaves it null.
     */
    constructor(needShowTopBar: Boolean, offsetChange: ((positionOffset: Float) -> Unit)? = null) : this() {
        offsetChangeCallback = offsetChange
        arguments = Bundle().apply {
            putBoolean("data", needShowTopBar)
        }
    }

    /**
     * One receiver handles all three actions; it is stored in loginReceiver so that onDestroyView
     * can unregister the same instance.
     */
    private fun registerLoginReceiver() {
        loginReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                when (intent?.action) {
                    "user_login" -> {
                        // After login, reload the list and recompute the red-packet label for the
                        // new account's stored count.
                        notifyRefresh()
                        updateRedPacketStatus()
                    }

                    "user_logout" -> {
                        notifyRefresh()
                        // After logout, if the feature is enabled, switch the label to the login
                        // prompt in its selected style, the same state initView shows to guests.
                        if (PersonalConfigTaskManager.getInstance()
                                .isAudioRedPacketEnable(false)
                        ) {
                            binding.moduleListenRedPacketStatus.isSelected = true
                            binding.moduleListenRedPacketStatus.text = "登录领取"
                        }
                    }

                    "action.update.audio.red.packet.status" -> updateRedPacketStatus()
                    else -> {}
                }
            }
        }
        val intentFilter = IntentFilter("action.update.audio.red.packet.status")
        intentFilter.addAction("user_login")
        intentFilter.addAction("user_logout")

        // The receiver is registered only while attached; onDestroyView uses the same activity
        // check when unregistering.
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(loginReceiver!!, intentFilter)
        }
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
    }

    /**
     * Each call builds a new session object; stopAnalytics reports it and clears the field, so
     * every visible period is reported on its own.
     */
    private fun startAnalytics() {
        analytics = Analytics.createBuilderWithPageAndTrack(
            "APS0004",
            "听潮页面",
            true).eventName("听潮页面停留时长")
            .build()
    }

    /**
     * If arguments is null, showTopBar stays true; if it exists without the key, getBoolean
     * returns false.
     */
    private fun initArgs() {
        arguments?.run {
            showTopBar = this.getBoolean("data")
        }
    }

    private fun initView() {
        binding.moduleListenToolbar.visibility = if (showTopBar) View.VISIBLE else View.GONE
        binding.moduleListenTopbar.visibility = if (showTopBar) View.VISIBLE else View.GONE
        // A guest with the feature enabled always sees the container with the login prompt. In
        // every other case updateRedPacketStatus sets the label, and it does nothing when the
        // config has no audio_redpacket_info.
        if (!UserBiz.get().isLoginUser && PersonalConfigTaskManager.getInstance()
                .isAudioRedPacketEnable(false)
        ) {
            binding.moduleListenRedPacketContainer.visibility = View.VISIBLE
            binding.moduleListenRedPacketStatus.text = "登录领取"
            binding.moduleListenRedPacketStatus.isSelected = true
        } else {
            updateRedPacketStatus()
        }
        // The rule entry and its arrow appear only when the feature is enabled and the rule text
        // is non-empty; the text is kept in redPacketRule for the rule dialog.
        if (PersonalConfigTaskManager.getInstance().isAudioRedPacketEnable(false)) {
            val redPacketRule =
                PersonalConfigTaskManager.getInstance().personalConfigBean?.audio_redpacket_info?.redpacket_rule
            if (redPacketRule?.isNotEmpty() == true) {
                this.redPacketRule =
                    PersonalConfigTaskManager.getInstance().personalConfigBean?.audio_redpacket_info?.redpacket_rule
                binding.moduleListenRule.visibility = View.VISIBLE
                binding.moduleListenRuleArrow.visibility = View.VISIBLE
            } else {
                binding.moduleListenRule.visibility = View.GONE
                binding.moduleListenRuleArrow.visibility = View.GONE
            }
        } else {
            binding.moduleListenRule.visibility = View.GONE
            binding.moduleListenRuleArrow.visibility = View.GONE
        }

        // All clickable views share onClick, which tells them apart by reference.
        binding.moduleListenAppBar.addOnOffsetChangedListener(this)
        binding.moduleListenTopBarBack.setOnClickListener(this)
        binding.moduleListenRule.setOnClickListener(this)
        binding.moduleListenRuleArrow.setOnClickListener(this)
        binding.moduleListenTopBarShare.setOnClickListener(this)
        binding.moduleListenRedPacketContainer.setOnClickListener(this)

        binding.loadPlaceholder.setOnRetryClickListener { loadData(LoadType.Retry) }
    }

    /**
     * Does nothing while shareBean is null, that is before the first successful load or when the
     * response had no share_obj.
     */
    private fun share() {
        shareBean?.run {
            UmengShareUtils.getInstance()
                .startShare(
                    activity,
                    UmengShareBuilder().setAnalyticaBuilder(
                        Analytics.createBuilderWithPageAndTrack().pageType("音频广场页")
                    )
                        .setTitle(share_title)
                        .setContent(share_desc)
                        .setImageUrl(share_image_url)
                        .setTargetUrl(share_url)
                        .setCustomShareMediaList(listOf(CUSTOM_SHARE_MEDIA.COPY_LINK))
                        .build()
                )
        }
    }

    /**
     * The first call builds the layout manager, the adapter with the initial bean, the
     * pull-to-refresh header and the empty view. Later calls refill the existing adapter and
     * redraw the whole list.
     */
    private fun renderHome(bean: AudioSquareHomeBean?) {
        if (adapter == null) {
            binding.recycler.layoutManager = LinearLayoutManager(context)
            adapter = AudioSquareAdapter(binding.recycler, bean)
            // The fragment is the refresh listener, so pulling the header ends up in onRefresh and
            // then loadData(Refresh).
            refreshHeader = RefreshHeader(binding.recycler, this)
            adapter?.setHeaderRefresh(refreshHeader!!.itemView)

            val argsBuilder = EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_core_ic_empty_content).withContent("暂无内容")
            adapter?.setEmptyView(EmptyPageHolder(binding.recycler, argsBuilder).itemView);

            binding.recycler.adapter = adapter
        } else {
            adapter?.fillData(bean)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Init and Retry show the full-screen loading placeholder, while Refresh relies on the header
     * spinner. Init reads with "cache_first" and every other type forces the network; the cache
     * age is Int.MAX_VALUE, so any stored copy counts as usable.
     */
    fun loadData(loadType: LoadType) {
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        AudioSquareHomeListTask(object : ApiCacheResultCallback<AudioSquareHomeBean>() {
            override fun onSuccess(bean: AudioSquareHomeBean?, isFromCache: Boolean) {
                // The callback can arrive after the view is gone, so it touches the binding only
                // while the fragment is alive.
                if (!this@AudioSquareFragment.isFragmentAlive()) return
                binding.loadPlaceholder.hide()
                refreshHeader?.finishRefresh()
                // The container's visibility is set from the feature flag on every successful
                // load, not only in initView.
                binding.moduleListenRedPacketContainer.visibility =
                    if (!PersonalConfigTaskManager.getInstance()
                            .isAudioRedPacketEnable(false)
                    ) View.GONE else View.VISIBLE
                shareBean = bean?.share_obj
                renderHome(bean)
                updateTotalTime(bean)
                // Example: opening the screen with a cached copy renders it first, then
                // notifyRefresh starts a header refresh, which calls loadData(Refresh) and fetches
                // from the network.
                if (loadType == LoadType.Init && isFromCache) {
                    notifyRefresh()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@AudioSquareFragment.isFragmentAlive()) return
                // Init and Retry failures show the error placeholder, whose retry calls
                // loadData(Retry); a Refresh failure stops the spinner and shows errMsg. Other
                // load types get no feedback.
                if (loadType == LoadType.Init || loadType == LoadType.Retry) {
                    binding.loadPlaceholder.showError()
                } else if (loadType == LoadType.Refresh) {
                    refreshHeader?.finishRefresh()
                    ZBToast.showShortTextToast(activity, errMsg)
                }
            }
        })
            .cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(Int.MAX_VALUE)
            .exe()
    }

    /**
     * Guests are sent to login, and the label is recomputed on return. Logged-in users go ahead
     * only when their stored count and availableRedPacketCount are both above zero.
     */
    private fun openRedPacket() {
        if (!UserBiz.get().isLoginUser) {
            LoginHelper.get()
                .loginForResult(requireActivity()) { refreshRedPacketIfLogin() }
            return
        } else {
            if (SPHelper.getInstance()
                    .getInt("sp_key_audio_red_packet_count" + UserBiz.get().accountID, 0) > 0
                && availableRedPacketCount > 0
            ) {
                val personalConfigBean =
                    PersonalConfigTaskManager.getInstance().personalConfigBean
                var availableRedPacket: AudioRedPacketInfo? = null
                val redPacketInfoList =
                    personalConfigBean?.audio_redpacket_info?.redpacket_info_list
                if (!redPacketInfoList.isNullOrEmpty()) {
                    // Picks the first entry in list order with a left count above zero; null
                    // entries count as zero. If none has one, the method returns without any
                    // request.
                    for (audioRedPacketInfo in redPacketInfoList) {
                        if ((audioRedPacketInfo?.redpacket_left_count ?: 0) > 0) {
                            availableRedPacket = audioRedPacketInfo
                            break
                        }
                    }
                }
                if (availableRedPacket == null) return
                availableRedPacket.let {
                    // Claims the chosen entry by its redpacket_id; the result handling below runs
                    // only when the response carries a non-empty url.
                    FinishAudioRedPacketTask(object : APIExpandCallback<VideoRedPacketBean?>() {
                        override fun onSuccess(data: VideoRedPacketBean?) {
                            if (!data?.url.isNullOrEmpty()) {
                                // Lowers this account's stored count by one, so fewer claims pass
                                // the openRedPacket check later.
                                SPHelper.getInstance()
                                    .put(
                                        "sp_key_audio_red_packet_count" + UserBiz.get().accountID,
                                        SPHelper.getInstance()
                                            .getInt(
                                                "sp_key_audio_red_packet_count" + UserBiz.get().accountID,
                                                0
                                            ) - 1
                                    )
                                // Zeroes the claimed entry's left count in the shared config bean
                                // and counts the entries still claimable. Example: left counts
                                // 1,1,0, claiming the first, become 0,1,0 and give 1, so the side
                                // float is not updated; claiming the last remaining one gives 0
                                // and marks it.
                                var totalRedPacketSelectable = 0
                                val infoList =
                                    personalConfigBean?.audio_redpacket_info?.redpacket_info_list
                                if (!infoList.isNullOrEmpty()) {
                                    for (audioRedPacketInfo in infoList) {
                                        if (audioRedPacketInfo != null && audioRedPacketInfo.redpacket_id == it.redpacket_id) {
                                            audioRedPacketInfo.redpacket_left_count = 0
                                        }
                                        if ((audioRedPacketInfo?.redpacket_left_count ?: 0) > 0) {
                                            totalRedPacketSelectable++
                                        }
                                    }
                                }
                                if (totalRedPacketSelectable == 0) {
                                    SideFloatHelper.getSideFloat().updateRedPacketState(true)
                                }
                                // The stored count and the config bean are already updated at this
                                // point, so they stay changed even if the view is gone and no
                                // dialog is shown.
                                if (!this@AudioSquareFragment.isFragmentAlive()) return
                                // commitAllowingStateLoss lets the dialog be added even if the
                                // callback arrives after the state has been saved.
                                childFragmentManager.beginTransaction()
                                    .add(
                                        VideoRedPacketDialogFragment.newInstance(data!!.url!!),
                                        VideoRedPacketDialogFragment::class.java.simpleName
                                    )
                                    .commitAllowingStateLoss()
                                // Recounting reads the entry just zeroed, so the label moves on,
                                // for example from "已领取1/3" to "已领取2/3".
                                updateRedPacketStatus()
                            }
                        }

                        override fun onError(errCode: Int, errMsg: String?) {
                            super.onError(errCode, errMsg)
                            if (!this@AudioSquareFragment.isFragmentAlive()) return
                            // Error code 55029 shows the module_biz_no_red_packet text formatted
                            // with the number of config entries, and only when the list is
                            // non-empty; any other code shows errMsg.
                            if (errCode == 55029) {
                                val infoList =
                                        PersonalConfigTaskManager.getInstance().personalConfigBean?.audio_redpacket_info?.redpacket_info_list
                                if (!infoList.isNullOrEmpty()) {
                                    ZBToast.showShortTextToast(
                                            activity,
                                            String.format(
                                                    getString(R.string.module_biz_no_red_packet),
                                                    PersonalConfigTaskManager.getInstance().personalConfigBean?.audio_redpacket_info?.redpacket_info_list?.size ?: 0
                                            )
                                    )
                                }
                            } else {
                                ZBToast.showShortTextToast(activity, errMsg)
                            }
                        }
                    })
                        .exe(it.redpacket_id)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotalTime(bean: AudioSquareHomeBean?) {
        // A missing bean or play time counts as zero. Zero shows only the invitation text and
        // hides the time view; otherwise FormatUtils formats the milliseconds value.
        audioPlayTime = bean?.audio_play_time ?: 0L
        if (audioPlayTime == 0L) {
            binding.moduleListenListeningTotalTimePre.text = "开启一趟有趣有料的耳朵之旅吧！"
            binding.moduleListenListeningTotalTime.visibility = View.GONE
        } else {
            binding.moduleListenListeningTotalTimePre.text = "Hi，你已累计收听"
            binding.moduleListenListeningTotalTime.visibility = View.VISIBLE

            binding.moduleListenListeningTotalTime.text = FormatUtils.formatTotalTime(audioPlayTime)
        }
    }

    private fun stopAnalytics() {
        analytics?.report()
        analytics = null
    }

    /**
     * Example: three entries with two left gives total 3 and available 2. A stored count above 0
     * then shows "待领取" selected; otherwise 3≠2 shows "已领取1/3", and if all three were left it would
     * show "再听一会吧". availableRedPacketCount is always reset to 0, but totalRedPacketCount keeps
     * its previous value when the list is empty or the info is missing.
     */
    @SuppressLint("SetTextI18n")
    private fun updateRedPacketStatus() {
        availableRedPacketCount = 0
        PersonalConfigTaskManager.getInstance().personalConfigBean?.audio_redpacket_info?.run {
            if (redpacket_info_list?.isNotEmpty() == true) {
                totalRedPacketCount = redpacket_info_list?.size ?: 0
                for (redPacketInfo in redpacket_info_list!!) {
                    if ((redPacketInfo?.redpacket_left_count ?: 0) > 0) availableRedPacketCount++
                }
            }

            val finished =
                (SPHelper.getInstance()
                    .getInt(
                        "sp_key_audio_red_packet_count" + UserBiz.get().accountID,
                        0
                    ) > 0
                        && availableRedPacketCount > 0)

            if (finished) {
                binding.moduleListenRedPacketStatus.text = "待领取"
                binding.moduleListenRedPacketStatus.isSelected = true
            } else {
                binding.moduleListenRedPacketStatus.isSelected = false
                if (totalRedPacketCount == availableRedPacketCount) {
                    binding.moduleListenRedPacketStatus.text = "再听一会吧"
                } else {
                    binding.moduleListenRedPacketStatus.text =
                        "已领取${totalRedPacketCount - availableRedPacketCount}/$totalRedPacketCount"
                }
            }
        }
    }

    /**
     * Runs after the login flow started in openRedPacket, and only if the user actually logged in.
     */
    private fun refreshRedPacketIfLogin() {
        if (UserBiz.get().isLoginUser) {
            updateRedPacketStatus()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists only from here on; notifyRefresh checks isInitialized because
        // broadcasts or callers can reach it before this point.
        binding = ModuleListenFragmentAudioSquareBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Cleanup mirrors registerLoginReceiver and renderHome: the listener and receiver are removed,
     * and the adapter and header are dropped so the next view rebuilds them.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        if (loginReceiver != null && activity != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(loginReceiver!!)
        }
        loginReceiver = null
        adapter = null
        refreshHeader = null
        super.onDestroyView()
    }

    /**
     * Keeps analytics limited to visible periods: hiding reports the session, and showing again
     * starts a new one only if the fragment is also resumed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            stopAnalytics()
        } else if (isResumed) {
            startAnalytics()
        }
    }

    /**
     * An offset of 0 means fully expanded: refresh is allowed and the toolbar is hidden. Example:
     * a totalScrollRange of 200 with a verticalOffset of -50 gives a fraction of 0.25, used for
     * the callback and the toolbar alpha.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            refreshHeader?.setRefreshEnabled(true)
            binding.moduleListenToolbar.visibility = View.GONE
            binding.moduleListenToolbar.alpha = 0f
            offsetChangeCallback?.invoke(0f)
        } else {
            // Refresh is disabled while collapsed, but not during a running refresh, so an active
            // spinner can finish.
            if (refreshHeader?.isRefreshing == false) {
                refreshHeader?.setRefreshEnabled(false)
            }
            val bl = appBarLayout.totalScrollRange
            val offset =
                if (bl > 0) {
                    abs(verticalOffset).toFloat() / bl
                } else 0f
            offsetChangeCallback?.invoke(offset)
            // Without the top bar the toolbar stays hidden, and only the callback receives the
            // fraction.
            if (showTopBar) {
                binding.moduleListenToolbar.alpha = offset
                binding.moduleListenToolbar.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        // Clicks in quick succession are dropped, which keeps double taps from opening two dialogs
        // or sending two claim requests.
        if (ClickTracker.isFastClick()) return

        when {
            v === binding.moduleListenTopBarBack -> {   // 返回
                activity?.finish()
            }
            v === binding.moduleListenTopBarShare -> {   //分享
                share()
            }
            v === binding.moduleListenRule || v === binding.moduleListenRuleArrow -> {   // 规则
                CommonRuleDialogFragment.newFragment("活动规则", redPacketRule)
                    .showDialog(childFragmentManager)
            }
            v === binding.moduleListenRedPacketContainer -> {//领取红包
                openRedPacket()
            }
        }
    }

    /**
     * Reports and closes the analytics session whenever the fragment stops being in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        stopAnalytics()
    }

    override fun onRefresh() {
        loadData(LoadType.Refresh);
    }

    /**
     * The isHidden check matches onHiddenChanged, so a hidden fragment does not open a session
     * when resumed.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            startAnalytics()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
        registerLoginReceiver()
        loadData(LoadType.Init)
    }

    /**
     * Does nothing while a refresh or the initial load is already running. After an error it
     * retries the full-screen load instead of starting the header refresh. Otherwise it scrolls to
     * the top so the header is on screen, then starts the refresh, which leads to onRefresh.
     */
    override fun notifyRefresh() {
        if (!this::binding.isInitialized) return
        if ((refreshHeader != null && refreshHeader!!.isRefreshing) || binding.loadPlaceholder.isLoading) {
            return
        }

        if (binding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry);
            return
        }

        binding.recycler.scrollToPosition(0)
        refreshHeader?.startRefresh()
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Example: 44dp at 3x density is 132px; with a 72px status bar the toolbar and the top bar
        // both become 204px tall. The toolbar is padded down by the status bar height so its
        // content sits below it.
        val height = UIUtils.getDimensionPixelSize(activity, R.dimen.dp_44) + statusBarHeight
        binding.moduleListenToolbar.setHeight(height)
        binding.moduleListenToolbar.setPaddingTop(statusBarHeight)
        binding.moduleListenTopbar.setHeight(height)
        // With the top bar, the list is padded by the navigation bar height; without it, by dp_60.
        binding.recycler.setPaddingBottom(if (showTopBar) navigationBarHeight else R.dimen.dp_60.getDimenPixelSize(requireActivity()))
    }
}
