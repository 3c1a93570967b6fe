/*
 * Shows a group's join applications in tabbed pages, with a bulk-approve button. onCreate reads
 * "group_id" and finishes at once if it is null or empty; otherwise it binds a
 * GroupApplyPagerAdapter for that group to the view pager and tab strip. The button's visibility
 * depends on two pieces of state: the selected tab and a pending count supplied through
 * setPendingCount. The button asks the first page's GroupApplyFragment to batch approve, and
 * refreshApplyFragment asks the second page's fragment to refresh.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.os.Bundle
import android.view.View

import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.im.databinding.ModuleImActivityGroupApplyBinding
import cn.com.jalvimex.im.tencent.tuigroup.ui.adapter.GroupApplyPagerAdapter
import cn.com.jalvimex.im.tencent.tuigroup.ui.fragment.GroupApplyFragment

import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.tab_layout.OnTabSelectListener

class ManageGroupApplyActivity : ViewBindingActivity<ModuleImActivityGroupApplyBinding>(), MakeLogin {
    private var pagerAdapter: GroupApplyPagerAdapter? = null
    /**
     * Starts at 0, so the button stays hidden until setPendingCount reports more than one.
     */
    private var pendingCount = 0
    private var tabPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val groupId = intent.getStringExtra("group_id")
        if (groupId.isNullOrEmpty()) {
            finish()
            return
        }

        pagerAdapter = GroupApplyPagerAdapter(supportFragmentManager, groupId)
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.tabLayout.setViewPager(mBinding.viewPager)

        // Bulk approval always goes to page 0, the only tab on which the button can be visible.
        mBinding.tvAgreeAll.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            val fragment = pagerAdapter?.getItem(0)
            if (fragment is GroupApplyFragment) {
                fragment.batchApprove()
            }
        }

        // 切换tab时更新「全部同意」按钮的显示
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                tabPosition = position
                updateAgreeAllVisibility()
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * 批量处理按钮仅在第一个tab（位置0）且待处理数大于1时可见
     */
    private fun updateAgreeAllVisibility() {
        // For example, on tab 0 a pendingCount of 1 hides the button and a count of 2 shows it.
        val showAgreeAll = tabPosition == 0 && pendingCount > 1
        mBinding.tvAgreeAll.visibility = if (showAgreeAll) View.VISIBLE else View.GONE
    }

    fun setPendingCount(count: Int) {
        pendingCount = count
        updateAgreeAllVisibility()
    }

    fun refreshApplyFragment() {
        val fragment = pagerAdapter?.getItem(1)
        if (fragment is GroupApplyFragment) {
            fragment.notifyRefresh()
        }
    }
}
