/*
 * Shows the content of one circle, given by the "circleId" intent extra, as board tabs over a view
 * pager that always starts with a "全部" tab of id 0. onCreate reads the id, sets the layout,
 * requests the circle detail and registers a local broadcast receiver. Each successful response
 * rebuilds the pager adapter in showCircleDetail. A "refresh_circles" broadcast for the same
 * circle saves the current board id and reloads, and the rebuild then reselects that board's tab
 * if it is still listed.
 */
package zjol.com.cn.topic.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.model.CircleDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.selrovel.core.base.BaseFragment
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isActivityAlive

import zjol.com.cn.tab_layout.OnTabSelectListener
import zjol.com.cn.topic.adapter.ManageCircleContentPagerAdapter
import zjol.com.cn.topic.databinding.ModuleTopicActivityManageCirclesContentBinding
import zjol.com.cn.topic.task.CircleDetailTask

/**
 * 传入圈子编号（非版块编号）
 * 管理圈子下内容
 */
class ManageCircleContentActivity : LifecycleActivity(), OnTabSelectListener {
    /**
     * Inflated on first use, which is setContentView(binding.root) in onCreate; initData and the
     * receiver rely on the views already existing.
     */
    private val binding: ModuleTopicActivityManageCirclesContentBinding by lazy {
        ModuleTopicActivityManageCirclesContentBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Stays 0 when the extra is missing. The same id is sent to CircleDetailTask and compared with
     * refresh broadcasts.
     */
    private var circleId: Long = 0
    /**
     * Board id to reselect after a reload. Only values above 0 trigger a reselect, so the starting
     * 0 means none.
     */
    private var selectedBoardId: Long? = 0
    /**
     * Null until the first successful response, and replaced by a new adapter on every later one.
     */
    private var pagerAdapter: ManageCircleContentPagerAdapter? = null


    private fun initArgs() {
        intent?.let {
            circleId = it.getLongExtra("circleId", 0)
        }
    }

    private fun initData() {
        binding.loadPlaceholder.showLoading()
        CircleDetailTask(object : APIExpandCallback<CircleDetailBean>() {


            override fun onSuccess(data: CircleDetailBean?) {
                // The response can arrive after the activity has finished, so the views are left
                // alone then.
                if (!this@ManageCircleContentActivity.isActivityAlive()) {
                    return
                }
                showCircleDetail(data)
            }

            override fun onError(errCode: Int, errorMsg: String?) {
                super.onError(errCode, errorMsg)
                if (!this@ManageCircleContentActivity.isActivityAlive()) {
                    return
                }
                binding.loadPlaceholder.showError()
            }

        }).exe(circleId)
    }

    private fun initListener() {
        val filter = IntentFilter()
        filter.addAction("refresh_circles")
        filter.addAction("update_message_count")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                refreshReceiver,
                filter
            )
        binding.loadPlaceholder.setOnRetryClickListener { initData() }
    }

    override fun onTabSelect(position: Int) {}
    override fun onTabReselect(position: Int) {
        // Ignores a reselect before any detail has loaded, for a position at or past the adapter's
        // count, or when ClickTracker reports a fast click.
        if (pagerAdapter == null || position >= pagerAdapter!!.count || ClickTracker.isFastClick()) {
            return
        }
        val fragment = pagerAdapter!!.getItem(position)
        if (fragment is BaseFragment) {
            fragment.notifyRefresh()
        }
    }

    /**
     * Hides the placeholder first. A null bean or null detail therefore leaves no loading or error
     * state and keeps the old pager.
     */
    fun showCircleDetail(bean: CircleDetailBean?) {
        binding.loadPlaceholder.hide()

        if (bean == null || bean.detail == null) {
            return
        }
        // Example: boards A (id 5) and B (id 8) become the tabs [全部, A, B], so each real board
        // sits one position after its index in board_list.
        val boardList: MutableList<CircleBoardBean> = ArrayList<CircleBoardBean>()
        val allBoard = CircleBoardBean(0L, "全部")
        boardList.add(0, allBoard)

        val boardBeanList = bean.detail?.board_list
        // With no boards the tab strip is hidden, but the pager still gets the single 全部 page.
        if (boardBeanList.isNullOrEmpty()) {
            binding.moduleTopicTabLayoutCircles.visibility = View.GONE
        } else {
            boardList.addAll(boardBeanList)
            binding.moduleTopicTabLayoutCircles.visibility = View.VISIBLE
            binding.moduleTopicTabLayoutCircles.setOnTabSelectListener(this)
        }
        if (pagerAdapter != null) {
            binding.moduleTopicViewPager
        }
        pagerAdapter = ManageCircleContentPagerAdapter(
            supportFragmentManager,
            boardList,
            bean,
        )

        binding.moduleTopicViewPager.adapter = pagerAdapter
        binding.moduleTopicTabLayoutCircles.setViewPager(binding.moduleTopicViewPager)
        // Restores only when a board was saved and the tab strip is shown. In the example above, a
        // saved id 8 gives position 2.
        if ((selectedBoardId ?: 0) > 0 && binding.moduleTopicTabLayoutCircles.visibility == View.VISIBLE) {
            val position = boardList.indexOfFirst { it?.id == selectedBoardId }
            // Skips -1, a board that is no longer listed, and 0, the 全部 tab.
            if (position > 0) {
                // Posted to the tab layout's message queue, so the selection runs after the
                // current adapter setup instead of during it.
                binding.moduleTopicTabLayoutCircles.post {
                    binding.moduleTopicTabLayoutCircles.setCurrentTab(position)
                }
            }
        }
    }


    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "refresh_circles" -> {
                    // A broadcast without the extra carries 0, so it matches only when circleId is
                    // also 0.
                    val curCircleId = intent.getLongExtra("circleId", 0)
                    // 匹配圈子
                    if (circleId == curCircleId) {
                        // Stays 0, or becomes null, when there is no adapter, the board list is
                        // empty or the current page is past its end. In those cases no tab is
                        // restored after the reload.
                        var curBoardId: Long? = 0L
                        pagerAdapter?.let {
                            if (!it.boardList.isNullOrEmpty()) {
                                val selectedPosition = binding.moduleTopicViewPager.currentItem
                                if (selectedPosition < it.boardList.size) {
                                    val board = it.boardList.getOrNull(selectedPosition)
                                    curBoardId = board?.id
                                }
                            }
                        }
                        // Set before initData so that showCircleDetail, which runs on the
                        // response, can read it.
                        selectedBoardId = curBoardId
                        initData()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initData, which sends circleId with the request.
        initArgs()
        setContentView(binding.root)
        initData()
        initListener()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        super.onDestroy()
    }
}
