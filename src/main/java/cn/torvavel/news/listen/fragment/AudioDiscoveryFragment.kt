/*
 * Drives the audio discovery screen: a list fed by AudioViewModel, a listening-time greeting and a
 * red packet box with a status label. onViewCreated wires the RecyclerView, the adapter and the
 * refresh header, and registers the click handlers. It then starts two flow collectors tied to the
 * view lifecycle, and only after that requests the first load. Requests go through loadData into
 * the view model with a LoadType that says why they were made. Results come back through the
 * flows, whose collectors are given this fragment.
 */
package cn.torvavel.news.listen.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.ui.dialog.CommonRuleDialogFragment
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.listen.adapter.AudioDiscoveryAdapter
import cn.torvavel.news.listen.bean.AudioSquareHomeBean
import cn.torvavel.news.listen.bean.CollectScoreBean
import cn.torvavel.news.listen.databinding.ModuleListenFragmentAudioDiscoveryBinding
import cn.torvavel.news.listen.viewmodel.AudioViewModel

import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.ClickTracker

import kotlinx.coroutines.launch

/**
 * 听潮 发现页：音频首页数据（收听时长、红包、早晚报、精选栏目）
 * Its list and red packet results arrive through AudioViewModel's flows and are applied by
 * AudioDiscoveryListCollector and AudioDiscoveryRedPacketCollector.
 */
