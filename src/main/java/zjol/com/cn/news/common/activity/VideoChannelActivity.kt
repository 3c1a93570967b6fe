/*
 * Shows a second-level channel screen: it reads a TabBean and an optional sub-nav type from the
 * launching intent, builds one ViewPager page per child channel, binds the tab layout to it and
 * picks the starting tab. Each tab selection updates the audio float, recolors the system bars and
 * tabs, and reports a channel-switch event. A channel stay-time event is built in
 * startStayAnalytics and reported only in endStayAnalytics, so the two calls must alternate. A
 * local broadcast about the short-video comment dialog fades the tab bar and back button; its
 * receiver is registered in initView and removed in onDestroy.
 */
package zjol.com.cn.news.common.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.SideFloatHelper

import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginEnd
import com.selrovel.core.utils.setMarginTop

import zjol.com.cn.fashion.R
import zjol.com.cn.news.common.adapter.VideoChannelPagerAdapter
import zjol.com.cn.news.databinding.ModuleNewsActivityVideoChannelBinding
import zjol.com.cn.tab_layout.OnTabSelectListener

/**
 * 二级频道页
 */
class VideoChannelActivity : ViewBindingActivity<ModuleNewsActivityVideoChannelBinding>(),
    OnTabSelectListener, View.OnClickListener {
    private var pagerAdapter: VideoChannelPagerAdapter? = null
    private var channelTab: TabBean? = null
    private var subNavType: String? = null
    /**
     * Holds the stay-time event of the channel currently shown, built but not yet reported; null
     * between endStayAnalytics and the next startStayAnalytics.
     */
    private var stayAnalytics: Analytics? = null
    private var commentStateReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initArgs must run first, because initView reads channelTab and subNavType, which it
        // fills.
        initArgs()
        initView()
    }

    private fun initView() {
        val channelList = channelTab?.child
        // A missing tab or a tab with no children leaves nothing to page through, so the screen
        // closes without registering the receiver.
        if (channelList.isNullOrEmpty()) {
            finish()
            return
        }

        // 超过4个频道时靠左显示
        if (channelList.size > 4) {
            // With five or more channels, the tabs drop the end margin and centering and use a
            // smaller padding.
            setMarginEnd(mBinding.tabLayout, 0)
            mBinding.tabLayout.setAlignCenter(false)
            mBinding.tabLayout.setTabPadding(getDimenPixelSize(R.dimen.dp_6, this))
        }
        mBinding.tabLayout.setOnTabSelectListener(this)
        pagerAdapter = VideoChannelPagerAdapter(supportFragmentManager, channelList)
        // Keeping as many offscreen pages as there are channels retains every channel's fragment
        // once it has been created.
        mBinding.viewPager.offscreenPageLimit = channelList.size
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.tabLayout.setViewPager(mBinding.viewPager, channelList)
        // The requested sub-nav type wins, and "recommend" is the fallback; for example, children
        // [recommend, video_latest] with sub_nav_type "video_latest" give target 1.
        var target = -1
        if (!subNavType.isNullOrEmpty()) {
            target = channelList.indexOfFirst { it.nav_type == subNavType }
        }
        if (target < 0) {
            target = channelList.indexOfFirst { it.nav_type == "recommend" }
        }
        // Index 0 and "not found" (-1) both use the else branch, which styles the bars for the
        // first channel, the page already showing.
        if (target > 0) {
            mBinding.tabLayout.currentTab = target
            mBinding.tabLayout.scrollToCurrentTab()
        } else {
            updateSystemBarStyle(channelList.first())
        }
        // The sub-nav type is read only here, so clearing it limits it to this initial selection.
        subNavType = null
        mBinding.ivBack.setOnClickListener(this)
        registerCommentReceiver()
    }

    private fun registerCommentReceiver() {
        commentStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                when (intent?.action) {
                    "short_video_comment_dialog_state_change" -> {
                        val isShow =
                            intent.getBooleanExtra("short_video_comment_dialog_is_show", false)
                        setContentAlpha(if (isShow) 0f else 1f)
                    }
                }
            }
        }
        // Registered with the app-local broadcast manager, so only broadcasts sent in-process
        // through it reach this receiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(commentStateReceiver!!, IntentFilter().apply {
            addAction("short_video_comment_dialog_state_change")
        })
    }

    private fun initArgs() {
        intent?.run {
            channelTab = IntentCompat.getParcelableExtra(this, "data", TabBean::class.java)
            subNavType = getStringExtra("sub_nav_type")
        }
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onTabSelect(position: Int) {
        // Out-of-range positions, or a missing tab list, end the method without any side effect.
        val currentChannel = channelTab?.child?.getOrNull(position) ?: return
        updateAudioFloat(currentChannel)
        updateSystemBarStyle(currentChannel)
        // The previous channel's stay event is reported before a new one is built for the page now
        // current.
        endStayAnalytics()
        startStayAnalytics()
        // 二级频道切换
        Analytics.createBuilderWithPageAndTrack("200023", "首页", false)
            .eventName("二级频道切换")
            .eventChannelClassId(currentChannel.id.toString())
            .eventChannelClassName(currentChannel.name)
            .build().report()
    }

    override fun onTabReselect(position: Int) {
        refreshFragment(position)
    }

    /**
     * 更新音频浮窗
     */
    fun updateAudioFloat(channel: TabBean) {
        // With no active audio player, the float and the notification are left alone.
        if (AudioPlayer.getInstance().getCurrentPlayer() == null) return
        // Only the "video_latest" channel disables audio: it pauses playback, marks the float
        // disabled and passes false to the side float and to the notification update.
        val disable = channel.nav_type == "video_latest"
        val enable = !disable
        if (!enable) {
            AudioPlayer.getInstance().pauseAndUpdateFloat()
        }
        setAudioFloatDisable(disable)
        SideFloatHelper.getSideFloat().attachToActivity(this, enable)
        AudioPlayer.getInstance().updateNotification(enable)
    }

    fun updateSystemBarStyle(channel: TabBean?) {
        // The "video_latest" channel gets light content on a dark page (white icon and text, tab
        // shadow on); every other channel, or a null one, gets the dark-on-white style.
        val isVideo = channel?.nav_type == "video_latest"
        val isDark = !isVideo
        SystemBarUtils.setStatusBarAppearance(window, isDark)
        SystemBarUtils.setNavigationBarAppearance(
            window,
            isDark,
            if (isDark) Color.WHITE else Color.BLACK
        )
        mBinding.ivBack.setColorFilter(
            if (isDark) ContextCompat.getColor(this, R.color.color_151515) else
                Color.WHITE
        )
        mBinding.tabLayout.textSelectColor = ContextCompat.getColor(this, if (isDark) R.color.color_151515
            else R.color.color_ffffff)
        mBinding.tabLayout.textUnselectColor = ContextCompat.getColor(this, if (isDark) R.color.color_999999
            else R.color.color_p80ffffff)
        mBinding.tabLayout.setShowShadow(isVideo)
        mBinding.tabLayout.indicatorColor = ContextCompat.getColor(this, if (isDark) R.color.color_main
            else R.color.color_ffffff)
        mBinding.tabLayout.updateTabStyles()
    }

    /**
     * 刷新频道
     */
    private fun refreshFragment(position: Int) {
        // The bounds check guards against a stale position, and the fast-click check drops rapid
        // repeated reselects.
        if (pagerAdapter != null && position < pagerAdapter!!.count) {
            if (ClickTracker.isFastClick()) return

            val fragment = pagerAdapter?.getItem(position)
            if (fragment is BaseFragment) {
                fragment.notifyRefresh()
            }
        }
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.ivBack) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        startStayAnalytics()
    }

    override fun onPause() {
        super.onPause()
        endStayAnalytics()
    }

    override fun onDestroy() {
        if (commentStateReceiver != null) {
            // Unregisters the receiver from the same local broadcast manager that registered it.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commentStateReceiver!!)
        }
        commentStateReceiver = null
        super.onDestroy()
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // Because the activity is immersive, the tab layout is pushed down by the status bar
        // height on each inset change.
        setMarginTop(mBinding.tabLayout, statusBarHeight)
    }

    private fun startStayAnalytics() {
        // No event is built before the adapter exists or when the current index has no item, so
        // the next endStayAnalytics reports nothing.
        val current = pagerAdapter?.getDataItem(mBinding.viewPager.currentItem) ?: return
        // The channel id here comes from nav_parameter, while the switch event in onTabSelect uses
        // the numeric id.
        stayAnalytics = Analytics.createBuilderWithPageAndTrack("APS0022", "首页", true)
            .eventName("频道停留时长")
            .eventChannelClassId(current.nav_parameter)
            .eventChannelClassName(current.name)
            .build()
    }

    private fun endStayAnalytics() {
        // Reporting then nulling makes repeated calls, such as onPause after a tab change, report
        // each stay only once.
        stayAnalytics?.report()
        stayAnalytics = null
    }

    /**
     * Called with 0 when the comment dialog shows and with 1 when it hides, so only the tab bar
     * and back button fade.
     */
    fun setContentAlpha(alpha: Float) {
        if (mBinding == null) {
            return
        }
        mBinding.tabLayout.alpha = alpha
        mBinding.ivBack.alpha = alpha
    }
}