class AudioDiscoveryFragment : ViewBindingFragment<ModuleListenFragmentAudioDiscoveryBinding>(),
    View.OnClickListener, RefreshHeader.OnRefreshListener {

    /**
     * Public and nullable; it is set in onViewCreated, and notifyRefresh treats null as not
     * refreshing.
     */
    var mRefreshHeader: RefreshHeader? = null
    private var mAdapter: AudioDiscoveryAdapter? = null
    private val mViewModel by viewModels<AudioViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recycler.layoutManager = LinearLayoutManager(context)
        // Starts with an empty list; bindData later replaces its data with the rows it builds.
        mAdapter = AudioDiscoveryAdapter(ArrayList())
        mRefreshHeader = RefreshHeader(mBinding.recycler, this)
        // The refresh header's item view is handed to the adapter as its header, so it sits at the
        // top of the list content.
        mAdapter?.setHeaderRefresh(mRefreshHeader!!.itemView)
        mBinding.recycler.adapter = mAdapter

        mBinding.moduleListenRule.setOnClickListener(this)
        mBinding.moduleListenRuleArrow.setOnClickListener(this)
        mBinding.moduleListenRedPacketContainer.setOnClickListener(this)
        // A retry uses LoadType.Retry, so loadData shows the placeholder's loading state again.
        mBinding.loadPlaceholder.setOnRetryClickListener { loadData(LoadType.Retry) }

        // A viewLifecycleOwner scope cancels both collectors when the view is destroyed. On the
        // main thread, each launch runs straight to its first suspension, so both are already
        // collecting when loadData is called below.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.mAudioDiscoveryStateFlow.collect(AudioDiscoveryListCollector(this@AudioDiscoveryFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.mRedPacketSharedFlow.collect(AudioDiscoveryRedPacketCollector(this@AudioDiscoveryFragment))
        }
        // Fills the red packet label from the config PersonalConfigTaskManager already holds,
        // without waiting for the request.
        updateRedPacketStatus()
        loadData(LoadType.Init)
    }

    private fun loadData(loadType: LoadType) {
        // Only the first load and a retry cover the list with the placeholder spinner; a refresh
        // leaves the list on screen.
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        mViewModel.getAudioDiscoveryData(loadType)
    }

    /**
     * Rows in order: the header row (score or "collect"), the morning/evening paper, then all
     * column groups that hold articles as one row.
     */
    fun bindData(bean: AudioSquareHomeBean?) {
        // A null bean and a missing play time both count as zero, which shows the greeting and
        // hides the total.
        val audioPlayTime = bean?.audio_play_time ?: 0L
        if (audioPlayTime == 0L) {
            mBinding.moduleListenListeningTotalTimePre.text = "开启一趟有趣有料的耳朵之旅吧！"
            mBinding.moduleListenListeningTotalTime.visibility = View.GONE
        } else {
            mBinding.moduleListenListeningTotalTimePre.text = "Hi，你已累计收听"
            mBinding.moduleListenListeningTotalTime.visibility = View.VISIBLE
            mBinding.moduleListenListeningTotalTime.text = FormatUtils.formatTotalTime(audioPlayTime)
        }
        // The red packet box's visibility is recomputed on every bind, so a config change shows up
        // on the next load.
        mBinding.moduleListenRedPacketContainer.visibility =
            if (PersonalConfigTaskManager.getInstance().isAudioRedPacketEnable(false)) View.VISIBLE else View.GONE

        val rows = ArrayList<Any>()
        // With a null bean or no columns, rows stays empty. The header and paper rows are dropped
        // as well, and the adapter ends up cleared.
        if (bean != null && !bean.column_audio_list.isNullOrEmpty()) {
            // A CollectScoreBean row is added only when the switch is on and a score page URL
            // exists; otherwise the plain "collect" marker row is added.
            if (SettingBiz.get().isIntegralGiftSwitchEnable && !TextUtils.isEmpty(bean.score_page_url)) {
                rows.add(CollectScoreBean(bean.score_page_url))
            } else {
                rows.add("collect")
            }
            val readBean = bean.read_zwb
            // The paper row is added only when it has an audio URL. Its play id joins the fixed
            // prefix, pub_date and time_type; pub_date P with time_type T gives
            // audio_square_morning_evening_news_P_T.
            if (readBean != null && !TextUtils.isEmpty(readBean.paper_audio_url)) {
                rows.add(ArticleBean().apply {
                    audio_play_id = "audio_square_morning_evening_news_" + readBean.pub_date + "_" + readBean.time_type
                    list_title = readBean.title
                    url = readBean.url
                    audio_url = readBean.paper_audio_url
                    audio_player_type = 3
                })
            }
            val columns = ArrayList<TopicLabelBean>()
            // Columns whose articles are null or empty are skipped. With three columns of which
            // one is empty, the row holds two; when all are empty, no column row is added.
            bean.column_audio_list.forEach { column ->
                if (!column.articles.isNullOrEmpty()) {
                    columns.add(column)
                }
            }
            if (columns.isNotEmpty()) {
                rows.add(columns)
            }
        }
        // The whole row list is rebuilt on each call, so notifyDataSetChanged redraws every row.
        mAdapter?.setData(rows)
        mAdapter?.notifyDataSetChanged()
    }

    fun updateRedPacketStatus() {
        // When the config or its packet list is missing, the method returns early and the label
        // keeps whatever it showed before.
        val info = PersonalConfigTaskManager.getInstance().personalConfigBean?.audio_redpacket_info ?: return
        val list = info.redpacket_info_list ?: return
        if (!UserBiz.get().isLoginUser) {
            mBinding.moduleListenRedPacketStatus.isSelected = true
            mBinding.moduleListenRedPacketStatus.text = "登录领取"
            return
        }
        // Null entries count as having zero left. With three packets of which one has none left,
        // available is 2; if nothing is stored, the label reads "已领取1/3".
        val available = list.count { (it?.redpacket_left_count ?: 0) > 0 }
        // The stored count is kept per account: the key is the fixed prefix plus accountID, and it
        // reads 0 when never written.
        val stored = SPHelper.getInstance().getInt("sp_key_audio_red_packet_count" + UserBiz.get().accountID, 0)
        if (stored > 0 && available > 0) {
            mBinding.moduleListenRedPacketStatus.text = "待领取"
            mBinding.moduleListenRedPacketStatus.isSelected = true
        } else {
            mBinding.moduleListenRedPacketStatus.isSelected = false
            // An empty list gives available equal to size (both 0), so it shows "再听一会吧", as does a
            // list where every packet still has some left.
            mBinding.moduleListenRedPacketStatus.text =
                if (available == list.size) "再听一会吧" else "已领取${list.size - available}/${list.size}"
        }
    }

    override fun onClick(v: View) {
        // Clicks that ClickTracker reports as too fast are dropped before any branch runs.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.moduleListenRule, mBinding.moduleListenRuleArrow -> {
                CommonRuleDialogFragment.newFragment(
                    "活动规则",
                    PersonalConfigTaskManager.getInstance().personalConfigBean?.audio_redpacket_info?.redpacket_rule
                ).showDialog(childFragmentManager)
            }

            mBinding.moduleListenRedPacketContainer -> {
                if (!UserBiz.get().isLoginUser) {
                    // After login, the callback only refreshes the label; no packet is opened by
                    // this click.
                    LoginHelper.get().loginForResult(requireActivity()) { updateRedPacketStatus() }
                    return
                }
                // Picks the first packet with a positive left count. When none qualifies or its id
                // is null, the click does nothing.
                val packet = PersonalConfigTaskManager.getInstance().personalConfigBean?.audio_redpacket_info
                    ?.redpacket_info_list?.firstOrNull { (it?.redpacket_left_count ?: 0) > 0 }
                packet?.redpacket_id?.let { mViewModel.openRedPacket(it) }
            }
        }
    }

    override fun onRefresh() {
        loadData(LoadType.Refresh)
    }

    override fun notifyRefresh() {
        // notifyRefresh can be called when the fragment has no view; it returns before mBinding is
        // touched.
        if (view == null) return
        // The call is ignored while a pull refresh or a placeholder load is already running, so
        // requests are not stacked.
        if (mRefreshHeader?.isRefreshing == true || mBinding.loadPlaceholder.isLoading) return
        // While the error placeholder is showing, a Retry load through the placeholder takes the
        // place of a pull refresh.
        if (mBinding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry)
            return
        }
        // Scrolls to the first position, where the refresh header was placed, before starting the
        // refresh.
        mBinding.recycler.scrollToPosition(0)
        mRefreshHeader?.startRefresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AudioDiscoveryFragment = AudioDiscoveryFragment()
    }
}
